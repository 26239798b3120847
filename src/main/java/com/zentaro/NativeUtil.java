/*
 * Places a single native ad unit in a framed strip over the activity content, sized from the
 * screen width, and fills it when the ad loads. loadData builds the views and starts the load. The
 * listener then adds an AdChoicesView and calls inflateAd to fill in the title, body, icon and
 * call-to-action. setVisible and show control the strip afterwards, and setVisible keeps it hidden
 * until isLoaded is set.
 */
package com.zentaro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.letsfungame.dragonadventure.R;

@SuppressLint("InlinedApi")
public class NativeUtil {
	private static Activity _activity;
	private static NativeAd nativeAd;
	private static LinearLayout layout;
	private static LinearLayout hscrollLayout;
	private static View view;
	private static AdChoicesView adChoicesView;
	private static String TAG="NativeUtil";
	private static boolean isLoaded=false;

	public static void loadData(Activity activity) {
		_activity=activity;
		Resources resources=_activity.getResources();
		DisplayMetrics dm=resources.getDisplayMetrics();
		int width=dm.widthPixels;
		int height=dm.heightPixels;
		// The height terms cancel, leaving scale equal to width / 720 up to float rounding. A
		// 1080-pixel-wide screen gives about 1.5, so the top margin is about 1020 pixels and the
		// row height about 292.
		float offScale=(float)(width*10)/(float)(height*9)*1.6f;
		float scale=(float)(height)/ (float)1280*offScale;
		Log.i(TAG, "offScale"+offScale+" scale:"+scale+" width:"+width+" height:"+height);


		FrameLayout.LayoutParams scrollParams=new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		scrollParams.gravity=(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		scrollParams.topMargin=(int)(680*scale);

		int pad1=(int)(20*scale);
		final int pad2=(int)(18*scale);
		layout=new LinearLayout(_activity);
		layout.setPadding(pad1, pad1, pad1, pad1);
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.height=(int)(195*scale);
		hscrollLayout=new LinearLayout(_activity);
		hscrollLayout.setBackgroundResource(R.drawable.dikuan);
		hscrollLayout.setPadding(pad2, pad2, pad2, pad2);
		layout.addView(hscrollLayout,params);
		view=LayoutInflater.from(_activity).inflate(R.layout.ad_unit,null);//添加图像广告视图
		hscrollLayout.addView(view);
		_activity.addContentView(layout, scrollParams);

		nativeAd=new NativeAd(_activity, "YOUR_FACEBOOK_PLACEMENT_ID");
		nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
		nativeAd.setAdListener(new AdListener() {
			
			@Override
			public void onError(Ad ad, AdError error) {
				Log.i(TAG, "onError "+error.toString());
			}
			
			@Override
			public void onAdLoaded(Ad ad) {
				// Ignores callbacks for any ad other than the current nativeAd.
				if(nativeAd==null||nativeAd!=ad){
					return;
				}
				isLoaded=true;
				Log.i(TAG, "onAdLoaded");
				// Clears any earlier interaction registration before inflateAd registers the view
				// again.
				nativeAd.unregisterView();
				if(adChoicesView!=null){
					((ViewGroup)view).removeView(adChoicesView);
				}
				// The AdChoicesView is created on the first load and put at index 0 of the ad unit
				// view, ahead of the inflated content.
				if(adChoicesView==null){
					adChoicesView=new AdChoicesView(_activity, nativeAd, true);
					((ViewGroup) view).addView(adChoicesView, 0);
				}
				inflateAd(nativeAd,view,_activity);
			}
			
			@Override
			public void onAdClicked(Ad ad) {
				Log.i(TAG, "Clicked "+ad.toString());
			}
		});
	}
	public static void inflateAd(NativeAd nativeAd, View adView, Context context) {
		// adView must contain these four ids from the ad_unit layout; findViewById returns null
		// for any that are missing.
		ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
		TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
		Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);


		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
		nativeAdCallToAction.setVisibility(View.VISIBLE);
		nativeAdTitle.setText(nativeAd.getAdTitle());
		nativeAdBody.setText(nativeAd.getAdBody());

		NativeAd.Image adIcon = nativeAd.getAdIcon();
		// downloadAndDisplayImage fetches the icon into the ImageView, then
		// registerViewForInteraction lets taps on adView count as ad clicks.
		NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
		nativeAd.registerViewForInteraction(adView);
	}

	public static void setVisible(int visibility){
		// Before the first ad loads, every request, even VISIBLE, hides the strip.
		if(isLoaded){
			layout.setVisibility(visibility);
		}else{
			layout.setVisibility(View.GONE);
		}
	}
	public static void show(){
		// As in NativePause.show, only VISIBLE and GONE are toggled, and this method does not
		// check isLoaded.
		if(layout.getVisibility()==View.GONE){
			layout.setVisibility(View.VISIBLE);
		}else if(layout.getVisibility()==View.VISIBLE){
			layout.setVisibility(View.GONE);
		}
	}
}
