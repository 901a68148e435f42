/*
 * Reacts only to CONNECTIVITY_ACTION broadcasts. When the active network exists and is available,
 * it logs the change and asks LoginBizUtil to repeat any pending push report.
 */
package com.brameria.oasismedical.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brameria.oasismedical.login.helper.LoginBizUtil;
import com.pridatec.oasismedical.util.LogUtil;

/**
 * 网络连接变化：网络恢复可用时，重新上报上次没有上报成功的极光别名。
 */
public class DownLoadReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			return;
		}
		ConnectivityManager connectManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no active network, so the null check
		// covers loss of connection.
		NetworkInfo net = connectManager.getActiveNetworkInfo();
		if (net != null && net.isAvailable()) {
			LogUtil.log(DownLoadReceiver.class.getSimpleName() + " - 网络已连接");
			LoginBizUtil.checkJpushReport();
		}
	}

}
