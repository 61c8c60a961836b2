/*
 * Shows terminals as rows with a display name, an icon, a selection mark and a "more" icon that
 * opens the app-adjust screen for that row's terminal. The list is held by reference and can be
 * replaced or cleared from outside. setTerminals, clearTerminals and setSelectedPosition do not
 * redraw, so callers follow them with notifyDataSetChanged. Each row's more icon gets an
 * AppAdjustClickListener, which uses this adapter's context to start the activity.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.utils.AppUtils;

import java.util.List;

public class QosAdapter extends BaseAdapter {

    private List<Terminal> terminals;
    private LayoutInflater inflater;
    private Resources resources;
    private QosCallback callback;
    /**
     * -1 marks no row, since no position equals it.
     */
    private int selectedPosition = -1;
    private boolean enabled = true;
    Context context;

    public QosAdapter(Context context, List<Terminal> terminals,
                      QosCallback qosCallback) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.terminals = terminals;
        callback = qosCallback;
        resources = context.getResources();
    }

    public void setTerminals(List<Terminal> terminals) {
        this.terminals = terminals;
    }

    /**
     * Clears the list object in place, so a list the caller still holds is emptied too.
     */
    public void clearTerminals() {
        if (null != terminals) {
            terminals.clear();
        }
    }

    public void enable() {
        enabled = true;
        this.notifyDataSetChanged();
    }

    public void disable() {
        enabled = false;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than failing.
        return terminals == null ? 0 : terminals.size();
    }

    @Override
    public Object getItem(int position) {
        return getTerminal(position);
    }

    public Terminal getTerminal(int position) {
        // Null only when there is no list; an out-of-range index still throws from List.get.
        return terminals != null ? terminals.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QosHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.qos_list_item, parent,
                    false);
            holder = new QosHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.selectView = (ImageView) convertView.findViewById(R.id.iv_select);
            holder.moreView = (ImageView) convertView.findViewById(R.id.iv_more);
            convertView.setTag(holder);
        } else {
            holder = (QosHolder) convertView.getTag();
        }

        Terminal terminal = getTerminal(position);

        // A new listener per bind ties the more icon to the terminal shown now, since recycled
        // rows change terminals.
        holder.moreView.setOnClickListener(new AppAdjustClickListener(this, terminal));

        holder.nameView.setText(AppUtils
                .getTerminalDisplayName(context, terminal));
        // A picture id of 0 shows the status icon; any other value shows the avatar icon from
        // AppUtils.
        if (terminal.getPic() == 0) {
            holder.icon.setImageResource(AppUtils.getTerminalStatusIcon(
                    context, terminal));
        } else {
            holder.icon.setImageResource(AppUtils.getDeviceAvatarIcon(context, terminal));
        }

        // INVISIBLE rather than GONE keeps the mark's space, so marked and unmarked rows keep the
        // same layout.
        if (position == selectedPosition) {
            holder.selectView.setVisibility(View.VISIBLE);
        } else {
            holder.selectView.setVisibility(View.INVISIBLE);
        }


        return convertView;
    }

    /**
     * Does not redraw; call notifyDataSetChanged afterwards to move the mark.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    protected static class QosHolder {
        ImageView icon;
        TextView nameView;
        ImageView selectView;
        ImageView moreView;
    }

    public interface QosCallback {
        void onTerminalSelected(Drawable icon, String name, String desc,
                                boolean open);
    }
}
