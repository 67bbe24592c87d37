// Stand-in for the Mintegral ad SDK (an ad service, not rebuilt): the key of a placement id.
package com.mbridge.msdk;

public final class MBridgeConstans {

    public static final String PLACEMENT_ID = "placement_id";
}
