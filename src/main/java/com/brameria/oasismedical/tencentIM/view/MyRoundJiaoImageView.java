/*
 * Image view that clips its content to a rounded rectangle whose corner radius, in pixels, is set
 * with setAllRadius.
 */
package com.brameria.oasismedical.tencentIM.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片：四个角按setAllRadius的半径（像素）裁剪
 */
public class MyRoundJiaoImageView extends AppCompatImageView {

    private float radius;
    /**
     * The path and rect are reused on every draw so that onDraw allocates nothing.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public MyRoundJiaoImageView(Context context) {
        super(context);
    }

    public MyRoundJiaoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRoundJiaoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 四个角的半径（像素）
     */
    public void setAllRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of zero or less, including the default before setAllRadius is called, draws the
        // image unclipped.
        if (radius > 0) {
            path.reset();
            // The rect is rebuilt from the current size on every draw, so the corners follow any
            // resize.
            rect.set(0, 0, getWidth(), getHeight());
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
            // The clip must come before super.onDraw to affect the image; the background is drawn
            // before onDraw and stays unclipped.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
