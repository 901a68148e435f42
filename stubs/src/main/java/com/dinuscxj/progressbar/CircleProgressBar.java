// Stand-in for CircleProgressBar (dinuscxj, not served by any registry): a ProgressBar that
// draws its progress as a ring with the percentage in the middle.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircleProgressBar extends ProgressBar {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The ring and text style are fixed here, and the XML attributes go only to ProgressBar; the
     * library reads its own attributes for stroke width, colours and text size.
     */
    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(Color.parseColor("#32BF8B"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        textPaint.setColor(Color.parseColor("#32BF8B"));
    }

    public void setProgressTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2f - stroke;
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        int max = getMax();
        float fraction = max > 0 ? (float) getProgress() / max : 0f;
        canvas.drawArc(ringRect, -90, 360 * fraction, false, ringPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(Math.round(fraction * 100) + "%", cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
