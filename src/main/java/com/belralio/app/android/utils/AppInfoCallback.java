package com.belralio.app.android.utils;

/**
 * Reports an HTTP result: the response text, or a failure with no detail.
 */
public interface AppInfoCallback {
	void onSuccess(String response);

	void onFailure();
}
