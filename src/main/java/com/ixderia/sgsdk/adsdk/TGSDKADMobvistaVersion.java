/*
 * Supplies the adapter's version string, which TGSDKADMobvista inherits unchanged.
 */
package com.ixderia.sgsdk.adsdk;

import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;

public abstract class TGSDKADMobvistaVersion implements ITGSDKAD {

    @Override
    public String version() {
        return "1.9.4";
    }
}
