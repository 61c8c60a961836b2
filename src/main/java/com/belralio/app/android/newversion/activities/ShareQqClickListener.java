/*
 * Shares an account and password pair to QQ from a dialog on the account settings screen. On click
 * it loads the share title from the channel config and closes the dialog. It then builds a umeng
 * ShareAction with the given text, the activity's share listener and a target URL whose query
 * carries the encoded password and account strings.
 */
package com.belralio.app.android.newversion.activities;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belralio.app.android.utils.ChannelConfig;

import org.json.JSONException;
import org.json.JSONObject;

class ShareQqClickListener implements View.OnClickListener {
    final AccountSetActivity activity;
    final Dialog dialog;
    final String shareText;
    final String account;
    final String password;

    ShareQqClickListener(AccountSetActivity activity, Dialog dialog, String account, String shareText, String password) {
        this.activity = activity;
        this.dialog = dialog;
        this.account = account;
        this.shareText = shareText;
        this.password = password;
    }

    @Override
    public void onClick(View v) {

        JSONObject channelObject = ChannelConfig.buildChannelConfig(activity);

        try {
            // The "wifi_share_txt" key holds a string resource id. When the key is missing, the
            // exception is logged and the earlier wifiShareText value is used as the title.
            int wifiShareTxtId = channelObject.getInt("wifi_share_txt");
            activity.wifiShareText = activity.getString(wifiShareTxtId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dialog.dismiss();
        String ssid = Uri.encode(account, "UTF-8");
        ShareAction action = new ShareAction(activity);
        action.setPlatform(SHARE_MEDIA.QQ)
                .setCallback(activity.shareListener)
                .withText(shareText).withTitle(activity.wifiShareText).
                withTargetUrl("https://static.share-site.example/app/share.html?account=" + Uri.encode(password) + "&password=" + ssid)
                .share();
    }
}
