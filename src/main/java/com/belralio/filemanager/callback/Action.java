package com.belralio.filemanager.callback;

/**
 * A deferred action, run once its owner's condition occurs.
 */
public interface Action {
	void perform();
}
