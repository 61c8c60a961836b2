/*
 * Adds one int channel to IoosResponse, 0 until set.
 */
package com.belralio.app.android.entities;

public class GetChannelResponse extends IoosResponse
{
	private int channel;

	public int getChannel()
	{
		return channel;
	}

	public void setChannel(int channel)
	{
		this.channel = channel;
	}
}
