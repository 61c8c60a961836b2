package com.belralio.filemanager.thumb;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belralio.app.android.R;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.util.CheckTypeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * Shows a file's type icon and, for images, a thumbnail of the picture: from the phone when the
 * file is there, else over HTTP from the router.
 */
public class IconLoader {

	private final Context context;

	public IconLoader(Context context) {
		this.context = context;
	}

	/**
	 * Puts the type icon into icon. thumbnail shows the picture of an image file and is hidden for
	 * any other file.
	 */
	public void load(FileInfo fileInfo, ImageView icon, ImageView thumbnail) {
		String name = fileInfo.fileName == null ? "" : fileInfo.fileName;
		icon.setImageResource(iconOf(name));
		if (thumbnail == null) {
			return;
		}
		if (CheckTypeUtils.isImage(name) && fileInfo.filePath != null && ImageLoader.getInstance().isInited()) {
			thumbnail.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(uriOf(fileInfo.filePath), thumbnail);
		} else {
			thumbnail.setVisibility(View.GONE);
		}
	}

	/** The same as load, for the rows of the upload list. */
	public void loadIcon(FileInfo fileInfo, ImageView icon, ImageView thumbnail) {
		load(fileInfo, icon, thumbnail);
	}

	private static int iconOf(String name) {
		if (CheckTypeUtils.isImage(name)) {
			return R.drawable.file_icon_picture;
		} else if (CheckTypeUtils.isVideo(name)) {
			return R.drawable.file_icon_video;
		} else if (CheckTypeUtils.isAudio(name)) {
			return R.drawable.file_icon_mp3;
		} else if (CheckTypeUtils.isApk(name)) {
			return R.drawable.file_icon_apk;
		} else if (CheckTypeUtils.isText(name) || CheckTypeUtils.isPdf(name)
				|| CheckTypeUtils.isOffice(name)) {
			return R.drawable.file_icon_txt;
		}
		return R.drawable.file_icon_default;
	}

	private static String uriOf(String path) {
		if (new File(path).exists()) {
			return "file://" + path;
		}
		return "http://" + RouterProtocol.getInstance().getGatewayIp() + path;
	}
}
