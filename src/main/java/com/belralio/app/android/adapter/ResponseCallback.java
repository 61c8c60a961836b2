/*
 * Handles the router's reply to a host push change. It dismisses the loading view and, only when
 * the call code is 0 and the parsed error is 0, stores the toggle's current state in the terminal.
 * In every other case it flips the toggle back through updateToggle, which does not send a new
 * request.
 */
package com.belralio.app.android.adapter;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ResponseCallback implements ResultCallback
{
	/*		Class Attributes		*/
	
	final DeviceCheckListener parent;
	
	/*		Class Constructor		*/
	
	ResponseCallback(DeviceCheckListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onResult(int code, Object data)
	{
		AppUtils.dismissLoading();
		LogUtil.d((String)data);
		if(code == 0)
		{
			// data is cast to String and parsed as JSON; a null result falls through to the revert
			// below.
			DataEntitiy entity = JSONObject.parseObject((String)data, DataEntitiy.class);
			if(entity != null)
			{
				if(entity.getError() == 0)//success
				{
					parent.adapter.terminals.get(parent.position).setConnectPush(parent.toggle.isChecked());//实际上是setConnectPush
				}
				else
				{
					// Restores the state from before the user's change, keeping the toggle in step
					// with the terminal's stored value.
					parent.adapter.updateToggle(parent.toggle,!parent.toggle.isChecked(),parent.position);
				}
				
			}
			else
			{
				parent.adapter.updateToggle(parent.toggle,!parent.toggle.isChecked(),parent.position);
			}
		}
		else
		{
			parent.adapter.updateToggle(parent.toggle,!parent.toggle.isChecked(),parent.position);
		}
	}
}
