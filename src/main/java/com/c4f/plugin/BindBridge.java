/*
 * Passes login requests from Unity to the TapTapDev singleton. The bridge itself only guards
 * against running before it exists and, for third-party login, picks the platform; its instance
 * holds just the activity given at init.
 */
package com.c4f.plugin;

import android.util.Log;

public class BindBridge {

    private static final String TAG = "BindBridge";

    private static BindBridge sBridge;
    private C4FUnityActivity ctx;

    public static BindBridge GetBridge() {
        if (sBridge == null) {
            sBridge = new BindBridge();
        }
        return sBridge;
    }

    public void onApplicationCreate(C4FApplication application) {
        TapTapDev.getInstance().onApplicationCreate(application);
    }

    public void init(C4FUnityActivity unityActivity) {
        ctx = unityActivity;
        TapTapDev.getInstance().init(ctx);
    }

    public void doCheckLogin() {
        TapTapDev.getInstance().doCheck();
    }

    public void doTapTapLogin() {
        TapTapDev.getInstance().doLogin();
    }

    public static void UnityCheckLogin() {
        Log.i(TAG, "UnityCheckLogin");
        if (sBridge == null) { return; }
        sBridge.doCheckLogin();
    }

    /**
     * The key is checked before the bridge, so a bad key is logged even when no bridge exists.
     * Only the exact, case-sensitive "TapTap" starts a login; any other key is ignored with no
     * error log.
     */
    public static void UnityLoginBy3rdPlatform(String platformKey) {
        if (platformKey == null || platformKey.isEmpty()) {
            Log.e(TAG, "UnityLoginBy3rdPlatform: Error Param");
            return;
        }
        if (sBridge == null) { return; }
        Log.i(TAG, "UnityLoginBy3rdPlatform " + platformKey);
        if (platformKey.equals("TapTap")) {
            sBridge.doTapTapLogin();
        }
    }
    
}
