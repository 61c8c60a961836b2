/*
 * Click handler on the account settings share dialog. It closes the dialog and shares shareText to
 * WEIXIN through Umeng's ShareAction, with a target URL whose query carries the account and
 * password, and activity.shareListener receives the outcome.
 */
package com.belralio.app.android.newversion.activities;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.umeng.socialize.ShareAction;

class WeixinShareClickListener implements View.OnClickListener {
    final AccountSetActivity activity;
    final Dialog shareDialog;
    final String password;
    final String shareText;
    final String account;

    WeixinShareClickListener(AccountSetActivity activity, Dialog shareDialog, String password, String shareText, String account) {
        this.activity = activity;
        this.shareDialog = shareDialog;
        this.password = password;
        this.shareText = shareText;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog is gone even if the share call throws.
        shareDialog.dismiss();
        // The second argument lists characters to leave unencoded, but Uri.encode never encodes
        // letters, digits or the hyphen, so this equals Uri.encode(password); for example "a b&c"
        // becomes "a%20b%26c", so an ampersand cannot split the query.
        String encodedPass = Uri.encode(password, "UTF-8");
        new ShareAction(activity).setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN)
                .setCallback(activity.shareListener)
                .withText(shareText)
                .withTargetUrl("https://static.share.example/app/share.html?"
                        + "account=" + Uri.encode(account)
                        + "&password=" + encodedPass)
                .share();
    }
}
