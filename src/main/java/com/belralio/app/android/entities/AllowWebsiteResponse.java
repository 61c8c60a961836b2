/*
 * Response type that adds one int array, study_url, to the fields every IoosResponse carries.
 */
package com.belralio.app.android.entities;

public class AllowWebsiteResponse extends IoosResponse
{
	
	private int[] study_url;

	public int[] getStudy_url() {
		return study_url;
	}

	public void setStudy_url(int[] study_url) {
		this.study_url = study_url;
	}

}
