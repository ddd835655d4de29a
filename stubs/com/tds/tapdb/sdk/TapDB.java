package com.tds.tapdb.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for TapTap's analytics: logs each record, under the tag "TapDB", with its user.
 */
public class TapDB {
    private static final String TAG = "TapDB";
    private static String sUserId;

    /**
     * Every method here only logs, ignoring the context and client id; TapDB sends its records to
     * its servers.
     */
    public static void init(Context context, String clientId, String channel) {
        Log.i(TAG, "init channel=" + channel);
    }

    public static void setUser(String userId) {
        sUserId = userId;
        Log.i(TAG, "setUser " + userId);
    }

    public static void onChargeSuccess(String orderId, String product, long amount, String currencyType, String payment) {
        Log.i(TAG, "charge user=" + sUserId + " order=" + orderId + " product=" + product + " amount=" + amount
                + " currency=" + currencyType + " payment=" + payment);
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        Log.i(TAG, "event user=" + sUserId + " " + eventName + " " + properties);
    }
}
