/*
 * Turns DialogWriteOrder into a single-button notice by hiding the left button and the divider, so
 * the relabelled right button fills the row.
 */
package com.brameria.oasismedical.widget;

import android.content.Context;
import android.view.View;

/**
 * 只有一个“我知道了”按钮的提示对话框。
 */
public class DialogWriteOrderForKnow extends DialogWriteOrder {

	public DialogWriteOrderForKnow(Context context) {
		super(context);
		btn_left1.setVisibility(View.GONE);
		divider.setVisibility(View.GONE);
		btn_right1.setText("我知道了");
	}
}
