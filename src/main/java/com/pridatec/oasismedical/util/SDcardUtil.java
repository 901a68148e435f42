/*
 * Returns true only when the external storage state is exactly MEDIA_MOUNTED, so a read-only mount
 * returns false.
 */
package com.pridatec.oasismedical.util;

import android.os.Environment;

/**
 * SD 卡状态
 */
public class SDcardUtil {

	/** 外部存储是否已挂载 */
	public static boolean isHasSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
