/*
 * Copies a checkbox's checked state into the FileInfo held in its tag, so FileOperationAdapter's
 * selection mode keeps FileInfo.selected in step with the box.
 */
package com.belralio.filemanager.adapter;

import android.widget.CompoundButton;

import com.belralio.filemanager.protocol.FileInfo;

class OperationCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final FileOperationAdapter adapter;

    OperationCheckedListener(FileOperationAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {    	
        // The tag must be a FileInfo; FileOperationAdapter sets it before attaching this listener.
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
