/*
 * Adds one int txrate to the IoosResponse fields; it is 0 until set.
 */
package com.belralio.app.android.entities;

public class TxRateResponse extends IoosResponse {

	private int txrate;

	public int getTxrate() {
		return txrate;
	}

	public void setTxrate(int txrate) {
		this.txrate = txrate;
	}
	
	
}
