/*
 * Holds a single bind reply with two code and message pairs: errcode with errmsg for the call
 * itself, and status with status_info for the device's binding state.
 */
package com.belralio.app.android.entities.Response;

/**
 * 微信绑定返回
 */
public class WxAuthResponse {

	/**
	 * errcode : 0 errmsg : ok status : 0 status_info : 设备没有绑定用户
	 */
	private int errcode;
	private String errmsg;
	/**
	 * This is a primitive int, so it reads 0 when never set.
	 */
	private int status;
	private String status_info;

	public void setErrcode(int errcode) {
		this.errcode = errcode;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStatus_info(String status_info) {
		this.status_info = status_info;
	}

	public int getErrcode() {
		return errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public int getStatus() {
		return status;
	}

	public String getStatus_info() {
		return status_info;
	}

}
