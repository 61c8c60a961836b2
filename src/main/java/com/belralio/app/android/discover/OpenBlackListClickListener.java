/*
 * Click handler set by BlackUrlsResponseListener on the black-web row; it opens the black list
 * through the parent's ShieldFragment.
 */
package com.belralio.app.android.discover;

import android.view.View;

class OpenBlackListClickListener implements View.OnClickListener {
    final BlackUrlsResponseListener parent;
    OpenBlackListClickListener(BlackUrlsResponseListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        this.parent.owner.openBlackList();
    }
}
