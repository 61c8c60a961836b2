package com.belralio.app.android.entities.Response;

import com.belralio.app.android.entities.IoosResponse;

/**
 * 同步设置模式参数
 */
public class SetMedieConfigResponse extends IoosResponse {
	
}
