/*
 * Maps files to categories in two ways. getFileCategory classifies one path by name, checking
 * audio, video and image patterns, then a document extension set, then an apk suffix.
 * queryCategory asks MediaStore for all files of a category, with getCategoryUri choosing the
 * table and buildSelection the WHERE clause. All, Custom and Other have no table, so querying them
 * yields null.
 */
package com.belralio.filemanager.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore.Audio.Media;
import android.provider.MediaStore.Files;
import android.provider.MediaStore.Files.FileColumns;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Video;
import android.util.Log;

import java.util.Iterator;

public class FileCategoryHelper {
    private static final String TAG = "FileCategoryHelper";
    
    public static final int CATEGORY_MUSIC = 0;
    public static final int CATEGORY_VIDEO = 1;
    public static final int CATEGORY_PICTURE = 2;
    public static final int CATEGORY_DOC = 3;
    
    public enum FileCategory {
    	All,
        Music,
        Video,
        Picture,
        Doc,
        Apk,
        Custom,
        Other,
    } 
    
    private static String APK_EXTENSION = "apk";

    
    public FileCategoryHelper(Context activity) {
    }
    
    //get file category by path
    public static FileCategory getFileCategory(String file) {
    	FileCategory fileCategory = FileCategory.Other;
    	
    	CheckTypeUtils.ParsedName parsedName = CheckTypeUtils.parse(file);
    	if(parsedName != null) {
    		if(CheckTypeUtils.isAudio(parsedName.fileName)) {
    			return FileCategory.Music;
    		} else if(CheckTypeUtils.isVideo(parsedName.fileName)) {
    			return FileCategory.Video;
    		} else if(CheckTypeUtils.isImage(parsedName.fileName)) {
    			return FileCategory.Picture;
    		} else if(FileUtils.excludedPaths.contains(parsedName.extension)) {
    			return FileCategory.Doc;
    		}
    	}
    	
    	//otherwise check the extension for apk
		int index = file.lastIndexOf('.');
    	// The apk test uses the last dot of the whole path: "/sdcard/app.APK" gives "APK" and
    	// matches ignoring case, while "/sdcard/v1.2/readme" gives "2/readme" and stays Other, and
    	// a path with no dot returns Other.
    	if(index < 0) return fileCategory;
   		int dot = index + 1;
    	if (file.substring(dot).equalsIgnoreCase(APK_EXTENSION)) {
    		fileCategory = FileCategory.Apk;
    	} else {
    		fileCategory = FileCategory.Other;
    	}
    	
    	
    	return fileCategory;
    }

    /**
     * The caller owns the returned Cursor and must close it. It is null for categories without a
     * table, and query itself may also return null. Columns come back in projection order: _ID,
     * DATA, SIZE, DATE_MODIFIED.
     */
    public static Cursor queryCategory(Context activity, FileCategory category) {
        Uri uri = getCategoryUri(category);
        String selection = buildSelection(category);
        
        Cursor cursor = null;
        if (uri == null) {
            Log.e(TAG, "invalid uri, category:" + category.toString());
        } else {
            String[] projection = {
                 BaseColumns._ID,  
                FileColumns.DATA,
                FileColumns.SIZE, 
                FileColumns.DATE_MODIFIED
            };
                  
            cursor = activity.getContentResolver().query(uri, projection, selection, 
                    null, null);
        }
        
        return cursor;
    }   
    
    /**
     * Builds one OR clause over MimeTypes.mimeTypes, then cuts after the last ')' to drop the
     * trailing " OR ". Example with types a and b: "(mime_type=='a') OR (mime_type=='b')". With no
     * types, lastIndexOf is -1 and the result is an empty string.
     */
    private static String buildDocSelection() {
        StringBuilder selection = new StringBuilder();
        Iterator<String> iter = MimeTypes.mimeTypes.iterator();
                
        while(iter.hasNext()) {
            String mimeType = iter.next();
            selection.append("(");
            selection.append(FileColumns.MIME_TYPE + "=='" + mimeType + "') OR ");
        }
        
        String ret = selection.substring(0, selection.lastIndexOf(")") + 1);
        return ret;
    }
    
    private static String buildSelection(FileCategory category) {
        String selection = null;
        
        switch (category) {
        case Music:
        case Video:
        case Picture:
            selection = null;
            break;
            
        case Doc:
            selection = buildDocSelection();
            break;
            
        case Apk:
            // Matches DATA values ending in ".apk", and since SQLite LIKE ignores ASCII case,
            // ".APK" matches too.
            selection = FileColumns.DATA + " LIKE '%." + APK_EXTENSION + "'";
            break;
            
        default:
            selection = null;
            break;
        }
        
        return selection;
    }
            
    
    private static Uri getCategoryUri(FileCategory category) {
        Uri uri = null;
        switch (category) {
        case Music:
            uri = Media.getContentUri("external");
            break;
            
        case Video:
            uri = Video.Media.getContentUri("external");
            break;
            
        case Picture:
            uri = Images.Media.getContentUri("external");
            break;
            
        // Doc and Apk share the generic Files table and rely on buildSelection to narrow it.
        case Doc:
        case Apk:
            uri = Files.getContentUri("external");
            break;
            
        default:
            uri = null;
            break;
        }
        
        return uri;
    }
}
