/*
 * Three on/off switches, for push, sound and vibration, each false until set, so a fresh
 * MsgReminder has all three off.
 */
package com.belralio.app.android.entities;

public class MsgReminder
{
	private boolean pushOn;
	private boolean soundOn;
	private boolean vibrationOn;

	public boolean isPushOn()
	{
		return pushOn;
	}

	public void setPushOn(boolean pushOn)
	{
		this.pushOn = pushOn;
	}

	public boolean isSoundOn()
	{
		return soundOn;
	}

	public void setSoundOn(boolean soundOn)
	{
		this.soundOn = soundOn;
	}

	public boolean isVibrationOn()
	{
		return vibrationOn;
	}

	public void setVibrationOn(boolean vibrationOn)
	{
		this.vibrationOn = vibrationOn;
	}
}
