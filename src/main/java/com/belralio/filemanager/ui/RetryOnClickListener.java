/*
 * Click handler for the fragment's error view that retries by calling refreshFiles, which re-reads
 * the service and requests the list again.
 */
package com.belralio.filemanager.ui;

import android.view.View;

class RetryOnClickListener implements View.OnClickListener {
        final BaseFileFragment owner;

        RetryOnClickListener(BaseFileFragment allFileFragment2) {
            owner = allFileFragment2;
        }

        @Override
        public void onClick(View view) {
            owner.refreshFiles();
        }
    }
