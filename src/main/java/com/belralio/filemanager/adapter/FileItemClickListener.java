/*
 * Handles taps on a FileAdapter file row, where the tapped view's tag is the row checkbox and that
 * checkbox's tag is the FileInfo. An unchecked box adds the path to the adapter's selection and
 * becomes checked. A checked box removes the path and becomes unchecked.
 */
package com.belralio.filemanager.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.filemanager.protocol.FileInfo;

class FileItemClickListener implements View.OnClickListener
{
	final FileAdapter adapter;
	
	FileItemClickListener(FileAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v)
	{
        if (v != null && v.getTag() != null)
        {
            CheckBox cb = (CheckBox) v.getTag();
            
            FileInfo info = (FileInfo) cb.getTag();
            if (cb.isChecked() == false)
            {
            	LogUtil.d("ender ", "add info:"+info.filePath);
            	// Files of Integer.MAX_VALUE bytes or more return before selection and before the
            	// box flips, so they stay unchecked.
            	if(info.fileSize >= Integer.MAX_VALUE)return;
            	adapter.select(info);
            }
            else
            {
            	LogUtil.d("ender ", "delete info:"+info.filePath);
            	adapter.deselect(info);
            }
            // Flipping the box here fires FileCheckedListener, which updates FileInfo.selected to
            // match.
            cb.setChecked(!cb.isChecked());
        }
	}
}
