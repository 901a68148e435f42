/*
 * Shows a captcha image scaled to the view's width and records the user's taps, up to the count
 * given to setSize. Each tap draws a numbered blue dot. The tap is also converted to pixel
 * coordinates on the source bitmap. When the last tap lands, a copy of those coordinates goes to
 * the listener. ok() and fail() set a state that onDraw turns into a green or red border. reset()
 * clears the taps and the state so a new round can start.
 */
package com.lannorio.imagecaptcha.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lannorio.imagecaptcha.model.Point;
import com.lannorio.imagecaptcha.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字点选验证码的图片：按图片比例显示，用户依次点击，每次点击处画出序号；
 * 点够setSize给出的次数后，把各点在原图上的像素坐标交给WordListenner。
 * ok()/fail()用绿色/红色边框显示校验结果，reset()清除点击。
 */
public class WordImageView extends View {

    private Bitmap bitmap;
    /**
     * points holds bitmap pixel coordinates for the listener, and marks holds view coordinates for
     * drawing. The same index refers to the same tap in both lists, so they are always added to
     * and cleared together.
     */
    private final List<Point> points = new ArrayList<Point>();
    private final List<float[]> marks = new ArrayList<float[]>();
    private int size;
    private int state; // 0 未校验，1 成功，2 失败
    private WordListenner wordListenner;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context) {
        this(context, null);
    }

    public WordImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        markPaint.setColor(Color.parseColor("#1991FA"));
        markPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DisplayUtil.dip2px(context, 12));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DisplayUtil.dip2px(context, 2));
    }

    /**
     * 设置验证码图片
     */
    public void setUp(Bitmap bitmap) {
        this.bitmap = bitmap;
        // requestLayout is needed because onMeasure derives the height from the bitmap's aspect
        // ratio. A new image can therefore change the view's height.
        requestLayout();
        invalidate();
    }

    /**
     * 需要点击的次数，小于1时不接受点击
     */
    public void setSize(int size) {
        // Taps already recorded are kept. If size drops to or below their count, further taps are
        // ignored until reset().
        this.size = size;
    }

    public void reset() {
        points.clear();
        marks.clear();
        state = 0;
        invalidate();
    }

    public void ok() {
        state = 1;
        invalidate();
    }

    public void fail() {
        state = 2;
        invalidate();
    }

    public void setWordListenner(WordListenner wordListenner) {
        this.wordListenner = wordListenner;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        if (bitmap != null && bitmap.getWidth() > 0) {
            // Height follows the bitmap's aspect ratio, truncated by integer division, and the
            // height spec is ignored. Example: width 300 with a 310×155 bitmap gives 300*155/310 =
            // 150.
            height = width * bitmap.getHeight() / bitmap.getWidth();
        } else {
            // With no bitmap yet, a 2:1 placeholder height is used.
            height = width / 2;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            // The whole bitmap is stretched over the whole view. Because the height was measured
            // from the aspect ratio, the scaling is nearly uniform.
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), bitmapPaint);
        }
        float radius = DisplayUtil.dip2px(getContext(), 10);
        for (int i = 0; i < marks.size(); i++) {
            float[] m = marks.get(i);
            canvas.drawCircle(m[0], m[1], radius, markPaint);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Subtracting half of ascent+descent moves the baseline so the digit is centred on the
            // dot. Example: ascent -28 and descent 7 put the baseline 10.5 px below the centre.
            canvas.drawText(String.valueOf(i + 1), m[0], m[1] - (fm.ascent + fm.descent) / 2, textPaint);
        }
        if (state != 0) {
            borderPaint.setColor(state == 1 ? Color.GREEN : Color.RED);
            // Insetting by half the stroke width keeps the whole stroke inside the view, so no
            // edge of the border is clipped.
            float half = borderPaint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled, or while no count is set, lets the touch pass to parent
        // views. Returning true otherwise is what keeps delivering the gesture until ACTION_UP.
        if (!isEnabled() || size < 1) {
            return false;
        }
        // Only the finger lift counts as a tap. Taps beyond the set count are ignored until
        // reset().
        if (event.getAction() == MotionEvent.ACTION_UP && points.size() < size) {
            float x = event.getX();
            float y = event.getY();
            marks.add(new float[]{x, y});
            // 换算成原图上的坐标
            double px = x;
            double py = y;
            // Scales view coordinates to bitmap pixels. Example: a 300×150 view showing a 600×300
            // bitmap maps a tap at (100, 50) to (200, 100). Without a bitmap, or before layout,
            // the view coordinates are used as they are.
            if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
                px = x * bitmap.getWidth() / getWidth();
                py = y * bitmap.getHeight() / getHeight();
            }
            points.add(new Point(Math.round(px), Math.round(py)));
            invalidate();
            // The listener fires once, on the tap that reaches the count. It receives a copy, so a
            // later reset() does not empty the list it holds.
            if (points.size() == size && wordListenner != null) {
                wordListenner.onWord(new ArrayList<Point>(points));
            }
        }
        return true;
    }

    public interface WordListenner {
        void onWord(List<Point> poList);
    }
}
