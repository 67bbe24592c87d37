// Stand-in for the TGSDK host: the checks that an adapter's platform SDK and parameters are there.
package com.ixderia.sgsdk.adsdk;

import android.text.TextUtils;

import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;

public final class TGSDKADSDKFactory {

    public static boolean checkADSDKActivity(String name, String activityClassName) {
        try {
            Class.forName(activityClassName);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean checkADSDKParams(String name, String key) {
        return !TextUtils.isEmpty(TGSDKAD.SGPROMO.get(key));
    }
}
