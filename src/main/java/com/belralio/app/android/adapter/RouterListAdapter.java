/*
 * Lists access points as rows with the SSID and a signal icon, and gives the row whose SSID
 * matches the current one a status text. The caller sets the current SSID and status with
 * setConnectStatus or setStatus, then redraws. getView compares each row's SSID with it and shows
 * a limit icon when the status equals the connect-failure or network-error string resource. The
 * signal icon comes from the item's dBm value, split into bands of 33, with a lock variant unless
 * the security is "NONE".
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.entities.ApItemHigh;

import java.util.List;

public class RouterListAdapter extends BaseAdapter {

    private List<ApItemHigh> items;
    private LayoutInflater inflater;
    /**
     * SSID of the row that gets status text; while null, no row's notice is set.
     */
    private String currentSsid;
    /**
     * Status text for the current row, also compared with string resources to decide on the limit
     * icon.
     */
    String status;
    private Context context;


    public RouterListAdapter(Context context, List<ApItemHigh> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return null != items ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getApItem(position);
    }

    public String getConnectStatus() {
        return status;
    }

    /**
     * Changes only the status and keeps the current SSID.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getCurrentSsid() {
        return currentSsid;
    }

    public void setConnectStatus(String ssid, String status) {
        currentSsid = ssid;
        this.status = status;
    }

    public ApItemHigh getApItem(int position) {
        // Unlike getCount, there is no null check, so a null list throws here.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RouterHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_router2, parent, false);
            holder = new RouterHolder();
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.name);
            holder.signalView = (ImageView) convertView
                    .findViewById(R.id.signal);
            holder.noticeView = (TextView) convertView.findViewById(R.id.notice);
            holder.limitView = (ImageView) convertView.findViewById(R.id.iv_limit);
            convertView.setTag(holder);
        } else {
            holder = (RouterHolder) convertView.getTag();
        }
        ApItemHigh result = getApItem(position);
        holder.nameView.setText(result.getSsid());
        // A blank SSID marks a hidden network; show its channel instead
        if (" ".equals(result.getSsid())) {
            holder.nameView.setText(context.getString(R.string.ssid_hide_current_channel) + result.getChannel());
        }
        // Reset first, since a recycled view may still show the icon from another row.
        holder.limitView.setVisibility(View.GONE);
        if (null != currentSsid) {
            if (currentSsid.equals(result.getSsid())) {
                // The current row shows the raw SSID, replacing the hidden-network channel label
                // set above.
                holder.nameView.setText("" + result.getSsid());
                holder.noticeView.setText(status);
                // Either failure string shows the limit icon; any other status, including null,
                // hides it.
                if (context.getString(R.string.failed_to_connect).equals(status)) {
                    holder.limitView.setVisibility(View.VISIBLE);
                } else if (context.getString(R.string.wireless_ok_net_error).equals(status)) {
                    holder.limitView.setVisibility(View.VISIBLE);
                } else {
                    holder.limitView.setVisibility(View.GONE);
                }

                holder.noticeView.setVisibility(View.VISIBLE);
            } else {
                // Rows other than the current one hide the notice, which a recycled view may still
                // show.
                holder.noticeView.setVisibility(View.GONE);
            }
        }


        // Integer division gives the band: 20 gives 0, 40 gives 1, 70 gives 2 and 99 gives 3.
        // Values of 99 or more, and values of -33 or less, fall to the default case.
        int level = result.getDbm() / 33;

        // Only the exact string "NONE" counts as open; any other value, including null, gets a
        // lock icon.
        boolean open = "NONE".equals(result.getSecurity());

        switch (level) {
            case 0:
                if (open) {
                    holder.signalView
                            .setImageResource(R.drawable.ic_wifi_signal_1);
                } else {
                    holder.signalView
                            .setImageResource(R.drawable.ic_wifi_signal_1_lock);
                }
                break;
            case 1:
                if (open) {
                    holder.signalView
                            .setImageResource(R.drawable.ic_wifi_signal_2);
                } else {
                    holder.signalView
                            .setImageResource(R.drawable.ic_wifi_signal_2_lock);
                }
                break;
            case 2:
                if (open) {
                    holder.signalView
                            .setImageResource(R.drawable.ic_wifi_signal_3);
                } else {
                    holder.signalView
                            .setImageResource(R.drawable.ic_wifi_signal_3_lock);
                }
                break;
            // Out-of-range levels reuse the strongest icons.
            default:
                if (open) {
                    holder.signalView
                            .setImageResource(R.drawable.ic_wifi_signal_3);
                } else {
                    holder.signalView
                            .setImageResource(R.drawable.ic_wifi_signal_3_lock);
                }
                break;
        }
        return convertView;
    }

    protected static class RouterHolder {
        TextView nameView;
        ImageView signalView;

        TextView noticeView;

        ImageView limitView;

    }
}
