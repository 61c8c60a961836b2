/*
 * Shows a list of Contants items. Only the item's name is filled in per row, using a holder stored
 * on each recycled view. An empty or null list gives no rows.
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
import com.belralio.app.android.entities.Contants;

import java.util.ArrayList;

public class ShareListAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private ArrayList<Contants> items;

    public interface ShareSelectListener {
        void onSelect(String des, boolean online, TextView textView);

    }

    public ShareListAdapter(Context context, ArrayList<Contants> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public int getCount() {
        // A null list yields zero rows instead of an exception.
        return this.items == null ? 0 : this.items.size();
    }

    public Object getItem(int position) {
        return getShareItem(position);
    }

    public Contants getShareItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        ShareViewHolder holder;
        // A new row is inflated only when no view is offered for reuse. The holder is stored as
        // the tag so later binds skip the findViewById lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_share_list_item, parent, false);

            holder = new ShareViewHolder();
            holder.iconView = (ImageView)view.findViewById(R.id.icon);
            holder.nameView = (TextView) view.findViewById(R.id.name);
            view.setTag(holder);
        } else {
            holder = (ShareViewHolder) view.getTag();
        }
        // Reads the list directly, so position must be below getCount() and each element must be
        // non-null.
        holder.nameView.setText(items.get(position).getName());

        return view;
    }


    protected static class ShareViewHolder {
        ImageView iconView;
        TextView nameView;
    }
}
