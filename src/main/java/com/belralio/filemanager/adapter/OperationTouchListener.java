/*
 * Consumes every touch on a FileOperationAdapter checkbox, so the box never toggles from a direct
 * tap and changes only through code.
 */
package com.belralio.filemanager.adapter;

import android.view.MotionEvent;
import android.view.View;

class OperationTouchListener implements View.OnTouchListener
{
    final FileOperationAdapter adapter;

    OperationTouchListener(FileOperationAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return true;
    }
}
