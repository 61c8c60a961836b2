/*
 * Shows a contact list through ShareListAdapter. It starts with three built-in entries, then adds
 * every phone row from the Contacts provider that has a non-empty number. Each number becomes its
 * own entry, so a contact with two numbers appears twice.
 */
package com.belralio.app.android.activities;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.widget.ListView;

import com.belralio.app.android.R;
import com.belralio.app.android.adapter.ShareListAdapter;
import com.belralio.app.android.entities.Contants;

import java.util.ArrayList;

/**
 * 联系人列表页面
 */
public class ContantsActivity extends Activity {

	/**
	 * The order here must match the COL_ indexes below, because the cursor is read by position.
	 */
	private static final String[] PROJECTION = new String[] { Phone.DISPLAY_NAME, // 联系人名字 0
		Phone.NUMBER, // 联系人的电话号码 1
		Phone.PHOTO_ID, // 联系人的头像 2
		Phone.CONTACT_ID }; // 联系人的ID 3
	// 定义列的索引
	private static final int COL_NAME = 0;
	private static final int COL_PHONE = 1;
	private static final int COL_PHOTO_ID = 2;
	private static final int COL_CONTACT_ID = 3;
	private ListView contactList;
	private ArrayList<Contants> contacts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contantsac);
		initViews();
		setupAdapter();
	}

	private void initViews() {
		contactList = (ListView)findViewById(R.id.contant_lv);
	}

	private void setupAdapter() {
		loadPhoneContacts();
		ShareListAdapter adapter = new ShareListAdapter(this, contacts);
		contactList.setAdapter(adapter);
	}

	/**
	 * Also allocates the contacts list, so it must run before any provider rows are added.
	 */
	private void addDefaultContacts() {
		contacts = new ArrayList<Contants>();
		Contants ct = new Contants();
		ct.setName("张三");
		ct.setPhone("13000000000");
		contacts.add(ct);
		ct = new Contants();
		ct.setName("李四");
		ct.setPhone("13000000001");
		contacts.add(ct);
		ct = new Contants();
		ct.setName("王五");
		ct.setPhone("13000000002");
		contacts.add(ct);
	}

	private void loadPhoneContacts() {
		addDefaultContacts();
		// With no selection, the query returns every phone row. A null cursor leaves only the
		// built-in entries.
		Cursor phoneCursor = getContentResolver().query(Phone.CONTENT_URI, PROJECTION, null, null, null);
		if (phoneCursor != null) {
			while (phoneCursor.moveToNext()) {
				// 得到手机号码
				String phoneNumber = phoneCursor.getString(COL_PHONE);
				// 当手机号码为空的或者为空字段 跳过当前循环
				if (TextUtils.isEmpty(phoneNumber))
					continue;
				// 得到联系人名称
				String contactName = phoneCursor.getString(COL_NAME);
				// 得到联系人ID
				long contactid = phoneCursor.getLong(COL_CONTACT_ID);
				Contants ct = new Contants();
				ct.setName(contactName);
				ct.setPhone(phoneNumber);
				contacts.add(ct);
			}
			phoneCursor.close();
		}
	}
}
