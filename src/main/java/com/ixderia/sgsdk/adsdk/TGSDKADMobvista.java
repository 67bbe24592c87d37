/*
 * Adapts the MBridge SDK's rewarded video, interstitial and interstitial video ads to the ITGSDKAD
 * contract. preload creates one shared SDK instance on its first call. For each ad type it also
 * builds a single handler from ids read through getFromSGPROMO and attaches one of the three
 * listener fields. Those listeners turn SDK load, show, click and close events into calls on the
 * preload, ad and monitor listeners stored by preload and the setters, tagged with the scene saved
 * by show. Handler references and readiness flags written by the listeners gate couldShow, and a
 * load failure nulls the handler so the next preload rebuilds it.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.InterstitialListener;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardVideoListener;
import com.mbridge.msdk.out.SDKInitStatusListener;
import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADFlow;

import java.util.HashMap;

/**
 * Mintegral adapter
 */
public final class TGSDKADMobvista extends TGSDKADMobvistaVersion {

    /**
     * Receives show, click and close events; it stays null until setADListener is called, so every
     * use below is null-checked.
     */
    private ITGADListener adListener = null;
    /**
     * Replaced on each preload call, so load-success callbacks from any handler report to
     * whichever listener the latest preload passed.
     */
    private ITGPreloadListener preloadListener = null;
    private ITGADMonitorListener monitorListener = null;
    /**
     * Created by the first preload and kept afterwards; later preloads see it non-null and skip
     * consent and init.
     */
    private MBridgeSDK sdk = null;
    /**
     * Null until a rewarded preload supplies both ids, and set back to null by onVideoLoadFail so
     * the next preload builds and loads a new handler.
     */
    private MBRewardVideoHandler mtgRewardVideoHandler = null;
    private MBInterstitialHandler mtgInterstitialHandler = null;
    /**
     * True from onInterstitialLoadSuccess until the next show, close or load failure; couldShow
     * reads it for both pop and CP types.
     */
    private boolean isInterstitialAdReady = false;
    private MBInterstitialVideoHandler mtgInterstitialVideoHandler = null;
    /**
     * Set true only by the interstitial video onVideoLoadSuccess, and cleared on load failure
     * and just before show.
     */
    private boolean isVideoAdReady = false;
    /**
     * Scene of the latest show call, attached to every listener callback because the SDK events
     * carry no scene of their own.
     */
    private String showScene = "";
    /**
     * onAdClose and onAdCloseWithIVReward can both arrive for one interstitial video. Only the
     * first reports completion or skip, and close. show resets it.
     */
    private boolean hasCalledRewardedCallback = false;

    /**
     * The returned name is the key for the parameter and activity checks and the source tag in
     * every listener callback.
     */
    @Override
    public String name() {
        return "mobvista";
    }

    @Override
    public String platformId() {
        return "18";
    }

    @Override
    public boolean checkADSDK(TGSDKAD ad) {
        // Passes only when the SDK's common activity is found for this adapter's name; the ad
        // argument is not consulted.
        return TGSDKADSDKFactory.checkADSDKActivity(name(), "com.mbridge.msdk.activity.MBCommonActivity");
    }

    @Override
    public boolean checkParams(TGSDKAD ad) {
        // App id and app key must both be configured before the activity check runs; && stops at
        // the first check that fails.
        return TGSDKADSDKFactory.checkADSDKParams(name(), "MobvistaAppId") &&
                TGSDKADSDKFactory.checkADSDKParams(name(), "MobvistaAppKey") &&
                checkADSDK(ad);
    }

    @Override
    public void init(TGSDKAD ad) {
    }

    @Override
    public void reloadAd(Activity ctx, TGSDKAD ad) {
    }

