// Stand-in for the Mintegral ad SDK (an ad service, not rebuilt): an interstitial video that loads
// once the SDK is initialised and plays through when shown, with no network.
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;

import com.mbridge.msdk.out.MBridgeSDKFactory;

public class MBInterstitialVideoHandler {

    private final String placementId;
    private final String unitId;
    private InterstitialVideoListener listener;
    private boolean ready = false;

    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(InterstitialVideoListener listener) {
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

    public void show() {
        if (!ready) {
            listener.onShowFail("no ad loaded");
            return;
        }
        ready = false;
        listener.onAdShow();
        // Here every callback through close runs inside show; the Mintegral SDK reports close only
        // after the user dismisses the ad on screen.
        listener.onVideoComplete(unitId, placementId);
        listener.onAdCloseWithIVReward(true, 1);
        listener.onAdClose(true);
    }
}
