/*
 * Turns each broadcast into a boolean status via connectChanged, logs it and hands context, intent
 * and status to one static listener.
 */
package com.brameria.oasismedical.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pridatec.oasismedical.util.LogUtil;

public class NetReceiver extends BroadcastReceiver {

	public interface OnNetWorkchangedListener {
		public void OnNetWorkchanged(Context context, Intent intent,
				Boolean status);
	}

	/**
	 * Shared by all instances; setListener replaces it, and null stops forwarding.
	 */
	private static OnNetWorkchangedListener listener;

	public static void setListener(OnNetWorkchangedListener listener) {
		NetReceiver.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Boolean status = connectChanged(context, intent);
		LogUtil.log(NetReceiver.class.getSimpleName() + " - 网络发生变化");
		// Logging above runs even with no listener set.
		if (listener != null) {
			listener.OnNetWorkchanged(context, intent, status);

		}
	}

	/**
	 * True for a CONNECTIVITY_ACTION broadcast, false otherwise; the active network is fetched but
	 * its state leaves the result unchanged.
	 */
	private Boolean connectChanged(Context context, Intent intent) {
		Boolean status = false;
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			ConnectivityManager connectManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo net = connectManager.getActiveNetworkInfo();
			status = true;
			if (net != null && net.isAvailable()) {
				net.getTypeName();
			}
		}

		return status;
	}

	/**
	 * Maps the active network type to "wifi", "mobile" or "others"; empty string when no network
	 * is active or the action differs.
	 */
	private String isWifiOrMobile(Context context, Intent intent) {
		String status = "";
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			ConnectivityManager connectManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo net = connectManager.getActiveNetworkInfo();

			if (net != null) {
				status = net.getType() == ConnectivityManager.TYPE_WIFI ? "wifi"
						: (net.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile"
								: "others");

			}
		}

		return status;
	}
}
