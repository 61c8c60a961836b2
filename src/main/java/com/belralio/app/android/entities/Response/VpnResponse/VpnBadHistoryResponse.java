/*
 * Extends VpnResponse with a list of HistoryEntity items, each a time and content string pair.
 */
package com.belralio.app.android.entities.Response.VpnResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The account's VPN violations, one history entry each.
 */
public class VpnBadHistoryResponse extends VpnResponse implements Serializable
{
	private List<HistoryEntity> history;

	public List<HistoryEntity> getHistory()
	{
		return history;
	}

	public void setHistory(List<HistoryEntity> history)
	{
		this.history = history;
	}

	/**
	 * Static and Serializable in its own right, so each entry can be serialized without an outer
	 * VpnBadHistoryResponse instance.
	 */
	public static class HistoryEntity implements Serializable
	{
		/**
		 * A string, so no time format is fixed here.
		 */
		private String time;
		private String content;

		public String getTime()
		{
			return time;
		}

		public void setTime(String time)
		{
			this.time = time;
		}

		public String getContent()
		{
			return content;
		}

		public void setContent(String content)
		{
			this.content = content;
		}
	}
}
