/*
 * A standalone reply, not an IoosResponse, carrying its own error int, a total and a list of
 * Traffics entries.
 */
package com.belralio.app.android.entities.Response;

import com.belralio.app.android.entities.Traffics;
import java.util.List;

/**
 * The statistics server's traffic reply; total is in KB.
 */
public class TrafficResponse
{
	/**
	 * Reads 0 until set.
	 */
	private int error;
	/**
	 * KB in a long: 2048 is 2 MB, and the long leaves room past the int range.
	 */
	private long total;
	private List<Traffics> traffics;

	public int getError()
	{
		return error;
	}

	public void setError(int error)
	{
		this.error = error;
	}

	public long getTotal()
	{
		return total;
	}

	public void setTotal(long total)
	{
		this.total = total;
	}

	public List<Traffics> getTraffics()
	{
		return traffics;
	}

	public void setTraffics(List<Traffics> traffics)
	{
		this.traffics = traffics;
	}
}
