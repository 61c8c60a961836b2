/*
 * Wraps a list of UsbInfoResult entries and defines key names for them. NAME, TOTAL and USED match
 * that class's fields, and FileType lists seven category keys.
 */
package com.belralio.app.android.entities;

import java.math.BigInteger;
import java.util.List;

public class UsbInfoResultResponse extends IoosResponse{

	public static final String NAME="name";
	public static final String TOTAL="total";//总空间
	public static final String USED="used";  //已用空间
	
	/**
	 * Pairs one category key with its BigInteger array, so a category can travel as type plus
	 * data.
	 */
	public static class FileType{
		public static final String PACK = "pack";
		public static final String MUSIC = "music";
		public static final String PIC = "pic";
		public static final String FILE = "file";
		public static final String TXT = "txt";
		public static final String VIDEO = "video";
		public static final String OTHER = "other";
		public String type;
		public BigInteger[] data;
	}
	
	List<UsbInfoResult>  info;

	public List<UsbInfoResult> getInfo() {
		return info;
	}

	public void setInfo(List<UsbInfoResult> info) {
		this.info = info;
	}
	
	
}
