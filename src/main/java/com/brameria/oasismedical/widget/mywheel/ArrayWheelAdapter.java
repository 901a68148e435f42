/*
 * Wraps the given array without copying it and turns each element into text with toString on every
 * request.
 */
package com.brameria.oasismedical.widget.mywheel;

/**
 * 用数组作为滚轮数据，每项显示为 toString()。
 *
 * @param <T> 条目类型
 */
public class ArrayWheelAdapter<T> {

	private final T[] items;

	public ArrayWheelAdapter(T[] items) {
		this.items = items;
	}

	/** length 为条目的最大显示宽度（像素）；滚轮按文字宽度排，不用它 */
	public ArrayWheelAdapter(T[] items, int length) {
		this(items);
	}

	public int getItemsCount() {
		return items.length;
	}

	public String getItem(int index) {
		// Out-of-range indexes and null elements both give null, which the wheel skips when
		// measuring and drawing.
		if (index >= 0 && index < items.length) {
			return items[index] == null ? null : items[index].toString();
		}
		return null;
	}
}
