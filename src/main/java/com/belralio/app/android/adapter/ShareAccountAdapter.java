/*
 * Lists share account names held in a JSONArray and lets the user delete one through a confirm
 * dialog. Tapping a row's icon calls showDeleteDialog with the name shown in that row. Confirming
 * calls removeAccount, which asks MainService to delete the share user for the stored device id.
 * The dialog field is shared state: each showDeleteDialog call replaces it, and the cancel and
 * confirm listeners close whichever dialog it holds.
 */
package com.belralio.app.android.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.ShareAccountActivity;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.services.MainService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ShareAccountAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private JSONArray jsonItems;
    ArrayList items;
    Context context;
    Dialog dialog;
    RelativeLayout container;
    ShareAccountActivity activity;
    MainService service;

    public interface OnShareAccountActionListener {
        void onAccountAction(String account, boolean add, TextView statusView);
    }

    public ShareAccountAdapter(Context context, JSONArray items, MainService service, RelativeLayout container, ShareAccountActivity activity) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.jsonItems = items;
        this.service = service;
        this.container = container;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return jsonItems == null ? 0 : jsonItems.length();
    }

    @Override
    public Object getItem(int position) {
        return getAccountAt(position);
    }

    /**
     * Returns the account string at the position, or null when the JSONArray lookup throws, for
     * example on an out-of-range index.
     */
    public String getAccountAt(int position) {
        String r = null;
        try {
            r = (String) jsonItems.get(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return r;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ShareAccountViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_share_list_item, parent, false);
            holder = new ShareAccountViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            // The listener is attached once per inflated row and reads the holder's name at click
            // time, so a recycled row deletes whatever account it currently shows.
            holder.icon.setOnClickListener(new ShareAccountItemClickListener(this, holder));

            convertView.setTag(holder);
        } else {
            holder = (ShareAccountViewHolder) convertView.getTag();
        }
        String account = getAccountAt(position);
        holder.name.setText(account);
        return convertView;
    }

    protected static class ShareAccountViewHolder {
        ImageView icon;
        TextView name;
    }

    /**
     * Does nothing when the stored device id is 0 or negative; the reply goes to
     * ShareAccountCallback, which reloads the activity's list on success.
     */
    void removeAccount(String account) {
        int deviceId = AppPreferences.getInstance().getDeviceId(context);
        if(deviceId > 0) {
            service.deleteShareUser(deviceId, account, new ShareAccountCallback(this));
        }
    }

    /**
     * Inflates against container only for layout parameters, without attaching to it.
     * builder.show() creates and displays the dialog, and the reference is kept so that the button
     * listeners can cancel it.
     */
    final void showDeleteDialog(final String account) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.del_shareaccount_dialog, container, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        dialog = builder.show();
        Button confirm = (Button) dialogView.findViewById(R.id.confirm);
        Button cancel = (Button) dialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new DialogCancelClickListener(this));
        confirm.setOnClickListener(new DeleteConfirmClickListener(this, account));
    }

}
