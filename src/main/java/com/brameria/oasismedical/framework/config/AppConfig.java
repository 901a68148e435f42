/*
 * Builds the app's AppInfo once from an assets properties file. Each key is copied by reflection
 * into the public field of the same name, and the result is cached for later calls.
 */
package com.brameria.oasismedical.framework.config;

import android.content.Context;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Properties;

/**
 * 读取应用配置：assets/appinfo.properties 中每个键对应 AppInfo 的同名字段。
 */
public class AppConfig {

	private static final String APP_CONFIG_FILE_NAME = "appinfo.properties";

	private static AppInfo appInfo;

	public static synchronized AppInfo getAppConfigInfo(Context context) {
		if (appInfo == null) {
			AppInfo info = new AppInfo();
			try {
				InputStream in = context.getApplicationContext().getAssets().open(APP_CONFIG_FILE_NAME);
				Properties properties = new Properties();
				properties.load(new InputStreamReader(in, "UTF-8"));
				in.close();
				for (String name : properties.stringPropertyNames()) {
					// getField finds only public fields. An unknown key throws and ends the loop,
					// leaving fields read so far set and the rest at their defaults.
					Field field = AppInfo.class.getField(name);
					field.set(info, properties.getProperty(name).trim());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The result is cached even after a failure, so the file is not read again.
			appInfo = info;
		}
		return appInfo;
	}

}
