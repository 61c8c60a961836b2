/*
 * Opens a web page for the tapped notice. The notice at the row index supplies the url and name
 * extras, the notice popup is closed, and then the web activity starts.
 */
package com.belralio.app.android.discover;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belralio.app.android.adapter.AdNoticeAdapter;
import com.belralio.app.android.activities.NoticeWebActivitty;
import com.belralio.app.android.entities.AdNotice;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {
	private MainFragment host;
	
	NoticeItemClickListener(MainFragment host) {
		this.host = host;
	}
	
	@Override
	public void onItemClick(AdapterView<?> av, View v, int index, long id) {
		// The list's adapter is cast to AdNoticeAdapter, so this listener fits only lists backed
		// by that adapter.
		AdNoticeAdapter adapter = (AdNoticeAdapter) av.getAdapter();
		Intent intent = new Intent(host.getActivity(), NoticeWebActivitty.class);
		
		AdNotice notice = adapter.getNotice(index);
		intent.putExtra("url", notice.getUrl());
		intent.putExtra("name", notice.getName());
		
		// The popup is closed before the activity starts; a missing or hidden popup is skipped.
		if (host.noticePopup != null && host.noticePopup.isShowing()) {
			host.noticePopup.dismiss();
		}
		host.startActivity(intent);
	}
}
