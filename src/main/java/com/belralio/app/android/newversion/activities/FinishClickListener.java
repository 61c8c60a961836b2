/*
 * Click listener that closes BjzsActivity by calling finish on it, whichever view was clicked.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BjzsActivity activity;
    
    FinishClickListener(BjzsActivity activity)
    {
        this.activity=activity;    
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();    
    }
}
