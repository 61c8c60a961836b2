/*
 * Click handler for the error view that retries by calling refreshFiles, which requests the
 * picture list from the service again.
 */
package com.belralio.filemanager.ui;

import android.view.View;

/*
 * 按钮点击事件监听
 */
final class RetryClickListener implements android.view.View.OnClickListener {
	
	final FileListFragment fragment;
	
	public void onClick(View v) {
		   fragment.refreshFiles();
	}
	RetryClickListener(FileListFragment fragment) {
		super();
		this.fragment = fragment;
	}
}
