// Stand-in for the ad network SDK's AdError.
package com.facebook.ads;

public class AdError {
    static final AdError NO_FILL = new AdError("No fill");
    private final String message;

    private AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
