/*
 * Builds a title-less dialog with a spinner above a white message line on a translucent black
 * rounded panel, and leaves the screen behind it undimmed.
 */
package com.brameria.oasismedical.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 屏幕中间的加载提示：转圈加一行文字。
 */
public class ZProgressHUD extends Dialog {

	private final TextView tv_message;

	public ZProgressHUD(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (16 * density);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER);
		root.setPadding(padding * 2, padding, padding * 2, padding);
		GradientDrawable bg = new GradientDrawable();
		// ARGB with alpha 0xCC, about 80% opaque black.
		bg.setColor(0xCC000000);
		bg.setCornerRadius(8 * density);
		root.setBackground(bg);
		// A default ProgressBar, which shows as an indeterminate spinner.
		root.addView(new ProgressBar(context));
		tv_message = new TextView(context);
		tv_message.setTextColor(Color.WHITE);
		tv_message.setPadding(0, padding / 2, 0, 0);
		root.addView(tv_message);
		setContentView(root);
		if (getWindow() != null) {
			getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			// A zero dim amount keeps the screen behind the dialog at full brightness.
			getWindow().setDimAmount(0f);
		}
	}

	public void setMessage(String message) {
		tv_message.setText(message);
	}

	/** 关闭提示 */
	public void dismissHUD() {
		// Same effect as calling dismiss() directly.
		dismiss();
	}
}
