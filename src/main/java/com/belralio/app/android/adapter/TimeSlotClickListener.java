/*
 * Forwards a click on a time slot's enable toggle to the adapter's item click listener, passing
 * the position as both position and id with null parent and view, so that listener may use only
 * the position.
 */
package com.belralio.app.android.adapter;

import android.view.View;

class TimeSlotClickListener implements View.OnClickListener
{
	/*		Class Attributes		*/
	
	final int position;
	final TimeSlotAdapter adapter;
	
	/*		Class Constructor		*/
	
	TimeSlotClickListener(TimeSlotAdapter adapter,int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		adapter.itemClickListener.onItemClick(null, null, position, position);
	}
}
