/*
 * Consumes every touch on a PhotoAdapter checkbox, so tapping the box itself never toggles it;
 * only setChecked calls change it.
 */
package com.belralio.filemanager.adapter;

import android.view.MotionEvent;
import android.view.View;

class PhotoTouchListener implements View.OnTouchListener
{
    final PhotoAdapter adapter;

    PhotoTouchListener(PhotoAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return true;
    }
}
