/*
 * Singleton wrapper over a private SharedPreferences file for boolean settings. It reads and
 * writes through one SharedPreferences object created on first use.
 */
package com.brameria.oasismedical.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brameria.oasismedical.application.SoftApplication;

/**
 * 用户偏好设置（如个性化推荐开关），存放在单独的 SharedPreferences 文件中。
 */
public class SharePreferenceUtils {

	private static final String FILE_NAME = "share_preference_settings";
	private static SharePreferenceUtils instance;
	private final SharedPreferences sharedPreferences;

	private SharePreferenceUtils(Context context) {
		sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized SharePreferenceUtils getInstance() {
		if (instance == null) {
			// SoftApplication.softApplication must already be set when this first runs, because it
			// supplies the context for the preferences file.
			instance = new SharePreferenceUtils(SoftApplication.softApplication);
		}
		return instance;
	}

	public boolean getBoolean(String key, boolean defValue) {
		return sharedPreferences.getBoolean(key, defValue);
	}

	public void put(String key, boolean value) {
		// apply() updates the in-memory value at once and writes to disk in the background, so a
		// later getBoolean already sees the new value.
		sharedPreferences.edit().putBoolean(key, value).apply();
	}
}
