// Stand-in for the ad network SDK's NativeAdView, of which only the Type is used.
package com.facebook.ads;

public class NativeAdView {
    public enum Type { HEIGHT_400 }
}
