/*
 * Builds and shows the copy dialog on the share helper's handler thread. It keeps the name view
 * for StatusTextUpdater and the progress bar for ShareProgressUpdater. Both the cancel button and
 * the cancel listener set the helper's cancelled flag.
 */
package com.belralio.filemanager.opener;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.filemanager.view.CircleProgressBar;

class ShowShareDialogTask implements Runnable {
	final FileShareHelper owner;

	ShowShareDialogTask(FileShareHelper owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			LayoutInflater inflater = LayoutInflater.from(owner.context);
			View layout = inflater.inflate(R.layout.circle_process_dialog, null);
			owner.fileNameView = (TextView) layout.findViewById(R.id.fileNameView);
			owner.progressView = (CircleProgressBar) layout
					.findViewById(R.id.circleProgressbar);
			// Back presses and outside taps cannot cancel this dialog, so the cancel button is how
			// a copy is stopped; any failure is printed.
			owner.dialog = new AlertDialog.Builder(owner.context)
					.setView(layout)
					.setTitle(R.string.loading_file)
					.setCancelable(false)
					.setNegativeButton(R.string.cancel,
							new ShareNegativeListener(this))
					.setOnCancelListener(new ShareCancelListener(this))
					.create();
			owner.dialog.show();
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
}
