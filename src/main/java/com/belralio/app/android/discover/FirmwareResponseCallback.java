/*
 * Parses a firmware check reply and asks the host to show the firmware dialog when the parsed
 * status is anything other than 0.
 */
package com.belralio.app.android.discover;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.GetFirmwareResponse;
import com.belralio.app.android.services.ResultCallback;

class FirmwareResponseCallback implements ResultCallback {
	private MainFragment host;
	
	FirmwareResponseCallback(MainFragment host) {
		this.host = host;
	}
	
	@Override
	public void onResult(int status, Object data) {
		if (status == 0) {
			// A failure in the cast or the parse is caught below and ignored, so a bad reply shows
			// nothing.
			try {
				String json = (String) data;
				GetFirmwareResponse response = JSON.parseObject(json, GetFirmwareResponse.class);
				if (response == null) {
					return;
				}
				// Status 0 shows no dialog; any other value, for example 1, calls
				// showFirmwareDialog with the parsed response.
				switch (response.getStatus()) {
				case 0:
					break;
				default:
					host.showFirmwareDialog(response);
					break;
				}
			} catch (Exception e) {
				// ignore
			}
		}
	}
}
