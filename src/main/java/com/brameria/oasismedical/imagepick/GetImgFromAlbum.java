/*
 * Turns an image Uri into a file-system path. File Uris give their path directly, other Uris are
 * looked up in the media DATA column through the content resolver, and null means no path was
 * found or the lookup failed.
 */
package com.brameria.oasismedical.imagepick;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 由图片的Uri得到图片文件的路径。
 */
public class GetImgFromAlbum {

	/**
	 * file:// 直接取路径；content:// 从媒体库查询文件路径，查不到时返回null
	 */
	public static String getRealPathFromUri(Activity activity, Uri uri) {
		if (uri == null) {
			return null;
		}
		// Only the file scheme is answered without a query; content and any other scheme go
		// through the resolver.
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = null;
		try {
			cursor = activity.getContentResolver().query(uri,
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				// getColumnIndexOrThrow throws when the column is missing; the catch below then
				// leaves path null.
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the cursor even when the query or the column lookup
			// throws.
			if (cursor != null) {
				cursor.close();
			}
		}
		return path;
	}

}
