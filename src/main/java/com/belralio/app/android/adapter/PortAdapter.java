/*
 * Backs a list of port-forward rules and draws each one as protocol, inner and outer port, an
 * enable checkbox and a delete button. getView colours the row by its enable flag and sets the
 * checkbox through bindChecked, so binding sends no request. It then attaches listeners keyed by
 * the row position. Toggling the box calls modifyPort, whose ModifyPortCallback updates the list
 * or reverts the box. The delete button reports the row's values to the RegionSelectListener.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.entities.Port;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.RegionSelectListener;

import java.util.List;

public class PortAdapter extends BaseAdapter {

    PortAdapter self = this;
    Context context;
    private LayoutInflater inflater;
    RegionSelectListener listener;
    List<Port> ports;
    /**
     * Holds the last port bound by getView or clicked in a row; every getView call overwrites it.
     */
    Port selectedPort = null;
    String token;
    MainService service;

    public PortAdapter(Context context, List<Port> ports, RegionSelectListener listener, String token, MainService service) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.ports = ports;
        this.listener = listener;
        this.token = token;
        this.service = service;
    }

    /**
     * Replaces the backing list without notifying observers, so the caller must call
     * notifyDataSetChanged to refresh the view.
     */
    public void setPorts(List ports) {
        this.ports = ports;
    }

    /**
     * Empties the list object in place, so the caller's reference to that same list is emptied
     * too.
     */
    public void clear() {
        if (this.ports != null) {
            this.ports.clear();
        }
    }

    @Override
    public int getCount() {
        return ports == null ? 0 : ports.size();
    }

    @Override
    public Object getItem(int position) {
        return ports.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PortViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.setportadapter, parent, false);
            holder = new PortViewHolder();


            holder.serviceText = (TextView) convertView.findViewById(R.id.tv_port_service);
            holder.inText = (TextView) convertView.findViewById(R.id.tv_port_in);
            holder.outText = (TextView) convertView.findViewById(R.id.tv_port_out);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_port);
            holder.deleteButton = (ImageButton) convertView.findViewById(R.id.btn_del);

            convertView.setTag(holder);
        } else {
            holder = (PortViewHolder) convertView.getTag();
        }

        selectedPort = ports.get(position);
        holder.inText.setText("" + selectedPort.getIn_port());
        holder.outText.setText("" + selectedPort.getOut_port());
        // Enable 1 shows black text and a checked box; any other value shows grey text and an
        // unchecked box.
        boolean isEnable = selectedPort.getEnable() == 1 ? true : false;
        if (isEnable) {
            holder.serviceText.setTextColor(Color.BLACK);
            holder.inText.setTextColor(Color.BLACK);
            holder.outText.setTextColor(Color.BLACK);
        } else {
            holder.serviceText.setTextColor(Color.GRAY);
            holder.inText.setTextColor(Color.GRAY);
            holder.outText.setTextColor(Color.GRAY);
        }
        // Goes through bindChecked so that a recycled row's old listener does not fire a modify
        // request for the state being shown.
        bindChecked(isEnable, holder.checkBox, position);
        // Proto 1, 2 and 3 map to TCP, UDP and both; any other value leaves the text unchanged,
        // which on a recycled row is the previous row's label.
        switch (selectedPort.getProto()) {
            case 1:
                holder.serviceText.setText("TCP");
                break;
            case 2:
                holder.serviceText.setText("UDP");
                break;
            case 3:
                holder.serviceText.setText("TCP/UDP");
                break;
            default:
                break;
        }
        bindCheckListener(holder.checkBox, position);
        holder.deleteButton.setOnClickListener(new PortItemClickListener(self, position));

        return convertView;
    }

    private void bindCheckListener(CheckBox box, int position) {
        box.setOnCheckedChangeListener(new PortCheckedChangeListener(self, position));
    }

    // Sets the state without triggering a request, then restores the real listener
    final void bindChecked(boolean checked, CheckBox box, int position) {
        // Example: restoring a failed toggle calls bindChecked(false, box, 2); the no-op listener
        // absorbs that change, then position 2's real listener is put back.
        box.setOnCheckedChangeListener(new NoOpCheckedChangeListener(self));
        box.setChecked(checked);
        bindCheckListener(box, position);
    }

    protected static class PortViewHolder {
        TextView serviceText;
        TextView inText;
        TextView outText;
        CheckBox checkBox;
        ImageButton deleteButton;
    }

    /**
     * enable is the requested new state (1 or 0). The list entry changes only when
     * ModifyPortCallback sees success, and the checkbox is passed along so a failure can undo the
     * tap.
     */
    public void modifyPort(int outPort, int inPort, int proto, int enable, CheckBox checkBox, int position) {
        AppUtils.showLoadingView(context);
        ResultCallback callback = new ModifyPortCallback(self, checkBox, position);
        RouterProtocol.getInstance().setPortForward(token, service, callback, "mod", outPort, inPort, proto, enable);
    }


}
