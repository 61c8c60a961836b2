/*
 * Processes the connection configuration fetched before login. From the parsed ConnectionConfig it
 * takes the first server of type "login" and applies the ad control settings. It stores each HTTP
 * URL in AppPreferences by its opt key, and loads models, model names and studies either from
 * cached JSON or by asking the service to fetch them. It then records the login server on the
 * service and opens the TCP connection to it. A missing login server, an unparseable body or a
 * failed fetch ends in result -1.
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

class LoginConfigCallback implements AppInfoCallback {
    final MainService service;

    LoginConfigCallback(MainService service){
        this.service = service;
    }

    @Override
    public void onSuccess(String config) {
        LogUtil.d("ender","config rsp = " + config);

        ConnectionConfig cfg = null;
        Server server = null;
        try {
            // A parse exception leaves cfg null, which sends control to the final else branch and
            // reports -1 to loginCallback.
            cfg = JSON.parseObject(config, ConnectionConfig.class);
        } catch (Exception ignore) {}
        if (cfg != null) {
            // The loop stops at the first server typed "login", but that server is only used after
            // all HTTP entries below have been handled.
            for(Server s: cfg.getServer()) {
                if (s.getType().equals("login")) {
                    server = s;
                    break;
                }
            }
            BelraLioApplication app = (BelraLioApplication) service.getApplication();
            // Without an adcontrol section the download mode is left untouched.
            if (cfg.getAdcontrol() != null) {
                app.setAdControl(cfg.getAdcontrol());
                // Only the exact string "1" counts as open; any other value, including null, turns
                // download mode off. When ad control is open but has no URL, nothing is downloaded
                // and download mode is not changed here.
                if ("1".equals(cfg.getAdcontrol().getOpen())) {
                    if(cfg.getAdcontrol().getUrl()!=null)
                    FileDownloader.download(cfg.getAdcontrol().getUrl(), new AdNoticeCallback(this, app));
                } else {
                    app.setDownloadMode(false);
                }
            }
            // Each HTTP entry is compared with a fixed set of opt names, and the URL goes to the
            // matching preference setter; an opt with no matching branch is skipped.
            for(Http cfg1 : cfg.getHttp()) {
                LogUtil.d("ender","--- opt = "+cfg1.getOpt());
                LogUtil.d("ender","--- url = "+cfg1.getUrl());
                if(cfg1.getOpt().equals("AppIcon")) {
                    // AppIcon entries are ignored
                } else if(cfg1.getOpt().equals(""))
                    AppPreferences.getInstance().setAppUpdateUrl(cfg1.getUrl(), service.getBaseContext());
                else if(cfg1.getOpt().equals("AppDesc"))
                    AppPreferences.getInstance().setAppDescUrl(cfg1.getUrl(), service.getBaseContext());
                else if(cfg1.getOpt().equals("RouterDesc"))
                    AppPreferences.getInstance().setRouterDescUrl(cfg1.getUrl(), service.getBaseContext());
                else if(cfg1.getOpt().equals("AppImg"))
                    AppPreferences.getInstance().setAppImgUrl(cfg1.getUrl(), service.getBaseContext());
                else if(cfg1.getOpt().equals(""))
                    AppPreferences.getInstance().setAppInfUrl(cfg1.getUrl(), service.getBaseContext());
                else if(cfg1.getOpt().equals("RouterVer"))
                    AppPreferences.getInstance().setRouterUpdateUrl(cfg1.getUrl(), service.getBaseContext());
                else if(cfg1.getOpt().equals("model")) {
                    // The cached JSON is read before the URL is saved. An empty or missing cache
                    // triggers a network load from this URL; otherwise the cached names are
                    // applied at once, using the current locale flag.
                    String json = AppUtils.getAppModelJson(app);
                    AppPreferences.getInstance().setAppModelJsonUrl(cfg1.getUrl(), service.getBaseContext());
                    if (json == null || json.isEmpty()) {
                        service.loadAppModels(app, cfg1.getUrl());
                    } else {
                        BelraLioApplication.loadModelNames(app, json, AppUtils.isChineseLocale(app));
                    }
                }
                else if(cfg1.getOpt().equals("ModelName")) {
                    // The same cache-or-fetch choice as the model entry, but for the limit models
                    // list: cached JSON goes straight to loadLimitModels.
                    String json = AppUtils.getModelsJson(app);
                    AppPreferences.getInstance().setModelsJsonUrl(cfg1.getUrl(), service.getBaseContext());
                    if (json == null || json.isEmpty()) {
                        service.loadModels(app, cfg1.getUrl());
                    } else {
                        BelraLioApplication.loadLimitModels(app, json);
                    }
                }
                else if(cfg1.getOpt().equals("Studys")) {
                    // Studies follow the same pattern. Cached JSON is only written into the study
                    // web site list, while an empty cache asks the service to download it from
                    // this URL.
                    String json = AppUtils.getStudysJson(app);
                    AppPreferences.getInstance().setStudysJsonUrl(cfg1.getUrl(), service.getBaseContext());
                    if (json == null || json.isEmpty()) {
                        service.loadStudys(app, cfg1.getUrl());

                    } else {
                        AppPreferences.saveStudyWebSiteList(json, service.getBaseContext());
                    }
                }
            }
            // Connecting is the last step, after all preference writes and model loads above have
            // been started.
            if (server != null) {
                service.mServer = server;
                service.connectTcp(server.getIp(), server.getPort(), false);
            } else {
                Log.e("ender", "login server url is not found!");
                // With no login entry, both login server fields are cleared and loginCallback, if
                // set, receives -1.
                service.mServer = null;
                service.mKeepServer = null;
                if (service.loginCallback != null) {
                    service.loginCallback.onResult(-1, "wendjia");
                }
            }
        } else {
            if (service.loginCallback != null) {
                service.loginCallback.onResult(-1, "wendjia");
            }
        }
    }

    @Override
    public void onFailure() {
        Log.e("ender", "failed to fetch login server url!");
        service.mServer = null;
        // For action types 4 and 13 the failure goes to loginCallback; for every other type
        // mcallback is told, if it is set.
        if (service.serviceActionType == 4){
            if (service.loginCallback != null) {
                service.loginCallback.onResult(-1, "wendjia");
            }
        }else if (service.serviceActionType == 13){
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
