/*
 * Holds one directory listing row whose fields are all strings and maps it to and from JSON, with
 * size and time sent as JSON numbers.
 */
package com.belralio.filemanager.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class FileRecord {
	public String name;
	public String type;
	public String size;
	public String time;
	
	public static final String NAME_KEY = "name";
	public static final String TYPE_KEY = "type";
	public static final String SIZE_KEY = "size";
	public static final String TIME_KEY = "time";
	
	
	/**
	 * The JSONObject is returned as Object, and FileMessage adds it to the dir array.
	 */
	public Object toJson() {
		JSONObject json = new JSONObject();

		try {
			json.put(NAME_KEY, name);
			json.put(TYPE_KEY, type);
			// size and time must be decimal strings within int range, such as "2048"; parse errors
			// are not caught by this handler.
			json.put(SIZE_KEY, Integer.valueOf(size).intValue());
			json.put(TIME_KEY, Integer.valueOf(time).intValue());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}

	public void fromJson(JSONObject json) {

		if (null != json) {
			try {
				name = json.getString(NAME_KEY);
				type = json.getString(TYPE_KEY);
				// Numbers read back are stored as decimal strings, so toJson can parse them again.
				size = json.getInt(SIZE_KEY) + "";
				time = json.getInt(TIME_KEY) + "";
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}


}
