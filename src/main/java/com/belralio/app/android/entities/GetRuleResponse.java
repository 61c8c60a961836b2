/*
 * Response type that reports three boolean states (blacklist, speed restriction and time
 * restriction), together with an int max_down_speed and a Rule object, on top of the IoosResponse
 * fields.
 */
package com.belralio.app.android.entities;

public class GetRuleResponse extends IoosResponse {
	
	private boolean inblacklist;
	private boolean restrict_speed;
	private boolean restrict_time;
	/**
	 * A plain int with no unit fixed here; restrict_speed is stored separately and is not derived
	 * from this value.
	 */
	private int max_down_speed;
	private Rule rule;
	public boolean isInblacklist() {
		return inblacklist;
	}
	public void setInblacklist(boolean inblacklist) {
		this.inblacklist = inblacklist;
	}
	public boolean isRestrict_speed() {
		return restrict_speed;
	}
	public void setRestrict_speed(boolean restrict_speed) {
		this.restrict_speed = restrict_speed;
	}
	public boolean isRestrict_time() {
		return restrict_time;
	}
	public void setRestrict_time(boolean restrict_time) {
		this.restrict_time = restrict_time;
	}
	public int getMax_down_speed() {
		return max_down_speed;
	}
	public void setMax_down_speed(int max_down_speed) {
		this.max_down_speed = max_down_speed;
	}
	public Rule getRule() {
		return rule;
	}
	public void setRule(Rule rule) {
		this.rule = rule;
	}
}
