/*
 * Builds a rounded white confirmation dialog entirely in code: a message area on top, a hairline,
 * then a row with a grey left button and a blue right button separated by a 1px divider. Callers
 * set the text through setContent and attach click handlers with setOnPositiveListener (right
 * button) and setOnNegativeListener (left button). Neither button dismisses the dialog by itself.
 * The views are protected fields so that a subclass can hide or relabel them once this constructor
 * has run.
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

import com.brameria.oasismedical.R;

/**
 * 下单时的确认对话框：一段提示文字，左边“取消”（R.id.btn_left1），右边“确定”（R.id.btn_right1）。
 * 内容在构造时建好，所以创建后即可 findViewById 取到两个按钮。
 */
public class DialogWriteOrder extends Dialog {

	/**
	 * Protected so subclasses can change these views; DialogWriteOrderForKnow hides btn_left1 and
	 * divider and relabels btn_right1.
	 */
	protected TextView tv_content;
	protected TextView btn_left1;
	protected TextView btn_right1;
	protected View divider;

	public DialogWriteOrder(Context context) {
		super(context);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = context.getResources().getDisplayMetrics().density;
		// 16dp converted to pixels, e.g. density 2.0 gives 32px; reused for the message padding
		// and the button padding.
		int padding = (int) (16 * density);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(8 * density);
		root.setBackground(bg);

		tv_content = new TextView(context);
		tv_content.setId(R.id.tv_content);
		tv_content.setGravity(Gravity.CENTER);
		tv_content.setTextColor(Color.parseColor("#333333"));
		tv_content.setTextSize(16);
		tv_content.setPadding(padding, padding * 2, padding, padding * 2);
		// Zero height with weight 1 gives the message whatever height is left after the hairline
		// and the button row.
		root.addView(tv_content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		View line = new View(context);
		line.setBackgroundColor(Color.parseColor("#E5E5E5"));
		root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		btn_left1 = createButton(context, R.id.btn_left1, "取消", "#666666", padding);
		btn_right1 = createButton(context, R.id.btn_right1, "确定", "#3775F6", padding);
		// Both buttons have zero width and weight 1, so they split the row evenly around the 1px
		// divider.
		buttons.addView(btn_left1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		divider = new View(context);
		divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
		buttons.addView(divider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
		buttons.addView(btn_right1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		setContentView(root);
		if (getWindow() != null) {
			// The transparent window background lets the rounded corners of bg show instead of the
			// default dialog frame.
			getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}
	}

	private static TextView createButton(Context context, int id, String text, String color, int padding) {
		TextView button = new TextView(context);
		button.setId(id);
		button.setText(text);
		button.setGravity(Gravity.CENTER);
		button.setTextSize(16);
		button.setTextColor(Color.parseColor(color));
		button.setPadding(0, padding, 0, padding);
		return button;
	}

	public void setContent(String content) {
		tv_content.setText(content);
	}

	public void setOnPositiveListener(View.OnClickListener listener) {
		btn_right1.setOnClickListener(listener);
	}

	public void setOnNegativeListener(View.OnClickListener listener) {
		btn_left1.setOnClickListener(listener);
	}
}
