/*
 * Shows Custom_time schedule rows: a start–end time, the weekdays, the limit categories and an
 * enable toggle. Weekdays and limits are turned into localized text from string resources, with
 * limit names matched from the limits list. A toggle click is not handled here but forwarded
 * through TimeSlotClickListener to the supplied item click listener with the row's position.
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
import com.belralio.app.android.entities.Custom_time;
import com.belralio.app.android.entities.LimitModel;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.StudyTimeListener;

import java.util.List;

public class TimeSlotAdapter extends BaseAdapter
{
	
	Context context;
	StudyTimeListener helper;
	List<Custom_time> items;
	/**
	 * Overwritten on every getView with the item being bound, so it holds the last row drawn.
	 */
	Custom_time one;
	/**
	 * Receives enable-toggle clicks, forwarded with the row position.
	 */
	AdapterView.OnItemClickListener itemClickListener;
	/**
	 * Limit categories whose ids are matched against each item's mid values.
	 */
	List<LimitModel> limits;
	
	public TimeSlotAdapter(Context context,List<Custom_time> items,AdapterView.OnItemClickListener listener,List<LimitModel> limits)
	{
		this.context = context;
		this.items = items;
		this.helper = helper;
		this.itemClickListener = listener;
		this.limits = limits;
	}
	
	@Override
	public int getCount()
	{
		return items == null ? 0:items.size();
	}
	
	public Custom_time getItemAt(int index)
	{
		return items.get(index);
	}

	@Override
	public long getItemId(int index)
	{
		return index;
	}

	@Override
	public Object getItem(int index)
	{
		return getItemAt(index);
	}
	
	public List<Custom_time> getItems()
	{
		return items;
	}
	
	public void setItems(List<Custom_time> custom_times)
	{
		items = custom_times;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if(convertView == null)
		{
			// Inflated with no root, so the ViewHolder constructor below also stores itself in the
			// view's tag.
			convertView = View.inflate(context, R.layout.custom_item_list_app, null);
			holder = new ViewHolder(convertView);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		one = getItemAt(position);
		// Each part is zero-padded, for example 8, 5, 17, 30 gives "08:05—17:30".
		holder.timeText.setText(padTime(one.getSh())+":"+padTime(one.getSm())+"—"+padTime(one.getEh())+":"+padTime(one.getEm()));
		int weeks[] = one.getWeek();
		// Seven weekdays read as every day, and an empty array reads as a one-off slot.
		if(weeks.length > 0)
		{
			if(weeks.length == 7)
			{
				holder.weekText.setText(context.getString(R.string.eveday));
			}
			else
			{
				// Indexed directly by week value, so values must be 0 to 6, with 0 mapping to the
				// first entry.
				String days[] = new String[]
					{
						context.getString(R.string.day),context.getString(R.string.one_zh),context.getString(R.string.two_zh),
						context.getString(R.string.three_zh),context.getString(R.string.four_zh),context.getString(R.string.five_zh),
						context.getString(R.string.six_zh)
					};
				StringBuffer buffer = new StringBuffer();
				for(int i=0;i<weeks.length;i++)
				{
					if(i == 0)
					{
						buffer.append(context.getString(R.string.week));
					}
					// For example, week {1, 3} gives the week prefix, then one_zh, a space,
					// three_zh and a space.
					buffer.append(days[weeks[i]]+" ");
				}
				holder.weekText.setText(buffer.toString());
			}
		}
		else
		{
			holder.weekText.setText(context.getString(R.string.onece));
		}
		
		int mids[] = one.getMid();
		if(mids.length > 0)
		{
			if(limits != null)
			{
				// Only the counts are compared: as many mids as limits reads as all limits.
				if(mids.length == limits.size())
				{
					holder.limitText.setText(context.getString(R.string.limitall));
				}
				else
				{
					StringBuffer buffer = new StringBuffer();
					for(int i=0;i<mids.length;i++)
					{
						if(i == 0)
						{
							buffer.append(context.getString(R.string.limit));
						}
						int mid = mids[i];
						for (LimitModel limitModel : limits) {
							// mid is zero-based and limit ids one-based, so mid 0 matches id 1.
							if(mid+1 == limitModel.getId())
							{
								try
								{
									if(AppUtils.isChineseLocale(context))
									{
										// The limit word is stripped from the name and "、" follows
										// each match; a name that throws is skipped.
										buffer.append(limitModel.getName().replace(context.getString(R.string.limit),""));
									}
									else
									{
										buffer.append(limitModel.getEn_name().replace(context.getString(R.string.limit), ""));
									}
									buffer.append("、");
								}
								catch(Exception e)
								{
									
								}
							}
						}
					}
					holder.limitText.setText(buffer.toString());
				}
			}
			else
			{
				// With no limits list loaded, the limit text is left blank.
				holder.limitText.setText("");
			}
		}
		else
		{
			holder.limitText.setText(context.getString(R.string.nolimit));
		}
		
		// Only an enable value of 1 turns the toggle on; any other value turns it off.
		if(one.getEnable() == 1)
		{
			holder.enableToggle.setChecked(true);
		}
		else
		{
			holder.enableToggle.setChecked(false);
		}
		// A new listener on every bind keeps a recycled toggle tied to its current position.
		holder.enableToggle.setOnClickListener(new TimeSlotClickListener(this, position));
		return convertView;
	}
	
	/**
	 * Pads one-digit values to two digits: 7 gives "07", 12 gives "12".
	 */
	private String padTime(int date_num) {
		if(date_num < 10){
			return "0"+date_num;
		}else {
			return date_num+"";
		}
	}

	/**
	 * Looks up the row views once and stores itself as the view's tag for reuse.
	 */
	class ViewHolder
	{
		TextView timeText;
		TextView weekText;
		ToggleButton enableToggle;
		TextView limitText;
		public ViewHolder(View view)
		{
			timeText = (TextView) view.findViewById(R.id.tv_time);
			weekText = (TextView) view.findViewById(R.id.tv_week);
			enableToggle = (ToggleButton) view.findViewById(R.id.toggle_study_time);
			limitText = (TextView) view.findViewById(R.id.tv_limit_type);
			view.setTag(this);
		}
	}
	
}
