/*
 * Each instance is made by getGooglePayment for one activity and key, and initSku must give it the
 * sku map before purchase. purchase stores the pending sku and listener. handleActivityResult, fed
 * from the activity's onActivityResult, then answers that listener once for each result carrying
 * REQUEST_CODE. Only one purchase is tracked at a time, because a second purchase overwrites the
 * stored sku and listener.
 */
package com.zentaro;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;

import org.json.JSONObject;

/**
 * Google Play in-app billing: starts the store's purchase screen and accepts its answer only when
 * the purchase data is signed under publicKey.
 */
public class GucciPayment
{
	public interface OnPurchaseListener
	{
		void onPurchaseSuccess(Integer sku);

		void onPurchaseFail(Integer sku);
	}

	static final int REQUEST_CODE = 10001;
	private Activity mActivity;
	private String mPublicKey;
	private Map<Integer, String> mSkuMap;
	private Integer mSku;
	private OnPurchaseListener mListener;

	public static GucciPayment getGooglePayment(Activity activity, String publicKey)
	{
		GucciPayment payment = new GucciPayment();
		payment.mActivity = activity;
		payment.mPublicKey = publicKey;
		return payment;
	}

	public void initSku(Map<Integer, String> skuMap)
	{
		mSkuMap = skuMap;
	}

	public void purchase(int sku, OnPurchaseListener listener)
	{
		// A sku with no product id fails at once, before any state is stored; for example, sku 9
		// fails when the map holds only 0 to 4.
		String productId = mSkuMap.get(sku);
		if (productId == null)
		{
			listener.onPurchaseFail(sku);
			return;
		}
		mSku = sku;
		mListener = listener;
		try
		{
			Intent intent = new Intent("com.android.vending.billing.PURCHASE");
			mActivity.startActivityForResult(intent.setPackage("com.android.vending").putExtra("productId", productId), REQUEST_CODE);
		} catch (ActivityNotFoundException e)
		{
			listener.onPurchaseFail(sku);
		}
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Other request codes are not this store's; returning false lets the caller pass them on.
		if (requestCode != REQUEST_CODE)
		{
			return false;
		}
		// Canceled and unverified results both fail with the stored sku.
		if (resultCode == Activity.RESULT_OK && verified(data))
		{
			mListener.onPurchaseSuccess(mSku);
		} else {
			mListener.onPurchaseFail(mSku);
		}
		return true;
	}

	private boolean verified(Intent data)
	{
		try
		{
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			byte[] key = Base64.decode(mPublicKey, Base64.DEFAULT);
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key)));
			signature.update(purchaseData.getBytes(StandardCharsets.UTF_8));
			// Two checks must pass: the product id must match the pending sku's product, and the
			// RSA signature must verify. Any exception, such as null data, a missing extra or a
			// key that does not parse, counts as unverified.
			return mSkuMap.get(mSku).equals(new JSONObject(purchaseData).getString("productId"))
					&& signature.verify(Base64.decode(data.getStringExtra("INAPP_DATA_SIGNATURE"), Base64.DEFAULT));
		} catch (Exception e)
		{
			GucciApi.showLog("purchase not verified", e);
			return false;
		}
	}
}
