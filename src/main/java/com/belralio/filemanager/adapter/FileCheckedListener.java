/*
 * Copies a checkbox's checked state into the FileInfo stored in its tag, so FileInfo.selected
 * follows the box on file rows of FileAdapter.
 */
package com.belralio.filemanager.adapter;

import android.widget.CompoundButton;

import com.belralio.filemanager.protocol.FileInfo;

class FileCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final FileAdapter adapter;

    FileCheckedListener(FileAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {    	
        // The tag must be a FileInfo; FileAdapter sets it before attaching this listener.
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
