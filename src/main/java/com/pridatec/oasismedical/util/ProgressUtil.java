/*
 * Keeps at most one loading dialog in a static field. Showing a dialog first dismisses the
 * previous one, and a null or finishing activity gets no dialog.
 */
package com.pridatec.oasismedical.util;

import android.app.Activity;

import com.pridatec.oasismedical.widget.LoadingDialog;

/**
 * 全局唯一的加载对话框
 */
public class ProgressUtil {

	private static LoadingDialog dialog;

	public static void showProgressDialog(Activity activity) {
		showProgressDialog("正在获取数据", activity);
	}

	public static void showProgressDialog(String msg, Activity activity) {
		dismissProgressDialog();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		dialog = new LoadingDialog(activity);
		dialog.setTitle(msg);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public static void dismissProgressDialog() {
		// Errors from dismissing are printed and ignored, and the field is cleared either way.
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog = null;
	}
}
