/*
 * Keeps one activity and one rewarded video ad in static fields, both set by init. onApi sends
 * each action type to NativeUtil, NativePause, GucciPay.Purchase, the rewarded video or
 * UMGameAgent. callBack reports video results back to native code as JSON. The video listener
 * reloads after each close, so a later request can find an ad ready again.
 */
package com.zentaro;

import android.app.Activity;
import android.util.Log;

import com.easyndk.classes.AndroidNDKHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.umeng.analytics.game.UMGameAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry for the ad actions that NDKUtil receives from native code. init must run before
 * onApi, because onApi runs on the activity's UI thread.
 */
public class GucciApi
{
	public static final String TAG = "GucciApi";
	private static Activity _activity;
	private static RewardedVideoAd rewardedVideoAd;

	public enum Gucci_Type
	{
		Banner_Type, Interstitial_Type, Video_Type, Buy_Type, Load_Interstitial_Type, Load_Banner_Type, ADmeng_Type, HasVideo
	}

	/**
	 * A null exception logs msg at info level; any other exception logs at error level with its
	 * stack trace.
	 */
	public static void showLog(String msg, Exception e)
	{
		if (e == null)
		{
			Log.i(TAG, msg);
		} else {
			Log.e(TAG, msg, e);
		}
	}

	public static void init(Activity activity)
	{
		_activity = activity;
		rewardedVideoAd = new RewardedVideoAd(_activity, "YOUR_FACEBOOK_PLACEMENT_ID");
		rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
			public void onError(Ad ad, AdError error) {
				showLog("Video onError " + error, null);
			}

			public void onAdLoaded(Ad ad) {
				showLog("Video onAdLoaded", null);
			}

			public void onAdClicked(Ad ad) {
				showLog("Video onAdClicked", null);
			}

			public void onRewardedVideoCompleted() {
				// A finished video reports resultCode 1 to native code; a Video request with
				// nothing loaded reports -1 instead.
				callBack("VideoCallBack", 1);
			}

			// Loading the next video as soon as one closes lets isAdLoaded turn true again for
			// later Video and HasVideo requests.
			public void onRewardedVideoClosed() {
				rewardedVideoAd.loadAd();
			}
		});
		// The first load finishes later, so a HasVideo request right after init can still answer
		// -1.
		rewardedVideoAd.loadAd();
	}

	/** Native messages come from the game's thread, so each action runs on the UI thread. */
	public static void onApi(final Gucci_Type type, final String eventcode)
	{
		_activity.runOnUiThread(new Runnable() {
			public void run() {
				switch (type)
				{
					case Load_Banner_Type:
						NativeUtil.loadData(_activity);
						break;
					case Banner_Type:
						NativeUtil.show();
						break;
					case Load_Interstitial_Type:
						NativePause.init(_activity);
						break;
					case Interstitial_Type:
						NativePause.show();
						break;
					case Buy_Type:
						// Here eventcode carries the sku id; a non-numeric code makes parseInt
						// throw NumberFormatException on the UI thread.
						GucciPay.Purchase(Integer.parseInt(eventcode));
						break;
					case Video_Type:
						if (rewardedVideoAd.isAdLoaded())
						{
							rewardedVideoAd.show();
						} else {
							callBack("VideoCallBack", -1);
						}
						break;
					case HasVideo:
						callBack("HasVideoCallBack", rewardedVideoAd.isAdLoaded() ? 1 : -1);
						break;
					case ADmeng_Type:
						UMGameAgent.onEvent(_activity, eventcode);
						break;
				}
			}
		});
	}

	private static void callBack(String name, int resultCode)
	{
		try
		{
			// Builds, for example, {"VideoCallBack":{"resultCode":1}}: the name is both the outer
			// key and the message name sent to NDKUtil.TO_GROUP.
			JSONObject prmsToSend = new JSONObject().put(name, new JSONObject().put("resultCode", resultCode));
			AndroidNDKHelper.SendMessageWithParameters(NDKUtil.TO_GROUP, name, prmsToSend);
		} catch (JSONException e)
		{
			showLog(name, e);
		}
	}
}
