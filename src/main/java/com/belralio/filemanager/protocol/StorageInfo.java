/*
 * Represents one storage volume's name, total and used figures plus a list of per-category string
 * pairs, and maps them to and from JSON. total and used travel as JSON ints but are kept as
 * strings. toJson writes each category under its own key as a two-element array. fromJson reads
 * six fixed keys (file, music, pack, pic, txt and video) and rebuilds categories in that order.
 */
package com.belralio.filemanager.protocol;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StorageInfo {
	public String name;
	public String total;
	public String used;
	public class CategoryKeys{
		public static final String FILE = "file";
		public static final String MUSIC = "music";
		public static final String VIDEO = "video";
		public static final String PIC = "pic";
		public static final String TXT = "txt";
		public static final String PACK = "pack";
	};
	public static final String NAME_KEY = "name";
	public static final String TOTAL_KEY = "total";
	public static final String USED_KEY = "used";
	/**
	 * fromJson fills this list with six entries in a fixed order; toJson writes whatever entries
	 * it holds.
	 */
	public ArrayList<CategoryEntry> categories;
	
	/**
	 * Serialized as the JSON array [first, second].
	 */
	public static class StringPair{
		public String first;
		public String second;
		
		public JSONArray toJsonArray(){
			JSONArray array = new JSONArray();
			array.put(first);
			array.put(second);
			return array;
		}
		
		public void fromJsonArray (JSONArray array){
			if(null != array){
				try {
					// Elements of any JSON type become strings through toString, so 12 becomes
					// "12". An array with fewer than two elements throws at get, which is caught,
					// leaving second unchanged.
					first = array.get(0).toString();
					second = array.get(1).toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public static class CategoryEntry{
		public String key;
		public StringPair pair;
	}
	
	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		
		try {
			json.put(NAME_KEY, name);
			// total and used must be decimal strings within int range; a parse failure here is not
			// caught by the JSONException handler.
			json.put(TOTAL_KEY, Integer.parseInt(total));
			json.put(USED_KEY, Integer.parseInt(used));
			
			if(null != categories){
				for(CategoryEntry entry: categories){
					// Each entry's pair must be non-null, because toJsonArray is called on it
					// directly.
					json.accumulate(entry.key, entry.pair.toJsonArray());
				}
			}			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	public void fromJson(JSONObject json){
		if(null != json){
			try {
				name = json.getString(NAME_KEY);
				// Numbers are kept as decimal strings, so toJson can parse them back with
				// parseInt.
				total = String.valueOf(json.getInt(TOTAL_KEY));
				used = String.valueOf(json.getInt(USED_KEY));
				
				// The existing list is reused and emptied, so earlier entries are replaced rather
				// than appended.
				if(null == categories){
					categories = new ArrayList<StorageInfo.CategoryEntry>();
				}
				
				if(categories.size() > 0){
					categories.clear();
				}
				
				
				// All six category keys are required. The first one that is missing or not an
				// array throws, and the exception is caught, so only the entries added before it
				// remain; a missing "pack" leaves just file and music.
				CategoryEntry entry = new CategoryEntry();
				entry.key = "file";
				entry.pair = new StringPair();
				JSONArray stringPair= json.getJSONArray("file");
				entry.pair.fromJsonArray(stringPair);
				categories.add(entry);


				CategoryEntry entry1 = new CategoryEntry();
				entry1.key = "music";
				entry1.pair = new StringPair();
				JSONArray stringPair1= json.getJSONArray("music");
				entry1.pair.fromJsonArray(stringPair1);
				categories.add(entry1);

				CategoryEntry entry2 = new CategoryEntry();
				entry2.key = "pack";
				entry2.pair = new StringPair();
				JSONArray stringPair2= json.getJSONArray("pack");
				entry2.pair.fromJsonArray(stringPair2);
				categories.add(entry2);

				CategoryEntry entry3 = new CategoryEntry();
				entry3.key = "pic";
				entry3.pair = new StringPair();
				JSONArray stringPair3= json.getJSONArray("pic");
				entry3.pair.fromJsonArray(stringPair3);
				categories.add(entry3);

				CategoryEntry entry4 = new CategoryEntry();
				entry4.key = "txt";
				entry4.pair = new StringPair();
				JSONArray stringPair4= json.getJSONArray("txt");
				entry4.pair.fromJsonArray(stringPair4);
				categories.add(entry4);

				CategoryEntry entry5 = new CategoryEntry();
				entry5.key = "video";
				entry5.pair = new StringPair();
				JSONArray stringPair5= json.getJSONArray("video");
				entry5.pair.fromJsonArray(stringPair5);
				categories.add(entry5);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}

}
