/*
 * Takes an optional ad from the ad system property, given as title|body|call to action. It takes
 * one message per line, a method name and then JSON, from the file named by the messages property.
 * After each line it drains the looper and answers any store screen that was started.
 */
package com.letsfungame.dragonadventure;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easyndk.classes.AndroidNDKHelper;
import com.facebook.ads.NativeAd;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The run example (see README): starts the app on Robolectric, plays the native game from the
 * messages file and the store, which answers unpaid, then prints the content views.
 */
@RunWith(RobolectricTestRunner.class)
public class Run {
    @Test
    public void run() throws Exception {
        String ad = System.getProperty("ad");
        if (ad != null) {
            // The limit of 3 keeps any further | inside the call to action; fewer than three parts
            // makes parts[2] throw ArrayIndexOutOfBoundsException.
            String[] parts = ad.split("\\|", 3);
            NativeAd.serve(parts[0], parts[1], parts[2]);
        }
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("messages")))) {
            if (!line.isBlank()) {
                // Splitting at the first space only lets the JSON contain spaces; a line with no
                // space makes message[1] throw.
                String[] message = line.trim().split(" ", 2);
                AndroidNDKHelper.CallFromNative(message[0], message[1]);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The check runs for every line, blank or not, so a pending store screen is always
            // answered before the next message.
            ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
            if (store != null) {
                shadowOf(activity).receiveResult(store.intent, Activity.RESULT_CANCELED, null);
                // The pause gives GucciPay's answer time to reach the log before the next message
                // is sent.
                Thread.sleep(200);
            }
        }
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // A view without an id prints as -; otherwise its resource entry name is printed.
        String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
        // Any visibility other than VISIBLE or GONE prints as INVISIBLE.
        String visibility = view.getVisibility() == View.VISIBLE ? "VISIBLE" : view.getVisibility() == View.GONE ? "GONE" : "INVISIBLE";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + " " + visibility + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
