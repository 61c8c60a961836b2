/*
 * Static helpers for the file manager. They read an APK's package name, launch its installer and
 * check whether a package is installed. They also hide dot-prefixed and cache paths, split paths
 * and filenames as plain strings, read file sizes and spot repeated filenames. Visibility checks
 * compare the fixed cacheDirs list against the root path obtained from IntentOpener.
 */
package com.belralio.filemanager.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class FileUtils {

	/**
	 * Parses the archive without installing it, and returns null when the file cannot be read as a
	 * package or carries no application info.
	 */
	public static String getArchivePackageName(Context context,String apkPath){
		PackageManager pm = context.getPackageManager();  
		 PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);  
		 if(info != null){  
		 ApplicationInfo appInfo = info.applicationInfo;  
		 if(appInfo != null){  
		 return appInfo.packageName;  
		 }  
		 }  
		return null;
	}
	
	public static final void installApk(Context context,String apkpath){
    	if(!TextUtils.isEmpty(apkpath)){
    		Intent intent = new Intent(Intent.ACTION_VIEW);
    		// Starting an activity from a context that is not an activity requires a new task.
    		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
    		intent.setDataAndType(Uri.fromFile(new File(apkpath)), "application/vnd.android.package-archive");
    		context.startActivity(intent);
    	}
    }
	public static boolean isPackageInstalled(Context context, String packageName) {
        boolean isInstalled = false;
        if (!TextUtils.isEmpty(packageName)) {
        	try {
                // Only whether the lookup succeeds matters: a missing package throws
                // NameNotFoundException and leaves the result false, and an empty name also gives
                // false.
                context.getPackageManager().getApplicationInfo(packageName,
                		PackageManager.GET_INSTRUMENTATION);
                isInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                isInstalled = false;
            }
        }
        return isInstalled;
    }
	
	@SuppressLint("SdCardPath")
	private static String secureDir = "/mnt/sdcard/.android_secure";
	
	public static boolean isNotSecureDir(String path){
		// This is an exact string match, so '/mnt/sdcard/.android_secure/' with a trailing slash
		// still returns true.
		return !path.equals(secureDir);
	}
	public static HashSet<String> excludedPaths = new HashSet<String>() {
};
	public static boolean isVisiblePath(String path) {
    	return isVisibleFile(new File( path));
    }
	
    private static String[] cacheDirs = {"miren_browser/imagecaches"};

    public static boolean isVisibleFile(File file) {
    	// A name starting with a dot is hidden even when isHidden says otherwise. After that, any
    	// path under a cacheDirs entry joined to the root is hidden as well.
    	if (file.isHidden() || file.getName().startsWith(".")) return false;
    	
        String rootDir = IntentOpener.getRootPath();
        for (String path : cacheDirs)
        if (file.getPath().startsWith(FileHelper.joinPath(rootDir, path))) return false;
        return true;
    }
    
    public static String getParentPath(String path,String currPath){
    	if(path == null){
    		path = "/";
    	}
		// Returns path unchanged when it is the current directory, with or without a trailing
		// slash. Otherwise the last segment of currPath is dropped: '/sdcard/Music' gives
		// '/sdcard', and '/a' gives '/'.
		if(path.equals(currPath) || path.equals(currPath+"/")){
			return path;
		}
		int pos = currPath.lastIndexOf("/");
		return pos == 0 ? "/" : currPath.substring(0, pos);
	}
    
    public static String getFileName(String path){
    	int pos = path.lastIndexOf('/');
    	// A path with no slash yields an empty name, so 'notes.txt' gives ''.
    	return pos == -1 ? "" : path.substring(pos+1);
    }
    
    public static String toPlayablePath(String path){
    	Uri uri = path != null ? Uri.parse(path) : null;
    	if (path !=null){
    		String playfile = uri.toString();
    		playfile = Uri.decode(playfile);
    		if(playfile.startsWith("file://")){
    			playfile = playfile.substring(7);
    		}
    		// Spaces are re-encoded as %20 only when the preferences report that ads are not
    		// shown.
    		if (!AppPreferences.getInstance().isAdShown())  playfile =  playfile.replace(" ", "%20");
			LogUtil.d("ender", "playfile:" + playfile);
    		return playfile;
    	} else{
    		LogUtil.d("ender", "playfile=null");
    	}
    	return path;
    }
    
    /** Split filename to name, extension and separator. Without an extension, the latter two are empty */
    public static String[] splitExtension(String fileName) {
		int pos = fileName.lastIndexOf(".");
		String[] path = new String[3];
		// Requiring pos > 0 keeps names like '.nomedia' whole, and the length check keeps 'a.'
		// whole. 'a.tar.gz' splits into 'a.tar', 'gz' and '.'.
		if (pos > 0 && pos +1 < fileName.length()) {
			path[0] = fileName.substring(0, pos);
			path[1] = fileName.substring(pos + 1, fileName.length());
			path[2] = ".";
		}
		else {
			path[0] = fileName;
			path[1] = "";
			path[2] = "";
		}
		return path;
	}
    
    public static long getFileSize(String filepath)
    {
    	long size = 0;
    	try {
    		File file = new File(filepath);
    		if(file == null) 
    			return 0;
    		size = getFileSize(file); 
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    	return size;
    }
    
	public static long getFileSize(File file) throws Exception
	{
		long size = 0;
		if (file.exists()){
		    // Opening the stream makes an unreadable file throw, so the String overload catches
		    // the exception and reports 0.
		    FileInputStream fis = new FileInputStream(file);
		    if(fis == null)
		    	return 0;
		    try {
		        size = file.length();
		    } finally {
		        fis.close();
		    }
		}
		return size;
	}
	
	public static boolean hasDuplicateNames(List<String> paths) {
		HashMap<String, String> fileNameSet = new HashMap<String, String>();
		for(String path: paths) {
			String fileName = getFileName( path);
			// Only the last path segment is compared, so '/a/x.txt' and '/b/x.txt' count as
			// duplicates.
			if (fileNameSet.containsKey( fileName)) return true;
			fileNameSet.put( fileName, path);
		}
		return false;
	}
}
