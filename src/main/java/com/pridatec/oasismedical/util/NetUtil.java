/*
 * Answers connectivity questions from system services: any active connection, a WIFI connection,
 * and whether the GPS provider is on. Each check returns false when its system service is
 * unavailable.
 */
package com.pridatec.oasismedical.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 */
public class NetUtil {

	/** 是否有可用的网络连接 */
	public static boolean isNetDeviceAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A network can be active but not yet connected, so isConnected() must also hold.
		return info != null && info.isConnected();
	}

	/** 同 isNetDeviceAvailable */
	public static boolean isNetAvailable(Context context) {
		return isNetDeviceAvailable(context);
	}

	/** 当前连接是否为 WIFI */
	public static boolean isWifi(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Mobile data and every other connected type return false here.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** GPS 是否打开 */
	public static boolean isGPSEnable(Context context) {
		LocationManager manager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		// This only reports whether the GPS provider is switched on, not whether a position fix
		// exists.
		return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
}
