/*
 * Classifies file names by extension. Each isX method lowercases the name and searches one
 * precompiled, case-insensitive pattern. The pattern needs at least one character, then a dot,
 * then a listed extension at the very end. parse pairs a path's file name with its extension using
 * helpers from CommonUtils and FileUtils, and FileCategoryHelper combines both to pick a category.
 */
package com.belralio.filemanager.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckTypeUtils {
	static final String TAG = "CheckTypeUtils";
	/**
	 * Example: "Photo.JPG" becomes "photo.jpg" and matches, but ".png" alone does not, since .+?
	 * needs a character before the dot, and "png" with no dot never matches.
	 */
	private static Pattern IMAGE_PATTERN = Pattern.compile("(?i).+?\\.(JPEG|jpeg|JPG|jpg|GIF|gif|BMP|bmp|PNG|png)$");
	
	private static Pattern AUDIO_PATTERN = Pattern.compile("(?i).+?\\.(FLAC|flac|APE|ape|MP3|mp3|AAC|aac|mp2|MP2|mpa|MPA|AAC|aac|wav|WAV|WMA|wma|mid|mka|MKA|M4A|m4a|CDA|cda|OFR|ofr|ogg|OGG|RA|ra|wv|WV|tta|TTA|AC3|DTS|ac3|dts)$");
	
	private static Pattern VIDEO_PATTERN = Pattern.compile("(?i).+?\\.(AVM|avm|ASF|asf|wmv|WMV|avs|FLV|AVS|flv|MKV|mkv|MOV|mov|3GP|3gp|MPG|MPEG|mpg|mpeg|DAT|OGM|dat|ogm|VOB|vob|rmvb|RMVB|TS|TP|ts|tp|IFP|ifo|NSV|nsv|SWF|swf|mp4|avi|rm|RM|AVI|MP4)$");
	
	private static Pattern TEXT_PATTERN = Pattern.compile("(?i).+?\\.(TXT|txt|RTF|rtf|EPUB|epub|MOBI|mobi)$");
	
	private static Pattern PDF_PATTERN = Pattern.compile("(?i).+?\\.(PDF|pdf)$");
	
	private static Pattern VCARD_PATTERN = Pattern.compile("(?i).+?\\.(VCF|vcf)$");
	
	private static Pattern APK_PATTERN = Pattern.compile("(?i).+?\\.(APK|apk)$");
	
	//word, ppt, excel,
	private static Pattern OFFICE_PATTERN = Pattern.compile("(?i).+?\\.(DOC|doc|DOCX|docx|DOT|dot|XLS|xls|XLSX|xlsx|XLT|xlt|PPT|ppt|PPTX|pptx|POT|pot|PPS|pps)$");
	
	private static Pattern DB_PATTERN = Pattern.compile("(?i).+?\\.(DB|db)$");
	
	private static Pattern SUBTITLE_PATTERN = Pattern.compile("(?i).+?\\.(SUB|sub|TTXT|ttxt|SSA|ssa|ASS|ass|SRT|srt)$");
	
	/**
	 * A null filename throws NullPointerException from toLowerCase, and the same holds for every
	 * isX method here.
	 */
	public static boolean isSubtitle(String filename){
		Matcher m = SUBTITLE_PATTERN.matcher(filename.toLowerCase());
		return m.find();
	}
	
	public static boolean isApk(String filename){
		Matcher m = APK_PATTERN.matcher(filename.toLowerCase());
		return m.find();
	}
	
	public static boolean isDb(String filename){
		Matcher m = DB_PATTERN.matcher(filename.toLowerCase());
		return m.find();
	}
	
	public static boolean isVcard(String filename){
		Matcher m = VCARD_PATTERN.matcher(filename.toLowerCase());
		return m.find();
	}
	
	public static boolean isImage(String filename){
		String temp = filename.toLowerCase();
		Matcher m = IMAGE_PATTERN.matcher(temp);
		boolean ret = m.find();
		if(ret){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * "track.flac.part" returns false because the extension must end the string.
	 */
	public static boolean isAudio(String filename){
		String temp = filename.toLowerCase();
		Matcher m = AUDIO_PATTERN.matcher(temp);
		boolean ret = m.find();
		if(ret){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * "clip.ts" and "clip.TP" both count as video, since the list also holds short extensions such
	 * as ts, tp and rm.
	 */
	public static boolean isVideo(String filename){
		return VIDEO_PATTERN.matcher(filename.toLowerCase()).find();
	}
	
	public static boolean isText(String filename){
		return TEXT_PATTERN.matcher(filename.toLowerCase()).find();
	}
	
	public static boolean isPdf(String filename){
		return PDF_PATTERN.matcher(filename.toLowerCase()).find();
	}

	public static boolean isOffice(String filename){
		return OFFICE_PATTERN.matcher(filename.toLowerCase()).find();
	}

	/** A file's name and extension, taken from its path. */
	public static class ParsedName {
		public String fileName;
		public String extension;
	}

	/** The name and extension of a path; null for a null path. */
	public static ParsedName parse(String path) {
		// Only a null path is handled here. The file name comes from CommonUtils.getFileName, and
		// the extension is element 1 of the array FileUtils.splitExtension returns.
		if (path == null) {
			return null;
		}
		ParsedName parsedName = new ParsedName();
		parsedName.fileName = CommonUtils.getFileName(path);
		parsedName.extension = FileUtils.splitExtension(parsedName.fileName)[1];
		return parsedName;
	}
    
    
    
}
