/*
 * Collects request parameters as strings and renders them either as a NameValuePair list or as a
 * "&key=value" query string. Selections and destinations become numbered keys: the first element
 * of each array goes out as s1 and d1. The two renderings differ. The pair list always adds type,
 * even when it is null, and pairs sources with destinations up to the shorter length. The query
 * string is empty when type is null and writes every selection and then every destination, with no
 * pairing.
 */
package com.belralio.filemanager.protocol;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams {
	public class Action{
		public static final String RM = "rm";
		public static final String MV = "mv";
		public static final String CP = "cp";
		public static final String MKDIR  = "mkdir";
		public static final String TOUCH  = "touch";
		public static final String DUMP = "dump";
	};
	public class MediaType{ // 标签在页面上所对应的媒体类型
		public static final String MUSIC = "music";
		public static final String VIDEO = "video";
		public static final String TXT = "txt";
		public static final String PACK = "pack";
		public static final String PIC = "pic";
	}; 
	public static final String TYPE_KEY = "type"; // 请求类型
	public static final String IF_KEY = "if"; // 操作媒体文件时的文件类型
	public static final String ACT_KEY = "act"; // 传送者和接受者采用的通信协议或期望行动
	public static final String INFO_KEY = "info"; // 表示查询信息的类型
	public static final String PATH_KEY = "path"; // 表示媒体文件的绝对路径
	public static final String START_KEY = "start"; // 查询媒体文件时表示起始查询位置
	public static final String NUM_KEY = "num"; // 查询媒体文件时表示每次查询的条目数
	public static final String SELECTION_PREFIX = "s"; // 移动、复制文件时的源文件前缀,如 s1=a.txt。
	public static final String DEST_PREFIX = "d"; // 移动、复制文件时的目标文件路径前缀,如d1=/a/
	private String type;
	private String ifValue;
	private String act;
	private String info;
	private String path;
	private String start;
	private String num;
	/**
	 * selections[i] is sent under the key s(i+1), and destinations[i] under d(i+1).
	 */
	private String[] selections;
	private String[] destinations;
	
	public RequestParams(){}
	
	public String getNum() {
		return num;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getIf() {
		return ifValue;
	}
	public void setIf(String ifValue) {
		this.ifValue = ifValue;
	}
	public String getAct() {
		return act;
	}
	public void setAct(String act) {
		this.act = act;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getStart() {
		return start;
	}
	public void setStart(String start) {
		this.start = start;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String[] getSelections() {
		return selections;
	}
	public void setSelections(String[] selections) {
		this.selections = selections;
	}
	public String[] getDestinations() {
		return destinations;
	}
	public void setDestinations(String[] destinations) {
		this.destinations = destinations;
	}
	
	public List<NameValuePair> toNameValuePairs(){
		List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
		// type is always added first, even when it is null, unlike the optional keys that follow.
		valuePairs.add(new BasicNameValuePair(TYPE_KEY, getType()));
		
		if(null != getIf()){
			valuePairs.add(new BasicNameValuePair(IF_KEY, getIf()));
		}
		if(null != getAct()){
			valuePairs.add(new BasicNameValuePair(ACT_KEY, getAct()));
		}
		if(null != info){
			valuePairs.add(new BasicNameValuePair(INFO_KEY, info));
		}
		if(null != getPath()){
			valuePairs.add(new BasicNameValuePair(PATH_KEY, getPath()));
		}
		if(null != getStart()){
			valuePairs.add(new BasicNameValuePair(START_KEY, getStart()));
		}
		if(null != getNum()){
			valuePairs.add(new BasicNameValuePair(NUM_KEY, getNum()));
		}
		
		String[] sources = getSelections();
		String[] destins = getDestinations();
		
		// Without selections, destinations are left out even if they were set.
		if(null == sources){
			return valuePairs;
		}else{
			int sourceSize = sources.length;
			// Sources alone give s1..sN; for example {"a","b"} adds s1=a and s2=b.
			if(null == destins){		
				if(sourceSize > 0){				
					for(int i = 1; i < sourceSize + 1; i++){
						valuePairs.add(new BasicNameValuePair(SELECTION_PREFIX + i, sources[i-1]));
					}
				}
			}else{
				if(null != destins){
					int destSize = destins.length;
					if(destSize > 0){	
						// Only as many pairs as the shorter array are added: 3 sources and 2
						// destinations give s1, d1, s2, d2, and the third source is dropped. An
						// empty destinations array adds no selections at all.
						int tempSize = sourceSize >= destSize ? destSize: sourceSize;
						for(int i = 1; i < tempSize + 1; i++){
								valuePairs.add(new BasicNameValuePair(SELECTION_PREFIX + i, sources[i-1]));
								valuePairs.add(new BasicNameValuePair(DEST_PREFIX + i, destins[i-1]));					
						}
					}
				}
			}			
		}

		
		return valuePairs;
	}
	
	/**
	 * Every part starts with "&", so the result does too; type "x", path "/a" and selections {"f"}
	 * give "&type=x&path=/a&s1=f".
	 */
	public String toQueryString(){
		StringBuffer buffer = new StringBuffer();
		
		if(null == type){
			return buffer.toString();
		}
		
		buffer.append("&"+TYPE_KEY+"="+type);
		if(null != ifValue){
			buffer.append("&"+IF_KEY+"="+ifValue);
		}
		if(null != act){
			buffer.append("&"+ACT_KEY+"="+act);
		}
		if(null != info){
			buffer.append("&"+INFO_KEY+"="+info);
		}
		if(null != path){
			buffer.append("&"+PATH_KEY+"="+path);
		}
		if(null != start){
			buffer.append("&"+START_KEY+"="+start);
		}
		if(null != num){
			buffer.append("&"+NUM_KEY+"="+num);
		}
		
		if(null != selections && selections.length > 0){
			for(int i = 1; i < selections.length + 1; i++){
				buffer.append("&"+SELECTION_PREFIX+i+"="+selections[i-1]);
			}
		}
		
		// Destinations are appended after all selections, with no check that their count matches
		// the selection count.
		if(null != destinations && destinations.length > 0){
			for(int i = 1; i < destinations.length + 1; i++){
				buffer.append("&"+DEST_PREFIX+i+"="+destinations[i-1]);
			}
		}
		
		return buffer.toString();
	}

}
