/*
 * Logs the raw response and then runs the same parse, login-server pick, per-opt URL storing,
 * stored-or-fetch loading and TCP connect. Its fetch-failure path differs from the config paths:
 * it sends the fixed string payload rather than null, and for action types 4 and 13 it sends it to
 * loginCallback.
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

/**
 * Does the same config handling as LoginConfigHandler, but for MainService. There is no
 * ad-control step, and failures before connecting report -1 with a null payload to callback.
 */
class MainServiceConfigHandler implements AppInfoCallback {

    final MainService service;

    MainServiceConfigHandler(MainService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(String cfgJson) {
        // The response is logged before parsing, so configs that fail to parse still appear in the
        // log.
        LogUtil.d("svc", "config rsp = " + cfgJson);
        ConnectionConfig conf = null;
        try {
            // A parse exception is swallowed and leaves conf null, which the outer else reports as
            // -1 to mcallback.
            conf = JSON.parseObject(cfgJson, ConnectionConfig.class);
        } catch (Exception e) {
        }

        if (conf != null) {
            Server loginServer = null;
            // The first server whose type is exactly "login" is used. getServer() and getType()
            // are dereferenced without checks.
            for (Server s : conf.getServer()) {
                if (s.getType().equals("login")) {
                    loginServer = s;
                    break;
                }
            }
            BelraLioApplication app = (BelraLioApplication)service.getApplication();
            for (Http h : conf.getHttp()) {
                LogUtil.d("svc", "--- opt = " + h.getOpt());
                LogUtil.d("svc", "--- url = " + h.getUrl());
                // Opts are compared exactly and case-sensitively; AppIcon and unknown opts change
                // nothing, and AppVer through RouterVer only store their URL.
                if (h.getOpt().equals("AppIcon")) {
                    // AppIcon entries are not used
                } else if (h.getOpt().equals("AppVer")) {
                    AppPreferences.getInstance().setAppUpdateUrl(h.getUrl(), service.getBaseContext());
                }  else if (h.getOpt().equals("AppDesc")) {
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
                    // The stored model JSON is read before the URL is saved; non-empty text loads
                    // names locally, and otherwise loadAppModels fetches from the URL.
                    String modelJson = AppUtils.getAppModelJson(app);
                    AppPreferences.getInstance().setAppModelJsonUrl(h.getUrl(), service.getBaseContext());
                    if (modelJson != null && !modelJson.isEmpty()) {
                        BelraLioApplication.loadModelNames(app, modelJson, AppUtils.isChineseLocale(app));
                    } else {
                        service.loadAppModels(app, h.getUrl());
                    }
                } else if (h.getOpt().equals("ModelName")) {
                    // A non-empty stored ModelName list goes to loadLimitModels; null or empty
                    // text triggers loadModels with the new URL.
                    String modelsJson = AppUtils.getModelsJson(app);
                    AppPreferences.getInstance().setModelsJsonUrl(h.getUrl(), service.getBaseContext());
                    if (modelsJson != null && !modelsJson.isEmpty()) {
                        BelraLioApplication.loadLimitModels(app, modelsJson);
                    } else {
                        service.loadModels(app, h.getUrl());
                    }
                } else if (h.getOpt().equals("Studys")) {
                    // Stored Studys text is parsed into the site list directly; null or empty text
                    // triggers loadStudys with the new URL.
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
                // Connecting comes after every Http entry is applied, with mServer set first so
                // the rest of the service can see the chosen login server.
                service.connectTcp(loginServer.getIp(), loginServer.getPort(), false);
            } else {
                Log.e("svc", "login server url is not found!");
                // Both server fields are cleared before -1 with a null payload goes to mcallback.
                service.mServer = null;
                service.mKeepServer = null;
                if (service.mcallback != null) {
                    service.mcallback.onResult(-1, null);
                }
            }
        } else {
            // report error
            if (service.mcallback != null) {
                service.mcallback.onResult(-1, null);
            }
        }
    }

    @Override
    public void onFailure() {
        Log.e("svc", "failed to fetch login server url!");
        service.mServer = null;
        // Types 4 and 13 report to loginCallback and others to mcallback, each with the fixed
        // string payload. Only mServer is cleared, unlike the missing-login-server path.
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
