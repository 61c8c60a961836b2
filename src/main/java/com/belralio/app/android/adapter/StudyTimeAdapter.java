/*
 * Lists study time windows and shows each as its start and end time, its weekdays and an enable
 * toggle. getView pads the times to two digits, builds the weekday text from the entry's week
 * array and sets the toggle from the enable flag. A toggle tap is not handled here:
 * StudyTimeClickListener forwards the row position to the item click listener given at
 * construction.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belralio.app.android.R;
import com.belralio.app.android.entities.Study_time;
import com.belralio.app.android.utils.StudyTimeListener;

import java.util.List;

public class StudyTimeAdapter extends BaseAdapter {
    /**
     * Holds the entry last bound by getView; each row bind overwrites it.
     */
    Study_time current = null;
    AdapterView.OnItemClickListener clickListener;
    List<Study_time> times;
    Context context;
    StudyTimeListener helper;

    public StudyTimeAdapter(Context context, List<Study_time> times, AdapterView.OnItemClickListener clickListener) {
        this.context = context;
        this.times = times;
        this.helper = helper;
        this.clickListener = clickListener;

    }

    @Override
    public int getCount() {
        return times == null ? 0 : times.size();
    }

    @Override
    public Object getItem(int position) {
        return getTimeAt(position);
    }

    public Study_time getTimeAt(int position) {
        return times.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<Study_time> getTimes() {
        return times;
    }

    public void setTimes(List<Study_time> times) {
        this.times = times;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StudyTimeViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_list_app, null);
            holder = new StudyTimeViewHolder(convertView);

        }
        // The holder constructor stores itself as the view's tag, so this getTag works for fresh
        // and recycled rows alike.
        holder = (StudyTimeViewHolder) convertView.getTag();
        current = getTimeAt(position);
        // Example: sh=8, sm=5, eh=21, em=30 gives "08:05—21:30".
        String timeStr = formatTwoDigits(current.getSh()) + ":" + formatTwoDigits(current.getSm()) + "—" + formatTwoDigits(current.getEh()) + ":" + formatTwoDigits(current.getEm());
        holder.timeText.setText(timeStr);

        int[] week = current.getWeek();
        String weekStr = null;
        if (week.length > 0) {
            // A week array with seven entries is shown as every day, without checking which days
            // it lists.
            if (week.length == 7) {
                weekStr = context.getString(R.string.eveday);
                holder.weekText.setText(weekStr);
            } else {
                // Each week value indexes this array, so values must be 0 to 6, with 0 picking
                // R.string.day. For example, week {1,3} gives the week label followed by the one
                // and three strings, each with a trailing space.
                String weeks[] = {context.getString(R.string.day), context.getString(R.string.one_zh), context.getString(R.string.two_zh), context.getString(R.string.three_zh), context.getString(R.string.four_zh), context.getString(R.string.five_zh), context.getString(R.string.six_zh)};
                StringBuffer sb = new StringBuffer();
                sb.append(context.getString(R.string.week));
                for (int j = 0; j < week.length; j++) {
                    sb.append(weeks[week[j]] + " ");
                }
                holder.weekText.setText(sb.toString());
            }

        } else {
            holder.weekText.setText("");
        }

        if (current.getEnable() == 1) {
            holder.toggle.setChecked(true);
        } else {
            holder.toggle.setChecked(false);
        }

        // A new listener on each bind keeps the position matched to the row's current entry.
        holder.toggle.setOnClickListener(new StudyTimeClickListener(this, position));
        return convertView;
    }

    /**
     * Pads values below 10: 7 gives "07", and 12 stays "12".
     */
    private String formatTwoDigits(int time) {
        return time < 10 ? "0" + time : "" + time;
    }

    class StudyTimeViewHolder {
        TextView timeText;
        TextView weekText;
        ToggleButton toggle;

        public StudyTimeViewHolder(View view) {
            timeText = (TextView) view.findViewById(R.id.tv_time);
            weekText = (TextView) view.findViewById(R.id.tv_week);
            toggle = (ToggleButton) view.findViewById(R.id.toggle_study_time);
            view.setTag(this);
        }
    }

}
