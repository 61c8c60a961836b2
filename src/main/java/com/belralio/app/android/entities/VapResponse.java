/*
 * Adds a guest count and a list of VapGuest entries. Nothing here keeps count equal to the list's
 * size.
 */
package com.belralio.app.android.entities;

import java.util.List;

public class VapResponse extends IoosResponse {

	private int count;
	private List<VapGuest> guests;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<VapGuest> getGuests() {
		return guests;
	}

	public void setGuests(List<VapGuest> guests) {
		this.guests = guests;
	}

}
