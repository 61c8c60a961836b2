package com.belralio.app.android.entities;

/**
 * The reply of the WeChat device unbind call: base_resp.errcode 0 is success.
 */
public class WxUnbindRes
{
	private BaseRespEntity base_resp;

	public BaseRespEntity getBase_resp()
	{
		return base_resp;
	}

	public void setBase_resp(BaseRespEntity base_resp)
	{
		this.base_resp = base_resp;
	}

	public static class BaseRespEntity
	{
		private int errcode;

		public int getErrcode()
		{
			return errcode;
		}

		public void setErrcode(int errcode)
		{
			this.errcode = errcode;
		}
	}
}
