/*
 * Collects up to six characters in a transparent EditText without a cursor, which lies under a row
 * of six bordered cells. Tapping the cells focuses that EditText and asks for the soft keyboard.
 * Every text change redraws the cells from the EditText's text and notifies the listener, with an
 * extra call once all six are filled. The getters read the EditText's text and the setters write
 * it, so changes made by code fire the same callbacks.
 */
package com.pridatec.oasismedical.widget.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 六格密码输入框：输入由一个看不见的 EditText 接收，每格显示一位（默认显示为圆点）。
 */
public class GridPasswordView extends FrameLayout implements PasswordView {

	private static final int PASSWORD_LENGTH = 6;
	private static final String PASSWORD_TRANSFORMATION = "●";

	private final EditText mInputView;
	private final TextView[] mViewArr = new TextView[PASSWORD_LENGTH];
	private boolean mPasswordVisible = false;
	private PasswordType mPasswordType = PasswordType.NUMBER;
	private OnPasswordChangedListener mListener;

	public GridPasswordView(Context context) {
		this(context, null);
	}

	public GridPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mInputView = new EditText(context);
		// Input stops at six characters, so a seventh keystroke is dropped.
		mInputView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(PASSWORD_LENGTH) });
		mInputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		mInputView.setCursorVisible(false);
		// Transparent text and background keep the typed characters invisible; the cells on top
		// show them instead.
		mInputView.setTextColor(Color.TRANSPARENT);
		mInputView.setBackgroundColor(Color.TRANSPARENT);
		addView(mInputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		LinearLayout grid = new LinearLayout(context);
		grid.setOrientation(LinearLayout.HORIZONTAL);
		GradientDrawable border = new GradientDrawable();
		border.setStroke(1, Color.GRAY);
		border.setColor(Color.WHITE);
		for (int i = 0; i < PASSWORD_LENGTH; i++) {
			TextView cell = new TextView(context);
			cell.setGravity(Gravity.CENTER);
			cell.setTextColor(Color.BLACK);
			cell.setTextSize(18);
			// Each cell gets its own drawable, built from the border's constant state.
			cell.setBackground(border.getConstantState().newDrawable());
			grid.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			mViewArr[i] = cell;
		}
		// The grid is added after the EditText, so it lies on top and receives taps.
		addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		grid.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				forceInputViewGetFocus();
			}
		});

		mInputView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The cells are redrawn before the listener runs, so the display is already
				// current when it is called.
				refreshCells();
				String psw = s.toString();
				if (mListener != null) {
					mListener.onTextChanged(psw);
					// This fires every time the length reaches six, for example after deleting one
					// character and typing it again.
					if (psw.length() == PASSWORD_LENGTH) {
						mListener.onInputFinish(psw);
					}
				}
			}
		});
	}

	private void forceInputViewGetFocus() {
		mInputView.setFocusable(true);
		mInputView.setFocusableInTouchMode(true);
		mInputView.requestFocus();
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(mInputView, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	private void refreshCells() {
		String psw = mInputView.getText().toString();
		for (int i = 0; i < PASSWORD_LENGTH; i++) {
			if (i < psw.length()) {
				// A character appears as plain text when visibility is switched on or the type is
				// TEXTVISIBLE; otherwise each filled cell shows the dot.
				boolean plain = mPasswordVisible || mPasswordType == PasswordType.TEXTVISIBLE;
				mViewArr[i].setText(plain ? String.valueOf(psw.charAt(i)) : PASSWORD_TRANSFORMATION);
			} else {
				mViewArr[i].setText("");
			}
		}
	}

	@Override
	public String getPassWord() {
		return mInputView.getText().toString();
	}

	@Override
	public void setPasswordVisibility(boolean visible) {
		mPasswordVisible = visible;
		refreshCells();
	}

	@Override
	public void togglePasswordVisibility() {
		setPasswordVisibility(!mPasswordVisible);
	}

	@Override
	public void clearPassword() {
		// Setting the text triggers the watcher, so the listener learns of clears and sets just as
		// it does for typed input.
		mInputView.setText("");
	}

	@Override
	public void setPassword(String password) {
		mInputView.setText(password);
	}

	@Override
	public void setPasswordType(PasswordType passwordType) {
		mPasswordType = passwordType;
		// NUMBER keeps the numeric keypad; any other type switches to a text password keyboard.
		if (passwordType == PasswordType.NUMBER) {
			mInputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		} else {
			mInputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		refreshCells();
	}

	@Override
	public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
		mListener = listener;
	}

	/**
	 * 密码变化回调
	 */
	public interface OnPasswordChangedListener {
		/** 每次输入或删除后回调当前密码 */
		void onTextChanged(String psw);

		/** 六位输满时回调 */
		void onInputFinish(String psw);
	}
}
