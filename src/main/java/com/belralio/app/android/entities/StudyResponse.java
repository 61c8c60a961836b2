package com.belralio.app.android.entities;

import java.util.List;

/**
 * The study-site catalogue: url is the prefix of each site's img.
 */
public class StudyResponse
{
	private String url;
	private List<StudySite> sites;

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public List<StudySite> getSites()
	{
		return sites;
	}

	public void setSites(List<StudySite> sites)
	{
		this.sites = sites;
	}
}
