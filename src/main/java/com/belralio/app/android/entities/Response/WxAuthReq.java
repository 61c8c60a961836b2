/*
 * Holds a list reply in which each element pairs a device's base_info with its own errcode and
 * errmsg, so success is reported per device rather than once for the whole reply. Field names
 * mirror the snake_case keys of the sample payload in the comments, and the nested entity classes
 * follow that payload's nesting.
 */
package com.belralio.app.android.entities.Response;

import java.util.List;

/**
 * 同步现在设备列表返回
 */

public class WxAuthReq {

	/**
	 * resp : [{"base_info":{"device_type":"gh_123456","device_id":"subWoofer"},
	 * "errcode":"0","errmsg":"ok"}]
	 */
	private List<RespEntity> resp;

	public void setResp(List<RespEntity> resp) {
		this.resp = resp;
	}

	public List<RespEntity> getResp() {
		return resp;
	}

	public static class RespEntity {
		/**
		 * base_info : {"device_type":"gh_123456","device_id":"subWoofer"}
		 * errcode : 0 errmsg : ok
		 */
		private BaseInfoEntity base_info;
		/**
		 * As a primitive, errcode reads 0 when it is never set. The sample pairs 0 with ok, so an
		 * absent code cannot be told apart from success.
		 */
		private int errcode;
		private String errmsg;

		public void setBase_info(BaseInfoEntity base_info) {
			this.base_info = base_info;
		}

		public void setErrcode(int errcode) {
			this.errcode = errcode;
		}

		public void setErrmsg(String errmsg) {
			this.errmsg = errmsg;
		}

		public BaseInfoEntity getBase_info() {
			return base_info;
		}

		public int getErrcode() {
			return errcode;
		}

		public String getErrmsg() {
			return errmsg;
		}

		public static class BaseInfoEntity {
			/**
			 * device_type : gh_123456 device_id : subWoofer
			 */
			private String device_type;
			private String device_id;

			public void setDevice_type(String device_type) {
				this.device_type = device_type;
			}

			public void setDevice_id(String device_id) {
				this.device_id = device_id;
			}

			public String getDevice_type() {
				return device_type;
			}

			public String getDevice_id() {
				return device_id;
			}
		}
	}

}
