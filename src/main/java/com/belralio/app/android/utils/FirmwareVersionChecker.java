/*
 * Decides whether the router's firmware is older than a required version: checkFirmwareVersion
 * gets the version through fetchFirmwareVersion and hands it to compareVersions, which reports the
 * answer to the listener. The version is kept in AppPreferences through setRouterPassword,
 * together with the device id it came from through setRouterId. A later check for the same device
 * therefore answers at once, without a router request. A failed or unreadable reply yields a null
 * version, which compareVersions reports as lower.
 */
package com.belralio.app.android.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.GetFirmwareResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.ResultCallback;

/**
 * Compares the router's firmware version with the version a feature needs. The router's version is
 * the one cached for the current device, or else fetched (system firmstatus) and cached.
 */
public class FirmwareVersionChecker {

    /**
     * The listener can run before this method returns (cached version) or later from the router
     * callback, so callers must handle both timings.
     */
    public static void checkFirmwareVersion(final String minVersion, Context context,
                                            final UpdateResultListener listener, MainService service) {
        fetchFirmwareVersion(context, service, new VersionCallback() {
            @Override
            public void onVersion(String version) {
                compareVersions(version, minVersion, listener);
            }
        });
    }

    public static void fetchFirmwareVersion(Context context, MainService service,
                                            final VersionCallback callback) {
        final int deviceId = AppPreferences.getInstance().getDeviceId(context);
        String cached = AppPreferences.getInstance().getRouterPassword();
        // The cached value is used only when it was stored for the current device id, so switching
        // to another router forces a fresh fetch.
        if (cached != null && deviceId == AppPreferences.getInstance().getRouterId()) {
            callback.onVersion(cached);
            return;
        }
        RouterProtocol.getInstance().getFirmStatus(deviceId, service, new ResultCallback() {
            @Override
            public void onResult(int code, Object data) {
                // A non-zero code or a payload that is not a String ends the check with null,
                // which isLower counts as lower.
                if (code != 0 || !(data instanceof String)) {
                    callback.onVersion(null);
                    return;
                }
                GetFirmwareResponse response = null;
                try {
                    response = JSON.parseObject((String) data, GetFirmwareResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response == null || response.getLocalfirm_version() == null) {
                    callback.onVersion(null);
                    return;
                }
                // Version and device id are written only after a reply parsed with a version, so a
                // failed fetch never replaces the cache.
                AppPreferences.getInstance().setRouterPassword(response.getLocalfirm_version());
                AppPreferences.getInstance().setRouterId(deviceId);
                callback.onVersion(response.getLocalfirm_version());
            }
        });
    }

    /**
     * Gives true when version is lower than minVersion, part by part ("1.9.0" is lower than
     * "1.19.0"). A missing version counts as lower.
     */
    public static void compareVersions(String version, String minVersion,
                                       UpdateResultListener listener) {
        listener.onResult(isLower(version, minVersion));
    }

    /**
     * Numeric parts are compared left to right and the first difference decides. For "1.9.0"
     * against "1.19.0", 1 equals 1, then 9 < 19 gives true. Missing parts count as 0, so "2.1"
     * against "2.1.0" is equal and gives false. minVersion must not be null.
     */
    private static boolean isLower(String version, String minVersion) {
        if (version == null || version.trim().length() == 0) {
            return true;
        }
        String[] have = version.trim().split("\\.");
        String[] need = minVersion.trim().split("\\.");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            int h = i < have.length ? toNumber(have[i]) : 0;
            int n = i < need.length ? toNumber(need[i]) : 0;
            if (h != n) {
                return h < n;
            }
        }
        return false;
    }

    private static int toNumber(String part) {
        // Non-digits are stripped from a part, so "3b" reads as 3 and "rc" as 0. A part with more
        // digits than an int holds makes parseInt throw NumberFormatException.
        String digits = part.replaceAll("[^0-9]", "");
        return digits.length() == 0 ? 0 : Integer.parseInt(digits);
    }
}
