/*
 * Extends Study_time with one extra int array, mid.
 */
package com.belralio.app.android.entities;

public class Custom_time extends Study_time
{
	private int[] mid;

	public int[] getMid() {
		return mid;
	}

	public void setMid(int[] mid) {
		this.mid = mid;
	}
	

}
