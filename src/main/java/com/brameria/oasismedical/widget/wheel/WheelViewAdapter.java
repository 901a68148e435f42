package com.brameria.oasismedical.widget.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮适配器接口
 */
public interface WheelViewAdapter {
	// 获取数据项的总个数
	public int getItemsCount();

	// 根据对应index获取对应视图
	public View getItem(int index, View convertView, ViewGroup parent);

	// 获取空数据项的视图
	public View getEmptyItem(View convertView, ViewGroup parent);

	// 用于注册数据变化的观察者
	public void registerDataSetObserver(DataSetObserver observer);

	// 用于移除数据变化的观察者
	public void unregisterDataSetObserver(DataSetObserver observer);

}
