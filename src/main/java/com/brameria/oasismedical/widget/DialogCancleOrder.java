/*
 * Reuses the DialogWriteOrder layout and only renames its two inherited buttons.
 */
package com.brameria.oasismedical.widget;

import android.content.Context;

/**
 * 取消订单前的确认对话框：左边“再想想”，右边“确认取消”，内容为服务器给出的取消提示。
 */
public class DialogCancleOrder extends DialogWriteOrder {

	public DialogCancleOrder(Context context) {
		super(context);
		btn_left1.setText("再想想");
		btn_right1.setText("确认取消");
	}
}
