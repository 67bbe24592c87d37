// Stand-in for the Mintegral ad SDK (an ad service, not rebuilt): interstitial video events.
package com.mbridge.msdk.interstitialvideo.out;

public interface InterstitialVideoListener {

    void onLoadSuccess(String adSource, String placementId);

    void onVideoLoadSuccess(String adSource, String placementId);

    void onVideoLoadFail(String errorMsg);

    void onAdShow();

    void onAdClose(boolean isCompleteView);

    void onShowFail(String errorMsg);

    void onVideoAdClicked(String adSource, String placementId);

    void onVideoComplete(String adSource, String placementId);

    void onAdCloseWithIVReward(boolean isCompleteView, int rewardAmount);

    void onEndcardShow(String adSource, String placementId);
}
