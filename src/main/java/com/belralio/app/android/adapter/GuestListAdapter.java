/*
 * Shows one row per guest device with a name, icon, authorization text and a toggle switch,
 * reading each row from the guest list the caller passes in. getView reuses recycled rows through
 * a GuestHolder kept in the view tag and attaches a fresh GuestToggleClickListener on every bind.
 * That listener reads this adapter's context and listener fields when clicked. The list is held by
 * reference, so setGuests and clearGuests change what is shown only after the caller calls
 * notifyDataSetChanged.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belralio.app.android.R;
import com.belralio.app.android.entities.VapGuest;
import com.belralio.app.android.utils.AppUtils;

import java.util.List;

public class GuestListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<VapGuest> guests;
    /**
     * Package-visible so GuestToggleClickListener can show the loading view on this context.
     */
    Context context;
    /**
     * May be null; a click then still shows the loading view but reports nothing.
     */
    GuestToggleListener listener;

    public interface GuestToggleListener {
        /**
         * whether carries the switch state read at click time, which for a ToggleButton is already
         * the new value because the button flips before its click listener runs.
         */
        public void onGuestToggled(String macAddr, boolean whether, TextView textView);
    }

    @Override
    public Object getItem(int position) {
        return getGuest(position);
    }

    public GuestListAdapter(Context context, List<VapGuest> guests, GuestToggleListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.guests = guests;
        this.listener = listener;
    }

    public void setGuests(List<VapGuest> guests) {
        this.guests = guests;
    }

    /**
     * Empties the same list object given to the constructor or setGuests, since neither copies it,
     * so the caller's list is emptied too.
     */
    public void clearGuests() {
        if (guests != null) {
            guests.clear();
        }
    }

    @Override
    public int getCount() {
        return guests == null ? 0 : guests.size();
    }

    /**
     * Requires a non-null list and a position below getCount().
     */
    public VapGuest getGuest(int position) {
        return guests.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GuestHolder guestHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.vap_list_item, parent, false);
            guestHolder = new GuestHolder();
            guestHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
            guestHolder.nameView = (TextView) convertView.findViewById(R.id.name);
            guestHolder.statusView = (TextView) convertView.findViewById(R.id.status);
            guestHolder.statusSwitch = (ToggleButton) convertView.findViewById(R.id.status_switch);
            convertView.setTag(guestHolder);
        } else {
            guestHolder = (GuestHolder) convertView.getTag();
        }
        final VapGuest guest = getGuest(position);
        guestHolder.nameView.setText(AppUtils.getGuestDisplayName(context, guest));
        guestHolder.statusView.setText(guest.getWlist() == 1 ? context.getString(R.string.authorized) : context.getString(R.string.unauthorized));
        guestHolder.icon.setImageResource(AppUtils.getGuestIcon(context, guest));
        // A wlist value of 1 means authorized; any other value, including 0, leaves the switch off
        // and shows the unauthorized text.
        if (guest.getWlist() == 1) {
            guestHolder.statusSwitch.setChecked(true);
            guestHolder.statusView.setText(context.getString(R.string.authorized));
        } else {
            guestHolder.statusSwitch.setChecked(false);
            guestHolder.statusView.setText(context.getString(R.string.unauthorized));
        }
        // Set on every bind because a recycled row would otherwise keep the listener, and so the
        // guest, of whichever row it last showed.
        guestHolder.statusSwitch.setOnClickListener(new GuestToggleClickListener(this, guest, guestHolder));

        return convertView;
    }

    protected static class GuestHolder {
        ImageView icon;
        TextView nameView;
        TextView statusView;
        ToggleButton statusSwitch;
    }
}
