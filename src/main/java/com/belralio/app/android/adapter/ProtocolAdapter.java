/*
 * Lists three fixed protocol choices, TCP, UDP and TCP/UDP, as rows with a radio button, and
 * checks the row whose index equals the selected position given to the constructor. A tap on a
 * radio button goes through a ProtocolClickListener back to the item click listener passed in, so
 * the caller decides what the choice means and when to redraw.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.application.BelraLioApplication;

public class ProtocolAdapter extends BaseAdapter {

    private BelraLioApplication app;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Index 0 to 2 of the checked row; any other value leaves every radio button unchecked.
     */
    int selectedPosition;
    AdapterView.OnItemClickListener itemClickListener;


    public ProtocolAdapter(Context context, AdapterView.OnItemClickListener itemClickListener, int selectedPosition) {
        app = (BelraLioApplication) context.getApplicationContext();
        inflater = LayoutInflater.from(context);
        this.selectedPosition = selectedPosition;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }


    @Override
    public int getCount() {
        // Fixed at three rows, matching the three label cases in getView.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        // Items are only their indices, boxed as Integer, because the labels are chosen in
        // getView.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ProtocolHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.port_device, parent, false);
            holder = new ProtocolHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.selected);
            convertView.setTag(holder);
        } else {
            holder = (ProtocolHolder) convertView.getTag();
        }
        switch (position) {
            case 0:
                holder.nameView.setText("TCP");
                break;
            case 1:
                holder.nameView.setText("UDP");
                break;
            case 2:
                holder.nameView.setText("TCP/UDP");
                break;
        }

        // Set both ways because a recycled view may still be checked from the row it showed
        // before.
        if (selectedPosition == position) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        // A fresh listener on every bind makes a recycled button report the position it shows now.
        holder.radioButton.setOnClickListener(new ProtocolClickListener(this, position));


        return convertView;
    }

    protected static class ProtocolHolder {
        TextView nameView;
        RadioButton radioButton;
    }
}
