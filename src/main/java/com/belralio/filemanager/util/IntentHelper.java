/*
 * Starts activities for opening files, system settings, media lists and image pages, and builds
 * share intents; every method is static and no state is shared between calls. openPath picks one
 * of two routes. openFileByType checks the file extension and hands the file to an opener class,
 * the in-app player or a type-choice dialog. openFileOrChooseType looks up a MIME type and falls
 * back to the same dialog. Most view intents go through startIntentSafely, which starts an intent
 * only when an activity can take it and otherwise shows an error message.
 */
package com.belralio.filemanager.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.newversion.activities.VideoActivity;
import com.belralio.filemanager.activity.ImagePagerActivity;
import com.belralio.filemanager.opener.ExternalOpener;
import com.belralio.filemanager.opener.FallbackMimeOpener;
import com.belralio.filemanager.opener.MimeTypeOpener;
import com.belralio.filemanager.opener.PdfOpener;
import com.belralio.filemanager.opener.VcardOpener;
import com.belralio.filemanager.protocol.FileInfo;

import java.io.File;
import java.util.ArrayList;

// 辅助显示其它Activity，例如图片浏览列表
public class IntentHelper
{
	/**
	 * classes must be a Class object, or the cast throws ClassCastException; unlike
	 * openUriWithMime, no FLAG_ACTIVITY_NEW_TASK is added.
	 */
	public static void openActivityClass(Context context, Object classes)
	{
		Intent intent = new Intent();
		intent.setClass(context, (Class<?>)classes);
		context.startActivity(intent);
	}
	
	public static void openWifiSettings(Context context)
	{
		// Started directly rather than through startIntentSafely, so a missing settings screen
		// surfaces as an exception to the caller.
		Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
		context.startActivity(intent);
	}
	
	public static void openWirelessSettings(Context context)
	{
		Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
		context.startActivity(intent);
	}
	
	public static void openFileWithMime(Context context, String filePath, String mimeType) {
		File file = new File(filePath);
		Uri uri = Uri.fromFile(file);
		openUriWithMime(context, uri, mimeType);
	}
	
	public static void openUriWithMime(Context context, Uri uri, String mime) {
		Intent intent = new Intent();
		// FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an application context,
		// start the viewer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		// setData clears any type and setType clears the data, so the URI and MIME type are set
		// together when a MIME type exists; with null, only the URI is given.
		if(mime == null)
			intent.setData(uri);
		else
			intent.setDataAndType(uri, mime);
		startIntentSafely(context, intent);
	}

