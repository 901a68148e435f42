/*
 * Replaces ProgressBar's own drawing with two rectangles: a grey background over the whole view
 * and a blue fill that rises from the bottom by getProgress()/getMax() of the height.
 */
package com.brameria.oasismedical.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 竖直的进度条，从底部向上填充，进度范围为 0 到 getMax()（默认 100）。
 */
public class VerticalProgressBar extends ProgressBar {

	private final Paint backgroundPaint = new Paint();
	private final Paint progressPaint = new Paint();

	public VerticalProgressBar(Context context) {
		this(context, null);
	}

	public VerticalProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setIndeterminate(false);
		backgroundPaint.setColor(Color.parseColor("#E5E5E5"));
		progressPaint.setColor(Color.parseColor("#3775F6"));
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		int height = getHeight();
		canvas.drawRect(0, 0, getWidth(), height, backgroundPaint);
		float ratio = getMax() <= 0 ? 0 : (float) getProgress() / getMax();
		// Top edge of the fill, e.g. height 200 and progress 30 of 100 give 140, so the bottom
		// 60px are filled.
		canvas.drawRect(0, height - height * ratio, getWidth(), height, progressPaint);
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		// Redraws after each progress change made through this method.
		invalidate();
	}
}
