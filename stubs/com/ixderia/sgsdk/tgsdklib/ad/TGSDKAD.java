// Stand-in for the TGSDK host: the ad parameters that the app configured, which getFromSGPROMO serves.
package com.ixderia.sgsdk.tgsdklib.ad;

import java.util.HashMap;
import java.util.Map;

public class TGSDKAD {

    public static final Map<String, String> SGPROMO = new HashMap<String, String>();

    public String getFromSGPROMO(String key) {
        return SGPROMO.get(key);
    }
}
