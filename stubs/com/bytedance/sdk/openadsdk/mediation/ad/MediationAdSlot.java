package com.bytedance.sdk.openadsdk.mediation.ad;

/**
 * Stand-in for the ad SDK's mediation settings of a slot: none are kept.
 */
public class MediationAdSlot {
    public static class Builder {
        public MediationAdSlot build() { return new MediationAdSlot(); }
    }
}
