/*
 * Opens the dialer with a number filled in; the user still has to place the call.
 */
package com.brameria.oasismedical.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 打电话：打开拨号界面并填好号码
 */
public class PhoneCallUtil {

	public static void call(Activity activity, String phone) {
		// ACTION_DIAL only shows the number in the dialer, so no call permission is needed, and
		// the phone text goes into the tel: URI as given.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
