package com.belralio.filemanager.util;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's photo albums (the folders of its storage that hold pictures) and the pictures the
 * user picked for upload.
 */
public class AlbumManager {

	public static AlbumManager instance = new AlbumManager();

	/** Album name (the folder's name) to its pictures. */
	private final Map<String, List<AlbumImage>> albums = new LinkedHashMap<String, List<AlbumImage>>();
	/** The picked pictures. */
	private final List<AlbumImage> selection = new ArrayList<AlbumImage>();
	/** True once the albums have been scanned. */
	private volatile boolean scanned;
	/** True when the picker was closed with its selection confirmed. */
	private boolean confirmed;
	private int uploadCount;
	private String cameraPath;

	public static AlbumManager getInstance() {
		return instance;
	}

	/** Scans the albums again. */
	public void refresh() {
		scan();
	}

	/** Reads the pictures of the phone's storage into albums, one per folder. */
	public synchronized void scan() {
		Map<String, List<AlbumImage>> found = new LinkedHashMap<String, List<AlbumImage>>();
		scanFolder(Environment.getExternalStorageDirectory(), found);
		synchronized (albums) {
			albums.clear();
			albums.putAll(found);
		}
		scanned = true;
	}

	private void scanFolder(File folder, Map<String, List<AlbumImage>> found) {
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isHidden() || file.getName().startsWith(".")) {
				continue;
			}
			if (file.isDirectory()) {
				scanFolder(file, found);
			} else if (CheckTypeUtils.isImage(file.getName())) {
				String album = folder.getName();
				List<AlbumImage> images = found.get(album);
				if (images == null) {
					images = new ArrayList<AlbumImage>();
					found.put(album, images);
				}
				AlbumImage image = new AlbumImage();
				image.setPath(file.getPath());
				image.setThumbnailUri("file://" + file.getPath());
				images.add(image);
			}
		}
	}

	public Map<String, List<AlbumImage>> getAlbums() {
		synchronized (albums) {
			return new LinkedHashMap<String, List<AlbumImage>>(albums);
		}
	}

	/** The pictures of one album; empty for an unknown album. */
	public List<AlbumImage> getImagesIn(String album) {
		synchronized (albums) {
			List<AlbumImage> images = albums.get(album);
			return images == null ? new ArrayList<AlbumImage>() : images;
		}
	}

	/** The picked pictures, which the picker screens add to and remove from. */
	public List<AlbumImage> getImages() {
		return selection;
	}

	public List<AlbumImage> getSelection() {
		return selection;
	}

	/** True when the picker was closed with its selection confirmed. */
	public boolean hasSelection() {
		return confirmed;
	}

	public void setSelectionActive(boolean confirmed) {
		this.confirmed = confirmed;
	}

	public void setActive(boolean confirmed) {
		this.confirmed = confirmed;
	}

	/** True once the albums have been scanned, so the album screens have data to show. */
	public boolean isActive() {
		return scanned;
	}

	public int getSelectedCount() {
		return uploadCount;
	}

	public void setUploadCount(int count) {
		uploadCount = count;
	}

	/** The file the last camera capture was written to. */
	public String getCameraPath() {
		return cameraPath;
	}

	/** A new file in the camera folder for the next capture; getCameraPath returns it after. */
	public String getCapturePath() {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		dir.mkdirs();
		cameraPath = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getPath();
		return cameraPath;
	}

	/** One picture: its path, the URI its thumbnail loads from and its rotation in degrees. */
	public static class AlbumImage {
		private String path;
		private String thumbnailUri;
		private int rotation;

		public String getPath() {
			return path;
		}

		public void setPath(String path) {
			this.path = path;
		}

		public String getThumbnailUri() {
			return thumbnailUri;
		}

		public void setThumbnailUri(String thumbnailUri) {
			this.thumbnailUri = thumbnailUri;
		}

		public void setRotation(int rotation) {
			this.rotation = rotation;
		}
	}
}
