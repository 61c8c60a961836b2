/*
 * Click handler for the QQ login button. It checks that QQ is installed, then that a network is
 * available, and shows a message and stops at the first check that fails. Only after both pass
 * does it start the QQ authorization.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * QQ login: with QQ installed and a network, the QQ authorization starts with loginType 2.
 */
class QqLoginClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    QqLoginClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        if (!loginActivity.isQqInstalled()) {
            AppUtils.showToastMessage(loginActivity, false, loginActivity.getString(R.string.no_qq));
        } else if (!AppUtils.isNetworkAvailable(loginActivity)) {
            AppUtils.showToastMessage(loginActivity, false, loginActivity.getString(R.string.no_net_work));
        } else {
            // loginType is set before the call, so anything reached from doOauthLogin already sees
            // 2.
            loginActivity.loginType = 2;
            loginActivity.doOauthLogin(SHARE_MEDIA.QQ);
        }
    }
}
