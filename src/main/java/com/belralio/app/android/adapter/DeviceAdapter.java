/*
 * Lists the user's routers, followed by one extra row that offers to add a new router. Device rows
 * show online or offline styling. Only the device whose id matches the one stored in
 * AppPreferences gets the marker icon and the unbind button. Tapping that button goes through
 * DeviceClickListener, which looks the device up again by position and hands it to the
 * DeviceSelectListener. The list is held by reference: clear empties it in place and setDevices
 * replaces it.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.SetPortActivity;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.utils.DeviceSelectListener;

import java.util.List;

public class DeviceAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Package-visible so DeviceClickListener can find a row's device at click time.
	 */
	List<Device> devices;
	DeviceSelectListener listener;
	
	private LayoutInflater inflater;

	public DeviceAdapter(Context context, List<Device> devices, DeviceSelectListener listener) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.devices = devices;
		this.listener = listener;
	}

	public void setDevices(List devices) {
		this.devices = devices;
	}
	
	public void clear() {
		if (devices != null) {
			devices.clear();
		}
	}

	@Override
	public int getCount() {
		// The extra row is the add button. With 2 devices the count is 3: positions 0 and 1 are
		// devices and position 2 is the add row. With a null list only that row is counted, and
		// getView leaves it as inflated.
		return devices == null ? 1 : devices.size() + 1; // show add button
	}

	@Override
	public Object getItem(int position) {
		return devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.main_device_lv, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_device);
			holder.name = (TextView) convertView.findViewById(R.id.tv_device);
			holder.unbindButton = (Button) convertView.findViewById(R.id.btn_main_unbind);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (devices != null) {
			if (position == devices.size()) {
				// The add row hides the icon and the unbind button with INVISIBLE, which keeps
				// their space in the layout.
				holder.icon.setVisibility(View.INVISIBLE);
				holder.unbindButton.setVisibility(View.INVISIBLE);
				holder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.main_device_online_add, 0, 0, 0);
				holder.name.setTextColor(Color.WHITE);
				holder.name.setText(context.getString(R.string.add_new_router));
			} else {
				Device device = devices.get(position);
				if (device.isOnline()) {
					holder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.main_device_online, 0, 0, 0);
					holder.name.setTextColor(Color.WHITE);
				} else {
					holder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.main_device_offline, 0, 0, 0);
					holder.name.setTextColor(Color.parseColor("#5c5954"));
				}
				holder.unbindButton.setVisibility(View.VISIBLE);
				holder.name.setText(device.getName());
				// The stored device id is read from preferences on each bind, so the marker
				// follows the current choice whenever the list is redrawn.
				if (device.getId() == AppPreferences.getInstance().getDeviceId(context)) {
					holder.icon.setVisibility(View.VISIBLE);
				} else {
					holder.icon.setVisibility(View.INVISIBLE);
				}
				
				if (device.getId() == AppPreferences.getInstance().getDeviceId(context)) {
					holder.unbindButton.setVisibility(View.VISIBLE);
				} else {
					// GONE takes the button out of the layout, unlike the INVISIBLE used on the
					// add row, and it overrides the VISIBLE set just above for every device row.
					holder.unbindButton.setVisibility(View.GONE);
				}
				
				holder.unbindButton.setOnClickListener(new DeviceClickListener(this, position));
			}
		}
		return convertView;
	}
	
	private void openSetPortActivity(String mac, Terminal terminal) {
		Intent intent = new Intent(context, SetPortActivity.class);
		intent.putExtra("mac", terminal.getMac());
		context.startActivity(intent);
	}

	
	protected static class ViewHolder {
		ImageView icon;
		TextView name;
		Button unbindButton;
	}
	

}
