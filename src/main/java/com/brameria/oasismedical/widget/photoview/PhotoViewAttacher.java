/*
 * Builds the matrix the ImageView draws with from two others: baseMatrix fits the drawable into
 * the view, suppMatrix holds the user's zoom and pan, and drawMatrix is base followed by supp.
 * Every change the pinch and tap/drag detectors make to suppMatrix goes through
 * checkAndDisplayMatrix, which corrects the pan and pushes the result to the view. update resets
 * both matrices on new images and on layout changes, so a scale of 1 in suppMatrix means the
 * fitted size.
 */
package com.brameria.oasismedical.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 给 ImageView 加上缩放查看：图片先按 fitCenter 显示，双指缩放（1 到 3 倍），
 * 放大后可拖动，双击在原大小和 2 倍之间切换，单击回调 OnViewTapListener。
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

	private static final float MIN_SCALE = 1f;
	private static final float MID_SCALE = 2f;
	private static final float MAX_SCALE = 3f;

	private final ImageView imageView;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final float[] matrixValues = new float[9];
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	private OnViewTapListener onViewTapListener;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setOnTouchListener(this);
		imageView.addOnLayoutChangeListener(this);
		// The MATRIX scale type is required for setImageMatrix to take effect.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (onViewTapListener != null) {
					onViewTapListener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Below 2x it jumps to 2x, otherwise back to 1x, scaled about the tapped point:
				// from 1.5 the factor is 2/1.5, from 3 it is 1/3.
				float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
				float factor = target / getScale();
				suppMatrix.postScale(factor, factor, e.getX(), e.getY());
				checkAndDisplayMatrix();
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Scroll distances are the previous position minus the current one, so they are
				// negated to make the image follow the finger.
				suppMatrix.postTranslate(-distanceX, -distanceY);
				checkAndDisplayMatrix();
				return true;
			}
		});
		scaleDetector = new ScaleGestureDetector(imageView.getContext(),
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						float factor = detector.getScaleFactor();
						float scale = getScale();
						// Clamps to the 1 to 3x range: at 2.5 a factor of 1.5 would reach 3.75, so
						// the factor becomes 1.2.
						if (scale * factor > MAX_SCALE) {
							factor = MAX_SCALE / scale;
						} else if (scale * factor < MIN_SCALE) {
							factor = MIN_SCALE / scale;
						}
						suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
						checkAndDisplayMatrix();
						return true;
					}
				});
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		this.onViewTapListener = listener;
	}

	/** 换了图片后调用：重新计算 fitCenter 的位置并回到原大小 */
	public void update() {
		Drawable d = imageView.getDrawable();
		int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		baseMatrix.reset();
		suppMatrix.reset();
		// Without a drawable, or before layout gives a size, baseMatrix stays identity; the layout
		// listener calls update again once the bounds change.
		if (d != null && viewWidth > 0 && viewHeight > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			RectF dst = new RectF(0, 0, viewWidth, viewHeight);
			baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
		}
		checkAndDisplayMatrix();
	}

	private float getScale() {
		suppMatrix.getValues(matrixValues);
		// The horizontal scale stands for the whole zoom because every postScale here uses equal x
		// and y factors and nothing rotates.
		return matrixValues[Matrix.MSCALE_X];
	}

	/** 限制拖动范围：图片比控件小时居中，比控件大时不露出空白 */
	private void checkAndDisplayMatrix() {
		Drawable d = imageView.getDrawable();
		if (d != null) {
			drawMatrix.set(baseMatrix);
			drawMatrix.postConcat(suppMatrix);
			RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			drawMatrix.mapRect(rect);
			float viewWidth = imageView.getWidth();
			float viewHeight = imageView.getHeight();
			float dx = 0;
			float dy = 0;
			if (rect.width() <= viewWidth) {
				// When the image is narrower than the view it is centred, e.g. view 1000, width
				// 800 and left 50 give dx 50; otherwise any gap at the left or right edge is
				// closed.
				dx = (viewWidth - rect.width()) / 2 - rect.left;
			} else if (rect.left > 0) {
				dx = -rect.left;
			} else if (rect.right < viewWidth) {
				dx = viewWidth - rect.right;
			}
			if (rect.height() <= viewHeight) {
				dy = (viewHeight - rect.height()) / 2 - rect.top;
			} else if (rect.top > 0) {
				dy = -rect.top;
			} else if (rect.bottom < viewHeight) {
				dy = viewHeight - rect.bottom;
			}
			suppMatrix.postTranslate(dx, dy);
		}
		// Rebuilt after the correction so the view receives the translated matrix.
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		imageView.setImageMatrix(drawMatrix);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (imageView.getDrawable() == null) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
			// The parent may intercept only at fitted size, so a scrolling parent can take the
			// gesture then, while a zoomed image keeps its drags.
			v.getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
		}
		boolean handled = scaleDetector.onTouchEvent(event);
		// The gesture detector comes first in the expression, so it still sees every event when
		// the scale detector has already handled it.
		handled = gestureDetector.onTouchEvent(event) || handled;
		return handled;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
			int oldRight, int oldBottom) {
		// Only real bound changes trigger update, since update drops any zoom.
		if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
			update();
		}
	}

	/**
	 * 单击图片的回调，x、y 为点击位置
	 */
	public interface OnViewTapListener {
		void onViewTap(View view, float x, float y);
	}
}
