// Stand-in for the easyndk bridge between the native game and Java; no native side runs here.
package com.easyndk.classes;

import android.util.Log;

import org.json.JSONObject;

public class AndroidNDKHelper {
    private static final String TAG = "AndroidNDKHelper";
    private static Object receiver;

    public static void SetNDKReciever(Object receiver) {
        AndroidNDKHelper.receiver = receiver;
    }

    /** A message to native code: logged, as there is no native side. */
    public static void SendMessageWithParameters(String group, String method, JSONObject params) {
        Log.i(TAG, group + " " + method + " " + params);
    }

    /** Plays native code calling the receiver's public method with a JSON string. */
    public static void CallFromNative(String method, String json) throws ReflectiveOperationException {
        receiver.getClass().getMethod(method, String.class).invoke(receiver, json);
    }
}
