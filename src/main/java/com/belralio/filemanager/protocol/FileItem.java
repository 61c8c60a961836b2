package com.belralio.filemanager.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class FileItem {
	
	public String name;
	public String path;
	public String size;
	
	public static final String NAME_KEY = "name";
	public static final String PATH_KEY = "path";
	public static final String SIZE_KEY = "size";
	
	public FileItem(){}
	
	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		
		try {
			json.put(NAME_KEY, name);
			json.put(PATH_KEY, path);
			// size must be a decimal long string; null or non-numeric text throws
			// NumberFormatException, which this catch does not handle.
			json.put(SIZE_KEY, Long.valueOf(size).longValue());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}
	
	public void fromJson(JSONObject json){
		
		if(null != json){
			try {
				name = json.getString(NAME_KEY);
				path = json.getString(PATH_KEY);
				// Stored back as text so toJson can parse it again.
				size = json.getLong(SIZE_KEY)+"";
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
