/*
 * Shows platform Wi-Fi scan results as rows with the SSID and a three-level signal icon. The icon
 * is the locked variant unless AppUtils reports that no password is needed. The list is held by
 * reference and must not be null, because getCount reads its size directly. Rows are recycled
 * through a holder kept as the view's tag.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.WifiSecurityUtils;

import java.util.List;

public class ScanResultAdapter extends BaseAdapter {

    private List<ScanResult> results;
    private LayoutInflater inflater;

    public ScanResultAdapter(Context context, List<ScanResult> results) {
        inflater = LayoutInflater.from(context);
        this.results = results;
    }

    @Override
    public int getCount() {
        // Throws on a null list; there is no empty fallback as in the other adapters.
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return getResult(position);
    }

    public ScanResult getResult(int position) {
        // Reads the caller's list directly, so changes to it appear after notifyDataSetChanged.
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScanResultHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_router, parent, false);
            holder = new ScanResultHolder();
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.name);
            holder.signalView = (ImageView) convertView
                    .findViewById(R.id.signal);
            convertView.setTag(holder);
        } else {
            holder = (ScanResultHolder) convertView.getTag();
        }
        ScanResult result = getResult(position);
        holder.nameView.setText(result.SSID);
        // Maps the RSSI to 0, 1 or 2, weaker signals giving lower levels, so 0 shows the one-bar
        // icon.
        int level = WifiManager.calculateSignalLevel(result.level, 3);

        // Open only for the no-password cipher; every other cipher type shows the lock variant.
        boolean open = AppUtils.getWifiCipher(result) == WifiSecurityUtils.WifiCipher.WIFICIPHER_NOPASS;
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
            // Not reached with three levels; if it were, the recycled view's previous icon would
            // stay.
            default:
                break;
        }
        return convertView;
    }

    protected static class ScanResultHolder {
        TextView nameView;
        ImageView signalView;
    }
}
