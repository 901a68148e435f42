/*
 * Draws a CompoundButton as a rounded track with a round thumb at the end chosen by isChecked, and
 * relies on CompoundButton's click handling to toggle the state.
 */
package com.brameria.oasismedical.widget.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮：点击切换选中状态，选中时滑块在右、底色为蓝色。
 */
public class SwitchButton extends CompoundButton {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public SwitchButton(Context context) {
		this(context, null);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		setButtonDrawable(null);
		// Removing the default check drawable and the background leaves only the custom drawing.
		setBackground(null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int width = resolveSize((int) (50 * density), widthMeasureSpec);
		// The default size is 50x30dp, used when the parent leaves the size open.
		int height = resolveSize((int) (30 * density), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float height = getHeight();
		float radius = height / 2f;
		rect.set(0, 0, getWidth(), height);
		paint.setColor(isChecked() ? Color.parseColor("#3775F6") : Color.parseColor("#DDDDDD"));
		canvas.drawRoundRect(rect, radius, radius, paint);
		paint.setColor(Color.WHITE);
		float cx = isChecked() ? getWidth() - radius : radius;
		// The thumb radius is half the height minus 2 px, e.g. a height of 60 gives 28, centred 30
		// px from the active end; the thumb jumps with no animation.
		canvas.drawCircle(cx, radius, radius - 2, paint);
	}
}
