/*
 * Forwards Unity's analytics events (login, payment and named custom events) to the TapTapDev
 * singleton. Each static entry point logs its arguments and skips the call when no bridge exists.
 */
package com.c4f.plugin;

import android.app.Application;
import android.util.Log;

public class GABridge {
    private static final String TAG = "GABridge";

    private static GABridge sBridge;

    private C4FUnityActivity ctx;

    public static GABridge GetBridge() {
        if (sBridge == null) {
            sBridge = new GABridge();
        }
        return sBridge;
    }

    public void onApplicationCreate(Application application) { }

    public void init(C4FUnityActivity unityActivity) {
        ctx = unityActivity;
    }

    public void loginEvent(String userID) {
        TapTapDev.getInstance().loginEvent(userID);
    }

    public void payEvent(String payTxt) {
        TapTapDev.getInstance().payEvent(payTxt);
    }

    /**
     * A null or empty name is dropped before it reaches TapTapDev, and any exception from
     * TapTapDev is printed and swallowed, so the call returns normally to Unity; login and pay
     * events have neither guard.
     */
    public void customEvent(String aName, String aJson) {
        if (aName == null || aName.length() <= 0) { return; }
        try {
            TapTapDev.getInstance().customEvent(aName, aJson);
        } catch (Exception err) { err.printStackTrace(); }
    }

    public static void UnityLoginEvent(String userID) {
        Log.i(TAG, String.format("UnityLoginEvent -> %s", userID));
        if (sBridge == null) { return; }
        sBridge.loginEvent(userID);
    }

    public static void UnityPayEvent(String payTxt) {
        Log.i(TAG, String.format("UnityPayEvent -> eventParam: %s", payTxt));
        if (sBridge == null) { return; }
        sBridge.payEvent(payTxt);
    }

    /**
     * aJson is passed through unchecked; only the name is checked, in customEvent.
     */
    public static void UnityCustomEvent(String aName, String aJson) {
        Log.i(TAG, String.format("UnityCustomEvent -> eventName: %s, eventParam: %s", aName, aJson));
        if (sBridge == null) return;
        sBridge.customEvent(aName, aJson);
    }


}
