/*
 * Turns each host callback into one space-joined line, kept in call order, so a test can check a
 * whole run with a single list equality. One instance is passed as the ad, monitor and preload
 * listener, so all three kinds of event interleave in the one list.
 */
package com.ixderia.sgsdk.adsdk;

import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's three listeners, as the tests and the example set them: each callback is kept in
 * events as one line with its arguments, and printed too when asked.
 */
class CallbackLog implements ITGADListener, ITGADMonitorListener, ITGPreloadListener {

    /**
     * Tests hold this same list object and may clear it between steps. Entries are only ever
     * appended, so list order is callback order.
     */
    final List<String> events = new ArrayList<String>();
    private final boolean print;

    CallbackLog(boolean print) {
        this.print = print;
    }

    /**
     * The event is recorded whether or not printing is on, so turning printing off never changes
     * what a test sees.
     */
    private void add(String event) {
        events.add(event);
        if (print) {
            System.out.println("callback: " + event);
        }
    }

    public void onShowSuccess(String scene, String name) {
        add("showSuccess " + scene + " " + name);
    }

    public void onShowFailed(String scene, String name, String error) {
        add("showFailed " + scene + " " + name + " " + error);
    }

    public void onADClick(String scene, String name) {
        add("click " + scene + " " + name);
    }

    public void onADClose(String scene, String name, boolean award) {
        // A boolean is joined as the text true or false: onADClose("scene-TGAdType3rdCP",
        // "mobvista", false) gives "close scene-TGAdType3rdCP mobvista false".
        add("close " + scene + " " + name + " " + award);
    }

    public void onADFetchFailed(String name, TGAdType type, String error) {
        // The enum is joined by its constant name and a null argument as the word null:
        // ("mobvista", TGAdType3rdAward, "SDK not initialized") gives "fetchFailed mobvista
        // TGAdType3rdAward SDK not initialized".
        add("fetchFailed " + name + " " + type + " " + error);
    }

    public void onADAward(boolean award, String name) {
        add("award " + award + " " + name);
    }

    public void onADComplete(String scene, String name) {
        add("complete " + scene + " " + name);
    }

    public void onADSkip(String name) {
        add("skip " + name);
    }

    public void onAwardVideoLoaded(String name) {
        add("loaded award " + name);
    }

    public void onInterstitialLoaded(String name) {
        add("loaded interstitial " + name);
    }

    public void onInterstitialVideoLoaded(String name) {
        add("loaded video " + name);
    }
}
