/*
 * Countdown used as a disconnect timeout, with ticks ignored. On finish, refreshing is re-enabled.
 * Then, if the activity is resumed on pager page 0, the refresh loop restarts and the disconnected
 * state is shown.
 */
package com.belralio.app.android.discover;

import android.os.CountDownTimer;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.MainActivity;

class DisconnectTimer extends CountDownTimer {
	private MainFragment host;
	
	DisconnectTimer(MainFragment host, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.host = host;
	}

	@Override
	public void onTick(long millisUntilFinished) {	
		
	}

	@Override	
	public void onFinish() {
		// The flag is reset before the visibility checks, so it is restored even when nothing is
		// displayed.
		host.refreshEnabled = true;
		if(host.getActivity() != null){
			MainActivity activity = (MainActivity) host.getActivity();
			if(MainActivity.viewPager != null && MainActivity.resumed){	
			if(MainActivity.viewPager.getCurrentItem() == 0){
				LogUtil.d("offline", "device offline");
				host.refreshLoop();
			host.showDisconnected();
			}
		}
	}
	}
}
