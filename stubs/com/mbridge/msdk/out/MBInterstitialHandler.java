// Stand-in for the Mintegral ad SDK (an ad service, not rebuilt): an interstitial that loads once
// the SDK is initialised and shows and closes when shown, with no network.
package com.mbridge.msdk.out;

import android.content.Context;

import java.util.HashMap;

public class MBInterstitialHandler {

    private InterstitialListener listener;
    private boolean ready = false;

    /**
     * Context and props are ignored in this stub; the Mintegral SDK reads the ad unit id from
     * props.
     */
    public MBInterstitialHandler(Context context, HashMap<String, Object> props) {
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        if (!MBridgeSDKFactory.getMBridgeSDK().isInitialized()) {
            listener.onInterstitialLoadFail("SDK not initialized");
            return;
        }
        ready = true;
        listener.onInterstitialLoadSuccess();
    }

    public void show() {
        if (!ready) {
            listener.onInterstitialShowFail("no ad loaded");
            return;
        }
        ready = false;
        listener.onInterstitialShowSuccess();
        listener.onInterstitialClosed();
    }
}
