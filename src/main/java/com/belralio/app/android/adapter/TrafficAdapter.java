/*
 * Shows per-terminal traffic as rows. Each row has a display name, an icon, download, upload and
 * combined speed text, and a round progress bar for download speed against a maximum. The maximum
 * is read once from AppPreferences when the adapter is built, so this instance never sees a later
 * change to it. All speed text goes through formatSpeed, which switches unit at 1024.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.view.RoundProgressBar;

import java.util.List;

public class TrafficAdapter extends BaseAdapter {

    private List<Terminal> terminals;
    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;
    /**
     * Zero sets every progress bar to 0 instead of dividing by it.
     */
    private int maxSpeed;
    private Context context;

    public TrafficAdapter(Context context, List<Terminal> terminals) {
        this.context = context;
        // With a null context no inflater is made, so getView needs a non-null context.
        if (null != context)
            inflater = LayoutInflater.from(context);
        this.terminals = terminals;
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        maxSpeed = AppPreferences.getInstance().getCurrentIndex();
    }

    @Override
    public int getCount() {
        return terminals == null ? 0 : terminals.size();
    }

    @Override
    public Object getItem(int position) {
        return getTerminal(position);
    }

    public Terminal getTerminal(int position) {
        // Unlike getCount, there is no null check here.
        return terminals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TrafficHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.router_anly_item, parent,
                    false);
            holder = new TrafficHolder();
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_app_name);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.iv_app_icon);
            holder.speedView = (TextView) convertView
                    .findViewById(R.id.tv_app_speed);
            holder.upView = (TextView) convertView
                    .findViewById(R.id.tv_app_up);
            holder.downView = (TextView) convertView
                    .findViewById(R.id.tv_app_down);
            holder.progressBar = (RoundProgressBar) convertView.findViewById(R.id.roundProgressBar);
            convertView.setTag(holder);
        } else {
            holder = (TrafficHolder) convertView.getTag();
        }
        Terminal terminal = getTerminal(position);

        holder.nameView.setText(AppUtils
                .getTerminalDisplayName(context, terminal));
        // A picture id of 0 uses the main terminal icon; other values use getUserIndexIcon.
        if (terminal.getPic() == 0) {
            holder.iconView.setImageResource(AppUtils.getTerminalMainIcon(
                    context, terminal));
        } else {

            holder.iconView.setImageResource(AppUtils.getUserIndexIcon(context, terminal));
        }
        holder.downView.setText(context.getString(R.string.download) + ":" + formatSpeed(terminal.getSpeed()));
        holder.upView.setText(context.getString(R.string.upload) + ":" + formatSpeed(terminal.getUp_speed()));
        // The total is the sum of download and upload, formatted once.
        holder.speedView.setText(formatSpeed(terminal.getSpeed() + terminal.getUp_speed()));
        if (maxSpeed == 0) {
            holder.progressBar.setProgress(0);
        } else if (terminal.getSpeed() == 0) {
            holder.progressBar.setProgress(0);
        } else {
            // Download as a truncated share of the maximum: 50 against 2000 gives 2.5, shown as 2;
            // 5 against 2000 gives 0.25, which truncates to 0 and is then raised to 1.
            int percent = (int) (terminal.getSpeed() * 1.0f / maxSpeed * 100);
            // Any non-zero speed shows at least 1%
            percent = percent == 0 ? 1 : percent;
            holder.progressBar.setProgress(percent);
        }

        return convertView;
    }



    /**
     * Below 1024 the raw number is labelled "KB/s"; otherwise it is divided by 1024 with the
     * remainder dropped and labelled "MB/s". For example, 512 gives "512KB/s" and 3000 gives
     * "2MB/s".
     */
    private String formatSpeed(int speedBytes) {
        return (speedBytes / 1024 == 0) ? String.valueOf((speedBytes + "KB/s")) : (speedBytes / 1024) + "MB/s";
    }


    protected static class TrafficHolder {
        TextView nameView;
        ImageView iconView;
        TextView speedView;
        RoundProgressBar progressBar;
        TextView upView;
        TextView downView;

    }
}
