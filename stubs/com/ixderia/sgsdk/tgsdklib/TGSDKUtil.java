// Stand-in for the TGSDK host's log.
package com.ixderia.sgsdk.tgsdklib;

import android.util.Log;

public final class TGSDKUtil {

    private static final String TAG = "TGSDK";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void warning(String msg) {
        Log.w(TAG, msg);
    }
}
