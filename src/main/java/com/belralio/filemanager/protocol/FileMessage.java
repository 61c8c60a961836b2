/*
 * Carries one protocol message: opt, fname and function, optional sch, schInfo and error, and a
 * list of items whose element type follows infoType. toJson writes the items as an array under a
 * key named after infoType: FileItem for file, FileRecord for dir, StorageInfo for info. fromJson
 * chooses infoType by which of those keys is present and falls back to act when none is. infoType
 * and items must agree before toJson, because each item is cast to the type that infoType selects.
 */
package com.belralio.filemanager.protocol;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileMessage {
	public String opt;
	public String fname;
	public String function;
	public String infoType;
	/**
	 * Holds FileItem, FileRecord or StorageInfo objects according to infoType; it stays null after
	 * fromJson for act messages.
	 */
	public ArrayList<Object> items;
	public String sch;
	public String schInfo;
	public String error; //error info
    /**
     * These values are also the JSON keys under which the item array is written and looked up.
     */
    public class MessageType{ // response info type
		public static final String FILE = "file";
		public static final String DIR = "dir";
		public static final String INFO = "info";
		public static final String ACT = "act";
		public static final String SIZE = "size";
    }
    public class ErrorCode{
    	public static final int ERROR_10001 = 10001;
    	public static final int ERROR_10002 = 10002;
    	public static final int ERROR_10003 = 10003;
    	public static final int ERROR_10004 = 10004;
    	public static final int ERROR_10005 = 10005;
    	public static final int ERROR_10006 = 10006;
    	public static final int ERROR_10007 = 10007;
    	public static final int ERROR_10008 = 10008;
    	public static final int ERROR_10009 = 10009;
    	public static final int ERROR_10010 = 10010;
    	public static final int ERROR_10011 = 10011;
    };
	public FileMessage(){}
	public static final String OPT_KEY = "opt";
	public static final String FNAME_KEY = "fname";
	public static final String FUNCTION_KEY = "function";
	public static final String SCH_KEY = "sch";
	public static final String SCH_INFO_KEY = "sch_info";
	public static final String ERROR_KEY = "error";
	
	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		
		try {
			json.put(OPT_KEY, opt);
			json.put(FNAME_KEY, fname);
			json.put(FUNCTION_KEY, function);
			
			// A null infoType is only logged; it then passes the act check below but matches none
			// of the three types, so no array is written.
			if(null == infoType){
				Log.d("FileMessage","infotype is null"+ opt + fname +function);
			}
			// For file, dir and info, items must be non-null, because it is iterated without a
			// check.
			if(!MessageType.ACT.equals(infoType)){
				JSONArray array = new JSONArray();
				
				if(MessageType.FILE.equals(infoType)){
					for(Object item: items){
						FileItem file = (FileItem)item;
						array.put(file.toJson());
					}
					json.accumulate(infoType, array);
				}				
				if(MessageType.DIR.equals(infoType)){
					for(Object record: items){
						FileRecord file = (FileRecord)record;
						array.put(file.toJson());
					}
					json.accumulate(infoType, array);
					
				}
				
				if(MessageType.INFO.equals(infoType)){
					for(Object item: items){
						StorageInfo info = (StorageInfo)item;
						array.put(info.toJson());
					}
					json.accumulate(infoType, array);
				}
			}			
		
			if(null != sch){

				// sch must be a decimal integer string and is sent as a JSON number; for example
				// "3" becomes 3.
				json.put(SCH_KEY, Integer.valueOf(sch).intValue());
			}
			if(null != schInfo){
				json.put(SCH_INFO_KEY, schInfo);
			}
			if(null != error){
				json.put(ERROR_KEY,error);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	public void fromJson(JSONObject json){
		
		if(null != json){
			try {
				// These three keys are required; if one is missing, the JSONException is caught
				// and every field after it stays unparsed.
				opt = json.getString(OPT_KEY);
				fname = json.getString(FNAME_KEY);
				function = json.getString(FUNCTION_KEY);
				
				// isNull is true both for a missing key and for JSON null, so absent sch, schInfo
				// and error keep whatever value the object held before.
				if(!json.isNull(SCH_KEY)){
					
					sch = json.getInt(SCH_KEY)+"";
				}
				
				if(!json.isNull(SCH_INFO_KEY)){
					schInfo = json.getString(SCH_INFO_KEY);
				}
				
				if(!json.isNull(ERROR_KEY)){
					// error arrives as a number but is kept as a decimal string, and toJson writes
					// that string back, so 10003 returns as "10003".
					error = json.getInt(ERROR_KEY)+"";
				}
				
				// Clearing items first stops a reused message from keeping the previous list; the
				// act branch leaves it null.
				if(null != items){items = null;}
				
				// The order of the checks sets precedence: a file array wins over dir, and dir
				// wins over info.
				if(!json.isNull(MessageType.FILE)){
					Log.d("FileMessage","the type is file"); 
					JSONArray array = json.getJSONArray(MessageType.FILE);
					items = new ArrayList<Object>();
					infoType = MessageType.FILE;
					for(int i =0; i< array.length(); i++){
						FileItem item = new FileItem();
						JSONObject object = array.getJSONObject(i);
						item.fromJson(object);
						items.add(item);
					}
				}				
				else if(!json.isNull(MessageType.DIR)){
					Log.d("FileMessage","the type is DIR"); 
					JSONArray array = json.getJSONArray(MessageType.DIR);
					infoType = MessageType.DIR;
					items = new ArrayList<Object>();
					for(int i =0; i< array.length(); i++){
						FileRecord item = new FileRecord();
						JSONObject object = array.getJSONObject(i);
						item.fromJson(object);
						items.add(item);
					}
				}
				
				else if(!json.isNull(MessageType.INFO)){									
					Log.d("FileMessage","the type is INFO");
					JSONArray array = json.getJSONArray(MessageType.INFO);
					infoType = MessageType.INFO;
					items = new ArrayList<Object>();
					for(int i =0; i< array.length(); i++){						
						StorageInfo item = new StorageInfo();						
						JSONObject object = array.getJSONObject(i);
						item.fromJson(object);
						items.add(item);
					}
				}
				else{
					// A message carrying none of the three arrays is treated as an act response.
					Log.d("FileMessage","the type is ACT");
					infoType = MessageType.ACT;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public String toJsonString(){
		return toJson().toString();
	}

}
