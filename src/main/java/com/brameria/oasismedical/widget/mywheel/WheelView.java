package com.brameria.oasismedical.widget.mywheel;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示 ArrayWheelAdapter 数据的滚轮，当前项改变时通知 OnWheelChangedListener。
 */
public class WheelView extends AbstractWheelView {

	private ArrayWheelAdapter<?> adapter;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ArrayWheelAdapter<?> getAdapter() {
		return adapter;
	}

	public void setAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		onDataChanged();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	@Override
	protected int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	@Override
	protected String getItemText(int index) {
		return adapter.getItem(index);
	}

	@Override
	protected void onCurrentItemChanged(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, oldValue, newValue);
		}
	}
}
