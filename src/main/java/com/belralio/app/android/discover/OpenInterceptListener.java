/*
 * Click handler set by FraudUrlsResponseListener on the bad-web row; it reaches the ShieldFragment
 * through that parent and opens the intercept list.
 */
package com.belralio.app.android.discover;

import android.view.View;

class OpenInterceptListener implements View.OnClickListener {
    final FraudUrlsResponseListener parent;
    OpenInterceptListener(FraudUrlsResponseListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        this.parent.owner.openInterceptList();
    }
}
