/*
 * Shows the router's advert setting as a toggle. initListeners shows a loading view and requests
 * the current state with the stored device id, and AdvertStateCallback receives the reply.
 * loadData wires the back button to FinishClickListener and the toggle to
 * AdvertToggleClickListener.
 */
package com.belralio.app.android.newversion.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

public class BjzsActivity extends BaseNetActivity {
    ToggleButton switchButton;
    private ImageView backButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bjzs);
        serviceListener = new BjzsServiceCallback(this);
    }

    @Override
    protected void initViews() {
        switchButton = (ToggleButton) findViewById(R.id.bjzs_switch);
        backButton = (ImageView) findViewById(R.id.back);
    }

    @Override
    protected void initListeners() {
        AppUtils.showLoadingView(this);
        RouterProtocol.getInstance().getAdvert(AppPreferences.getInstance().getDeviceId(this), service, new AdvertStateCallback(this));
    }

    @Override
    protected void loadData() {
        backButton.setOnClickListener(new FinishClickListener(this));
        switchButton.setOnClickListener(new AdvertToggleClickListener(this));
    }


}
