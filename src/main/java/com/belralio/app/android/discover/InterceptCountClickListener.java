/*
 * Click handler placed on the bad-web row by InterceptCountResponseListener; it reaches the
 * ShieldFragment through that parent and opens the intercept list.
 */
package com.belralio.app.android.discover;

import android.view.View;

class InterceptCountClickListener implements View.OnClickListener {
    final InterceptCountResponseListener parent;
    InterceptCountClickListener(InterceptCountResponseListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        this.parent.owner.openInterceptList();
    }
}
