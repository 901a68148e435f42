/*
 * Draws the 26 letters A to Z in equal bands down its height and maps the touch Y position to a
 * band. Down and move events report a letter to the listener only when the band changes. Any other
 * action clears lastIndex.
 */
package com.brameria.oasismedical.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的 A-Z 字母索引条，按下或滑过某个字母时回调 OnLetterClickedListener。
 */
public class LetterIndexView extends View {

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnLetterClickedListener onLetterClickedListener;
	/**
	 * -1 means no letter has been reported in the current gesture.
	 */
	private int lastIndex = -1;

	public LetterIndexView(Context context) {
		this(context, null);
	}

	public LetterIndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.parseColor("#666666"));
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public void setOnLetterClickedListener(OnLetterClickedListener onLetterClickedListener) {
		this.onLetterClickedListener = onLetterClickedListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float itemHeight = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			// Centres the text vertically in band i: ascent is negative, so subtracting
			// (descent+ascent)/2 moves the baseline down by half the glyph height.
			float y = itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Band from the touch Y, e.g. height 520 and y 130 give 130/520*26 = 6.5, truncated to 6,
		// which is "G".
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Skips repeats while the finger stays in one band, and ignores Y positions outside
			// the view.
			if (index != lastIndex && index >= 0 && index < LETTERS.length) {
				lastIndex = index;
				if (onLetterClickedListener != null) {
					onLetterClickedListener.onLetterClicked(LETTERS[index]);
				}
			}
			return true;
		default:
			// Up or cancel resets lastIndex, so pressing the same letter again reports it.
			// Returning true keeps later events of the gesture coming to this view.
			lastIndex = -1;
			return true;
		}
	}

	public interface OnLetterClickedListener {
		void onLetterClicked(String letter);
	}
}
