/*
 * Runs one ad's lifecycle. initAndLoad stores the activity and code id, then asks a fresh SDK
 * loader to load; the load callback stores the ad, attaches the listener and sets isReady through
 * onLoaded. show clears the flag before posting showAd to the UI thread. Subclasses such as
 * InterstitialAdUnit override only load and showAd, and reuse the flag, the logging and the error
 * path.
 */
package com.c4f.plugin;

import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * One rewarded ad for one code id. It is ready once loaded and until shown; showing it tells Unity
 * whether the reward was earned ("codeId,true") and that the ad closed.
 */
public class RewardedAdUnit {
    private static final String TAG = "RewardedAdUnit";

    protected C4FUnityActivity ctx;
    protected String codeId;
    private boolean isReady;
    private TTRewardVideoAd rewardVideoAd;

    /**
     * Must run first, because the load callbacks and show read ctx and codeId; calling it again
     * reloads the same unit under the new code id.
     */
    public void initAndLoad(C4FUnityActivity unityActivity, String codeId, AdSlot adSlot) {
        ctx = unityActivity;
        this.codeId = codeId;
        load(TTAdSdk.getAdManager().createAdNative(ctx), adSlot);
    }

    public boolean checkIsReady() {
        return isReady;
    }

    /**
     * Does nothing unless ready; the ad then shows on the UI thread and the unit is no longer ready.
     */
    public void show() {
        if (!isReady) return;
        // Cleared before the ad plays, so a second call made while the UI thread is still busy
        // cannot show the same ad twice; only another successful load makes the unit ready again.
        isReady = false;
        ctx.runOnUiThread(this::showAd);
    }

    protected void load(TTAdNative adNative, AdSlot adSlot) {
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) { onLoadError(code, message); }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardVideoAd = ad;
                // Attached before onLoaded, so the first show already reports both reward and
                // close to Unity.
                rewardVideoAd.setRewardAdInteractionListener(new RewardListener());
                onLoaded();
            }

            @Override
            public void onRewardVideoCached() { }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) { }
        });
    }

    protected void showAd() {
        rewardVideoAd.showRewardVideoAd(ctx);
    }

    protected void onLoaded() {
        Log.i(TAG, "ad loaded: " + codeId);
        isReady = true;
    }

    protected void onLoadError(int code, String message) {
        // Only logs: isReady is left as it was, so a unit that never loaded stays not ready and a
        // unit loaded earlier stays ready.
        Log.e(TAG, String.format("ad load failed: %s, %s, %s", codeId, code, message));
    }

    private class RewardListener implements TTRewardVideoAd.RewardAdInteractionListener {
        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
            // An invalid reward is still sent, for example "rv_a,false", so Unity must check the
            // flag after the comma.
            ctx.SendUnityMsg(C4FUnityActivity.UnityObject, "OnRVAdReward", codeId + "," + isRewardValid);
        }

        @Override
        public void onAdClose() {
            ctx.SendUnityMsg(C4FUnityActivity.UnityObject, "OnRVAdClose", codeId);
        }

        @Override public void onAdShow() { }
        @Override public void onAdVideoBarClick() { }
        @Override public void onVideoComplete() { }
        @Override public void onVideoError() { }
        @Override public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) { }
        @Override public void onSkippedVideo() { }
    }
}
