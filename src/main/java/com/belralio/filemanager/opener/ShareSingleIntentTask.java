/*
 * Runs on the UI thread and starts a chooser, titled with operation_share, for an ACTION_SEND
 * intent that carries one URI.
 */
package com.belralio.filemanager.opener;

import android.content.Intent;
import android.net.Uri;

import com.belralio.app.android.R;

class ShareSingleIntentTask implements Runnable {
	final FileShareHelper owner;
	final String mimeType;
	final Uri uri;

	ShareSingleIntentTask(FileShareHelper owner, String mimeType, Uri uri) {
		this.owner = owner;
		this.mimeType = mimeType;
		this.uri = uri;
	}

	@Override
	public void run() {
		Intent shareIntent = new Intent("android.intent.action.SEND");
		shareIntent.setType(mimeType);
		shareIntent.putExtra("android.intent.extra.STREAM", this.uri);
		owner.context.startActivity(Intent
				.createChooser(shareIntent, owner.context
						.getText(R.string.operation_share)));
	}
}
