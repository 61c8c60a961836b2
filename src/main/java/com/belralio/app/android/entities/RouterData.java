/*
 * Response type holding the current and total speed, a connection flag and the Terminal list, with
 * no logic beyond getters and setters.
 */
package com.belralio.app.android.entities;

import java.util.List;

/**
 * Like MainResponse but has no byte totals, upload speeds or
 * ontime.
 */
public class RouterData extends IoosResponse
{
	private int cur_speed;
	private int total_speed;
	private boolean connected;
	/**
	 * Kept by reference, because the setter stores the given list directly.
	 */
	private List<Terminal> terminals;

	public int getCur_speed() {
		return cur_speed;
	}

	public void setCur_speed(int cur_speed) {
		this.cur_speed = cur_speed;
	}

	public int getTotal_speed() {
		return total_speed;
	}

	public void setTotal_speed(int total_speed) {
		this.total_speed = total_speed;
	}

	public boolean isConnected() {
		return connected;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	public List<Terminal> getTerminals() {
		return terminals;
	}

	public void setTerminals(List<Terminal> terminals) {
		this.terminals = terminals;
	}

}
