// Stand-in for the TGSDK host: the ad types that this adapter serves.
package com.ixderia.sgsdk.tgsdklib.ad;

public enum TGAdType {
    TGAdType3rdAward,
    TGAdType3rdPop,
    TGAdType3rdCP,
    TGAdType3rdVideo
}
