package com.brameria.oasismedical.widget.mywheel;

/**
 * 用数组作为滚轮数据，每项显示为 toString()。
 *
 * @param <T> 条目类型
 */
public class ArrayWheelAdapter<T> {

	private final T[] items;
	/** 条目的最大显示宽度（像素），-1 为按文字宽度 */
	private final int length;

	public ArrayWheelAdapter(T[] items) {
		this(items, -1);
	}

	public ArrayWheelAdapter(T[] items, int length) {
		this.items = items;
		this.length = length;
	}

	public int getItemsCount() {
		return items.length;
	}

	public String getItem(int index) {
		if (index >= 0 && index < items.length) {
			return items[index] == null ? null : items[index].toString();
		}
		return null;
	}

	public int getMaximumLength() {
		return length;
	}
}
