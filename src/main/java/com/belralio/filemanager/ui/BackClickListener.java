package com.belralio.filemanager.ui;

import android.view.View;

/**
 * The back row of the folder list: lists the parent folder.
 */
class BackClickListener implements View.OnClickListener {
    final AllFileFragment owner;

    BackClickListener(AllFileFragment allFileFragment) {
        owner = allFileFragment;
    }

    @Override
    public void onClick(View view) {
        owner.loadFiles();
    }
}
