// Stand-in for the ad network SDK's NativeAdsManager: loads from the stand-in network in NativeAd.
package com.facebook.ads;

import android.content.Context;

/**
 * Ignores placement and count; loads succeed only while NativeAd serves an ad.
 */
public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }

    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int count) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds(NativeAd.MediaCacheFlag flag) {
        NativeAd.later(() -> {
            if (NativeAd.served == null) {
                listener.onAdError(AdError.NO_FILL);
            } else {
                listener.onAdsLoaded();
            }
        });
    }
}
