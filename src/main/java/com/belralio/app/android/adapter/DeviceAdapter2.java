/*
 * Lists devices, each with its decoded name, an online or offline router icon, and a radio button.
 * The radio button is checked when the device id matches the id stored in AppPreferences for this
 * context. A tap on the radio button is routed through DeviceClickListener2 to the
 * OnItemClickListener supplied here, with the row position. This lets one handler serve both row
 * clicks and radio taps.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Device;

import java.util.List;

public class DeviceAdapter2 extends BaseAdapter
{
    private Context context;
    
    private LayoutInflater inflater;
    
    private BelraLioApplication app;
    
    private List<Device> devices;
    
    AdapterView.OnItemClickListener itemClickListener;
    
    public DeviceAdapter2(Context context, List<Device> devices, AdapterView.OnItemClickListener itemClickListener)
    {
        // The application context is cast to BelraLioApplication, so construction throws a
        // ClassCastException under any other application class.
        this.app = (BelraLioApplication) context.getApplicationContext();
        this.inflater = LayoutInflater.from(context);
        this.devices = devices;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }
    
    @Override
    public int getCount()
    {
        // There is no null check, so devices must be non-null.
        return devices.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return getDevice(position);
    }
    
    public Device getDevice(int position)
    {
        return devices.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(final int position, View view, final ViewGroup parent)
    {
        DeviceViewHolder holder;
        if (view == null)
        {
            view = inflater.inflate(R.layout.item_device, parent, false);
            
            holder = new DeviceViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.iconView = (ImageView) view.findViewById(R.id.icon);
            holder.radioButton = (RadioButton) view.findViewById(R.id.selected);
            view.setTag(holder);
        }
        else
        {
            holder = (DeviceViewHolder) view.getTag();
        }
        
        Device device = getDevice(position);
        // Uri.decode turns percent escapes into characters; for example, "My%20Router" becomes "My
        // Router".
        holder.nameView.setText(Uri.decode(device.getName()));
        if (device.isOnline())
        {
            holder.iconView.setImageResource(R.drawable.ic_router_online);
        }
        else
        {
            holder.iconView.setImageResource(R.drawable.ic_router_offline);
        }
        // The stored id is read on every bind, so a change shows at the next redraw. Only one row
        // is checked as long as device ids are unique.
        if (device.getId() == AppPreferences.getInstance().getDeviceId(context))
        {
            holder.radioButton.setChecked(true);
        }
        else
        {
            holder.radioButton.setChecked(false);
        }
        // A new listener is attached per bind because the recycled view may now stand for another
        // position.
        holder.radioButton.setOnClickListener(new DeviceClickListener2(this, position));
        return view;
    }
    
    protected static class DeviceViewHolder
    {
        ImageView iconView;
        
        TextView nameView;
        
        RadioButton radioButton;
        
    }
}
