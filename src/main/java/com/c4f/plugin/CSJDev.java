/*
 * Configures the ad SDK once and keeps loaded rewarded and interstitial units in two maps keyed by
 * code id. SDK start-up reports through a callback that sets isInited, and load requests made
 * before it succeeds are dropped without a log. Check and show only look up the maps, which init
 * creates. A later load for the same code id replaces the earlier unit.
 */
package com.c4f.plugin;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

import java.util.HashMap;

/**
 * Wraps the ad SDK and keeps one RewardedAdUnit and one InterstitialAdUnit per code id.
 */
public class CSJDev {
    private static final String TAG = "CSJDev";
    private static final String AppId = "5583370";
    private static final String AppName = "童话冒险团";

    private static final String RVAdId = "103041546";

    /**
     * Set only by the start callback, so it stays false until the SDK reports success and is false
     * after a failure.
     */
    private boolean isInited;

    private C4FUnityActivity ctx;
    /**
     * Built once from the fixed rewarded id and shared by every rewarded unit, whatever code id
     * that unit is loaded under.
     */
    private AdSlot adSlot;

    private HashMap<String, RewardedAdUnit> rewardedAdUnitDict;
    private HashMap<String, InterstitialAdUnit> interstitialAdUnitDict;

    public void init(C4FUnityActivity unityActivity) {
        ctx = unityActivity;
        initMediationAdSdk();
    }

    public void initAndLoadRVAd(String codeId) {
        // Until the SDK reports success nothing is loaded, so checkRVAd and showRVAd for this id
        // return false unless an earlier load got through.
        if (!isInited) return;
        RewardedAdUnit adUnit = new RewardedAdUnit();
        adUnit.initAndLoad(ctx, codeId, adSlot);
        rewardedAdUnitDict.put(codeId, adUnit);
    }

    public boolean checkRVAd(String codeId) {
        RewardedAdUnit adUnit = rewardedAdUnitDict.get(codeId);
        if (adUnit == null) { return false; }
        return adUnit.checkIsReady();
    }

    public boolean showRVAd(String codeId) {
        RewardedAdUnit adUnit = rewardedAdUnitDict.get(codeId);
        if (adUnit == null) { return false; }
        // Returns true as soon as a unit exists, without asking checkIsReady; only checkRVAd
        // reports readiness.
        adUnit.show();
        return true;
    }

    /**
     * The interstitial trio keeps the rewarded rules. No fixed interstitial id exists, so each slot
     * is built with the code id given.
     */
    public void initAndLoadINAd(String codeId) {
        if (!isInited) return;
        InterstitialAdUnit adUnit = new InterstitialAdUnit();
        adUnit.initAndLoad(ctx, codeId, buildAdSlot(codeId));
        interstitialAdUnitDict.put(codeId, adUnit);
    }

    public boolean checkINAd(String codeId) {
        InterstitialAdUnit adUnit = interstitialAdUnitDict.get(codeId);
        if (adUnit == null) { return false; }
        return adUnit.checkIsReady();
    }

    public boolean showINAd(String codeId) {
        InterstitialAdUnit adUnit = interstitialAdUnitDict.get(codeId);
        if (adUnit == null) { return false; }
        adUnit.show();
        return true;
    }

    private void initMediationAdSdk() {
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(AppId) // 穿山甲应用id
                .appName(AppName)
                // 使用聚合SDK模式
                .useMediation(true)
                .debug(false) // 关闭debug log打印
                .supportMultiProcess(true) //是否支持多进程，true支持
                .build();
        TTAdSdk.init(ctx, config);
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.i(TAG, "TTAdSdk init succeed.");
                isInited = true;
            }

            @Override
            public void fail(int code, String msg) {
                Log.e(TAG, String.format("TTAdSdk init failed. msg: %s, %s", code, msg));
                isInited = false;
            }
        });

        // adSlot and both maps are set whether start later succeeds or fails, so lookups after
        // init find an empty map.
        adSlot = buildAdSlot(RVAdId);

        rewardedAdUnitDict = new HashMap<String, RewardedAdUnit>();
        interstitialAdUnitDict = new HashMap<String, InterstitialAdUnit>();
    }

    private static AdSlot buildAdSlot(String codeId) {
        //封装广告位的属性信息，包括是否设置聚合广告的相关信息
        return new AdSlot.Builder()
                .setCodeId(codeId)
                .setOrientation(1) // 竖屏
                .setMediationAdSlot(new MediationAdSlot.Builder().build())
                .build();
    }
}
