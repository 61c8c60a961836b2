/*
 * Builds and shows the download dialog on the opener's handler thread. It inflates
 * circle_process_dialog, shows the file name and stores the progress bar for ProgressUpdater. It
 * wires the cancel button and the cancel listener to the opener's cancelled flag.
 */
package com.belralio.filemanager.opener;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.filemanager.view.CircleProgressBar;

class ShowProgressDialogTask implements Runnable {
	final FileOpener owner;

	ShowProgressDialogTask(FileOpener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			LayoutInflater inflater = LayoutInflater.from(owner.context);
			View layout = inflater.inflate(R.layout.circle_process_dialog, null);
			((TextView) layout.findViewById(R.id.fileNameView))
					.setText(owner.fileName);
			owner.progressView = (CircleProgressBar) layout
					.findViewById(R.id.circleProgressbar);
			// Back presses and outside taps cannot cancel this dialog, so the cancel button is how
			// a download is stopped. If a step throws, fields set before it keep their values.
			owner.progressDialog = new AlertDialog.Builder(owner.context)
					.setView(layout)
					.setTitle(R.string.loading_file)
					.setCancelable(false)
					.setNegativeButton(R.string.cancel,
							new ProgressNegativeListener(this))
					.setOnCancelListener(new ProgressCancelListener(this))
					.create();
			owner.progressDialog.show();
		} catch (Exception exc) {
			exc.printStackTrace();
		}

	}
}
