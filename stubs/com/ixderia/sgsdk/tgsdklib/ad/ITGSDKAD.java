// Stand-in for the TGSDK host: the interface that every ad platform adapter implements.
package com.ixderia.sgsdk.tgsdklib.ad;

import android.app.Activity;
import android.content.Intent;

public interface ITGSDKAD {

    String name();

    String platformId();

    String version();

    boolean checkADSDK(TGSDKAD ad);

    boolean checkParams(TGSDKAD ad);

    void init(TGSDKAD ad);

    void reloadAd(Activity ctx, TGSDKAD ad);

    boolean couldShow(TGSDKADConfig adCfg);

    void back(Activity ctx);

    void setADListener(ITGADListener listener);

    void setADMonitorListener(ITGADMonitorListener monitorListener);

    void cleanCache();

    TGSDKADFlow.AdFlow checkPrice(TGSDKADConfig adCfg);

    void preload(Activity ctx, TGSDKAD ad, TGSDKADConfig adCfg, ITGPreloadListener preloadListener);

    void show(Activity ctx, TGSDKAD ad, TGSDKADConfig adCfg);

    void closeBanner();

    void onStart(Activity ctx);

    void onStop(Activity ctx);

    void onResume(Activity ctx);

    void onPause(Activity ctx);

    void onDestroy(Activity ctx);

    void onActivityResult(Activity ctx, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity ctx, int requestCode, String[] permissions, int[] grantResults);
}
