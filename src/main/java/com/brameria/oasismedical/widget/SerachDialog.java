/*
 * Shows a top-anchored search dialog that reuses the title-bar layout, hiding the title, centre
 * button and left button and showing the search field and a "完成" action. The field is prefilled
 * with the given text when there is any, takes focus and brings up the soft keyboard. Submitting
 * through the keyboard's search action or the right action hands the field text to the listener
 * and dismisses the dialog.
 */
package com.brameria.oasismedical.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;

public class SerachDialog extends Dialog {
	LinearLayout LeftButtonPic;
	LinearLayout rightButtonText;
	LinearLayout tv_button;
	LinearLayout tv_search;

	EditText serach_eit;
	TextView tv_title;
	ImageView left_btn;
	TextView tv_button_text;
	TextView right_text;
	private SerachFinishclickLitener finishclickLitener;
	private String searchText;

	/**
	 * The listener is called on submit without a null check, so it must be non-null. A null or
	 * empty searchText leaves the field empty.
	 */
	public SerachDialog(Activity activity, SerachFinishclickLitener finishclickLitener, String searchText) {
		super(activity, R.style.dialog_full);
		this.finishclickLitener = finishclickLitener;
		this.searchText = searchText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_list_layout);
		LeftButtonPic = (LinearLayout) findViewById(R.id.ll_left);
		rightButtonText = (LinearLayout) findViewById(R.id.ll_right);
		tv_button = (LinearLayout) findViewById(R.id.tv_button);
		right_text = (TextView) findViewById(R.id.right_text);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_search = (LinearLayout) findViewById(R.id.tv_search);
		serach_eit = (EditText) findViewById(R.id.serach_eit);
		left_btn = (ImageView) findViewById(R.id.left_img);
		tv_button_text = (TextView) findViewById(R.id.tv_button_text);
		// 获取Dialog的窗口对像。
		Window window = getWindow();
		window.setGravity(Gravity.TOP);
		// Removing the decor view's padding lets the MATCH_PARENT width reach the screen edges.
		window.getDecorView().setPadding(0, 0, 0, 0);
		// 获取窗口对应的属性。
		android.view.WindowManager.LayoutParams lp = window.getAttributes();

		// 设置宽高。
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		// 将属性设置给窗体。
		window.setAttributes(lp);
		tv_title.setVisibility(View.GONE);
		tv_button.setVisibility(View.GONE);
		// The left button is hidden here, so its dismiss handler fires only if the button is shown
		// again.
		LeftButtonPic.setVisibility(View.GONE);
		rightButtonText.setVisibility(View.VISIBLE);
		right_text.setText("完成");
		tv_search.setVisibility(View.VISIBLE);
		serach_eit.setFocusable(true);
		serach_eit.requestFocus();
		serach_eit.setHint("");
		if (StringUtil.isNotNull(searchText)) {
			serach_eit.setText(searchText);
		}

		// 输入软键盘
		InputMethodManager imm = (InputMethodManager) serach_eit.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput switches the keyboard's state, so it opens the keyboard when it is
		// hidden at that moment.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

		serach_eit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action submits. Any other action returns false, which leaves it
				// to the default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// An empty field is still submitted as an empty string.
					finishclickLitener.onfinish("" + serach_eit.getText().toString());
					dismiss();
					return true;
				}
				return false;
			}
		});
		rightButtonText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finishclickLitener.onfinish("" + serach_eit.getText().toString());
				dismiss();
			}
		});

		LeftButtonPic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();

			}
		});
	}

	/**
	 * Receives the search text when the user finishes, through either the keyboard action or the
	 * right action.
	 */
	public interface SerachFinishclickLitener {
		public void onfinish(String text);
	}

}
