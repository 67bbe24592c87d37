// Stand-in for the TGSDK host's entry point: only the GDPR consent status that the app gives the host.
package com.ixderia.sgsdk.tgsdklib;

public final class TGSDK {

    private static String userGDPRConsentStatus = "";

    public static void setUserGDPRConsentStatus(String status) {
        userGDPRConsentStatus = status;
    }

    public static String getUserGDPRConsentStatus() {
        return userGDPRConsentStatus;
    }
}
