/*
 * Drives MainActivity under Robolectric by calling NDKUtil's public methods through
 * AndroidNDKHelper.CallFromNative, as native code would. The tests then assert on the log lines
 * the stubs write, on the content views and on the store intents. Stub ad loads post their results
 * to the main looper, so tests call idle before checking loaded content. NativeAd.serve sets a
 * static value, so every test sets it through start before building the activity.
 */
package com.letsfungame.dragonadventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easyndk.classes.AndroidNDKHelper;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdScrollView;
import com.zentaro.GucciPay;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Each test starts the app and plays the native game through the bridge, as the run example does. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Activity activity;

    private void start(boolean withAd) {
        // Serving before setup means the loads that onCreate starts find this ad, or no fill when
        // withAd is false.
        NativeAd.serve(withAd ? "Title" : null, "Body", "Install");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        // Runs the tasks posted to the main looper, which delivers the ad results that the stubs
        // posted through NativeAd.later.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The type and eventcode values are pasted into the JSON unescaped, so they must not contain
     * quotes.
     */
    private static void ad(String type, String eventcode) throws Exception {
        AndroidNDKHelper.CallFromNative("sendAdActions",
                "{\"type\":\"" + type + "\",\"eventcode\":\"" + eventcode + "\",\"to_group\":\"g\"}");
    }

    private static void user(String eventcode, String info) throws Exception {
        AndroidNDKHelper.CallFromNative("userActions",
                "{\"eventcode\":\"" + eventcode + "\",\"to_group\":\"g\",\"info\":\"" + info + "\"}");
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The n-th message to native, waited for: GucciPay sends from a new thread. */
    private static String toNative(int n) throws InterruptedException {
        // Waits at most 100 times 50 ms, about 5 seconds; if the n-th message never arrives, get
        // throws IndexOutOfBoundsException.
        for (int i = 0; i < 100 && logs("AndroidNDKHelper").size() < n; i++) {
            Thread.sleep(50);
        }
        return logs("AndroidNDKHelper").get(n - 1);
    }

    @Test
    public void userActionsReachAnalytics() throws Exception {
        start(false);
        user("start_level", "1");
        user("pay", "2");
        user("bonus", "gem,3,10,1");
        user("use", "hammer");
        user("buy", "bomb");
        // These lines fix the mapping NDKUtil must apply. For example, info gem,3,10,1 must become
        // bonus gem 10 1.0 3, and pay 2 must become 15.99 money for 10000.0 coins.
        assertEquals(List.of("startLevel 1", "pay 15.99 10000.0 1", "bonus gem 10 1.0 3", "use hammer 1 500.0",
                "buy bomb 1 1000.0"), logs("UMGameAgent"));
    }

    @Test
    public void userActionsDropUnknownAndLogErrors() throws Exception {
        start(false);
        user("dance", "1");
        user("use", "sword");
        user("pay", "7");
        user("pay", "abc");
        AndroidNDKHelper.CallFromNative("userActions", "{oops");
        assertEquals(List.of(), logs("UMGameAgent"));
        // Of the five bad messages, exactly two must log the userActions error, and none may reach
        // analytics.
        assertEquals(2, Collections.frequency(logs("GucciApi"), "userActions obj is error.."));
    }

    @Test
    public void nativeAdBanner() throws Exception {
        start(true);
        ad("Load_Banner", "0");
        TextView title = activity.findViewById(R.id.native_ad_title);
        // The view three levels above the title is treated as the banner root whose visibility is
        // checked.
        View banner = (View) title.getParent().getParent().getParent();
        assertEquals(View.VISIBLE, banner.getVisibility());
        user("native", "visible");
        // A native visible message must hide the banner at once; the loaded ad's texts are checked
        // only after idle delivers the load.
        assertEquals(View.GONE, banner.getVisibility());
        idle();
        assertEquals("Title", title.getText().toString());
        assertEquals("Body", ((TextView) activity.findViewById(R.id.native_ad_body)).getText().toString());
        assertEquals("Install", ((TextView) activity.findViewById(R.id.native_ad_call_to_action)).getText().toString());
        // Successive Banner actions toggle the banner: the first shows it and the second hides it
        // again.
        ad("Banner", "0");
        assertEquals(View.VISIBLE, banner.getVisibility());
        ad("Banner", "0");
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void pauseOverlay() throws Exception {
        start(false);
        ad("Load_Interstitial", "0");
        ViewGroup container = activity.findViewById(R.id.native_ad_container);
        ImageView placeholder = (ImageView) container.getChildAt(0);
        // Before any load finishes, the container holds the give_up image; with nothing served,
        // the load keeps that placeholder.
        assertEquals(R.drawable.give_up, shadowOf(placeholder.getDrawable()).getCreatedFromResId());
        idle();
        assertEquals(placeholder, container.getChildAt(0));
        // The ad is served only after Load_Interstitial, so only loads started later, by
        // Interstitial, receive it.
        NativeAd.serve("Title", "Body", "Install");
        View overlay = (View) container.getParent();
        ad("Interstitial", "0");
        // The first Interstitial hides the overlay, and after idle its load has replaced the
        // placeholder with a single scroll view.
        assertEquals(View.GONE, overlay.getVisibility());
        idle();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof NativeAdScrollView);
        ad("Interstitial", "0");
        assertEquals(View.VISIBLE, overlay.getVisibility());
        ad("Interstitial", "0");
        idle();
        // Two loads have finished, yet the container still holds one child, so a repeated load
        // must not add another view.
        assertEquals(2, Collections.frequency(logs("NativePause"), "onAdsLoaded"));
        assertEquals(1, container.getChildCount());
    }

    private void rewardedVideo(boolean withAd, int resultCode) throws Exception {
        start(withAd);
        // These are NDKUtil's message names, not Gucci_Type names: the expected log shows Reward
        // answered by HasVideoCallBack and Video by VideoCallBack.
        ad("Reward", "0");
        ad("Video", "0");
        idle();
        // With an ad served, both callbacks report 1, and the video's completion arrives at idle;
        // without an ad, both report -1.
        assertEquals(List.of("g HasVideoCallBack {\"HasVideoCallBack\":{\"resultCode\":" + resultCode + "}}",
                "g VideoCallBack {\"VideoCallBack\":{\"resultCode\":" + resultCode + "}}"), logs("AndroidNDKHelper"));
    }

    @Test
    public void rewardedVideoWithAd() throws Exception {
        rewardedVideo(true, 1);
    }

    @Test
    public void rewardedVideoWithoutAd() throws Exception {
        rewardedVideo(false, -1);
    }

    @Test
    public void adActionsIgnoreUnknownAndMissingType() throws Exception {
        start(true);
        // An unknown type must add no view and send nothing, while a message lacking type must log
        // the sendAdActions error exactly once.
        ad("Nope", "0");
        AndroidNDKHelper.CallFromNative("sendAdActions", "{\"eventcode\":\"0\",\"to_group\":\"g\"}");
        idle();
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertEquals(List.of(), logs("AndroidNDKHelper"));
        assertEquals(1, Collections.frequency(logs("GucciApi"), "sendAdActions obj is error.."));
    }

    @Test
    public void purchaseAnsweredUnpaid() throws Exception {
        start(false);
        ad("Buy", "2");
        ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.vending", store.intent.getPackage());
        assertEquals("coins_10000", store.intent.getStringExtra("productId"));
        shadowOf(activity).receiveResult(store.intent, Activity.RESULT_CANCELED, null);
        // BuyCallBack goes to Ads_Group rather than the message's to_group g, and it carries the
        // sku along with resultCode -1.
        assertEquals("Ads_Group BuyCallBack {\"BuyCallBack\":{\"resultCode\":-1,\"sku\":2}}", toNative(1));
    }

    @Test
    public void purchaseFailsOutsideTheRules() throws Exception {
        start(false);
        ad("Buy", "9");
        // Sku 9 has no product, so no store screen starts and the failure is reported straight
        // away.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("Ads_Group BuyCallBack {\"BuyCallBack\":{\"resultCode\":-1,\"sku\":9}}", toNative(1));
        // Request code 1 is not the store's 10001, so GucciPay reports it as unhandled.
        assertFalse(GucciPay.onActivityResult(1, Activity.RESULT_OK, null));
        ad("Buy", "2");
        // This RESULT_OK names the right product, yet its signature does not verify under
        // publicKey, so toNative(2) again reports -1.
        Intent paid = new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"coins_10000\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmVk");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, paid);
        assertEquals("Ads_Group BuyCallBack {\"BuyCallBack\":{\"resultCode\":-1,\"sku\":2}}", toNative(2));
    }
}
