/*
 * Click handler for the QQ option of AccountFragment's share dialog. It looks up a title string id
 * in the channel config and caches that string on the fragment. It then closes the dialog and
 * sends a QQ share carrying the given text, the title and a link with the encoded account and
 * password.
 */
package com.belralio.app.android.discover;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belralio.app.android.utils.ChannelConfig;

import org.json.JSONException;
import org.json.JSONObject;

class QqShareClickListener implements View.OnClickListener {
    final AccountFragment owner;
    final Dialog dialog;
    final String password;
    final String text;
    final String account;
    QqShareClickListener(AccountFragment owner, Dialog dialog, String password, String text, String account) {
        super();
        this.owner = owner;
        this.dialog = dialog;
        this.password = password;
        this.text = text;
        this.account = account;
    }

    @Override
    public void onClick(View view) {
        JSONObject config = ChannelConfig.buildChannelConfig(this.owner.getActivity());

        try {
            int textId = config.getInt("wifi_share_txt");
            // On a config lookup failure cachedText keeps its earlier value, which may still be
            // null when used as the title.
            this.owner.cachedText = this.owner.getString(textId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.dialog.dismiss();
        // Both values are encoded so they can sit in the query string of the share link.
        String encodedPassword = Uri.encode(this.password, "UTF-8");
        (new ShareAction(this.owner.getActivity())).setPlatform(SHARE_MEDIA.QQ).setCallback(this.owner.shareListener).withText(this.text).withTitle(this.owner.cachedText).withTargetUrl("https://static.router-share.example/app/share.html?account=" + Uri.encode(this.account) + "&password=" + encodedPassword).share();
    }
}
