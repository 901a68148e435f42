/*
 * Builds a rounded confirmation dialog in code: a message, a hairline, and a cancel/ok row split
 * by a 1px divider, at least 280dp wide. The dialog is the click listener for both buttons. Each
 * click first dismisses the dialog, then calls onOkButtonClick for btn_ok or onChanceButtonClick
 * for the cancel button. setdialogText sets all three texts, and with onlyOk it hides the cancel
 * button and the divider.
 */
package com.brameria.oasismedical.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用的确认对话框：一段提示，一个确定按钮和一个取消按钮。
 * 点击任一按钮先关闭对话框，再回调 HhylDialogclickLitener。
 */
public class HhylDialog extends Dialog implements View.OnClickListener {

	/**
	 * May be null; onClick then only dismisses the dialog.
	 */
	private final HhylDialogclickLitener clickLitener;
	private final TextView tv_msg;
	private final TextView btn_ok;
	private final TextView btn_cancel;
	private final View divider;

	public HhylDialog(Context context, HhylDialogclickLitener clickLitener) {
		super(context);
		this.clickLitener = clickLitener;
		// Must come before setContentView, which Android enforces for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (16 * density);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(8 * density);
		root.setBackground(bg);
		// A 280dp minimum (e.g. 560px at density 2.0) keeps short messages from shrinking the
		// dialog.
		root.setMinimumWidth((int) (280 * density));

		tv_msg = new TextView(context);
		tv_msg.setGravity(Gravity.CENTER);
		tv_msg.setTextSize(16);
		tv_msg.setTextColor(Color.parseColor("#333333"));
		tv_msg.setPadding(padding, padding * 2, padding, padding * 2);
		root.addView(tv_msg);

		View line = new View(context);
		line.setBackgroundColor(Color.parseColor("#E5E5E5"));
		root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

		LinearLayout buttons = new LinearLayout(context);
		btn_cancel = new TextView(context);
		btn_ok = new TextView(context);
		// Both buttons share this styling and route their taps to this.onClick, which tells them
		// apart by identity.
		for (TextView button : new TextView[] { btn_cancel, btn_ok }) {
			button.setGravity(Gravity.CENTER);
			button.setTextSize(16);
			button.setPadding(0, padding, 0, padding);
			button.setOnClickListener(this);
		}
		btn_cancel.setTextColor(Color.parseColor("#666666"));
		btn_ok.setTextColor(Color.parseColor("#3775F6"));
		// Zero width with weight 1 gives each button half the row; once cancel and the divider are
		// GONE, ok takes the whole row.
		buttons.addView(btn_cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		divider = new View(context);
		divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
		buttons.addView(divider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
		buttons.addView(btn_ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);

		setContentView(root);
		if (getWindow() != null) {
			// The transparent window background keeps the rounded corners of bg visible.
			getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}
	}

	/**
	 * @param msg        提示内容
	 * @param okText     确定按钮文字
	 * @param cancelText 取消按钮文字
	 * @param onlyOk     为 true 时只显示确定按钮
	 */
	public void setdialogText(String msg, String okText, String cancelText, boolean onlyOk) {
		tv_msg.setText(msg);
		btn_ok.setText(okText);
		btn_cancel.setText(cancelText);
		btn_cancel.setVisibility(onlyOk ? View.GONE : View.VISIBLE);
		divider.setVisibility(onlyOk ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (clickLitener == null) {
			return;
		}
		// Compared by reference; any view other than btn_ok is treated as the cancel button.
		if (v == btn_ok) {
			clickLitener.onOkButtonClick(v);
		} else {
			clickLitener.onChanceButtonClick(v);
		}
	}

	public interface HhylDialogclickLitener {
		void onOkButtonClick(View v);

		void onChanceButtonClick(View v);
	}
}
