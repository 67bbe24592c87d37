// Stand-in for the Mintegral ad SDK (an ad service, not rebuilt): the init result.
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {

    void onInitSuccess();

    void onInitFail();
}
