package com.belralio.app.android.entities;

import java.util.List;

/**
 * study_url holds StudySite entries here, not the int ids of AllowWebsiteResponse. id is the id
 * the router gives a site that a set adds.
 */
public class MannualWebsiteResponse extends IoosResponse
{

	private List<StudySite> study_url;

	private int id;

	public List<StudySite> getStudy_url() {
		return study_url;
	}

	public void setStudy_url(List<StudySite> study_url) {
		this.study_url = study_url;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
