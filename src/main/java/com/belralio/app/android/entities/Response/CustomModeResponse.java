/*
 * Carries a list of Custom_time entries in lmt and inherits the shared IoosResponse fields; it
 * adds nothing else.
 */
package com.belralio.app.android.entities.Response;

import com.belralio.app.android.entities.Custom_time;
import com.belralio.app.android.entities.IoosResponse;

import java.util.List;

/**
 * 定制模型配置参数返回
 */
public class CustomModeResponse extends IoosResponse {

	
	List<Custom_time> lmt;

	public List<Custom_time> getLmt() {
		return lmt;
	}

	public void setLmt(List<Custom_time> lmt) {
		this.lmt = lmt;
	}
	


}
