/*
 * Copies a photo cell checkbox's checked state into the FileInfo stored in its tag, keeping
 * FileInfo.selected in step for PhotoAdapter's selection mode.
 */
package com.belralio.filemanager.adapter;

import android.widget.CompoundButton;

import com.belralio.filemanager.protocol.FileInfo;

class PhotoCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final PhotoAdapter adapter;

    PhotoCheckedListener(PhotoAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {    	
        // The tag must be a FileInfo; PhotoAdapter sets it before attaching this listener.
        FileInfo info = (FileInfo) buttonView.getTag();
        
        if(isChecked)
       	{
        	info.selected = true;
        }
        else
        {
        	info.selected = false;
        }
    }
}
