/*
 * Loads a full-screen video ad through the SDK loader and, once it arrives, ties its close
 * callback to a Unity message. Readiness, the show gate and the hop to the UI thread all stay in
 * RewardedAdUnit, which calls the two overrides here from initAndLoad and show.
 */
package com.c4f.plugin;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * One interstitial ad for one code id: the mediation SDK serves it as a full-screen video. It keeps
 * RewardedAdUnit's rules for loading, readiness and showing; Unity hears only that it closed.
 */
public class InterstitialAdUnit extends RewardedAdUnit {
    private TTFullScreenVideoAd fullScreenVideoAd;

    @Override
    protected void load(TTAdNative adNative, AdSlot adSlot) {
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) { onLoadError(code, message); }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                fullScreenVideoAd = ad;
                // The listener is attached before onLoaded marks the unit ready, so any show that
                // passes the gate reaches an ad whose close is already reported.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        ctx.SendUnityMsg(C4FUnityActivity.UnityObject, "OnINAdClose", codeId);
                    }

                    @Override public void onAdShow() { }
                    @Override public void onAdVideoBarClick() { }
                    @Override public void onVideoComplete() { }
                    @Override public void onSkippedVideo() { }
                });
                onLoaded();
            }

            @Override
            public void onFullScreenVideoCached() { }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) { }
        });
    }

    @Override
    protected void showAd() {
        // Reached only through show, on the UI thread, after a successful load set
        // fullScreenVideoAd; the base class's rewardVideoAd stays null for this unit and is never
        // used.
        fullScreenVideoAd.showFullScreenVideoAd(ctx);
    }
}
