/*
 * Adds nothing to DialogWriteOrder; the constructor only passes the context on.
 */
package com.brameria.oasismedical.widget;

import android.content.Context;

/**
 * 夜间服务加收费用的提示对话框，左边“取消”，右边“确定”。
 */
public class DialogNightMoneyOrder extends DialogWriteOrder {

	public DialogNightMoneyOrder(Context context) {
		super(context);
	}
}
