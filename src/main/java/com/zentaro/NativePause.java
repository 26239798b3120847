/*
 * Builds a full-screen pause overlay that holds a native ad scroll view and shows a give_up image
 * until the first ad batch loads. init inflates and attaches the overlay and starts loading. show
 * toggles it between VISIBLE and GONE, and each hide starts a fresh load unless one is still in
 * flight, which isLoading tracks.
 */
package com.zentaro;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.letsfungame.dragonadventure.R;

public class NativePause {
	private static View view;
	private static NativeAdsManager manager;
	private static LinearLayout hscrollLayout;
	private static Activity _activity;
	private static NativeAdScrollView scrollView;
	private static String TAG="NativePause";
	/**
	 * Starts true because init begins a load; it is set false when that load succeeds or fails.
	 */
	private static boolean isLoading=true;
	
	public static void init( Activity activity){
		_activity=activity;
		LinearLayout.LayoutParams scrollParams=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		view=LayoutInflater.from(_activity).inflate(R.layout.pause_layout, null);//添加图像广告视图
		_activity.addContentView(view, scrollParams);
		
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consumes every touch so taps on the overlay never reach the views beneath it.
				return true;
			}
		});
		
		hscrollLayout=view.findViewById(R.id.native_ad_container);
		final ImageView image=new ImageView(_activity);
		image.setImageResource(R.drawable.give_up);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		hscrollLayout.addView(image);

		// Requests at most one ad per load.
		manager=new NativeAdsManager(_activity, "YOUR_FACEBOOK_PLACEMENT_ID", 1);
		manager.loadAds(NativeAd.MediaCacheFlag.ALL);
		manager.setListener(new NativeAdsManager.Listener() {
			
			@Override
			public void onAdsLoaded() {
				Log.i(TAG, "onAdsLoaded");
				isLoading=false;
				// Each successful load replaces any previous scroll view with a new one built from
				// the manager's ads.
				if(scrollView!=null){
					hscrollLayout.removeView(scrollView);
				}
				hscrollLayout.removeView(image);
				scrollView=new NativeAdScrollView(_activity, manager, NativeAdView.Type.HEIGHT_400);
				hscrollLayout.addView(scrollView);
			}
			
			@Override
			public void onAdError(AdError error) {
				Log.i(TAG, "AdError: " +error);
				isLoading=false;
			}
		});
		
		
	}
	public static void setVisible(int visibility){
		view.setVisibility(visibility);
	}
	public static void show(){
		// Only VISIBLE and GONE are toggled; an INVISIBLE overlay is left unchanged.
		if(view.getVisibility()==View.GONE){
			view.setVisibility(View.VISIBLE);
		}else if(view.getVisibility()==View.VISIBLE){
			view.setVisibility(View.GONE);
			if(!isLoading){
				isLoading=true;
				manager.loadAds(NativeAd.MediaCacheFlag.ALL);
			}
		}
	}
}