	// 尝试开启Intent，如果无Activity可以开始，则提示错误
	private static void startIntentSafely(final Context context, final Intent intent) {
		// Every failure is caught and printed here, so callers never learn whether anything
		// opened.
		try {
			// The availability check comes first so that an unmatched intent shows
			// intent_error_message instead of throwing.
			if (IntentOpener.isIntentAvailable(context, intent)) {
				context.startActivity(intent);
			} else {
				IntentOpener.showMessage(context, R.string.intent_error_message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public static void openPath(Context context, String path, boolean fastOpenIfPossible) {
		// true routes by extension to the specialised openers; false routes by MIME lookup and
		// opens with a plain view intent.
		if (fastOpenIfPossible)
			openFileByType(context, path);
		else
			openFileOrChooseType(context, path);
	}
	
	public static void openFileByType(Context context, String path) {
		LogUtil.d("ender", path);
		// The checks run in order and the first match wins, so an extension caught by an earlier
		// check never reaches a later one.
		if (CheckTypeUtils.isApk(path)) {
			new ExternalOpener(context).open(path);
		} else if (CheckTypeUtils.isVcard(path)) {
			new VcardOpener(context).open(path);
		} else if (CheckTypeUtils.isPdf(path)) {
			new PdfOpener(context).open(path);
		} else if (CheckTypeUtils.isOffice(path)) {
			new MimeTypeOpener(context).open(path);
		} else if (CheckTypeUtils.isAudio(path)) {
			// Audio and video both go to the in-app VideoActivity, not to an external player.
			IntentHelper.openVideoPlayer(context, path, "audio/*", null);
		} else if (CheckTypeUtils.isVideo(path)) {
			IntentHelper.openVideoPlayer(context, path, "video/*", null);
		} else if (CheckTypeUtils.isImage(path) || CheckTypeUtils.isText(path)) {
			new FallbackMimeOpener(context).open(path);
		} else {
			// 让用户选择，因为无法判定后缀
			MimeTypes.getMimeType(path);
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(R.string.dialog_select_type);
			// The item order text, audio, video, image must match the listener's indices 0 to 3.
			builder.setItems(new CharSequence[] {
					context.getString(R.string.dialog_type_text),
					context.getString(R.string.dialog_type_audio),
					context.getString(R.string.dialog_type_video),
					context.getString(R.string.dialog_type_image) },
					new MimeTypeClickListener(context, path, path));
			builder.show();
		}
	}
	
	
	public static void openFileOrChooseType(Context context, String fileName) {
		String type = MimeTypes.getMimeType(fileName);
		if(!TextUtils.isEmpty(type) && !TextUtils.equals(type, "*/*"))
			openFileWithMime(context, fileName, type);
		else {
			// 让用户选择，因为无法判定后缀
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.dialog_select_type);
            builder.setItems(new CharSequence[] {
            		context.getString(R.string.dialog_type_text),
            		context.getString(R.string.dialog_type_audio),
            		context.getString(R.string.dialog_type_video),
            		context.getString(R.string.dialog_type_image) },
            		new TypeClickListener(context, fileName));
            builder.show();
		}
	}
	
	static void openVideoPlayer(Context context, String fileName, String string, String string2) {
		try {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// VideoActivity reads the file from the "path" extra.
			bundle.putString("path", fileName);
			intent.putExtras(bundle);
			intent.setClass(context, VideoActivity.class);
			
			if (IntentOpener.isIntentAvailable(context, intent)) {
				context.startActivity(intent);
			} else
				IntentOpener.showMessage(context, R.string.intent_error_message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	// 图片浏览列表
	public static void openMediaList(Context context, ArrayList<String> images, String mime, boolean isSmb) {
		Intent intent = new Intent();
		// Only non-SMB lists get the view action and the new-task flag; an SMB intent carries just
		// the extras and data.
		if (!isSmb) {
			intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
		}
		intent.putExtra("isSmb", isSmb);
		intent.putExtra("position", 0);
		// The first entry becomes the data URI, so images must be non-empty or get(0) throws
		// IndexOutOfBoundsException.
		intent.setDataAndType(Uri.parse(images.get(0)), mime);
		intent.putStringArrayListExtra("images", images);
		
		startIntentSafely(context, intent);
	}
	
	
	public static void openImagePager(Context context, ArrayList<String> images, String mime, boolean isSmb, int index) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		// The data URI is always the first image, while the page to show comes from index in
		// "position".
		intent.setDataAndType(Uri.parse(images.get(0)), mime);
		intent.putExtra("position", index);
		intent.putStringArrayListExtra("images", images);
		
		startIntentSafely(context, intent);
	}
	
	
	// 音乐视频列表
	private static void openVideoList(Context context, ArrayList<String> audios, String mime) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The first entry is both the "path" extra and the data URI, and the whole list travels
		// under "audios".
		bundle.putString("path", audios.get(0));
		intent.putExtras(bundle);
		intent.setClass(context, VideoActivity.class);
		intent.setDataAndType(Uri.parse(audios.get(0)), mime);
		intent.putStringArrayListExtra("audios", audios);
		
		startIntentSafely(context, intent);
	}
	
	
	// 创建分享Intent
	public static Intent createShareIntent(ArrayList<FileInfo> fileInfos) {
		ArrayList<Uri> uris = new ArrayList<Uri>();
		String type = "*/*";
		// Directories are skipped, and type ends as the MIME type of the last file seen.
		for (FileInfo info : fileInfos) {
			if (!info.isDir) {
				File file = new File(info.filePath);
				type = MimeTypes.getMimeType(info.fileName);
				uris.add(Uri.fromFile(file));
			}
		}
		// Stays null when fileInfos is empty or holds only directories, so callers must check for
		// null.
		Intent shareIntent = null;
		if (uris.size() != 0) {
			boolean mutipleFiles = uris.size() > 1;
			
			shareIntent = new Intent(mutipleFiles ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);

			if (mutipleFiles) {
				shareIntent.setType("*/*");
				shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
			} else {
				shareIntent.setType(type);
				shareIntent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
			}
		}
		return shareIntent;
	}
	
}
