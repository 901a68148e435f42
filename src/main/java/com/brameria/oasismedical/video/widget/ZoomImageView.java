/*
 * Shows an image that can be pinched and dragged. Both constructors call init, which creates a
 * scale detector and a gesture detector that share one Matrix and the current scale. onTouchEvent
 * feeds every event to both, and a confirmed single tap goes to the listener.
 */
package com.brameria.oasismedical.video.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 查看大图：双指缩放（1到4倍）、拖动；单击时交给OnImageSelectListener
 */
public class ZoomImageView extends AppCompatImageView {

    public interface OnImageSelectListener {
        void onImageSelect();
    }

    private static final float MAX_SCALE = 4f;

    /**
     * Holds the zoom and pan built up so far; applyMatrix seeds it once, and later gestures add to
     * it.
     */
    private final Matrix matrix = new Matrix();
    /**
     * The overall zoom, kept between 1 and MAX_SCALE.
     */
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private OnImageSelectListener onImageSelectListener;

    public ZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the new scale, then turns the clamp back into a step factor. At scale 3.5
                // a gesture factor of 1.5 would give 5.25, which becomes 4, so the step is 4/3.5,
                // about 1.14.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = newScale / scale;
                scale = newScale;
                applyMatrix();
                // postScale around the finger focus keeps the point under the fingers still.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onImageSelectListener != null) {
                    onImageSelectListener.onImageSelect();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging is allowed only when zoomed in. The distances are negated because
                // GestureDetector reports the previous position minus the current one.
                if (scale > 1f) {
                    applyMatrix();
                    matrix.postTranslate(-distanceX, -distanceY);
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
    }

    /**
     * On the first gesture, copies the matrix that the current scale type produced and then
     * switches to MATRIX. The image starts from where it was drawn instead of jumping, and the
     * check makes this happen once.
     */
    private void applyMatrix() {
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    public void setOnImageSelectListener(OnImageSelectListener listener) {
        this.onImageSelectListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the view receiving the rest of each gesture.
        return true;
    }
}
