/*
 * Draws a grey rounded track across the full width and, over it, a blue rounded bar whose width is
 * progress/max of the view width.
 */
package com.brameria.oasismedical.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 两端为圆角的横向进度条，进度可以是小数。
 */
public class RoundCornerProgressBar extends View {

	private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private float max = 100;
	private float progress;

	public RoundCornerProgressBar(Context context) {
		this(context, null);
	}

	public RoundCornerProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		backgroundPaint.setColor(Color.parseColor("#E5E5E5"));
		progressPaint.setColor(Color.parseColor("#3775F6"));
	}

	public void setMax(float max) {
		this.max = max;
		invalidate();
	}

	public void setProgress(float progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A radius of half the height makes both ends semicircles.
		float radius = getHeight() / 2f;
		rect.set(0, 0, getWidth(), getHeight());
		canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
		// Clamped to the range 0 to 1, e.g. progress 150 of max 100 gives 1 and a negative
		// progress gives 0; a max of 0 or less gives 0 instead of dividing by it.
		float ratio = max <= 0 ? 0 : Math.max(0, Math.min(1, progress / max));
		// At zero, nothing is drawn over the track.
		if (ratio > 0) {
			rect.set(0, 0, getWidth() * ratio, getHeight());
			canvas.drawRoundRect(rect, radius, radius, progressPaint);
		}
	}
}
