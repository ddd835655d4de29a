package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

/**
 * Stand-in for the ad SDK's loader: a slot with a code id loads an ad at once; one without fails.
 */
public class TTAdNative {
    public interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        void onRewardVideoCached();
        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        void onFullScreenVideoCached();
        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    private static final int NoCodeId = 40006;

    /**
     * Loads and calls back at once on the caller's thread; the SDK loads over the network and
     * calls back later.
     */
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (TextUtils.isEmpty(adSlot.getCodeId())) {
            listener.onError(NoCodeId, "code id is empty");
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd();
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached(ad);
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        if (TextUtils.isEmpty(adSlot.getCodeId())) {
            listener.onError(NoCodeId, "code id is empty");
            return;
        }
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        listener.onFullScreenVideoAdLoad(ad);
        listener.onFullScreenVideoCached(ad);
    }
}
