/*
 * Builds all of its content in code: a translucent rounded box with a spinner above a white line
 * of text. The window is transparent, so only the box is visible.
 */
package com.pridatec.oasismedical.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈加一行提示文字，setTitle 设置提示文字。
 */
public class LoadingDialog extends Dialog {

	private TextView tvMessage;

	public LoadingDialog(Context context) {
		super(context);
		// Window features must be requested before setContentView, so this call comes first.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		// All spacing comes from 16dp. At density 2 that is 32px, giving 64px side padding, 32px
		// top and bottom padding, 16px corners and a 16px gap above the text.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(padding * 2, padding, padding * 2, padding);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(0xCC000000);
		bg.setCornerRadius(padding / 2f);
		layout.setBackground(bg);
		layout.addView(new ProgressBar(context));
		tvMessage = new TextView(context);
		tvMessage.setTextColor(Color.WHITE);
		tvMessage.setPadding(0, padding / 2, 0, 0);
		layout.addView(tvMessage);
		setContentView(layout);
		if (getWindow() != null) {
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		// The title goes into the text line, because the dialog has no title bar.
		tvMessage.setText(title);
	}
}
