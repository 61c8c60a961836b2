/*
 * Scrolls the path label's scroll view to its right end; 66 is View.FOCUS_RIGHT.
 */
package com.belralio.filemanager.activity;

/* package */class SelecteScrollRunnable implements Runnable {
	final SelecteHandler handler;

	SelecteScrollRunnable(SelecteHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.pathScroll.fullScroll(66);
	}
}
