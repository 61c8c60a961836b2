/*
 * Runs when a user id request finishes. It stops the service's keep-alive timer first. Unless
 * service.userId is -1, it then picks the id to log in with, encrypts the id's decimal text with
 * CryptoUtils and upper-cases the result. Finally it asks RouterProtocol to log the user in,
 * passing a LoginSuccessCallback built from this callback.
 */
package com.belralio.app.android.services;

import android.os.Message;
import android.util.Log;

import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.CryptoUtils;

import java.util.Locale;

class UserIdCallback implements ResultCallback {
    final MainService.MServiceHandler mainServiceTask;
    final MainService service;
    final Message message;

    UserIdCallback(MainService.MServiceHandler mainServiceTask, MainService service, Message message) {
        this.mainServiceTask = mainServiceTask;
        this.service = service;
        this.message = message;
    }

    @Override
    public void onResult(int errType, Object data) {
        // 1. stop loop timer
        service.stopKeepAlive();

        // 2 login user
        if (service.userId == -1) {
            // With a userId of -1 no login is attempted; stopping the keep-alive timer is the only
            // effect.
            Log.e("ender", "user id =" + service.userId);
        }else{
            int id = service.userId;
            // if a nonzero id other than the fetched one is stored in preferences, use it
            if (AppPreferences.getInstance().selectedTab != 0
                    && AppPreferences.getInstance().selectedTab != service.userId) {
                // For example, with userId 5 and selectedTab 9, id becomes 9; with selectedTab 0
                // or 5, it stays 5.
                id = AppPreferences.getInstance().selectedTab;
            }

            String encryptId = CryptoUtils.encrypt(id+"");


            encryptId=(encryptId).toUpperCase(Locale.getDefault());

            RouterProtocol.getInstance().loginUser(encryptId, service, new LoginSuccessCallback(this));
        }
    }
}
