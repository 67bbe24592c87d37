// Stand-in for the TGSDK host: the fetch and reward events that an adapter reports.
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGADMonitorListener {

    void onADFetchFailed(String name, TGAdType type, String error);

    void onADAward(boolean award, String name);

    void onADComplete(String scene, String name);

    void onADSkip(String name);
}
