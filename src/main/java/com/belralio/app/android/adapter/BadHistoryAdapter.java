/*
 * Shows a list of history entries, each row with a one-based ordinal label, a time and a content
 * text. The list can be swapped with setEntries or emptied in place with clearEntries, and neither
 * method notifies observers.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.entities.Response.VpnResponse.VpnBadHistoryResponse;

import java.util.List;

public class BadHistoryAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater inflater;

    private List<VpnBadHistoryResponse.HistoryEntity> entries;

    public BadHistoryAdapter(Context context, List<VpnBadHistoryResponse.HistoryEntity> entries) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.entries = entries;
    }

    /**
     * Takes a raw List. Its elements are cast to HistoryEntity only when rows are bound, so any
     * other element type raises a ClassCastException in getView.
     */
    public void setEntries(List entries) {
        this.entries = entries;
    }

    /**
     * Empties the stored list object itself, which is the same list the caller passed in.
     */
    public void clearEntries() {
        if (entries != null) {
            entries.clear();
        }
    }

    @Override
    public int getCount() {
        return entries == null ? 0 : entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        BadHistoryViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_vpn_badhistory, parent, false);

            holder = new BadHistoryViewHolder();
            holder.countView = (TextView) view.findViewById(R.id.tv_count);
            holder.timeView = (TextView) view.findViewById(R.id.tv_time);
            holder.contentView = (TextView) view.findViewById(R.id.tv_content);
            view.setTag(holder);
        } else {
            holder = (BadHistoryViewHolder) view.getTag();
        }

        // This lookup sits outside the try block, so an invalid position still throws.
        VpnBadHistoryResponse.HistoryEntity entity = entries.get(position);
        // Exceptions thrown while filling the three text views are caught and ignored, and the
        // view is returned anyway.
        try {
            holder.timeView.setText(entity.getTime());
            holder.contentView.setText(entity.getContent());
            // The label embeds position + 1, so the first row reads 1.
            holder.countView.setText("第" + (position + 1) + "次违规使用");
        } catch (Exception e) {
        }
        return view;
    }

    protected static class BadHistoryViewHolder {
        TextView countView;

        TextView timeView;

        TextView contentView;
    }
}
