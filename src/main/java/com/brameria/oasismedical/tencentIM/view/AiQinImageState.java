/*
 * Image view that works as a two-state toggle: it shows one drawable when checked and another when
 * not, and flips on each click. init reads the starting state and both drawables from the
 * AiQinImageState styled attributes. A click goes through notifyState, which swaps the image and
 * tells the listener, while setCheck changes the state without telling it.
 */
package com.brameria.oasismedical.tencentIM.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.brameria.oasismedical.R;

public class AiQinImageState extends AppCompatImageView {
    /**
     * 是否选中
     */
    private boolean mIsCheck;
    private OnCheckedChangeListener listener;
    /**
     * 选中状态图片
     */
    private Drawable mCheckedDrawable;
    /**
     * 未选中状态图片
     */
    private Drawable mNoCheckedDrawable;

    public AiQinImageState(Context context) {
        this(context, null);
    }

    public AiQinImageState(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiQinImageState(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Only stores the drawable; the image on screen changes on the next setCheck or click, not
     * here.
     */
    public void setCheckedDrawable(int checkedDrawable) {
        this.mCheckedDrawable = getContext().getResources().getDrawable(checkedDrawable);
    }

    public void setNoCheckedDrawable(int noCheckedDrawable) {
        this.mNoCheckedDrawable = getContext().getResources().getDrawable(noCheckedDrawable);
    }

    public void setListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public boolean isIsCheck() {
        return mIsCheck;
    }

    /**
     * Unlike a click, this never calls the listener, so code can set the state without triggering
     * onCheckedChanged.
     */
    public void setCheck(boolean check) {
        mIsCheck = check;
        if (mIsCheck) {
            setImageDrawable(mCheckedDrawable);
        } else {
            setImageDrawable(mNoCheckedDrawable);
        }
    }

    private void init(Context context, final AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.AiQinImageState,
                0, 0);
        // 0: 是否选中, 1: 选中状态图片, 2: 未选中状态图片
        mIsCheck = a.getBoolean(0, true);
        mCheckedDrawable = a.getDrawable(1);
        mNoCheckedDrawable = a.getDrawable(2);
        a.recycle();

        // With no checked attribute the view starts checked, since getBoolean defaults to true; an
        // undefined drawable attribute gives null, and setImageDrawable(null) clears the image.
        if (mIsCheck) {
            setImageDrawable(mCheckedDrawable);
        } else {
            setImageDrawable(mNoCheckedDrawable);
        }

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state flips before notifyState runs, so listeners get the new value: a
                // checked view clicked once reports false.
                mIsCheck = !mIsCheck;
                notifyState(mIsCheck);
            }
        });
    }


    private void notifyState(boolean isChecked) {
        if (isChecked) {
            setImageDrawable(mCheckedDrawable);
        } else {
            setImageDrawable(mNoCheckedDrawable);
        }
        if (listener != null) {
            listener.onCheckedChanged(isChecked);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

}
