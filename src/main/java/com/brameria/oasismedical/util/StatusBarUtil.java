/*
 * Window helpers that set the status bar color, let content extend under a transparent status bar,
 * choose dark or light status bar icons, and toggle fitsSystemWindows on the root layout.
 */
package com.brameria.oasismedical.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与沉浸式设置
 */
public class StatusBarUtil {

	/** 设置状态栏颜色 */
	public static void setStatusBarColor(Activity activity, int colorId) {
		Window window = activity.getWindow();
		// The translucent-status flag has to be cleared, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
		// added, for the window to draw the color set next.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// colorId is passed straight to Window.setStatusBarColor, which takes an ARGB color value.
		window.setStatusBarColor(colorId);
	}

	/** 设置根布局是否为状态栏留出空间 */
	public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
		// The root layout is the first child of the content frame; when nothing has been set as
		// content yet, nothing happens.
		ViewGroup winContent = (ViewGroup) activity.findViewById(android.R.id.content);
		if (winContent.getChildCount() > 0) {
			ViewGroup rootView = (ViewGroup) winContent.getChildAt(0);
			if (rootView != null) {
				rootView.setFitsSystemWindows(fitSystemWindows);
			}
		}
	}

	/** 内容延伸到透明的状态栏下面 */
	public static void setTranslucentStatus(Activity activity) {
		Window window = activity.getWindow();
		View decorView = window.getDecorView();
		int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
		// This replaces all system UI flags with only these two, so it clears a dark-icon flag set
		// earlier; call it before setStatusBarDarkTheme.
		decorView.setSystemUiVisibility(option);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
	}

	/**
	 * 状态栏文字和图标使用深色（dark 为 true）还是浅色。
	 *
	 * @return 设置成功返回 true
	 */
	public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
		View decorView = activity.getWindow().getDecorView();
		// The current flags are read and only the light-status-bar bit is changed, so other flags
		// survive.
		int vis = decorView.getSystemUiVisibility();
		if (dark) {
			vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		} else {
			vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		}
		decorView.setSystemUiVisibility(vis);
		// The result is always true.
		return true;
	}
}
