/*
 * Shows router port and device info for the device id saved in AppPreferences. onCreate installs a
 * ConfigPortServiceListener; initViews, refreshDevices and requestPort are package-visible so
 * other classes can call them. refreshDevices asks RouterProtocol for WAN info through a
 * PortWanIpCallback that is given the device id, and requestPort fetches main info through a
 * PortTerminalsCallback. Each request shows the loading view before it is sent.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.adapter.TerminalAdapter;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

public class ConfigPortActivity extends BaseServiceActivity {

	private ImageView backButton;

	TextView ipOutText;
	ListView deviceList;
	TerminalAdapter deviceAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.config_port);
		setupToolbar();
		serviceListener = new ConfigPortServiceListener(this);
	}

	final void initViews() {
		ipOutText = (TextView)findViewById(R.id.ip_out);
		deviceList = (ListView)findViewById(R.id.lv_device);
		backButton = (ImageView)findViewById(R.id.back);
		backButton.setOnClickListener(new ConfigPortCloseListener(this));
	}

	final void refreshDevices() {
		// A non-positive id means no device is stored, so nothing is requested and no loading view
		// appears.
		int deviceId = AppPreferences.getInstance().getDeviceId(this);
		if (deviceId > 0) {
			requestDevice(deviceId);
		}
	}

	private void requestDevice(int deviceId) {
		AppUtils.showLoadingView(this);
		RouterProtocol.getInstance().getWanInfoDirect(deviceId, service, new PortWanIpCallback(this, deviceId));
	}

	final void requestPort(int deviceId) {
		AppUtils.showLoadingView(this);
		RouterProtocol.getInstance().getMainInfo(deviceId, service, new PortTerminalsCallback(this));
	}
}
