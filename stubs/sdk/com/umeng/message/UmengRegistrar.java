/*
 * Stand-in for the Umeng push SDK's UmengRegistrar (no registry serves the SDK). The stand-in
 * has no push server, so it never registers and the device token is "", as the SDK answers
 * before it has registered.
 */
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
    public static String getRegistrationId(Context context) {
        return "";
    }
}
