/*
 * Fills a grid with six fixed family roles, choosing each cell's label, icon and colours by
 * position alone. The cell at selectedIndex gets the "on" drawable and blue text and background;
 * every other cell gets the "off" drawable and gray. The items list only sets how many cells there
 * are, and its contents are never read by getView. Changing the selection only stores the index,
 * so the grid must be redrawn to show it.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.R;

import java.util.List;

public class UserIconAdapter extends BaseAdapter
{
	
	/*		Class Attributes		*/
	
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Only its size matters to the grid; getView never reads its elements.
	 */
	private List items;
	//usericon1～6
	private int selectedIndex;
	private IconSelectListener selectListener;
	
	/*		Class Constructor		*/
	
	public UserIconAdapter(Context context,List items)
	{
		// -1 matches no cell, so every icon starts gray.
		selectedIndex = -1;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}
	
	/*		Sub Class or Interface		*/
	
	public interface IconSelectListener
	{
		public void onIconSelected(String str_select,boolean isChecked,TextView textView);
	}
	
	/*		BaseAdapter Methods		*/
	
	public void setItems(List newItems)
	{
		items = newItems;
	}
	
	public void clearItems()
	{
		if(items != null)
		{
			// Empties the caller's list itself, because the reference is shared.
			items.clear();
		}
	}
	
	@Override
	public int getCount()
	{
		return items == null ? 0:items.size();
	}

	@Override
	public Object getItem(int index)
	{
		return items.get(index);
	}

	@Override
	public long getItemId(int index)
	{
		return index;
	}
	
	/*		Inner Class and Static Classes		*/
	
	protected static class ViewHolder
	{
		ImageView icon;
		TextView name;
		LinearLayout container;
		RelativeLayout background;
	}
	
	public int getSelectedIndex()
	{
		return selectedIndex;
	}

	/**
	 * Only stores the index; the cells change colour after the next redraw.
	 */
	public void setSelectedIndex(int selectedIndex)
	{
		this.selectedIndex = selectedIndex;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.gv_chose_usericon, parent,false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_adapter_usericon);
			holder.name = (TextView) convertView.findViewById(R.id.adapter_text);
			holder.background = (RelativeLayout) convertView.findViewById(R.id.rl_chose_bg);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Positions 0 to 5 map to dau, son, wife, husband, father and monther, with drawables
		// usericon1 to usericon6 when selected and usericonoff1 to usericonoff6 otherwise.
		switch (position) 
		{
			case 0:
				holder.name.setText(context.getString(R.string.dau));
				// Selected cells use blue for both the text and the background.
				if(selectedIndex == 0)
				{
					holder.icon.setBackgroundResource(R.drawable.usericon1);
					holder.name.setTextColor(context.getResources().getColor(R.color.btn_blue));
					holder.background.setBackgroundColor(context.getResources().getColor(R.color.btn_blue));
				}
				else
				{
					holder.icon.setBackgroundResource(R.drawable.usericonoff1);
					holder.name.setTextColor(context.getResources().getColor(R.color.btn_gray));
					holder.background.setBackgroundColor(context.getResources().getColor(R.color.btn_gray));
				}
				break;
			case 1:
				holder.name.setText(context.getString(R.string.son));
				if(selectedIndex == 1)
				{
					holder.icon.setBackgroundResource(R.drawable.usericon2);
					holder.name.setTextColor(context.getResources().getColor(R.color.btn_blue));
					holder.background.setBackgroundColor(context.getResources().getColor(R.color.btn_blue));
				}
				else
				{
					holder.icon.setBackgroundResource(R.drawable.usericonoff2);
					holder.name.setTextColor(context.getResources().getColor(R.color.btn_gray));
					holder.background.setBackgroundColor(context.getResources().getColor(R.color.btn_gray));
				}
				break;
			case 2:
				holder.name.setText(context.getString(R.string.wife));
				if(selectedIndex == 2)
				{
					holder.icon.setBackgroundResource(R.drawable.usericon3);
					holder.name.setTextColor(context.getResources().getColor(R.color.btn_blue));
					holder.background.setBackgroundColor(context.getResources().getColor(R.color.btn_blue));
				}
				else
				{
					holder.icon.setBackgroundResource(R.drawable.usericonoff3);
					holder.name.setTextColor(context.getResources().getColor(R.color.btn_gray));
					holder.background.setBackgroundColor(context.getResources().getColor(R.color.btn_gray));
				}
				break;
			case 3:
				holder.name.setText(context.getString(R.string.husband));
				if(selectedIndex == 3)
				{
					holder.icon.setBackgroundResource(R.drawable.usericon4);
					holder.name.setTextColor(context.getResources().getColor(R.color.btn_blue));
					holder.background.setBackgroundColor(context.getResources().getColor(R.color.btn_blue));
				}
				else
				{
					holder.icon.setBackgroundResource(R.drawable.usericonoff4);
					holder.name.setTextColor(context.getResources().getColor(R.color.btn_gray));
					holder.background.setBackgroundColor(context.getResources().getColor(R.color.btn_gray));
				}
				break;
			case 4:
				holder.name.setText(context.getString(R.string.father));
				if(selectedIndex == 4)
				{
					holder.icon.setBackgroundResource(R.drawable.usericon5);
					holder.name.setTextColor(context.getResources().getColor(R.color.btn_blue));
					holder.background.setBackgroundColor(context.getResources().getColor(R.color.btn_blue));
				}
				else
				{
					holder.icon.setBackgroundResource(R.drawable.usericonoff5);
					holder.name.setTextColor(context.getResources().getColor(R.color.btn_gray));
					holder.background.setBackgroundColor(context.getResources().getColor(R.color.btn_gray));
				}
				break;
			case 5:
				holder.name.setText(context.getString(R.string.monther));
				if(selectedIndex == 5)
				{
					holder.icon.setBackgroundResource(R.drawable.usericon6);
					holder.name.setTextColor(context.getResources().getColor(R.color.btn_blue));
					holder.background.setBackgroundColor(context.getResources().getColor(R.color.btn_blue));
				}
				else
				{
					holder.icon.setBackgroundResource(R.drawable.usericonoff6);
					holder.name.setTextColor(context.getResources().getColor(R.color.btn_gray));
					holder.background.setBackgroundColor(context.getResources().getColor(R.color.btn_gray));
				}
				break;

			// Position 6 or above sets nothing, so a recycled cell keeps what it last showed and a
			// new one keeps its layout defaults.
			default:
				break;
		}
		return convertView;
	}
}
