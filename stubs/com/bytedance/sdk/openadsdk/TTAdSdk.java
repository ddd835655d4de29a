package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the ad SDK's entry point: start succeeds once init has been given an app id.
 */
public final class TTAdSdk {
    public interface Callback {
        void success();
        void fail(int code, String msg);
    }

    private static TTAdConfig sConfig;

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    /**
     * Answers at once, judging only the app id; the SDK starts asynchronously.
     */
    public static void start(Callback callback) {
        if (sConfig == null || sConfig.appId == null) {
            callback.fail(4000, "init was not called with an app id");
        } else {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
