/*
 * Shows terminals as rows with a display name, a relative time built from the terminal's uptime,
 * an icon and a toggle. Only the toggle at selectedPosition is drawn checked. enable and disable
 * show or remove every toggle and redraw. Each toggle's click goes to a ToggleClickListener built
 * with this adapter and the row's holder, position and terminal. callback, resources and
 * selectedPosition are package-visible, so other classes in this package can reach them.
 * setTerminals and setSelectedPosition do not redraw on their own.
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
import android.widget.ToggleButton;

import com.belralio.app.android.R;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.utils.AppUtils;

import java.util.Date;
import java.util.List;

public class SelfishAdapter extends BaseAdapter {

    private List<Terminal> terminals;
    private LayoutInflater inflater;
    Resources resources;
    SelfishCallback callback;
    /**
     * -1 leaves every toggle unchecked.
     */
    int selectedPosition = -1;
    private boolean enabled = true;
    private Context context;

    public SelfishAdapter(Context context, List<Terminal> terminals,
                          SelfishCallback callback) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.terminals = terminals;
        this.callback = callback;
        resources = context.getResources();
    }

    public void setTerminals(List<Terminal> terminals) {
        this.terminals = terminals;
    }

    /**
     * Empties the list object in place, including a list the caller still holds.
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
        // A null list counts as empty.
        return terminals == null ? 0 : terminals.size();
    }

    @Override
    public Object getItem(int position) {
        return getTerminal(position);
    }

    public Terminal getTerminal(int position) {
        // Null only when there is no list; an out-of-range index still throws.
        return terminals != null ? terminals.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelfishHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.selfish_list_item, parent,
                    false);
            holder = new SelfishHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.selfishToggle = (ToggleButton) convertView
                    .findViewById(R.id.selfish);
            convertView.setTag(holder);
        } else {
            holder = (SelfishHolder) convertView.getTag();
        }

        Terminal terminal = getTerminal(position);

        holder.nameView.setText(AppUtils
                .getTerminalDisplayName(context, terminal));
        // Uptime is in seconds
        holder.timeView.setText(AppUtils.formatRelativeDate(context, new Date(
                terminal.getUptime() * 1000L)));
        // A picture id of 0 shows the status icon; otherwise the icon comes from getUserIndexIcon.
        if (terminal.getPic() == 0) {
            holder.iconView.setImageResource(AppUtils.getTerminalStatusIcon(
                    context, terminal));
        } else {
            holder.iconView.setImageResource(AppUtils.getUserIndexIcon(context, terminal));
        }
        // Rebuilt on each bind so a recycled toggle acts for the row it shows now.
        holder.selfishToggle.setOnClickListener(new ToggleClickListener(this, holder, position, terminal));

        // Set both ways so a recycled toggle does not stay checked from another row.
        if (position == selectedPosition) {
            holder.selfishToggle.setChecked(true);
        } else {
            holder.selfishToggle.setChecked(false);
        }
        if (enabled) {
            holder.selfishToggle.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the toggle from the layout while disabled.
            holder.selfishToggle.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Does not redraw; follow with notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    protected static class SelfishHolder {
        ImageView iconView;
        TextView nameView;
        TextView timeView;
        ToggleButton selfishToggle;
    }

    public interface SelfishCallback {
        void onTerminalSelected(Drawable icon, String name, String desc,
                                boolean open);
    }
}
