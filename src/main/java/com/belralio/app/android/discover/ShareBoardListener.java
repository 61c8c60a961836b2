/*
 * Share-board listener for AccountFragment. For whichever platform the user picks on the board, it
 * starts a share of a fixed text and reports the outcome to the fragment's shareListener.
 */
package com.belralio.app.android.discover;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

class ShareBoardListener implements ShareBoardlistener {
    final AccountFragment owner;
    ShareBoardListener(AccountFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA platform) {
        (new ShareAction(this.owner.getActivity())).setPlatform(platform).setCallback(this.owner.shareListener).withText("多平台分享").share();
    }
}
