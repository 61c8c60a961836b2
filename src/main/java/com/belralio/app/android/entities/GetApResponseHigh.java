package com.belralio.app.android.entities;

/**
 * The wifi_ap reply of the newer screens: GetApResponse plus the bandwidth bw.
 */
public class GetApResponseHigh extends GetApResponse
{
	private int bw;

	public int getBw()
	{
		return bw;
	}

	public void setBw(int bw)
	{
		this.bw = bw;
	}
}
