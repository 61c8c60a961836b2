/*
 * Handles the confirm button of the re-download dialog that DownloadClickListener builds: on click
 * it passes the owning listener's task h() value to o.f.
 */
package com.belralio.filemanager.adapter;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnClickListener
{

    final DownloadClickListener owner;

    DownloadCancelListener(DownloadClickListener downloadClickListener)
    {
        this.owner = downloadClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        org.d.a.o.f(owner.task.h());
    }

}
