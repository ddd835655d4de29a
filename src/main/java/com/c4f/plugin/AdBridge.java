/*
 * Routes Unity's static ad calls through one lazily created bridge to its CSJDev, which keeps the
 * loaded ad units by code id. Application start-up creates the bridge, and the activity's init
 * later hands it the activity and starts the ad SDK. While no bridge exists, each static entry
 * point does nothing or returns false.
 */
package com.c4f.plugin;

import android.util.Log;

/**
 * Forwards rewarded and interstitial ad requests from Unity to a single CSJDev instance.
 */
public class AdBridge {

    private static final String TAG = "AdBridge";

    private static AdBridge sBridge;
    private C4FUnityActivity ctx;


    /**
     * Created with the bridge and kept for its lifetime, so a unit loaded by one call is found by
     * later check and show calls for the same code id.
     */
    private final CSJDev csjDev = new CSJDev();

    /**
     * Creates the instance on the first call and returns that same one afterwards; C4FApplication
     * makes the first call at start-up.
     */
    public static AdBridge GetBridge() {
        if (sBridge == null) {
            sBridge = new AdBridge();
        }
        return sBridge;
    }

    public void onApplicationCreate(C4FApplication application) { }

    public void init(C4FUnityActivity unityActivity) {
        ctx = unityActivity;
        csjDev.init(ctx);
    }

    private void initAndLoadRVAd(String codeId) {
        csjDev.initAndLoadRVAd(codeId);
    }

    public boolean checkRVAd(String codeId) {
        return csjDev.checkRVAd(codeId);
    }

    /**
     * True means only that a unit was loaded for this code id and asked to show, not that an ad
     * was ready; readiness comes from checkRVAd.
     */
    public boolean showRVAd(String codeId) {
        return csjDev.showRVAd(codeId);
    }

    public void initAndLoadINAd(String codeId) {
        csjDev.initAndLoadINAd(codeId);
    }

    public boolean checkINAd(String codeId) {
        return csjDev.checkINAd(codeId);
    }

    public boolean showINAd(String codeId) {
        return csjDev.showINAd(codeId);
    }
    
    public static void UnityInitRVAdAndLoad(String codeId) {
        Log.i(TAG, "AdBridge UnityInitRVAdAndLoad");
        if (sBridge == null) { return; }
        sBridge.initAndLoadRVAd(codeId);
    }

    public static boolean UnityCheckRVAd(String codeId){
        if (sBridge == null) { return false; }
        return sBridge.checkRVAd(codeId);
    }

    public static boolean UnityShowRVAd(String codeId) {
        Log.i(TAG, "AdBridge UnityShowRVAd");
        if (sBridge == null) { return false; }
        return sBridge.showRVAd(codeId);
    }

    public static void UnityInitINAdAndLoad(String codeId) {
        Log.i(TAG, "AdBridge UnityInitINAdAndLoad " + codeId);
        if (sBridge == null) { return; }
        sBridge.initAndLoadINAd(codeId);
    }

    public static boolean UnityCheckINAd(String codeId){
        if (sBridge == null) { return false; }
        return sBridge.checkINAd(codeId);
    }

    public static boolean UnityShowINAd(String codeId) {
        Log.i(TAG, "AdBridge UnityShowINAd ");
        if (sBridge == null) { return false; }
        return sBridge.showINAd(codeId);
    }
    
}
