/*
 * A lazily created single instance, reached through GetBridge, whose init stores the activity for
 * later calls; the application hook is empty.
 */
package com.c4f.plugin;

/**
 * The payment bridge. It only keeps the activity; no payment SDK is wired in yet.
 */
public class PayBridge {

    private static PayBridge sBridge;
    private C4FUnityActivity ctx;

    public static PayBridge GetBridge() {
        if (sBridge == null) {
            sBridge = new PayBridge();
        }
        return sBridge;
    }

    public void onApplicationCreate(C4FApplication application) { }

    public void init(C4FUnityActivity unityActivity) {
        ctx = unityActivity;
    }

}
