/*
 * Handles the connection configuration fetched for a login. It parses the text into
 * ConnectionConfig, picks the login server and applies ad control. Each Http entry is routed by
 * its opt to an AppPreferences URL setter, and model, ModelName and Studys either load stored JSON
 * or start a fetch through MainService. Only after all of that does it store the login server in
 * mServer and open a TCP connection. A bad config or a missing login server reports -1 to
 * loginCallback, while a failed fetch picks loginCallback or mcallback by serviceActionType.
 */
package com.belralio.app.android.services;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.ConnectionConfig;
import com.belralio.app.android.entities.Http;
import com.belralio.app.android.entities.Server;
import com.belralio.app.android.utils.AppInfoCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.FileDownloader;

class LoginConfigHandler implements AppInfoCallback {
    final MainService service;

    LoginConfigHandler(MainService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(String cfgJson) {
        ConnectionConfig conf = null;
        // Any parse exception is swallowed and leaves conf null, so the outer else reports the
        // failure through loginCallback.
        try {
            conf = JSON.parseObject(cfgJson, ConnectionConfig.class);
        } catch (Exception e) {
        }

        if (conf != null) {
            Server loginServer = null;
            // The first server whose type is exactly "login" wins and later ones are ignored.
            // getServer() and each getType() are dereferenced directly, so the config must carry
            // both.
            for (Server s : conf.getServer()) {
                if (s.getType().equals("login")) {
                    loginServer = s;
                    break;
                }
            }
            BelraLioApplication app = (BelraLioApplication) service.getApplication();

            // Ad control applies only when present. open "1" with a url starts the notice
            // download, whose handler settles download mode; open "1" without a url leaves
            // download mode as it was; any other value turns it off.
            if (conf.getAdcontrol() != null) {
                app.setAdControl(conf.getAdcontrol());
                if ("1".equals(conf.getAdcontrol().getOpen())) {
                    if (conf.getAdcontrol().getUrl() != null) {
                        FileDownloader.download(conf.getAdcontrol().getUrl(),
                                new AdNoticeHandler(this, app));
                    }
                } else {
                    app.setDownloadMode(false);
                }
            }

            // Opts match exactly and case-sensitively, and unmatched opts are skipped. AppIcon
            // does nothing, and AppVer through RouterVer only store their URL. getOpt() is
            // dereferenced directly, so each entry needs an opt.
            for (Http h : conf.getHttp()) {
                LogUtil.d("svc", "--- opt = " + h.getOpt());
                LogUtil.d("svc", "--- url = " + h.getUrl());
                if (h.getOpt().equals("AppIcon")) {
                    // AppIcon entries are not used
                } else if (h.getOpt().equals("AppVer")) {
                    AppPreferences.getInstance().setAppUpdateUrl(h.getUrl(), service.getBaseContext());
                } else if (h.getOpt().equals("AppDesc")) {
                    AppPreferences.getInstance().setAppDescUrl(h.getUrl(), service.getBaseContext());
                } else if (h.getOpt().equals("RouterDesc")) {
                    AppPreferences.getInstance().setRouterDescUrl(h.getUrl(), service.getBaseContext());
                } else if (h.getOpt().equals("AppImg")) {
                    AppPreferences.getInstance().setAppImgUrl(h.getUrl(), service.getBaseContext());
                } else if (h.getOpt().equals("AppInf")) {
                    AppPreferences.getInstance().setAppInfUrl(h.getUrl(), service.getBaseContext());
                } else if (h.getOpt().equals("RouterVer")) {
                    AppPreferences.getInstance().setRouterUpdateUrl(h.getUrl(), service.getBaseContext());
                } else if (h.getOpt().equals("model")) {
                    // The stored model JSON is read before the new URL is saved. Non-empty text
                    // loads names without any network call; null or empty text makes MainService
                    // fetch from the URL, which is what happens on a first run.
                    String modelJson = AppUtils.getAppModelJson(app);
                    AppPreferences.getInstance().setAppModelJsonUrl(h.getUrl(), service.getBaseContext());
                    if (modelJson != null && !modelJson.isEmpty()) {
                        BelraLioApplication.loadModelNames(app, modelJson, AppUtils.isChineseLocale(app));
                    } else {
                        service.loadAppModels(app, h.getUrl());
                    }
                } else if (h.getOpt().equals("ModelName")) {
                    // The same stored-or-fetch choice applies to the ModelName list, with stored
                    // text going to loadLimitModels.
                    String modelsJson = AppUtils.getModelsJson(app);
                    AppPreferences.getInstance().setModelsJsonUrl(h.getUrl(), service.getBaseContext());
                    if (modelsJson != null && !modelsJson.isEmpty()) {
                        BelraLioApplication.loadLimitModels(app, modelsJson);
                    } else {
                        service.loadModels(app, h.getUrl());
                    }
                } else if (h.getOpt().equals("Studys")) {
                    // The same choice applies to Studys: stored text is parsed straight into the
                    // study site list, otherwise loadStudys fetches it.
                    String modelsJson = AppUtils.getStudysJson(app);
                    AppPreferences.getInstance().setStudysJsonUrl(h.getUrl(), service.getBaseContext());
                    if (modelsJson != null && !modelsJson.isEmpty()) {
                        AppPreferences.saveStudyWebSiteList(modelsJson, service.getBaseContext());
                    } else {
                        service.loadStudys(app, h.getUrl());
                    }
                }
            }

            if (loginServer != null) {
                // connect to the login server from the updated configuration
                service.mServer = loginServer;
                // The connection opens only after every Http entry has been applied, so the URLs
                // and model data requests are in place before login traffic starts.
                service.connectTcp(loginServer.getIp(), loginServer.getPort(), false);
            } else {
                Log.e("svc", "login server url is not found!");
                // Both server fields are cleared so that no server from an earlier config stays in
                // use. The failure is reported only to loginCallback, never to mcallback, on this
                // path.
                service.mServer = null;
                service.mKeepServer = null;
                if (service.loginCallback != null) {
                    service.loginCallback.onResult(-1, "wendjia");
                }
            }
        } else {
            // report error
            if (service.loginCallback != null) {
                service.loginCallback.onResult(-1, "wendjia");
            }
        }
    }

    @Override
    public void onFailure() {
        Log.e("svc", "failed to fetch login server url!");
        service.mServer = null;
        // Action types 4 and 13 both route the failure to loginCallback, and any other type
        // reports to mcallback. Only mServer is cleared here, while the missing-login-server path
        // also clears mKeepServer.
        if (service.serviceActionType == 4) {
            if (service.loginCallback != null) {
                service.loginCallback.onResult(-1, "wendjia");
            }
        } else if (service.serviceActionType == 13) {
            if (service.loginCallback != null) {
                service.loginCallback.onResult(-1, "wendjia");
            }
        } else {
            if (service.mcallback != null) {
                service.mcallback.onResult(-1, "wendjia");
            }
        }
    }
}
