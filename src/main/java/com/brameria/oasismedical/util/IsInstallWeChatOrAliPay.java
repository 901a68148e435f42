/*
 * Reports whether the WeChat package is installed by asking the package manager for its info.
 */
package com.brameria.oasismedical.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 判断是否安装了微信
 */
public class IsInstallWeChatOrAliPay {

	public static boolean isWeixinAvilible(Context context) {
		try {
			// getPackageInfo throws NameNotFoundException when the package is absent, and that
			// exception is the false branch.
			context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
