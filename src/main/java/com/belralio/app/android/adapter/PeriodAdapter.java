/*
 * Lists every TimeRange value as a label, showing the period held in selectedPeriod in blue and
 * the rest in gray. The constructor copies TimeRange.values() into periods in declaration order,
 * so a row's position is the constant's place in that order. setSelectedPeriod only changes the
 * highlight once the caller makes the list redraw.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.newversion.activities.AnlyLlActivity.TimeRange;

import java.util.ArrayList;

public class PeriodAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<TimeRange> periods;
    private Context context;
    /**
     * Defaults to TODAY, so that row is highlighted before any call to setSelectedPeriod.
     */
    private TimeRange selectedPeriod = TimeRange.TODAY;

    @Override
    public Object getItem(int position) {
        return getPeriod(position);
    }

    public PeriodAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.periods = new ArrayList<TimeRange>();
        for(TimeRange period:TimeRange.values()){
            periods.add(period);
        }
    }

    public TimeRange getSelectedPeriod() {
        return selectedPeriod;
    }

    public void setSelectedPeriod(TimeRange selectedPeriod) {
        this.selectedPeriod = selectedPeriod;
    }

    @Override
    public int getCount() {
        // Reads the enum's size directly, which equals periods.size() because the constructor adds
        // every constant exactly once.
        return TimeRange.values().length;
    }

    public TimeRange getPeriod(int position) {
        return periods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PeriodHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.anly_item, parent, false);
            holder = new PeriodHolder();
            holder.label = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (PeriodHolder) convertView.getTag();
        }
        // Enum constants are single instances, so == matches the same period.
        if (selectedPeriod == getPeriod(position)) {
            holder.label.setTextColor(context.getResources().getColor(R.color.c479eee_blue));
        } else {
            holder.label.setTextColor(context.getResources().getColor(R.color.c797878_gray));
        }

        // A constant not handled in the switch below leaves this null, giving the row no text.
        String lablName = null;
        switch (getPeriod(position)) {
            case TODAY:
                lablName = context.getString(R.string.today);
                break;
            case LAST_WEEK:
                lablName = context.getString(R.string.lastweek);
                break;
            case LAST_MONTH:
                lablName = context.getString(R.string.lastmonth);
                break;
            case WEEK:
                lablName = context.getString(R.string.toweek);
                break;
            case MONTH:
                lablName = context.getString(R.string.tomonth);
                break;
        }
        holder.label.setText(lablName);
        return convertView;
    }

    protected static class PeriodHolder {
        TextView label;
    }

}
