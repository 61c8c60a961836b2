package com.belralio.app.android.utils;

/**
 * Wi-Fi security kinds the app tells apart when it joins a network.
 */
public class WifiSecurityUtils {

    public enum WifiCipher {
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
    }
}
