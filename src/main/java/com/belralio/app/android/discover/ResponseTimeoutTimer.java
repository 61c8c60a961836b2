/*
 * Countdown used as a response timeout, with ticks ignored. On finish it allows notifications
 * again, drops the cached main response and restarts the host's refresh loop.
 */
package com.belralio.app.android.discover;

import android.os.CountDownTimer;

import com.belralio.app.android.entities.MainResponse;

class ResponseTimeoutTimer extends CountDownTimer {
	private MainFragment host;
	
	ResponseTimeoutTimer(MainFragment host, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.host = host;
	}

	@Override
	public void onTick(long millisUntilFinished) {	
		
	}

	@Override	
	public void onFinish() {
		host.notifyAllowed = true;
		host.application.setMainResponse((MainResponse) null);
		host.refreshLoop();
	}
}
