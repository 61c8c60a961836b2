/*
 * Click handler that dismisses the fragment's rename popup, so renamePopup must be non-null when
 * the click arrives.
 */
package com.belralio.app.android.discover;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final MainFragment owner;
	
	DismissClickListener(final MainFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.renamePopup.dismiss();
	}

}
