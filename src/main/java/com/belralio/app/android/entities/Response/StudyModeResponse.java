/*
 * Carries the study_time list of Study_time entries on top of the shared IoosResponse fields. The
 * list stays null until it is assigned.
 */
package com.belralio.app.android.entities.Response;

import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.entities.Study_time;

import java.util.List;

/**
 * 学习模型配置参数返回
 */
public class StudyModeResponse extends IoosResponse {

	
	List<Study_time> study_time;

	public List<Study_time> getStudy_time() {
		return study_time;
	}

	public void setStudy_time(List<Study_time> study_time) {
		this.study_time = study_time;
	}
	
	


}
