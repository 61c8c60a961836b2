/*
 * Does nothing on a check change; updateToggle installs it while setting a toggle from code so
 * that no push request is sent.
 */
package com.belralio.app.android.adapter;

import android.widget.CompoundButton;

class EmptyCheckListener implements CompoundButton.OnCheckedChangeListener
{
	/*		Class Attributes		*/
	
	final DeviceAdapter3 adapter;
	
	/*		Class Constructor		*/
	
	EmptyCheckListener(DeviceAdapter3 adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		
	}
}
