/*
 * Activity that inflates the vpnac layout; the view, listener and data hooks it overrides from
 * BaseNetActivity are left empty here.
 */
package com.belralio.app.android.newversion.activities;

import android.os.Bundle;

import com.belralio.app.android.R;

public class VpnAccountActivity extends BaseNetActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vpnac);

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }
}
