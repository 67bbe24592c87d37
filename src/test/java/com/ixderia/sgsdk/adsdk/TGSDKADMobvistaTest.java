/*
 * Checks the Mobvista adapter under Robolectric against the MBridge handler classes, which load
 * and play ads inside the calling method. Every host callback is recorded in one CallbackLog, and
 * the full ordered list is compared, so an extra, missing or reordered callback fails a test.
 * JUnit builds a new instance per test, which gives a fresh adapter and log each time. The
 * parameter map, the GDPR status and the MBridgeSDK object are static, so setUp resets the first
 * two. The consent test sets its own starting value for the third.
 */
package com.ixderia.sgsdk.adsdk;

import static com.ixderia.sgsdk.tgsdklib.ad.TGAdType.TGAdType3rdAward;
import static com.ixderia.sgsdk.tgsdklib.ad.TGAdType.TGAdType3rdCP;
import static com.ixderia.sgsdk.tgsdklib.ad.TGAdType.TGAdType3rdPop;
import static com.ixderia.sgsdk.tgsdklib.ad.TGAdType.TGAdType3rdVideo;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardVideoListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TGSDKADMobvistaTest {

    private final TGSDKADMobvista adapter = new TGSDKADMobvista();
    private final TGSDKAD ad = new TGSDKAD();
    private Activity activity;

    /**
     * Printing is off, so test runs stay quiet; the events list is still filled.
     */
    private final CallbackLog recorder = new CallbackLog(false);
    /**
     * An alias of recorder.events, not a copy: clearing it clears the recorder's log.
     */
    private final List<String> events = recorder.events;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The map is static and some tests remove or blank keys, so it is rebuilt here before
        // every test.
        TGSDKAD.SGPROMO.clear();
        String[] keys = {"MobvistaAppId", "MobvistaAppKey", "MobvistaUnitId", "MobvistaPlacementId",
                "MobvistaInterstitialUnitId", "MobvistaInterstitialPlacementId",
                "MobvistaInterstitialVideoUnitId", "MobvistaInterstitialVideoPlacementId"};
        for (String key : keys) {
            // Each value is its key plus "-value", for example MobvistaAppId-value. Every value is
            // non-empty, so checkParams passes and the SDK can initialise.
            TGSDKAD.SGPROMO.put(key, key + "-value");
        }
        // The empty status is the baseline; only the consent test sets yes or No.
        TGSDK.setUserGDPRConsentStatus("");
        adapter.setADListener(recorder);
        adapter.setADMonitorListener(recorder);
    }

    private TGSDKADConfig cfg(TGAdType type) {
        // The scene is built from the type, for example "scene-TGAdType3rdAward". This is the
        // scene text that the expected show and close events carry.
        return new TGSDKADConfig(type, "scene-" + type);
    }

    private void preload(TGAdType type) {
        // The recorder is also the preload listener, so load events interleave with the others in
        // one list.
        adapter.preload(activity, ad, cfg(type), recorder);
    }

    private void show(TGAdType type) {
        adapter.show(activity, ad, cfg(type));
    }

    @Test
    public void reportsItsIdentity() {
        // These exact strings are checked; "mobvista" is also the name inside every expected event
        // below.
        assertEquals("mobvista", adapter.name());
        assertEquals("18", adapter.platformId());
        assertEquals("1.9.4", adapter.version());
    }

    @Test
    public void checkParamsNeedsAppIdAndAppKey() {
        // Both a missing key (get gives null) and an empty string must make checkParams false.
        assertTrue(adapter.checkParams(ad));
        TGSDKAD.SGPROMO.remove("MobvistaAppKey");
        assertFalse(adapter.checkParams(ad));
        TGSDKAD.SGPROMO.put("MobvistaAppKey", "key");
        TGSDKAD.SGPROMO.put("MobvistaAppId", "");
        assertFalse(adapter.checkParams(ad));
    }

    @Test
    public void gdprNoSetsConsentZeroOnceBeforeInit() {
        // The factory returns one static MBridgeSDK, so the test reads the same consent value that
        // the adapter writes.
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        // Starts from 1, so a later write of 0 is visible.
        sdk.setConsentStatus(activity, 1);
        TGSDK.setUserGDPRConsentStatus("yes");
        preload(TGAdType3rdAward);
        assertEquals(Integer.valueOf(1), sdk.getConsentStatus());
        // The SDK starts once per adapter, so a later status is not applied by this adapter.
        TGSDK.setUserGDPRConsentStatus("No");
        // The status is still "No" when the fresh adapter below starts, and it writes 0. So the
        // test expects the no match to ignore case.
        preload(TGAdType3rdAward);
        assertEquals(Integer.valueOf(1), sdk.getConsentStatus());

        // A new adapter starts the SDK again, so it applies the status that is current now.
        new TGSDKADMobvista().preload(activity, ad, cfg(TGAdType3rdAward), recorder);
        assertEquals(Integer.valueOf(0), sdk.getConsentStatus());
    }

    @Test
    public void failedInitMakesEveryLoadFail() {
        // Without the app key, MBridgeSDK.init leaves the SDK uninitialised, so each handler's
        // load reports "SDK not initialized".
        TGSDKAD.SGPROMO.remove("MobvistaAppKey");
        preload(TGAdType3rdAward);
        preload(TGAdType3rdCP);
        preload(TGAdType3rdVideo);
        // The CP preload is expected to report its failure as TGAdType3rdPop, the type of the
        // shared interstitial. No load success appears.
        assertEquals(asList(
                "fetchFailed mobvista TGAdType3rdAward SDK not initialized",
                "fetchFailed mobvista TGAdType3rdPop SDK not initialized",
                "fetchFailed mobvista TGAdType3rdVideo SDK not initialized"), events);
        // All four types must be unshowable, including Pop, which was never preloaded itself.
        for (TGAdType type : TGAdType.values()) {
            assertFalse(adapter.couldShow(cfg(type)));
        }
    }

    @Test
    public void rewardedVideoLoadsShowsAwardsAndReloads() {
        preload(TGAdType3rdAward);
        assertTrue(adapter.couldShow(cfg(TGAdType3rdAward)));
        // MBRewardVideoHandler.show calls onAdShow, onVideoComplete and then onAdClose, all within
        // this call, so the whole list below is complete when show returns.
        show(TGAdType3rdAward);
        // The second "loaded award" comes between showSuccess and the award. The test therefore
        // expects a new load to start as soon as the ad shows, before it closes. That is why
        // couldShow is true again afterwards.
        assertEquals(asList("loaded award mobvista",
                "showSuccess scene-TGAdType3rdAward mobvista",
                "loaded award mobvista",
                "award true mobvista",
                "complete scene-TGAdType3rdAward mobvista",
                "close scene-TGAdType3rdAward mobvista true"), events);
        assertTrue(adapter.couldShow(cfg(TGAdType3rdAward)));
    }

    @Test
    public void rewardedClickShowFailureAndEarlyCloseAreForwarded() throws Exception {
        // Reads the adapter's private rewardVideoListener by name to send callbacks that
        // MBRewardVideoHandler never makes: click, show failure and early close. Renaming the
        // field makes getDeclaredField throw NoSuchFieldException.
        Field field = TGSDKADMobvista.class.getDeclaredField("rewardVideoListener");
        field.setAccessible(true);
        RewardVideoListener listener = (RewardVideoListener) field.get(adapter);
        preload(TGAdType3rdAward);
        // Showing first gives the adapter a current scene, which the forced events below must
        // carry.
        show(TGAdType3rdAward);
        // Drops the load and show events, so only the forced callbacks are compared.
        events.clear();
        listener.onVideoAdClicked("unit", "placement");
        listener.onShowFail("expired");
        // Closed before the reward was offered: no award, no completion.
        listener.onAdClose(false, "unit", 0);
        // The "loaded award" after showFailed means the test expects a show failure to start a
        // reload.
        assertEquals(asList("click scene-TGAdType3rdAward mobvista",
                "showFailed scene-TGAdType3rdAward mobvista expired",
                "loaded award mobvista",
                "award false mobvista",
                "close scene-TGAdType3rdAward mobvista true"), events);
    }

    @Test
    public void popAndCpShareOneInterstitial() {
        preload(TGAdType3rdPop);
        // The two preloads produce a single "loaded interstitial" in the list below, so the second
        // preload must not report a load again.
        preload(TGAdType3rdCP);
        assertTrue(adapter.couldShow(cfg(TGAdType3rdCP)));
        show(TGAdType3rdCP);
        // After the show, a reload is reported before the close. The close carries false because
        // an interstitial gives no reward.
        assertEquals(asList("loaded interstitial mobvista",
                "showSuccess scene-TGAdType3rdCP mobvista",
                "loaded interstitial mobvista",
                "close scene-TGAdType3rdCP mobvista false"), events);
        // Pop is showable from the reload that the CP show started, since both types use the one
        // interstitial.
        assertTrue(adapter.couldShow(cfg(TGAdType3rdPop)));
    }

    @Test
    public void interstitialVideoReportsOneCloseForTwoCloseCallbacks() {
        preload(TGAdType3rdVideo);
        assertTrue(adapter.couldShow(cfg(TGAdType3rdVideo)));
        // MBInterstitialVideoHandler.show calls both onAdCloseWithIVReward and onAdClose, yet only
        // one close is expected. It carries false, although both callbacks pass true for a
        // complete view.
        show(TGAdType3rdVideo);
        assertEquals(asList("loaded video mobvista",
                "showSuccess scene-TGAdType3rdVideo mobvista",
                "complete scene-TGAdType3rdVideo mobvista",
                "close scene-TGAdType3rdVideo mobvista false",
                "loaded video mobvista"), events);
        assertTrue(adapter.couldShow(cfg(TGAdType3rdVideo)));
    }

    @Test
    public void showWithNothingLoadedFailsNotReady() {
        // Nothing was preloaded, so the only event is the adapter's own NOT READY failure, and no
        // fetch event appears.
        show(TGAdType3rdPop);
        assertEquals(asList("showFailed scene-TGAdType3rdPop mobvista NOT READY"), events);
    }
}
