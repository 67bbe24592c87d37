// Stand-in for the TGSDK host: only the price flow type that checkPrice returns.
package com.ixderia.sgsdk.tgsdklib.ad;

public class TGSDKADFlow {

    public static class AdFlow {
    }
}
