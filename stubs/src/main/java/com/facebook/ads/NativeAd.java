// Stand-in for the ad network SDK's NativeAd, and the stand-in network itself: it serves only the
// ad put up with serve(), and every load's result arrives later on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
    public enum MediaCacheFlag { ALL }

    /** No image is served here. */
    public static class Image {
    }

    static String[] served;
    private AdListener listener;
    private String[] ad;
    private View view;

    /** Puts up the ad that later loads get; a null title puts up none, and loads end in no fill. */
    public static void serve(String title, String body, String callToAction) {
        served = title == null ? null : new String[] {title, body, callToAction};
    }

    static void later(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MediaCacheFlag flag) {
        later(() -> {
            ad = served;
            if (ad == null) {
                listener.onError(this, AdError.NO_FILL);
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    public String getAdTitle() {
        return ad[0];
    }

    public String getAdBody() {
        return ad[1];
    }

    public String getAdCallToAction() {
        return ad[2];
    }

    public Image getAdIcon() {
        return new Image();
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    public void registerViewForInteraction(View view) {
        this.view = view;
        view.setOnClickListener(clicked -> listener.onAdClicked(this));
    }

    public void unregisterView() {
        if (view != null) {
            view.setOnClickListener(null);
            view = null;
        }
    }
}
