/*
 * Measures like a RecyclerView but caps its height at the android:maxHeight read from the layout
 * attributes.
 */
package com.brameria.oasismedical.video.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 限制最大高度的RecyclerView：高度不超过布局中的android:maxHeight（没有设置时不限制）
 */
public class MaxLimitRecyclerView extends RecyclerView {

    /**
     * Stays -1 with the one-argument constructor, which reads no attributes, so no cap applies.
     */
    private int maxHeight = -1;

    public MaxLimitRecyclerView(Context context) {
        super(context);
    }

    public MaxLimitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        // Converts the dimension to pixels; the -1 default covers a layout that does not set the
        // attribute.
        maxHeight = a.getDimensionPixelSize(0, -1);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A zero or negative value means no cap. When the cap applies, the parent's height spec is
        // replaced: AT_MOST lets short content stay short, but an EXACTLY spec from the parent is
        // dropped.
        if (maxHeight > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
