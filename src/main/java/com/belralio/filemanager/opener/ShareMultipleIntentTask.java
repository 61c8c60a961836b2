/*
 * Runs on the UI thread and starts a chooser, titled with operation_share, for an
 * ACTION_SEND_MULTIPLE intent that carries every URI under EXTRA_STREAM with a single MIME type.
 */
package com.belralio.filemanager.opener;

import android.content.Intent;

import com.belralio.app.android.R;

import java.util.ArrayList;

class ShareMultipleIntentTask implements Runnable {
	final FileShareHelper owner;
	final String mimeType;
	/**
	 * Raw list passed to putParcelableArrayListExtra, which needs Parcelable elements such as the
	 * Uri values that FileShareHelper collects.
	 */
	final ArrayList uris;

	ShareMultipleIntentTask(FileShareHelper owner, String mimeType, ArrayList uris) {
		this.owner = owner;
		this.mimeType = mimeType;
		this.uris = uris;
	}

	@Override
	public void run() {
		Intent shareIntent = new Intent(
				"android.intent.action.SEND_MULTIPLE");
		shareIntent.setType(mimeType);
		shareIntent.putParcelableArrayListExtra(
				"android.intent.extra.STREAM", uris);
		owner.context.startActivity(Intent
				.createChooser(shareIntent, owner.context
						.getText(R.string.operation_share)));
	}
}
