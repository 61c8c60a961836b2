/*
 * Handles the router's status reply for the main page. On code 0 it parses the JSON into a
 * MainResponse, updates the device count, speed gauge and timers, and fills each app's name and
 * icon from cached study sites or app-info JSON. It then drops or relabels nameless apps and
 * stores the response. On any other code it starts the popup timer. In both cases it broadcasts
 * "refresh_router_data", refreshes the terminals and schedules message 1 a second later, so
 * polling keeps looping.
 */
package com.belralio.app.android.discover;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.AppInfo;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class RouterRefreshCallback implements ResultCallback {

    /**
     * Device id handed to checkSameWifi when the router answers with error 10007.
     */
    final int deviceId;
    /**
     * Time the request was made, used only to log the round-trip time in milliseconds.
     */
    final Date startTime;
    final MainFragment page;

    RouterRefreshCallback(final MainFragment page, final Date startTime,
                          final int deviceId) {
        this.page = page;
        this.startTime = startTime;
        this.deviceId = deviceId;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        Date endTime = new Date();
        Log.d("datetest", "" + (endTime.getTime() - startTime.getTime()));
        if (resultCode == 0) {
            page.offlineLayout.setVisibility(View.GONE);
            AppPreferences.getInstance().setDeviceStatusLoaded(false);

            MainResponse response = null;
            try {
                // Stays empty when the page is not attached, so no device is marked online in that
                // case.
                List<Device> devices = new ArrayList<>();
                if (page.isAdded()) {
                    MainActivity activity = (MainActivity) page.getActivity();
                    if (activity.getService() != null) {
                        devices = activity.getService().getBindedDevices();
                    }
                }
                if (devices != null) {
                    // Only the first bound device whose id matches the stored device id is marked
                    // online, because of the break.
                    for (Device device : devices) {
                        if (device.getId() == AppPreferences.getInstance()
                                .getDeviceId(page.getActivity())) {
                            device.setOnline(true);
                            break;
                        }
                    }
                }
                // A JSON parse error leaves response null, which skips every update block below
                // but still lets the broadcast and the next refresh run.
                response = JSON.parseObject((String) data, MainResponse.class);
            } catch (JSONException e) {
            }
            if (page.application != null && response != null) {
                page.mainHandler.removeMessages(30);
                final MainActivity activity = (MainActivity) page
                        .getActivity();
                // Error 10007 starts a same-Wi-Fi check when a user is known, or a login check
                // when the user id is -1. The rest of the update still runs afterwards.
                if (response.getError() == 10007 && activity != null
                        && activity.getService() != null) {
                    if (activity.getService().getUserId() != -1) {
                        RouterProtocol.getInstance().checkSameWifi(activity,
                                deviceId, new RefreshFollowupCallback(this));
                    } else {
                        page.checkLogin();
                    }
                }
                String prefix = AppPreferences.getInstance().getAppImgUrl(
                        page.getActivity());
                page.application.getAppInfos();
                List<Terminal> terminals = response.getTerminals();
                // Both timers are static and shared with MainFragment; a successful reply cancels
                // them and re-enables refreshing.
                if (MainFragment.refreshTimer != null) {
                    MainFragment.refreshTimer.cancel();
                    page.refreshEnabled = true;
                    MainFragment.refreshTimer = null;
                }
                if (MainFragment.popupTimer != null) {
                    MainFragment.popupTimer.cancel();
                    MainFragment.popupTimer = null;
                }
                if (terminals != null) {
                    page.bindState = 0;
                    // bindState counts connected terminals; for example, three terminals with two
                    // connected show "2".
                    for (int i = 0; i < terminals.size(); i++) {
                        if (terminals.get(i).isConnected()) {
                            page.bindState++;
                        }
                    }
                    page.deviceNumText.setText("" + page.bindState);
                }
                AppPreferences.getInstance().setCurrentIndex(
                        response.getTotal_speed());
                int downSpeed = response.getCur_speed();
                // Uses float division: a current speed of 250 over a total of 1000 gives 25. A
                // total of 0 yields infinity or NaN, which the int cast turns into
                // Integer.MAX_VALUE or 0.
                int percentage = (int) (((float) downSpeed)
                        / response.getTotal_speed() * 100);
                page.speedProgress.setProgress(percentage);
                int upSpeed = response.getUp_speed();
                page.showSpeed(downSpeed, page.downSpeedText,
                        page.downSpeedUnitText, false);
                page.showSpeed(upSpeed, page.upSpeedText, page.upSpeedUnitText,
                        true);

                if (terminals != null) {
                    String appListStr = (String) data;
                    for (Terminal terminal : terminals) {
                        List<App> apps = terminal.getApps();
                        if (apps != null) {
                            for (App app : apps) {
                                long appId = app.getId();
                                String detailStr = null;
                                // Ids whose value divided by 100000 is 21 (e.g. 2100005) or
                                // divided by 1000000 is 2 (e.g. 2500000) take their name and icon
                                // from the saved study sites. Because the loop has no break, the
                                // last matching site wins.
                                if (appId / 100000 == 21) {
                                    AppPreferences appPreferences = AppPreferences
                                            .getInstance();
                                    List<StudySite> studySites = appPreferences
                                            .loadStudySites(page.getActivity());
                                    for (StudySite site : studySites) {
                                        if (appId == site.getId()) {
                                            app.setIcon(site.getImg_url());
                                            app.setName(site.getName());
                                        }
                                    }
                                } else if (appId / 1000000 == 2) {
                                    AppPreferences appPreferences = AppPreferences
                                            .getInstance();
                                    List<StudySite> studySites = appPreferences
                                            .loadStudySites(page.getActivity());
                                    for (StudySite site : studySites) {
                                        if (appId == site.getId()) {
                                            app.setIcon(site.getImg_url());
                                            app.setName(site.getName());
                                        }
                                    }
                                } else {
                                    // Other ids use cached app-info JSON, prefixing its image path
                                    // with the stored image URL. When that cache is missing or
                                    // unparsable, fetchDeviceInfo is requested and the app keeps
                                    // its current name for this pass.
                                    detailStr = AppPreferences.getInstance()
                                            .getAppInfo(app.getId(),
                                                    page.getActivity());
                                    if (detailStr != null
                                            && detailStr.length() > 0) {
                                        AppInfo appInfo = null;
                                        try {
                                            appInfo = JSON.parseObject(
                                                    detailStr, AppInfo.class);
                                        } catch (JSONException e) {
                                        }
                                        if (appInfo != null) {
                                            app.setIcon(prefix
                                                    + appInfo.getImg());
                                            app.setName(appInfo.getName());
                                        } else {
                                            RouterProtocol.fetchDeviceInfo(app.getId(),
                                                    page.application,
                                                    page.getActivity());
                                        }
                                    } else {
                                        RouterProtocol.fetchDeviceInfo(app.getId(),
                                                page.application,
                                                page.getActivity());
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Second pass over the apps: those without a name get their id as the name while the
            // page is loading, and are removed from the terminal's list otherwise.
            if (response != null) {
                if (response.getTerminals() != null
                        && response.getTerminals().size() > 0) {
                    for (Terminal device : response.getTerminals()) {
                        if (device != null && device.getApps() != null && device.getApps().size() > 0) {
                            for (int i = 0; i < device.getApps().size(); i++) {
                                App app = device.getApps().get(i);
                                if (app == null
                                        || app.getName() == null
                                        || app.getName().length() == 0) {
                                    if (page.loading) {
                                        app.setName(app.getId() + "");
                                    } else {
                                        device.getApps().remove(i);
                                        // the next app has moved to index i
                                        i--;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (response != null) {

                // The response is always set on the application. Hiding the overlay and saving the
                // offline copy, keyed by the stored device id, happen only while the page is
                // attached.
                page.application.setMainResponse(response);
                MainActivity activity = (MainActivity) page.getActivity();
                if (page.isAdded()) {
                    if (activity.hideView != null
                            && activity.hideView.getVisibility() == View.VISIBLE) {
                        activity.hideOverlay();
                    }
                    AppPreferences.getInstance().saveOfflineResponse(
                            response,
                            page.getActivity(),
                            AppPreferences.getInstance().getDeviceId(
                                    page.getActivity()));
                }

            }
        } else {
            // A non-zero result code means the router did not answer usefully, so the popup timer
            // is started instead.
            page.startPopupTimer();
        }
        // Runs after both success and failure, so listeners and the terminal list are refreshed
        // every round.
        Intent refreshIntent = new Intent("refresh_router_data");
        page.localBroadcastManager.sendBroadcast(refreshIntent);
        page.refreshTerminals();
        // start next refresh
        page.mainHandler.removeMessages(1);
        // Message 1 drives the polling loop. Removing it first keeps only one pending refresh
        // queued.
        page.mainHandler.sendEmptyMessageDelayed(1, 1000);
    }
}
