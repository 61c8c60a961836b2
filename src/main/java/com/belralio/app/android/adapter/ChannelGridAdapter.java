/*
 * Builds a grid of channel cells. Cell 0 shows the auto label instead of its number, and the other
 * cells show their channel value. The cell at selectedIndex gets white text and a blue icon, while
 * every other cell gets dimmed text and a white icon. The selection lives in the adapter and is
 * set through setSelectedPosition, which does not redraw on its own.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.view.CircleImageView;

import java.util.ArrayList;

public class ChannelGridAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;

	/**
	 * The one-argument constructor sets this to an empty list. The two-argument form stores
	 * whatever it is given, and getCount reads it without a null check.
	 */
	private ArrayList<Integer> channels;

	private ChannelGridSelectListener selectListener;

	public interface ChannelGridSelectListener {
		void onSelect(String des, boolean online, TextView textView);

	}

	public ChannelGridAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		channels = new ArrayList<Integer>();
	}

	public ChannelGridAdapter(Context context, ArrayList<Integer> channels) {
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
		ChannelGridViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.gv_channel, parent, false);

			holder = new ChannelGridViewHolder();
			holder.iconView = (CircleImageView) view.findViewById(R.id.civ_channel);
			holder.background = (RelativeLayout) view.findViewById(R.id.rl_chose_bg);
			holder.nameView = (TextView) view.findViewById(R.id.channel_name);
			holder.numberView = (TextView) view.findViewById(R.id.channel_num);
			view.setTag(holder);
		} else {
			holder = (ChannelGridViewHolder) view.getTag();
		}
		// For channels [0, 1, 6, 11], the cells read auto, 1, 6, 11; the value at index 0 is never
		// shown.
		if(position == 0){
			holder.numberView.setText(context.getString(R.string.auto));
		}else{
			holder.numberView.setText(getItem(position)+"");
		}
		// Colors and icon are set on every bind, so a recycled cell loses any highlight left from
		// its previous position.
		if(selectedIndex == position){
			holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
			holder.numberView.setTextColor(context.getResources().getColor(R.color.white));
			holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.channel_blue));
		}else{
			holder.nameView.setTextColor(context.getResources().getColor(R.color.black_transparent_80));
			holder.numberView.setTextColor(context.getResources().getColor(R.color.black_transparent_80));
			holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.channel_white));
		}
		return view;
	}
	/**
	 * Defaults to 0, so the auto cell is highlighted at first.
	 */
	private int selectedIndex = 0;
	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Despite its name, this sets selectedIndex. The new highlight shows only after the grid is
	 * redrawn.
	 */
	public void setSelectedPosition(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}


	protected static class ChannelGridViewHolder {

		TextView nameView;

		TextView numberView;
		private CircleImageView iconView;
		RelativeLayout background;

	}
}
