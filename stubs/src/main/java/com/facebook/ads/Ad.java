// Stand-in for the ad network SDK's Ad, which its listeners receive.
package com.facebook.ads;

public interface Ad {
}
