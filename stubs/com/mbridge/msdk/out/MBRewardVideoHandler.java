// Stand-in for the Mintegral ad SDK (an ad service, not rebuilt): a rewarded video that loads once
// the SDK is initialised and plays through when shown, with no network.
package com.mbridge.msdk.out;

import android.content.Context;

public class MBRewardVideoHandler {

    private final String placementId;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready = false;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (!MBridgeSDKFactory.getMBridgeSDK().isInitialized()) {
            listener.onVideoLoadFail("SDK not initialized");
            return;
        }
        ready = true;
        listener.onLoadSuccess(unitId, placementId);
        listener.onVideoLoadSuccess(unitId, placementId);
    }

    public boolean isReady() {
        return ready;
    }

    public void show(String rewardId) {
        if (!ready) {
            listener.onShowFail("no ad loaded");
            return;
        }
        ready = false;
        // Here every callback through close runs inside show; the Mintegral SDK reports close only
        // after the user dismisses the ad on screen.
        listener.onAdShow();
        listener.onVideoComplete(unitId, placementId);
        listener.onAdClose(true, unitId, 1f);
    }
}
