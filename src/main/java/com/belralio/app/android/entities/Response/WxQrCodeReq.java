/*
 * Holds a reply to a QR code request: device_num, a code_list that pairs each device_id with a
 * ticket string, and an errcode and errmsg result. Field names mirror the sample payload's keys.
 */
package com.belralio.app.android.entities.Response;

import java.util.List;

/**
 * 设备请求二维码返回
 */

public class WxQrCodeReq {

	/**
	 * device_num : 2
	 * code_list:[device_id":"subWoofer","ticket":"ticket_data"},{"device_id":"sma
	 * rtName","ticket":"ticket_data"}] errcode : 0 errmsg : ok
	 */
	private int device_num;
	/**
	 * Nothing here ties device_num to the size of this list. In the sample, device_num is 2 with
	 * two entries, but a caller should check the list itself before indexing it.
	 */
	private List<CodeListEntity> code_list;
	private int errcode;
	private String errmsg;

	public void setErrcode(int errcode) {
		this.errcode = errcode;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public void setDevice_num(int device_num) {
		this.device_num = device_num;
	}

	public void setCode_list(List<CodeListEntity> code_list) {
		this.code_list = code_list;
	}

	public int getErrcode() {
		return errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public int getDevice_num() {
		return device_num;
	}

	public List<CodeListEntity> getCode_list() {
		return code_list;
	}

	public static class CodeListEntity {
		/**
		 * device_id : subWoofer ticket : ticket_data
		 */
		private String device_id;
		private String ticket;

		public void setDevice_id(String device_id) {
			this.device_id = device_id;
		}

		public void setTicket(String ticket) {
			this.ticket = ticket;
		}

		public String getDevice_id() {
			return device_id;
		}

		public String getTicket() {
			return ticket;
		}
	}
}
