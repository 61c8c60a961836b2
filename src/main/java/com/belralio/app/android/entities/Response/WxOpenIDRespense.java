/*
 * Holds the openid list together with a nested resp_msg whose ret_code and error_info report the
 * outcome. The result code lives in the nested RespMsgEntity, not on the outer object.
 */
package com.belralio.app.android.entities.Response;

import java.util.List;

/**
 * 一次性获取绑定到对应用户下的设备的openid列表返回
 */
public class WxOpenIDRespense {

	/**
	 * resp_msg : {"ret_code":0,"error_info":"ok"}
	 */
	private RespMsgEntity resp_msg;
	/**
	 * Stays null, not empty, when never set.
	 */
	private List<String> open_id;

	public void setResp_msg(RespMsgEntity resp_msg) {
		this.resp_msg = resp_msg;
	}

	public void setOpen_id(List<String> open_id) {
		this.open_id = open_id;
	}

	public RespMsgEntity getResp_msg() {
		return resp_msg;
	}

	public List<String> getOpen_id() {
		return open_id;
	}

	public static class RespMsgEntity {
		private int ret_code;
		private String error_info;

		public void setRet_code(int ret_code) {
			this.ret_code = ret_code;
		}

		public void setError_info(String error_info) {
			this.error_info = error_info;
		}

		public int getRet_code() {
			return ret_code;
		}

		public String getError_info() {
			return error_info;
		}
	}
}
