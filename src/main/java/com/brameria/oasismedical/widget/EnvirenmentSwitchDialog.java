/*
 * Builds a dialog in code with a title, a message, a test/release radio pair and a right-aligned
 * row of two text buttons that start hidden. setPositiveButton and setNegativeButton each label,
 * reveal and wire one button. The positive click reads rb_test when it is clicked and passes
 * WHICH_TEST or WHICH_RELEASE as which, while the negative click passes BUTTON_NEGATIVE. setTitle
 * and setTvContent fill the two text views.
 */
package com.brameria.oasismedical.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * 切换服务器环境的对话框：选择“测试环境”或“正式环境”后点确定，
 * 确定按钮的监听收到的 which 为 WHICH_TEST(2) 或 WHICH_RELEASE(4)。
 */
public class EnvirenmentSwitchDialog extends Dialog {

	/** 选择了测试环境 */
	public static final int WHICH_TEST = 2;
	/** 选择了正式环境 */
	public static final int WHICH_RELEASE = 4;

	private final TextView tv_title;
	private final TextView tv_content;
	/**
	 * Only the test radio is kept as a field because the choice is read as "test checked or not";
	 * any other state counts as release.
	 */
	private final RadioButton rb_test;
	private final TextView btn_positive;
	private final TextView btn_negative;

	public EnvirenmentSwitchDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (16 * density);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(padding, padding, padding, 0);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(8 * density);
		root.setBackground(bg);

		tv_title = new TextView(context);
		tv_title.setTextSize(18);
		tv_title.setTextColor(Color.BLACK);
		tv_title.setGravity(Gravity.CENTER);
		root.addView(tv_title);

		tv_content = new TextView(context);
		tv_content.setPadding(0, padding, 0, padding);
		root.addView(tv_content);

		RadioGroup group = new RadioGroup(context);
		rb_test = new RadioButton(context);
		rb_test.setText("测试环境");
		RadioButton rb_release = new RadioButton(context);
		rb_release.setText("正式环境");
		group.addView(rb_test);
		group.addView(rb_release);
		// Test is preselected, so confirming without touching the radios reports WHICH_TEST.
		rb_test.setChecked(true);
		root.addView(group);

		LinearLayout buttons = new LinearLayout(context);
		buttons.setGravity(Gravity.END);
		btn_negative = new TextView(context);
		btn_positive = new TextView(context);
		for (TextView button : new TextView[] { btn_negative, btn_positive }) {
			button.setPadding(padding, padding, padding, padding);
			button.setTextColor(Color.parseColor("#3775F6"));
			// Each button stays GONE until the matching setPositiveButton or setNegativeButton
			// call, so an unconfigured button takes no space in the row.
			button.setVisibility(View.GONE);
			buttons.addView(button);
		}
		root.addView(buttons);
		setContentView(root);
	}

	@Override
	public void setTitle(CharSequence title) {
		// Overridden to write into tv_title, because FEATURE_NO_TITLE removes the platform title
		// bar.
		tv_title.setText(title);
	}

	public void setTvContent(String content) {
		tv_content.setText(content);
	}

	/** 确定按钮；listener 为 null 时点击只关闭对话框 */
	public void setPositiveButton(String text, final DialogInterface.OnClickListener listener) {
		btn_positive.setText(text);
		btn_positive.setVisibility(View.VISIBLE);
		btn_positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When a listener is given, this click does not dismiss the dialog, so closing it
				// is left to the listener.
				if (listener != null) {
					listener.onClick(EnvirenmentSwitchDialog.this, rb_test.isChecked() ? WHICH_TEST : WHICH_RELEASE);
				} else {
					dismiss();
				}
			}
		});
	}

	/** 取消按钮；点击后关闭对话框，再回调 listener（可为 null） */
	public void setNegativeButton(String text, final DialogInterface.OnClickListener listener) {
		btn_negative.setText(text);
		btn_negative.setVisibility(View.VISIBLE);
		btn_negative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the callback runs, so the listener is called with
				// the dialog already closing.
				dismiss();
				if (listener != null) {
					listener.onClick(EnvirenmentSwitchDialog.this, DialogInterface.BUTTON_NEGATIVE);
				}
			}
		});
	}
}
