/*
 * Shows a swipeable full-screen gallery whose URLs come from the "images" string-list extra, or
 * from the Intent's data URI when that list is missing or empty. onCreate takes the start page
 * from the "position" extra or saved state, builds the Universal Image Loader display options, and
 * calls loadImages. loadImages decodes the URLs when urlsDecoded is false, wraps them as ImageItem
 * title/url pairs and passes them to ImagePagerAdapter. The adapter inflates one page per item and
 * has ImageLoader draw into it. The page listener and updateCounter keep the title and the n/total
 * counter in step, and the start page is applied by a posted Runnable.
 */
package com.belralio.filemanager.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.filemanager.util.CommonUtils;
import com.belralio.filemanager.view.FilterImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class ImagePagerActivity extends BaseServiceActivity {

	/**
	 * The same key is written in onSaveInstanceState and read in onCreate.
	 */
	private final static String STATE_POSITION_KEY = "STATE_POSITION";

	private static final String TAG = "ImagePagerActivity";
	ViewPager imagePager;
	TextView titleText;
	ArrayList<String> imageUrls;
	int pagerPosition = 0;
	private ImagePagerAdapter pagerAdapter;
	private DisplayImageOptions displayOptions;
	private FilterImageView backButton;
	private TextView countText;
	@SuppressLint("HandlerLeak")
	private Handler handler = new ImagePagerHandler(this);
	/** url是否已解码，为false时加载前先进行url解码 */
	private boolean urlsDecoded;
	private OnClickListener backClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

		}
	};

	/**
	 * Image item
	 */
	public class ImageItem {
		/** 标题 */
		public String title;
		/** 路径 */
		public String url;

		public ImageItem(String title, String url) {
			this.title = title;
			this.url = url;
		}
	}

	/**
	 * Pages are plain views. instantiateItem adds the inflated layout to the container and returns
	 * it as the page key, so isViewFromObject compares the view to that key and destroyItem
	 * removes it.
	 */
	public class ImagePagerAdapter extends PagerAdapter {

		/**
		 * 图片项
		 */
		private ArrayList<ImageItem> items = new ArrayList<ImagePagerActivity.ImageItem>();
		private LayoutInflater inflater;

		/**
		 * Keeps a reference to the passed list itself; setItems later clears and refills that same
		 * list.
		 */
		ImagePagerAdapter(ArrayList<ImageItem> listItems) {
			this.items = listItems;
			inflater = getLayoutInflater();
		}

		ImagePagerAdapter() {
			this(new ArrayList<ImageItem>());
		}

		/**
		 * Copies into the existing list rather than replacing the reference, then notifies the
		 * pager.
		 */
		public void setItems(ArrayList<ImageItem> items) {
			this.items.clear();
			this.items.addAll(items);
			notifyDataSetChanged();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		/**
		 * Returns null past the end instead of throwing, so instantiateItem can skip loading; a
		 * negative position still throws.
		 */
		private ImageItem getItemAt(int position) {
			return items.size() > position ? items.get(position) : null;
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			View imageLayout = inflater.inflate(R.layout.image_pager_item,
					view, false);
			assert imageLayout != null;
			ImageView imageView = (ImageView) imageLayout
					.findViewById(R.id.image);
			final ProgressBar spinner = (ProgressBar) imageLayout
					.findViewById(R.id.loading);
			ImageItem item = getItemAt(position);
			if (item != null) {
				// Loads asynchronously with displayOptions, and the page's spinner is handed to
				// ImageLoadProgressListener.
				ImageLoader.getInstance().displayImage(item.url,
						imageView, displayOptions,
						new ImageLoadProgressListener(this, spinner));
			}
			// The layout is added at index 0 of the container and also returned as the page key.
			view.addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features and flags are set before super.onCreate and setContentView, because
		// requestWindowFeature fails once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_pager);
		this.imageUrls = getIntent().getStringArrayListExtra("images");
		this.pagerPosition = getIntent().getIntExtra("position", 0);
		if (savedInstanceState != null) {
			// Saved state wins over the intent extra; if the key is absent, the extra's value is
			// kept.
			this.pagerPosition = savedInstanceState.getInt(STATE_POSITION_KEY, this.pagerPosition);
		}
		Log.d("trace", "pagerPosition:" + pagerPosition);
		if ((imageUrls == null || imageUrls.isEmpty())
				&& getIntent().getData() != null) {
			imageUrls = new ArrayList<String>();
			Uri data = getIntent().getData();
			String scheme = data.getScheme();
			String uri;
			if ("file".equals(scheme)) {
				uri = "file://" + data.getEncodedPath();
			} else {
				uri = data.toString();
			}
			imageUrls.add(uri);
		}
		// Caches in memory and on disk, shows ic_empty for empty or failed URIs, uses RGB_565
		// bitmaps, honours EXIF orientation and fades in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_empty).resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300)).build();

		titleText = (TextView) this.findViewById(R.id.album_title);
		backButton = (FilterImageView) this.findViewById(R.id.album_back);
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		imagePager = (ViewPager) findViewById(R.id.image_pager);
		countText = (TextView) this.findViewById(R.id.image_pager_counts);
		this.pagerAdapter = new ImagePagerAdapter();
		imagePager.setAdapter(this.pagerAdapter);
		imagePager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int pos) {
				titleText.setText(pagerAdapter.getItemAt(pos).title);
				updateCounter(pos + 1);
			}
		});
		// call render image.
		loadImages(this.imageUrls, this.urlsDecoded);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the visible page so a recreated activity reopens on it.
		outState.putInt(STATE_POSITION_KEY, imagePager.getCurrentItem());
	}

	/**
	 * When decoded is false, each URL goes through URLDecoder, with '+' first turned into %2B so a
	 * literal plus is not read as a space. For example, a+b%20c.jpg becomes a+b c.jpg. A URL that
	 * fails to decode is kept unchanged. imgUrls must not be empty, because the first item's title
	 * is read.
	 */
	protected void loadImages(List<String> imgUrls, boolean decoded) {
		ArrayList<ImageItem> imageItems = new ArrayList<ImagePagerActivity.ImageItem>();
		if (decoded) {
			for (String url : imgUrls) {
				imageItems.add(new ImageItem(CommonUtils.getFileName(url), url));
			}
		} else {
			for (String url : imgUrls) {
				try {
					url = URLDecoder.decode(url.replace("+", "%2B"), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
				imageItems.add(new ImageItem(CommonUtils.getFileName(url), url));
			}
		}
		this.setImages(imageItems);
		titleText.setText(imageItems.get(0).title);// 设置第一个的名称
		updateCounter(1);
	}

	/** 图片计数 */
	void updateCounter(int current) {
		int total = imageUrls.size();
		if (current < total + 1 && current > 0) {
			countText.setText(current + "/" + total);
		}
	}

	/**
	 * The scroll is posted so setCurrentItem runs after onCreate returns, once the adapter holds
	 * the new items.
	 */
	private void setImages(ArrayList<ImageItem> items) {
		// 更新图片源
		this.pagerAdapter.setItems(items);
		// 滚动到当前位置
		handler.post(new Runnable() {
			@Override
			public void run() {
				imagePager.setCurrentItem(pagerPosition);
			}
		});

	}
}
