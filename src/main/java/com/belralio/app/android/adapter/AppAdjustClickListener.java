/*
 * Opens the app-adjust screen for one terminal. Each instance holds a row's terminal and its
 * QosAdapter, and a click builds an intent carrying the terminal's MAC under the "mac" extra, then
 * starts the activity from the adapter's context.
 */
package com.belralio.app.android.adapter;

import android.content.Intent;
import android.view.View;

import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.newversion.activities.AppAdjustActivity;

class AppAdjustClickListener implements View.OnClickListener{

    final QosAdapter adapter;
    final Terminal terminal;


    AppAdjustClickListener(QosAdapter adapter, Terminal terminal){
        this.adapter=adapter;
        this.terminal=terminal;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(adapter.context, AppAdjustActivity.class);
        intent.putExtra("mac",terminal.getMac());
        adapter.context.startActivity(intent);
    }
}
