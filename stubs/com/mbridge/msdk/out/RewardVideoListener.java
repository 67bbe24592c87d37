// Stand-in for the Mintegral ad SDK (an ad service, not rebuilt): rewarded video events.
package com.mbridge.msdk.out;

public interface RewardVideoListener {

    void onLoadSuccess(String adSource, String placementId);

    void onVideoLoadSuccess(String adSource, String placementId);

    void onVideoLoadFail(String errorMsg);

    void onAdShow();

    void onAdClose(boolean rewardOfferClose, String adSource, float rate);

    void onShowFail(String errorMsg);

    void onVideoAdClicked(String adSource, String placementId);

    void onVideoComplete(String adSource, String placementId);

    void onEndcardShow(String adSource, String placementId);
}
