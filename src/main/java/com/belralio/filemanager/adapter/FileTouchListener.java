/*
 * Consumes every touch on the checkbox it is attached to, so a tap never toggles the box directly;
 * FileAdapter changes it through the row click instead.
 */
package com.belralio.filemanager.adapter;

import android.view.MotionEvent;
import android.view.View;

class FileTouchListener implements View.OnTouchListener
{
    final FileAdapter adapter;

    FileTouchListener(FileAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return true;
    }
}
