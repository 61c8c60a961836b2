/*
 * Lists terminals with display name, relative last-seen time, icon and an on/off toggle, where at
 * most one terminal can be on at a time. That single choice is held as a row position, and every
 * bind derives each toggle's checked state from it. A toggle click computes the new choice,
 * reverts the button's own flip, tells the listener the terminal's MAC, icon, a status label and
 * the new state, then redraws all rows. The toggles can be shown or hidden for all rows at once.
 */
package com.belralio.app.android.adatpers;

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

public class SelfishTerminalListAdpater extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<Terminal> mData;
    private OnItemCheckedListener mListener;
    private Resources mRes;
    /**
     * Position of the one enabled terminal, or -1 when none is enabled.
     */
    private int enabledTerminalPosition = -1;
    private boolean mShowSwtiches = true;
    public SelfishTerminalListAdpater(Context context, List<Terminal> items, OnItemCheckedListener callback) {
        mContext = context;
        mInflater = LayoutInflater.from(context);

        mData = items;
        mListener = callback;
        mRes = context.getResources();
    }

    public void setData(List<Terminal> data) { mData = data; }
    /**
     * Clears the shared list object in place, which is the same list the caller passed in.
     */
    public void clearData() { if (null != mData) mData.clear(); }

    public void showSwitches() {
        mShowSwtiches = true;
        notifyDataSetChanged();
    }

    /**
     * Hides every toggle on the next redraw, which this call triggers.
     */
    public void hideSwithes() {
        mShowSwtiches = false;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() { return (mData == null) ? 0 : mData.size(); }
    @Override
    public Terminal getItem(int position) { return mData.get(position); }
    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.selfish_list_item, parent, false);
            // Build a holder for fast manipulation
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.restrict = (ToggleButton) convertView.findViewById(R.id.selfish);

            // Store the holder for future usage
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Terminal terminal = getItem(position);
        holder.name.setText(AppUtils.getTerminalDisplayName(mContext, terminal));
        // Uptime is in seconds; the 1000L makes the product a long, since 3,000,000 s times 1000
        // is 3,000,000,000 ms, past the int limit of 2,147,483,647.
        holder.time.setText(AppUtils.formatRelativeDate(mContext, new Date(terminal.getUptime() * 1000L)));
        holder.icon.setImageResource(AppUtils.getTerminalMainIcon(mContext, terminal));

        holder.restrict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ToggleButton has already flipped before this listener runs, so isChecked
                // gives the requested state.
                boolean newStatus = holder.restrict.isChecked();
                // The flip is undone because the checked state shown comes only from
                // enabledTerminalPosition, applied when notifyDataSetChanged below rebinds the
                // rows.
                holder.restrict.setChecked(!newStatus);
                String str;
                if (newStatus) {
                    // Storing one index means turning a row on turns off whichever row was on
                    // before.
                    enabledTerminalPosition = position;
                    str = String.format(mRes.getString(R.string.accelerating),
                            holder.name.getText().toString());
                } else {
                    enabledTerminalPosition = -1;
                    // Turning off the enabled row leaves no terminal selected, so the label
                    // reports none.
                    str = mRes.getString(R.string.no_selfish_device);
                }
                if(mListener != null) {
                    mListener.onItemChecked(holder.icon.getDrawable(), str, terminal.getMac(), newStatus);
                }
                notifyDataSetChanged();
            }
        });

        // The choice is stored by position, so after setData it applies to whatever terminal now
        // sits at that index.
        if (position == enabledTerminalPosition) {
            holder.restrict.setChecked(true);
        } else {
            holder.restrict.setChecked(false);
        }

        if (mShowSwtiches) {
            holder.restrict.setVisibility(View.VISIBLE);
        } else {
            holder.restrict.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Does not redraw; the caller must call notifyDataSetChanged for the toggles to change.
     */
    public void setCheckedTerminal(final int index) {
        enabledTerminalPosition = index;
    }

    protected static class ViewHolder {
        ImageView icon;
        TextView name;
        TextView time;
        ToggleButton restrict;
    }

    public interface OnItemCheckedListener {
        /**
         * Gets the row's current icon, a ready-made status label, the terminal's MAC and whether
         * it was turned on.
         */
        void onItemChecked(Drawable icon, String label, String address, boolean selected);
    }
}
