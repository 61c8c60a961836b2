package com.belralio.app.android.entities;

import java.util.List;

/**
 * study_url holds StudySite entries here, not the int ids of AllowWebsiteResponse.
 */
public class MannualWebsiteResponse extends IoosResponse
{

	private List<StudySite> study_url;

	public List<StudySite> getStudy_url() {
		return study_url;
	}

	public void setStudy_url(List<StudySite> study_url) {
		this.study_url = study_url;
	}
}