    @Override
    public boolean couldShow(TGSDKADConfig adCfg) {
        // Rewarded readiness comes from the SDK handler itself, while both interstitial kinds rely
        // on flags set by their listeners; pop and CP share one handler, so one successful load
        // makes either type showable.
        switch (adCfg.type) {
            case TGAdType3rdAward:
                return null != mtgRewardVideoHandler && mtgRewardVideoHandler.isReady();
            case TGAdType3rdPop:
            case TGAdType3rdCP:
                return null != mtgInterstitialHandler && isInterstitialAdReady;
            case TGAdType3rdVideo:
                return null != mtgInterstitialVideoHandler && isVideoAdReady;
            default:
                break;
        }
        return false;
    }

    @Override
    public void back(Activity ctx) {
    }

    @Override
    public void setADListener(ITGADListener listener) {
        adListener = listener;
    }

    @Override
    public void setADMonitorListener(ITGADMonitorListener monitorListener) {
        this.monitorListener = monitorListener;
    }

    @Override
    public void cleanCache() {
        // nothing to do here
    }

    @Override
    public TGSDKADFlow.AdFlow checkPrice(TGSDKADConfig adCfg) {
        // No price flow is offered, so callers get null for every config.
        return null;
    }

    @Override
    public void preload(Activity ctx, final TGSDKAD ad, final TGSDKADConfig adCfg, final ITGPreloadListener preloadListener) {
        // Stored first so load callbacks caused by this call, or by handlers created earlier,
        // report to this listener.
        this.preloadListener = preloadListener;

        // Init outcome is only logged, and the handlers below are created in the same call without
        // waiting for init to report.
        if (null == sdk) {
            sdk = MBridgeSDKFactory.getMBridgeSDK();

            String gdpr = TGSDK.getUserGDPRConsentStatus();
            // Only an explicit "no" in any letter case sets consent status 0; an empty or other
            // value leaves the SDK's own default.
            if (!TextUtils.isEmpty(gdpr) && "no".equalsIgnoreCase(gdpr)) {
                sdk.setConsentStatus(ctx, 0);
            }

            // Uses the same app id and key keys that checkParams requires.
            sdk.init(sdk.getMBConfigurationMap(
                    ad.getFromSGPROMO("MobvistaAppId"),
                    ad.getFromSGPROMO("MobvistaAppKey")), ctx, new SDKInitStatusListener() {
                @Override
                public void onInitSuccess() {
                    TGSDKUtil.debug("Mintegral onInitSuccess");
                }

                @Override
                public void onInitFail() {
                    TGSDKUtil.warning("Mintegral onInitFail");
                }
            });
        }

        String unitId = "";
        String placementId = "";

        switch (adCfg.type) {
            case TGAdType3rdAward:
                unitId = ad.getFromSGPROMO("MobvistaUnitId");
                placementId = ad.getFromSGPROMO("MobvistaPlacementId");
                // A handler is built only once per type and only when both ids are non-empty; with
                // a handler already present, preload starts no new load, since reloads come from
                // the close callbacks.
                if (null == mtgRewardVideoHandler && !TextUtils.isEmpty (unitId) && !TextUtils.isEmpty (placementId)) {
                    mtgRewardVideoHandler = new MBRewardVideoHandler(ctx, placementId, unitId);
                    mtgRewardVideoHandler.setRewardVideoListener(rewardVideoListener);
                    mtgRewardVideoHandler.load();
                }
                break;
            case TGAdType3rdPop:
            case TGAdType3rdCP:
                unitId = ad.getFromSGPROMO("MobvistaInterstitialUnitId");
                placementId = ad.getFromSGPROMO("MobvistaInterstitialPlacementId");
                if (null == mtgInterstitialHandler && !TextUtils.isEmpty (unitId) && !TextUtils.isEmpty (placementId)) {
                    // The interstitial handler takes its unit and placement ids through this
                    // property map instead of constructor arguments.
                    HashMap<String, Object> props = new HashMap<String, Object>(1);
                    props.put("unit_id", unitId);
                    props.put(MBridgeConstans.PLACEMENT_ID, placementId);
                    mtgInterstitialHandler = new MBInterstitialHandler(ctx, props);
                    mtgInterstitialHandler.setInterstitialListener(interstitialListener);
                    mtgInterstitialHandler.preload();
                }
                break;
            case TGAdType3rdVideo:
                unitId = ad.getFromSGPROMO("MobvistaInterstitialVideoUnitId");
                placementId = ad.getFromSGPROMO("MobvistaInterstitialVideoPlacementId");
                if (null == mtgInterstitialVideoHandler && !TextUtils.isEmpty (unitId) && !TextUtils.isEmpty (placementId)) {
                    // The interstitial video handler registers its listener through
                    // setRewardVideoListener, using interstitialVideoListener rather than the
                    // rewarded one.
                    mtgInterstitialVideoHandler = new MBInterstitialVideoHandler(ctx, placementId, unitId);
                    mtgInterstitialVideoHandler.setRewardVideoListener(interstitialVideoListener);
                    mtgInterstitialVideoHandler.load();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void show(Activity ctx, TGSDKAD ad, TGSDKADConfig adCfg) {
        // Scene and the once-per-show guard are set before the readiness check, so a NOT READY
        // failure still reports this scene and the next close events start from a cleared guard.
        showScene = adCfg.scene;
        hasCalledRewardedCallback = false;

        if (couldShow(adCfg)) {

            switch (adCfg.type) {
                case TGAdType3rdAward:
                    mtgRewardVideoHandler.show("1");
                    break;
                case TGAdType3rdPop:
                case TGAdType3rdCP:
                    // Cleared before show so a second show before the next load success fails with
                    // NOT READY instead of reaching the handler again.
                    isInterstitialAdReady = false;
                    mtgInterstitialHandler.show();
                    break;
                case TGAdType3rdVideo:
                    isVideoAdReady = false;
                    mtgInterstitialVideoHandler.show();
                    break;
                default:
                    break;
            }
        } else {
            // A failed readiness check reports NOT READY with the requested scene and does not
            // start a preload.
            if (null != adListener) {
                adListener.onShowFailed(adCfg.scene, name(), "NOT READY");
            }
        }

    }

    @Override
    public void closeBanner() {
        // nothing to do here
    }

    @Override
    public void onStart(Activity ctx) {

    }

    @Override
    public void onStop(Activity ctx) {

    }

    @Override
    public void onResume(Activity ctx) {

    }

    @Override
    public void onPause(Activity ctx) {

    }

    @Override
    public void onDestroy(Activity ctx) {

    }

    @Override
    public void onActivityResult(Activity ctx, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(Activity ctx, int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Attached to the single rewarded handler; its callbacks read showScene and the listener
     * fields at call time, not at creation.
     */
    private final RewardVideoListener rewardVideoListener = new RewardVideoListener() {
        @Override
        public void onVideoLoadSuccess(String adSource, String placementId) {
            TGSDKUtil.debug("Mintegral rewarded video onVideoLoadSuccess : " + adSource + ", " + placementId);
            if (null != preloadListener) {
                preloadListener.onAwardVideoLoaded(name());
            }
        }

        @Override
        public void onLoadSuccess(String adSource, String placementId) {
            // only onVideoLoadSuccess reports the ad as loaded
            TGSDKUtil.debug("Mintegral rewarded onLoadSuccess:" + adSource + ", " + placementId);
        }

        @Override
        public void onVideoLoadFail(String errorMsg) {
            TGSDKUtil.warning("Mintegral rewarded video onVideoLoadFail : " + errorMsg);
            // Nulling the handler makes couldShow false for rewarded ads and lets the next preload
            // create and load a fresh one.
            mtgRewardVideoHandler = null;

            if (null != monitorListener) {
                monitorListener.onADFetchFailed(name(), TGAdType.TGAdType3rdAward, errorMsg);
            }
        }

        @Override
        public void onAdShow() {
            TGSDKUtil.debug("Mintegral rewarded video onAdShow");
            if (null != adListener) {
                adListener.onShowSuccess(showScene, name());
            }
        }

        @Override
        public void onAdClose(boolean rewardOfferClose, String adSource, float rate) {
            TGSDKUtil.debug("Mintegral rewarded video onAdClose("
                    + rewardOfferClose + ", "
                    + adSource + ", "
                    + rate + ")");
            // Starts the next rewarded load as soon as the ad closes, so the same handler can
            // become ready again without another preload.
            mtgRewardVideoHandler.load();

            if (monitorListener != null) {
                // Only a close with rewardOfferClose true grants the award and reports completion.
                monitorListener.onADAward(rewardOfferClose, name());
                if (rewardOfferClose) {
                    monitorListener.onADComplete(showScene, name());
                }
            }

            if (null != adListener) {
                // A rewarded close always passes true as the third argument, whatever
                // rewardOfferClose was; both interstitial kinds pass false.
                adListener.onADClose(showScene, name(), true);
            }
        }

        // Show failures are reported under the saved scene and leave the handler in place for the
        // next show attempt.
        @Override
        public void onShowFail(String errorMsg) {
            TGSDKUtil.warning("Mintegral rewarded video onShowFail: " + errorMsg);
            if (null != adListener) {
                adListener.onShowFailed(showScene, name(), errorMsg);
            }
        }

        @Override
        public void onVideoAdClicked(String adSource, String placementId) {
            TGSDKUtil.debug("Mintegral rewarded video onVideoAdClicked: " + adSource + ", " + placementId);
            if (null != adListener) {
                adListener.onADClick(showScene, name());
            }
        }

        @Override
        public void onVideoComplete(String adSource, String placementId) {
            TGSDKUtil.debug("Mintegral rewarded video onVideoComplete:" + adSource + ", " + placementId);
        }

        @Override
        public void onEndcardShow(String adSource, String placementId) {
            TGSDKUtil.debug("Mintegral rewarded video onEndcardShow:" + adSource + ", " + placementId);
        }
    };

    /**
     * Shared by pop and CP types; load failures for either are reported to the monitor as
     * TGAdType3rdPop.
     */
    private final InterstitialListener interstitialListener = new InterstitialListener() {
        @Override
        public void onInterstitialLoadSuccess() {
            TGSDKUtil.debug("Mintegral interstitial ");
            // The handler's own readiness is not consulted; this flag is the only signal couldShow
            // uses for interstitials.
            isInterstitialAdReady = true;
            if (null != preloadListener) {
                preloadListener.onInterstitialLoaded(name());
            }
        }

        @Override
        public void onInterstitialLoadFail(String errorMsg) {
            TGSDKUtil.warning("Mintegral interstitial onInterstitialLoadFail: " + errorMsg);
            isInterstitialAdReady = false;
            // Dropping the handler sends the next pop or CP preload down the creation path again.
            mtgInterstitialHandler = null;
            if (null != monitorListener) {
                monitorListener.onADFetchFailed(name(), TGAdType.TGAdType3rdPop, errorMsg);
            }
        }

        @Override
        public void onInterstitialShowSuccess() {
            TGSDKUtil.debug("Mintegral interstitial onInterstitialShowSuccess");
            if (null != adListener) {
                adListener.onShowSuccess(showScene, name());
            }
        }

        @Override
        public void onInterstitialShowFail(String errorMsg) {
            TGSDKUtil.warning("Mintegral interstitial onInterstitialShowFail: " + errorMsg);
            if (null != adListener) {
                adListener.onShowFailed(showScene, name(), errorMsg);
            }
        }

        @Override
        public void onInterstitialClosed() {
            TGSDKUtil.debug("Mintegral interstitial onInterstitialClosed");
            // Readiness drops on close and a new preload starts on the same handler;
            // onInterstitialLoadSuccess sets the flag back to true.
            isInterstitialAdReady = false;
            mtgInterstitialHandler.preload();
            if (null != adListener) {
                adListener.onADClose(showScene, name(), false);
            }
        }

        @Override
        public void onInterstitialAdClick() {
            TGSDKUtil.debug("Mintegral interstitial onInterstitialAdClick");
            if (null != adListener) {
                adListener.onADClick(showScene, name());
            }
        }
    };

    /**
     * Serves the interstitial video handler; its two close callbacks share
     * hasCalledRewardedCallback so only one reports.
     */
    private final InterstitialVideoListener interstitialVideoListener = new InterstitialVideoListener() {
        @Override
        public void onLoadSuccess(String adSource, String placementId) {
            TGSDKUtil.debug("Mintegral video onLoadSuccess: " + adSource + ", " + placementId);
        }

        @Override
        public void onVideoLoadSuccess(String adSource, String placementId) {
            TGSDKUtil.debug("Mintegral video onVideoLoadSuccess: " + adSource + ", " + placementId);
            // Readiness is set here, once the video itself is ready, as in the rewarded listener.
            isVideoAdReady = true;
            if (null != preloadListener) {
                preloadListener.onInterstitialVideoLoaded(name());
            }
        }

        // Clearing both flag and handler makes couldShow false and lets the next preload rebuild
        // the video handler.
        @Override
        public void onVideoLoadFail(String errorMsg) {
            TGSDKUtil.warning("Mintegral video onVideoLoadFail: " + errorMsg);
            isVideoAdReady = false;
            mtgInterstitialVideoHandler = null;
            if (null != monitorListener) {
                monitorListener.onADFetchFailed(name(), TGAdType.TGAdType3rdVideo, errorMsg);
            }
        }

        @Override
        public void onAdShow() {
            TGSDKUtil.debug("Mintegral video onAdShow");
            if (null != adListener) {
                adListener.onShowSuccess(showScene, name());
            }
        }

        @Override
        public void onAdClose(boolean isCompleteView) {
            TGSDKUtil.debug("Mintegral video onAdClose: " + isCompleteView);
            // The reload starts on every close, even when the guard below suppresses a duplicate
            // report.
            mtgInterstitialVideoHandler.load();
            // Example: after one show, onAdClose(true) then onAdCloseWithIVReward(true, n) gives
            // one onADComplete and one onADClose; the second call finds the flag true and only
            // logs.
            if (!hasCalledRewardedCallback) {
                hasCalledRewardedCallback = true;

                // A fully viewed ad is reported as complete, any other as skipped.
                if (monitorListener != null) {
                    if (isCompleteView) {
                        monitorListener.onADComplete(showScene, name());
                    } else {
                        monitorListener.onADSkip(name());
                    }
                }

                if (null != adListener) {
                    adListener.onADClose(showScene, name(), false);
                }
            }
        }

        @Override
        public void onShowFail(String errorMsg) {
            TGSDKUtil.warning("Mintegral video onShowFail: " + errorMsg);
            if (null != adListener) {
                adListener.onShowFailed(showScene, name(), errorMsg);
            }
        }

        @Override
        public void onVideoAdClicked(String adSource, String placementId) {
            TGSDKUtil.debug("Mintegral video onVideoAdClicked: " + adSource + ", " + placementId);
            if (null != adListener) {
                adListener.onADClick(showScene, name());
            }
        }

        @Override
        public void onVideoComplete(String adSource, String placementId) {
            TGSDKUtil.debug("Mintegral video onVideoComplete: " + adSource + ", " + placementId);
        }

        // rewardAmount is only logged; completion still depends on isCompleteView alone.
        @Override
        public void onAdCloseWithIVReward(boolean isCompleteView, int rewardAmount) {
            TGSDKUtil.debug("Mintegral video onAdCloseWithIVReward: " + rewardAmount);
            // Unlike onAdClose, this path starts no reload; if it arrives first, the later
            // onAdClose still reloads but reports nothing.
            if (!hasCalledRewardedCallback) {
                hasCalledRewardedCallback = true;

                if (monitorListener != null) {
                    if (isCompleteView) {
                        monitorListener.onADComplete(showScene, name());
                    } else {
                        monitorListener.onADSkip(name());
                    }
                }

                if (null != adListener) {
                    adListener.onADClose(showScene, name(), false);
                }
            }
        }

        @Override
        public void onEndcardShow(String adSource, String placementId) {
            TGSDKUtil.debug("Mintegral video onEndcardShow: " + adSource + ", " + placementId);
        }
    };
}
