/*
 * Walks the adapter once through a host's whole sequence so a person can watch it. It fills the
 * shared parameter map, sets the consent status, and wires one printing CallbackLog as ad, monitor
 * and preload listener. It then tries a show before anything is loaded, and for each ad type
 * preloads, asks couldShow and shows, printing each step between the callbacks. It asserts
 * nothing, so it passes unless a call throws.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;

import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The example start, not a test: it does the TGSDK host's part (configures it, creates the
 * adapter, sets the listeners, preloads and shows every ad type) in an Activity that Robolectric
 * builds, and prints what happens. Run it with: mvn -B -q test -Dtest=MobvistaExample
 */
@RunWith(RobolectricTestRunner.class)
public class MobvistaExample {

    @Test
    public void run() {
        // Sends android.util.Log output, including the host's debug and warning log, to standard
        // output, so it appears between the printed steps.
        ShadowLog.stream = System.out;
        // setup() takes the Activity through create, start and resume, so the adapter receives a
        // running Activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // SGPROMO is a static map, so these values stay in it for the rest of the JVM; the test
        // class clears it before each test.
        TGSDKAD.SGPROMO.put("MobvistaAppId", "example-app-id");
        TGSDKAD.SGPROMO.put("MobvistaAppKey", "example-app-key");
        TGSDKAD.SGPROMO.put("MobvistaUnitId", "award-unit");
        TGSDKAD.SGPROMO.put("MobvistaPlacementId", "award-placement");
        TGSDKAD.SGPROMO.put("MobvistaInterstitialUnitId", "interstitial-unit");
        TGSDKAD.SGPROMO.put("MobvistaInterstitialPlacementId", "interstitial-placement");
        TGSDKAD.SGPROMO.put("MobvistaInterstitialVideoUnitId", "video-unit");
        TGSDKAD.SGPROMO.put("MobvistaInterstitialVideoPlacementId", "video-placement");
        // TGSDKADMobvistaTest expects a status of "no" to make a new adapter set Mintegral consent
        // to 0 when it first starts the SDK.
        TGSDK.setUserGDPRConsentStatus("no");

        TGSDKADMobvista adapter = new TGSDKADMobvista();
        TGSDKAD ad = new TGSDKAD();
        CallbackLog listeners = new CallbackLog(true);
        adapter.setADListener(listeners);
        adapter.setADMonitorListener(listeners);

        System.out.println("name: " + adapter.name() + ", platformId: " + adapter.platformId()
                + ", version: " + adapter.version() + ", checkParams: " + adapter.checkParams(ad));

        // With nothing preloaded, the test class expects only a showFailed event with the error
        // NOT READY here.
        System.out.println("show Award before any preload");
        adapter.show(activity, ad, new TGSDKADConfig(TGAdType.TGAdType3rdAward, "example-before-load"));

        // Pop and CP are expected to share one interstitial, so the CP preload finds the ad that
        // the Pop show's reload fetched.
        TGAdType[] types = {TGAdType.TGAdType3rdAward, TGAdType.TGAdType3rdPop, TGAdType.TGAdType3rdCP,
                TGAdType.TGAdType3rdVideo};
        for (TGAdType type : types) {
            TGSDKADConfig cfg = new TGSDKADConfig(type, "example-" + type);
            System.out.println("preload " + type);
            // The same log object is the preload listener, so load events land in order with the
            // show events.
            adapter.preload(activity, ad, cfg, listeners);
            System.out.println("couldShow " + type + ": " + adapter.couldShow(cfg));
            System.out.println("show " + type + " in scene " + cfg.scene);
            adapter.show(activity, ad, cfg);
        }
    }
}
