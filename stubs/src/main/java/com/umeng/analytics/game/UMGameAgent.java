// Stand-in for the analytics SDK's game agent: records each event in the log and sends nothing.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/**
 * onEvent ignores its context, and each call logs its arguments space-joined, e.g. pay 15.99
 * 10000.0 1, instead of sending them.
 */
public class UMGameAgent {
    private static final String TAG = "UMGameAgent";

    private static void record(Object... event) {
        StringBuilder line = new StringBuilder();
        for (Object part : event) {
            line.append(line.length() == 0 ? "" : " ").append(part);
        }
        Log.i(TAG, line.toString());
    }

    public static void startLevel(String level) {
        record("startLevel", level);
    }

    public static void finishLevel(String level) {
        record("finishLevel", level);
    }

    public static void failLevel(String level) {
        record("failLevel", level);
    }

    public static void pay(double money, double coin, int source) {
        record("pay", money, coin, source);
    }

    public static void use(String item, int number, double price) {
        record("use", item, number, price);
    }

    public static void buy(String item, int number, double price) {
        record("buy", item, number, price);
    }

    public static void bonus(String item, int number, double price, int trigger) {
        record("bonus", item, number, price, trigger);
    }

    public static void onEvent(Context context, String eventId) {
        record("onEvent", eventId);
    }
}
