/*
 * Reacts to a user change of a device toggle: it shows the loading view and asks RouterProtocol to
 * set host push for the MAC of the terminal at this position, with a ResponseCallback that handles
 * the reply.
 */
package com.belralio.app.android.adapter;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

class DeviceCheckListener  implements CompoundButton.OnCheckedChangeListener
{
	
	/*		Class Attributes		*/
	
	final int position;
	final ToggleButton toggle;
	final DeviceAdapter3 adapter;
	
	/*		Class Constructor		*/
	
	DeviceCheckListener(DeviceAdapter3 adapter,int position,ToggleButton toggle)
	{
		this.adapter = adapter;
		this.position = position;
		this.toggle = toggle;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	{
		// The loading view stays up until ResponseCallback.onResult dismisses it.
		AppUtils.showLoadingView(adapter.context);
		RouterProtocol.getInstance().setHostPush(
				adapter.mainService, 
				new ResponseCallback(this),
				isChecked,adapter.terminals.get(position).getMac());
	}
}
