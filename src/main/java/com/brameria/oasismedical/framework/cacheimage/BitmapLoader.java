/*
 * Loads network images through three tiers: an in-memory LRU cache sized to one eighth of the
 * heap, files in the app cache's pic folder named by the URL hash, and then an HTTP download. A
 * memory hit returns the bitmap at once. A miss returns null and queues work on a two-thread pool,
 * which stores the result in memory and posts the listener call to the main thread. One instance
 * is created on the first getInstance call and shared after that.
 */
package com.brameria.oasismedical.framework.cacheimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片加载：内存缓存 + 本地文件缓存，缓存中没有时在线程池中下载，下载完成后在主线程回调。
 */
public class BitmapLoader {

	/**
	 * Used for both the connect and the read timeout, 60 seconds each.
	 */
	private static final int CONNECT_TIMEOUT = 60 * 1000;

	private static final int MAX_THREADS = 2;

	private static BitmapLoader bitmapLoader;

	private LruCache<String, Bitmap> memoryCache;

	private File cacheDir;

	private ExecutorService executorService = Executors.newFixedThreadPool(MAX_THREADS);

	private Handler handler = new Handler(Looper.getMainLooper());

	private BitmapLoader(Context context) {
		// The budget is in bytes: a 256 MB maximum heap gives 32 MB of bitmaps.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		memoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Entries are sized in bytes to match the budget. For a 400 by 300 ARGB_8888
				// bitmap this is 1600 row bytes times 300 rows, or 480,000.
				return value.getRowBytes() * value.getHeight();
			}
		};
		// The application context keeps the folder independent of the activity that first asked.
		cacheDir = new File(context.getApplicationContext().getCacheDir(), "pic");
		cacheDir.mkdirs();
	}

	public static synchronized BitmapLoader getInstance(Context context) {
		if (bitmapLoader == null) {
			bitmapLoader = new BitmapLoader(context);
		}
		return bitmapLoader;
	}

	/**
	 * 加载图片：内存缓存中有则直接返回；否则返回null，加载完成后回调listener（失败时不回调）
	 */
	public Bitmap loadBitmap(final String imageUrl, final OnBitmapLoadFinishedListener listener) {
		if (imageUrl == null || imageUrl.length() == 0) {
			return null;
		}
		Bitmap bitmap = memoryCache.get(imageUrl);
		if (bitmap != null) {
			return bitmap;
		}
		// Each miss schedules its own task, even when the same URL is already loading.
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap result = loadFromFileOrNet(imageUrl);
				// A failure ends here with no callback, so the caller keeps showing whatever it
				// had.
				if (result == null) {
					return;
				}
				memoryCache.put(imageUrl, result);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onBitmapLoadFinished(result, imageUrl);
						}
					}
				});
			}
		});
		return null;
	}

	/**
	 * 删除某张图片的缓存
	 */
	public void remove(String imageUrl) {
		memoryCache.remove(imageUrl);
		// Uses the same hash-based file name as loadFromFileOrNet, so the image is dropped from
		// both tiers.
		new File(cacheDir, String.valueOf(imageUrl.hashCode())).delete();
	}

	private Bitmap loadFromFileOrNet(String imageUrl) {
		// The file name is the URL's hashCode in decimal, the same name that remove deletes.
		File file = new File(cacheDir, String.valueOf(imageUrl.hashCode()));
		try {
			if (file.exists()) {
				Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				// A file that no longer decodes falls through to a fresh download.
				if (bitmap != null) {
					return bitmap;
				}
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(CONNECT_TIMEOUT);
			// Any status other than 200 gives null, and nothing is cached.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				connection.disconnect();
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int len;
			while ((len = in.read(b)) != -1) {
				out.write(b, 0, len);
			}
			in.close();
			connection.disconnect();
			byte[] data = out.toByteArray();
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			// Only bytes that decode to a bitmap are written, so data that fails to decode is not
			// cached to disk.
			if (bitmap != null) {
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(data);
				fos.close();
			}
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 图片加载完成的回调
	 */
	public interface OnBitmapLoadFinishedListener {
		void onBitmapLoadFinished(Bitmap imageBitmap, String imageUrl);
	}

}
