// Stand-in for the TGSDK host: the ad type and scene of one preload or show.
package com.ixderia.sgsdk.tgsdklib.ad;

public class TGSDKADConfig {

    public TGAdType type;
    public String scene;

    public TGSDKADConfig(TGAdType type, String scene) {
        this.type = type;
        this.scene = scene;
    }
}
