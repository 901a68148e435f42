/*
 * Draws the adapter's strings as fixed-height rows centred on the current item, and turns vertical
 * drags and taps into changes of the current item. Changes from code and from touch both pass
 * through setCurrentItem, which clamps the index and calls onCurrentItemChanged only when the
 * index differs, so subclasses see every step. scrollOffset holds the part of a drag smaller than
 * half a row and is cleared on release, so the rows snap back into place.
 */
package com.brameria.oasismedical.widget.mywheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 滚轮选择器的公共部分：竖直排列 ArrayWheelAdapter 的文字条目，中间一行为当前项。
 * 上下拖动时逐项改变当前项，点击某一行选中该行，松手后对齐到当前项。
 * 当前项改变时调用 onCurrentItemChanged，由子类通知各自的监听。
 */
public abstract class AbstractWheelView extends View {

	private static final int DEF_VISIBLE_ITEMS = 5;

	private ArrayWheelAdapter<?> adapter;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private final int itemHeight;
	private final int touchSlop;
	private int visibleItems = DEF_VISIBLE_ITEMS;
	private int currentItem = 0;
	/** 拖动中尚未换算成条目的偏移（像素），向下为正 */
	private float scrollOffset;
	private float lastY;
	private float downY;
	private boolean isScrolling;

	public AbstractWheelView(Context context) {
		this(context, null);
	}

	public AbstractWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		textPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.parseColor("#DDDDDD"));
		linePaint.setStrokeWidth(density);
		// Row height of 40dp, used for measuring, drawing, drag thresholds and tap mapping; it is
		// 80 px at density 2.
		itemHeight = (int) (40 * density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public ArrayWheelAdapter<?> getAdapter() {
		return adapter;
	}

	/** 换数据：当前项超出范围时移到最后一项（不通知监听） */
	public void setAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		int count = getItemsCount();
		if (currentItem >= count) {
			// With 3 items and current item 7 this becomes 2; with no items it becomes 0.
			currentItem = Math.max(count - 1, 0);
		}
		scrollOffset = 0;
		requestLayout();
		invalidate();
	}

	/** 条目个数 */
	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	/** 第 index 个条目的文字 */
	private String getItemText(int index) {
		return adapter.getItem(index);
	}

	/** 当前项由 oldValue 变为 newValue */
	protected abstract void onCurrentItemChanged(int oldValue, int newValue);

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** 设置当前项，和原来不同时通知监听 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		// Clamps into range, e.g. index 9 with 5 items becomes 4.
		index = Math.max(0, Math.min(index, count - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			invalidate();
			onCurrentItemChanged(old, currentItem);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float maxWidth = 0;
		for (int i = 0; i < getItemsCount(); i++) {
			String text = getItemText(i);
			if (text != null) {
				maxWidth = Math.max(maxWidth, textPaint.measureText(text));
			}
		}
		// Adds one row height to the widest text as horizontal room, on top of the padding.
		int width = resolveSize((int) maxWidth + itemHeight + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		// ascent is negative, so subtracting this half-sum moves the baseline down until the text
		// is centred on y.
		float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
		// Draws one extra row past each visible edge, e.g. 3 on each side for 5 rows, so rows
		// sliding in during a drag are already painted.
		int half = visibleItems / 2 + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			if (i < 0 || i >= getItemsCount()) {
				continue;
			}
			String text = getItemText(i);
			if (text == null) {
				continue;
			}
			float y = centerY + (i - currentItem) * itemHeight + scrollOffset;
			textPaint.setColor(i == currentItem ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
			canvas.drawText(text, centerX, y - textOffset, textPaint);
		}
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			getParent().requestDisallowInterceptTouchEvent(true);
			lastY = event.getY();
			downY = event.getY();
			isScrolling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - lastY;
			lastY = event.getY();
			// Movement is dropped until it passes the slop, so a tap that jitters does not scroll.
			if (!isScrolling && Math.abs(event.getY() - downY) > touchSlop) {
				isScrolling = true;
			}
			if (isScrolling) {
				scrollOffset += dy;
				// 拖过半行就换一项
				while (scrollOffset > itemHeight / 2f && currentItem > 0) {
					// With 80 px rows an offset of 50 becomes -30 as the item moves up by one; at
					// the first or last item the loops stop and the offset keeps growing until
					// release.
					scrollOffset -= itemHeight;
					setCurrentItem(currentItem - 1);
				}
				while (scrollOffset < -itemHeight / 2f && currentItem < getItemsCount() - 1) {
					scrollOffset += itemHeight;
					setCurrentItem(currentItem + 1);
				}
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!isScrolling) {
				// Maps a tap to a row by its distance from the centre: height 400, rows 80 and a
				// tap at y 330 give round(1.625) = 2 rows below the current one.
				int offsetItems = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
				int index = currentItem + offsetItems;
				if (index >= 0 && index < getItemsCount()) {
					setCurrentItem(index);
				}
			}
			// fall through
		case MotionEvent.ACTION_CANCEL:
			// Both release and cancel reach this point, so the leftover offset is dropped and the
			// wheel snaps to the current row.
			scrollOffset = 0;
			invalidate();
			isScrolling = false;
			break;
		default:
			break;
		}
		// Returning true keeps the rest of the gesture coming here; the early false return, when
		// the view is disabled or empty, gives the gesture up.
		return true;
	}
}
