/*
 * Shows each channel number as a row reading the R.string.channel text directly followed by the
 * number, with no separator; for example, 6 becomes that label plus "6".
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belralio.app.android.R;

import java.util.ArrayList;

public class ChannelListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<Integer> channels;
	private ChannelListSelectListener selectListener;

	public interface ChannelListSelectListener {
		void onSelect(String des, boolean online, TextView textView);

	}

	/**
	 * Unlike the two-argument form, this leaves channels unset, and getCount and getView read it
	 * without a check.
	 */
	public ChannelListAdapter(Context context) {

		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public ChannelListAdapter(Context context, ArrayList<Integer> channels) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.channels = channels;
	}

	public int getCount() {
		return this.channels.size();
	}

	public Object getItem(int position) {
		return channels.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		ChannelListViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.lv_channel_adapter, parent, false);

			holder = new ChannelListViewHolder();
			holder.nameView = (TextView) view.findViewById(R.id.tv_channel);
			
			view.setTag(holder);
		} else {
			holder = (ChannelListViewHolder) view.getTag();
		}
		// The Integer element is unboxed into an int here.
		int channel = channels.get(position);
		holder.nameView.setText(context.getString(R.string.channel)+channel);
	
		return view;
	}

	protected static class ChannelListViewHolder {
		TextView nameView;



	}
}
