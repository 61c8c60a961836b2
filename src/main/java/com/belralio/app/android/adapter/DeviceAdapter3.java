/*
 * Lists Terminal devices with a display name, an icon and a toggle for host push. A user toggle
 * goes to DeviceCheckListener, which sends the request through RouterProtocol. ResponseCallback
 * then either saves the new state into the terminal or reverts the toggle with updateToggle.
 * updateToggle swaps in EmptyCheckListener while setting the toggle from code, so state shown by
 * the adapter never sends a request.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;

import java.util.List;

public class DeviceAdapter3 extends BaseAdapter
{
	/*		Class Attributes		*/
	
	Context context;
	/**
	 * Passed on to RouterProtocol by DeviceCheckListener when a toggle changes.
	 */
	MainService mainService;
	/**
	 * Shared with DeviceCheckListener and ResponseCallback, which read and update entries by
	 * position.
	 */
	List<Terminal> terminals;
	private LayoutInflater inflater;
	
	/*		Class Constructor		*/
	
	public DeviceAdapter3(Context context,List<Terminal> terminals,MainService mainService)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.terminals = terminals;
		this.mainService = mainService;
	}
	
	/*		Class Attributes		*/
	
	boolean checkboxVisible = true;
	public boolean isCheckboxVisible()
	{
		return checkboxVisible;
	}
	
	public void setCheckboxVisible(boolean visible)
	{
		this.checkboxVisible = visible;
	}
	
	/************************ BaseAdapter Start ************************/
	
	public void setTerminals(List terminals)
	{
		// Replaces the list reference with a raw, unchecked List.
		this.terminals = terminals;
	}
	
	public void clearTerminals()
	{
		if(terminals != null)
		{
			// Empties the caller's list itself, because the reference is shared.
			terminals.clear();
		}
	}
	
	@Override
	public int getCount()
	{
		return terminals == null ? 0:terminals.size();
	}

	@Override
	public Object getItem(int position)
	{
		return terminals.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if(convertView==null)
		{
			convertView = inflater.inflate(R.layout.devicelvadapter, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_device);
			holder.name = (TextView) convertView.findViewById(R.id.tv_device);
			holder.toggle = (ToggleButton) convertView.findViewById(R.id.tb_device);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		Terminal terminal = terminals.get(position);
		holder.name.setText(AppUtils.getTerminalDisplayName(context, terminal));
		
		// A pic of 0 picks the terminal's main icon; any other value picks the user index icon.
		if(terminal.getPic() == 0)
		{
			holder.icon.setImageResource(AppUtils.getTerminalMainIcon(context, terminal));
		}
		else
		{
			holder.icon.setImageResource(AppUtils.getUserIndexIcon(context,terminal));
		}
		
		// Setting the stored state while the no-op listener is attached stops a recycled toggle
		// from firing a request for its previous row.
		updateToggle(holder.toggle, terminal.isConectPush(),position);
		
		bindCheckListener(holder.toggle,position);
		
		LogUtil.d(terminal.getFlag());
		
		if(checkboxVisible)
		{
			holder.toggle.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.toggle.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	private void bindCheckListener(ToggleButton toggle,int position)
	{
		toggle.setOnCheckedChangeListener(new DeviceCheckListener(this, position, toggle));
	}
	
	//update listeners
	final void updateToggle(ToggleButton toggle,Boolean isChecked,int position)
	{
		// The order matters: without the no-op listener first, setChecked would run
		// DeviceCheckListener and send a push request.
		toggle.setOnCheckedChangeListener(new EmptyCheckListener(this));
		toggle.setChecked(isChecked);
		bindCheckListener(toggle, position);
	}
	
	/**
	 * Cached row views, stored in the row's tag.
	 */
	protected static class ViewHolder
	{
		ToggleButton toggle;
		ImageView icon;
		TextView name;
	}
	
}
