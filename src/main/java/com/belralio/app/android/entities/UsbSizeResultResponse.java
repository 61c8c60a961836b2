/*
 * Adds one BigInteger size. The getSch and setSch accessors read and write that size field.
 */
package com.belralio.app.android.entities;

import java.math.BigInteger;

public class UsbSizeResultResponse extends IoosResponse{

	public BigInteger size;

	public BigInteger getSch() {
		return size;
	}

	public void setSch(BigInteger size) {
		this.size = size;
	}
	

}
