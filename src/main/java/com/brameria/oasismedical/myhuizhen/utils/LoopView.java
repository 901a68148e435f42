/*
 * One float, scrollOffset, holds the whole scroll state. The GestureDetector adds drag distances
 * to it, the Scroller drives it during flings and snaps, and onDraw places item i at centerY + i *
 * itemHeight - scrollOffset. Every change passes through clamp, which keeps it between 0 and (size
 * - 1) * itemHeight. When a touch ends with no fling running, or when a fling or snap ends in
 * computeScroll, snapToItem either starts a short scroll to the nearest item or, once aligned,
 * sets selectedItem and calls the listener.
 */
package com.brameria.oasismedical.myhuizhen.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖直显示若干文字项，手指拖动或快速滑动后停在某一项上，
 * 居中的一项为选中项，停稳后回调 OnItemSelectedListener.onItemSelected(下标)。
 */
public class LoopView extends View {

    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    /** 可见项数，保持为奇数，居中一项即选中项 */
    private int itemsVisibleCount = 7;
    private int selectedItem;

    private float itemHeight;
    /** 滚动距离：等于 i * itemHeight 时第 i 项居中 */
    private float scrollOffset;

    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
        // Row height is 2.4 times the 16sp text size, so 48px text at density 3 gives rows of
        // 115.2px.
        itemHeight = textSize * 2.4f;
        paintCenter.setTextSize(textSize);
        paintCenter.setColor(Color.rgb(0x31, 0x31, 0x31));
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setTextSize(textSize);
        paintOuter.setColor(Color.rgb(0xaf, 0xaf, 0xaf));
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintLine.setColor(Color.rgb(0xd5, 0xd5, 0xd5));
        paintLine.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics()));
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching down stops a running fling or snap, so the finger takes over at the
                // current offset.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous finger position minus the current one. Dragging up
                // makes it positive and raises the offset, which brings later items to the centre.
                scrollOffset = clamp(scrollOffset + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated to match the offset's direction, and the fling is limited to
                // 0..maxOffset. computeScroll then copies its position on each frame.
                scroller.fling(0, (int) scrollOffset, 0, (int) -velocityY, 0, 0, 0, (int) maxOffset());
                invalidate();
                return true;
            }
        });
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> items) {
        // A null list is replaced with an empty one, so onDraw and snapToItem need no null checks.
        // The offset is clamped to the new length: with rows of 100px and an offset of 900, a new
        // 3-item list gives offset 200 and selectedItem 2.
        this.items = items == null ? new ArrayList<String>() : items;
        scrollOffset = clamp(scrollOffset);
        selectedItem = Math.round(scrollOffset / itemHeight);
        requestLayout();
        invalidate();
    }

    public void setInitPosition(int initPosition) {
        // Clamps the index to the list, so 12 on a 5-item list selects 4 and -1 selects 0. Call
        // this after setItems, because the bound uses the current list. It does not call the
        // listener.
        selectedItem = Math.max(0, Math.min(initPosition, Math.max(items.size() - 1, 0)));
        scrollOffset = selectedItem * itemHeight;
        invalidate();
    }

    public void setItemsVisibleCount(int visibleCount) {
        // 偶数时加一，保证有居中的一项
        itemsVisibleCount = visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is the visible row count times the row height, for example 7 × 115.2 = 806px,
        // before resolveSize applies the parent's limit.
        int height = (int) (itemHeight * itemsVisibleCount);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two divider lines frame the centre row and are drawn even when the list is empty.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintLine);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintLine);
        if (items.isEmpty()) {
            return;
        }
        // Only rows within half the height of the offset, plus one extra row on each side, are
        // drawn. With height 806, rows of 115.2 and offset 576, first is max(0, (int)(173 / 115.2)
        // - 1) = 0 and last is (int)(979 / 115.2) + 1 = 9, capped at size - 1.
        int first = Math.max(0, (int) ((scrollOffset - centerY) / itemHeight) - 1);
        int last = Math.min(items.size() - 1, (int) ((scrollOffset + centerY) / itemHeight) + 1);
        for (int i = first; i <= last; i++) {
            float itemCenter = centerY + i * itemHeight - scrollOffset;
            float distance = Math.abs(itemCenter - centerY);
            // A row uses the dark paint only while its centre is within half a row of the middle.
            Paint paint = distance < itemHeight / 2 ? paintCenter : paintOuter;
            // 离中心越远越淡
            float ratio = Math.max(0f, 1f - distance / (centerY + itemHeight));
            // Alpha never drops below 30 percent, which is 76 of 255. A distance of 230.4 with
            // centerY 403 and rows of 115.2 gives a ratio of 1 - 230.4 / 518.2 ≈ 0.555 and an
            // alpha of 141.
            paint.setAlpha((int) (255 * Math.max(0.3f, ratio)));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Shifting by half of ascent plus descent centres the glyphs vertically on itemCenter
            // instead of sitting them on it.
            float baseline = itemCenter - (fm.ascent + fm.descent) / 2;
            canvas.drawText(items.get(i), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Snapping waits when this UP has just started a fling, because computeScroll snaps once
        // the fling ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            snapToItem();
        }
        // Stops the parent, for example a ScrollView, from taking the gesture while the finger is
        // down, and lets it go again on up or cancel.
        getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP
                && action != MotionEvent.ACTION_CANCEL);
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // The scroller works in ints, so offsets come back as whole pixels. clamp keeps them
            // in range even if the list shrank during the scroll.
            scrollOffset = clamp(scroller.getCurrY());
            invalidate();
            if (scroller.isFinished()) {
                // A finished fling is aligned by a snap scroll, and when that snap finishes the
                // second call finds dy 0 and reports the selection.
                snapToItem();
            }
        }
    }

    /** 滚到最近的一项；已对齐时通知选中项 */
    private void snapToItem() {
        if (items.isEmpty()) {
            return;
        }
        int index = Math.round(scrollOffset / itemHeight);
        // The target is truncated to whole pixels like the scroller's positions, so a finished
        // snap compares equal. Row 3 at 115.2 gives target 345, and an offset of 345 rounds back
        // to index 3 with dy 0.
        int target = (int) (index * itemHeight);
        int dy = target - (int) scrollOffset;
        if (dy != 0) {
            scroller.startScroll(0, (int) scrollOffset, 0, dy, 200);
            invalidate();
        } else {
            // Only this branch changes selectedItem or calls the listener. A tap with no movement
            // also reaches it, so the listener can receive the same index again.
            scrollOffset = target;
            selectedItem = index;
            if (listener != null) {
                listener.onItemSelected(selectedItem);
            }
        }
    }

    private float maxOffset() {
        // An empty list gives max(0, -itemHeight) = 0, so the offset stays at 0.
        return Math.max(0, (items.size() - 1) * itemHeight);
    }

    private float clamp(float offset) {
        return Math.max(0, Math.min(offset, maxOffset()));
    }
}
