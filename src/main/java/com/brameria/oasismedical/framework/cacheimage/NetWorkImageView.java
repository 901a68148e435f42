/*
 * ImageView that shows a placeholder first and then the image from BitmapLoader. It remembers the
 * latest requested URL, so a late download for an earlier URL is ignored when the view is reused
 * in a list.
 */
package com.brameria.oasismedical.framework.cacheimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 显示网络图片的ImageView：先显示默认图，图片加载完成后再显示。
 */
public class NetWorkImageView extends ImageView {

	/** 当前要显示的图片地址 */
	private String imageUrl;

	public NetWorkImageView(Context context) {
		super(context);
	}

	public NetWorkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NetWorkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * @param url
	 *            图片地址
	 * @param defaultResId
	 *            加载完成前（或地址为空时）显示的图片
	 * @param refresh
	 *            为true时不使用缓存，重新下载
	 */
	public void loadBitmap(String url, int defaultResId, boolean refresh) {
		// Recorded before the load starts so the callback can compare against it.
		imageUrl = url;
		setImageResource(defaultResId);
		if (url == null || url.length() == 0) {
			return;
		}
		BitmapLoader loader = BitmapLoader.getInstance(getContext());
		if (refresh) {
			// Clears both the memory and the file copy first, so this load goes to the network.
			loader.remove(url);
		}
		Bitmap bitmap = loader.loadBitmap(url, new BitmapLoader.OnBitmapLoadFinishedListener() {
			@Override
			public void onBitmapLoadFinished(Bitmap imageBitmap, String loadedUrl) {
				// 列表复用时只显示最后一次要求的图片
				if (loadedUrl.equals(imageUrl)) {
					setImageBitmap(imageBitmap);
				}
			}
		});
		// A memory hit comes back at once and is shown here; otherwise the listener shows the
		// image when the download ends.
		if (bitmap != null) {
			setImageBitmap(bitmap);
		}
	}

}
