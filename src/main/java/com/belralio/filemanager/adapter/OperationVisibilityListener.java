/*
 * Shows a row's operation panel when its edit checkbox is checked and sets it GONE, taking no
 * layout space, when unchecked. The panel is taken from the checkbox tag set by
 * FileOperationAdapter.
 */
package com.belralio.filemanager.adapter;

import android.view.View;
import android.widget.CompoundButton;

class OperationVisibilityListener implements CompoundButton.OnCheckedChangeListener
{
    final FileOperationAdapter adapter;

    OperationVisibilityListener(FileOperationAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        View operationView = (View) buttonView.getTag();

        if (isChecked)
        {
            operationView.setVisibility(View.VISIBLE);
        }
        else
        {
            operationView.setVisibility(View.GONE);
        }

    }
}
