// Stand-in for the Mintegral ad SDK (an ad service, not rebuilt): consent and init, with no network.
package com.mbridge.msdk;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

public class MBridgeSDK {

    private Integer consentStatus = null;
    private boolean initialized = false;

    public void setConsentStatus(Context context, int status) {
        consentStatus = status;
    }

    public Integer getConsentStatus() {
        return consentStatus;
    }

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> map, Context context, SDKInitStatusListener listener) {
        // Ads load only after an init with both an app id and key.
        initialized = !TextUtils.isEmpty(map.get("appId")) && !TextUtils.isEmpty(map.get("appKey"));
        if (initialized) {
            listener.onInitSuccess();
        } else {
            listener.onInitFail();
        }
    }

    public boolean isInitialized() {
        return initialized;
    }
}
