/*
 * Shows text with a colored prefix tag on a TextView.
 */
package com.brameria.oasismedical.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 文字显示工具
 */
public class StringUtil {

	/**
	 * 在 content 前加上用 color 着色的 tag（如“[有人@我]”）后显示在 textView 上
	 */
	public static void AddColorTag(TextView textView, String content, String tag, String color) {
		SpannableString spannable = new SpannableString(tag + content);
		// The span covers only the tag's characters, from 0 to tag.length(); Color.parseColor
		// throws IllegalArgumentException for a color string it cannot parse.
		spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, tag.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannable);
	}
}
