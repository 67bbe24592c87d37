// Stand-in for the TGSDK host: the load events that an adapter reports.
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGPreloadListener {

    void onAwardVideoLoaded(String name);

    void onInterstitialLoaded(String name);

    void onInterstitialVideoLoaded(String name);
}
