/*
 * Both constructors only forward to View, so it measures, draws and handles touch exactly like a
 * plain View.
 */
package com.brameria.oasismedical.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滚轮控件的类型：本包的 OnWheelChangedListener、OnWheelClickedListener、OnWheelScrollListener
 * 在回调里传入它。代码中没有任何地方创建或操作这个滚轮，所以这里只有构造方法。
 */
public class WheelView extends View {

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
