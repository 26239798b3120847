/*
 * Routes in-app purchases between the native game layer and one lazily created shared GucciPay
 * object that holds a GucciPayment. init builds the payment object from GameConfig's public key
 * and SKU map. It must run before Purchase or onActivityResult, because both use mPayment.
 * Purchase hands the current listener to the payment object. The default listener turns success or
 * failure into a BuyCallBack JSON message and sends it to the native side from a new thread.
 */
package com.zentaro;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.easyndk.classes.AndroidNDKHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GucciPay
{
    public static final String TAG = "GucciApi";
	public static GucciPay _imaginecnPay = null;
	public GucciPayment mPayment;
	public static String TO_GROUP = "Ads_Group";
	public static Map<Integer, String> SKU_MAP = GameConfig.SKU_MAP;
	public static String publicKey = GameConfig.publicKey;
	
	public static GucciPay getInterface()
    {
        if(_imaginecnPay == null)
        {
            _imaginecnPay = new GucciPay();
        }
        return _imaginecnPay;
    }
	
    /**
     * Passes the Activity result straight to the payment object and returns whatever
     * handleActivityResult reports.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        return getInterface().mPayment.handleActivityResult(requestCode, resultCode, data);
    }
    
	public static void init(Activity context)
	{
		getInterface().mPayment = GucciPayment.getGooglePayment(context, publicKey);
		getInterface().mPayment.initSku(SKU_MAP);

	}

	
	public static void Purchase(int sku)
	{
		Log.i(TAG,  "Buy Goods Purchase:" + sku);
		// The listener is read at call time, so a listener set with setPurchaseListener applies to
		// purchases started after it.
		getInterface().mPayment.purchase(sku, getInterface().mPurchaseListener);
	}
	
	public GucciPayment.OnPurchaseListener mPurchaseListener=new GucciPayment.OnPurchaseListener()
	{	
		public void onPurchaseSuccess(Integer sku) {
			GucciApi.showLog("buyCallBack >>  productId : " + sku, null);
			// For sku 3 this builds {"BuyCallBack":{"resultCode":1,"sku":3}}; the failure path
			// sends the same shape with resultCode -1.
			String callBackStr = "{\"BuyCallBack\":{\"resultCode\":1,\"sku\":"+sku+"}}";
			try
			{
				final JSONObject prmsToSend = new JSONObject(callBackStr);
				Thread thread = new Thread(new Runnable() {
					public void run() {
						AndroidNDKHelper.SendMessageWithParameters(
								TO_GROUP, "BuyCallBack", prmsToSend);
					}
				});
				thread.start();
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		
		public void onPurchaseFail(Integer sku) {
			GucciApi.showLog("buyCallBack  onPurchaseFail productId : " + sku, null);
			String callBackStr = "{\"BuyCallBack\":{\"resultCode\":-1,\"sku\":"+sku+"}}";
			try
			{
				final JSONObject prmsToSend = new JSONObject(callBackStr);
				Thread thread = new Thread(new Runnable() {
					public void run() {
						AndroidNDKHelper.SendMessageWithParameters(
								TO_GROUP, "BuyCallBack", prmsToSend);
					}
				});
				thread.start();
			} catch (JSONException e)
			{

				e.printStackTrace();
			}
		}
	};
	
	public static void setPurchaseListener(GucciPayment.OnPurchaseListener l)
	{
		getInterface().mPurchaseListener=l;
	}
	
}
