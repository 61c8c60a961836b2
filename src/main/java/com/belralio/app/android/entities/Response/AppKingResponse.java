/*
 * Adds an int queue array to IoosResponse; null until set, and returned uncopied.
 */
package com.belralio.app.android.entities.Response;

import com.belralio.app.android.entities.IoosResponse;

public class AppKingResponse extends IoosResponse
{
	private int[] queue;

	public int[] getQueue()
	{
		return queue;
	}

	public void setQueue(int[] queue)
	{
		this.queue = queue;
	}
}
