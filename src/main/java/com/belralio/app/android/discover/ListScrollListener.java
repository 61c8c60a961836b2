/*
 * Pauses MainFragment's periodic message 1 while a list scrolls and restarts it when scrolling
 * stops.
 */
package com.belralio.app.android.discover;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
	final MainFragment owner;

	ListScrollListener(MainFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// State 0 is AbsListView's idle state. Any other state is touching or flinging, and while
		// it lasts queued refreshes are removed.
		if (scrollState == 0) {
			this.owner.mainHandler.sendEmptyMessage(1);
		} else {
			this.owner.mainHandler.removeMessages(1);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
