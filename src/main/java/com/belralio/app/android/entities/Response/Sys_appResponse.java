/*
 * Carries a list of Sys_app entries on top of the IoosResponse fields. getSys_app returns the
 * stored list itself, not a copy.
 */
package com.belralio.app.android.entities.Response;

import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.entities.Sys_app;

import java.util.List;

/**
 * app配置参数返回
 */
public class Sys_appResponse extends IoosResponse {

	
	List<Sys_app> sys_app;

	public List<Sys_app> getSys_app() {
		return sys_app;
	}

	public void setSys_app(List<Sys_app> sys_app) {
		this.sys_app = sys_app;
	}
	


}
