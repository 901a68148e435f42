package com.brameria.oasismedical.myhuizhen.weight;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the item views a wheel shows and lets the wheel observe changes to the data set.
 */
public interface WheelViewAdapter {
	/**
	 * 获取指定索引项的view对象
	 * 
	 * @param index
	 *            指定的选项索引
	 * @param convertView
	 *            view对象,篮子中获取回来的,可以再次委用
	 * @param parent
	 *            滑轮竹橙对象(wheelview)
	 * @return
	 */
	public View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * 获取选像项的数量
	 * 
	 * @return
	 */
	public int getItemsCount();

	/**
	 * Returns the view used for positions with no backing item; convertView may be a recycled view
	 * to reuse.
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * 向关联于适配器植入数据重组观察者
	 * 
	 * @param observer
	 *            以植入的观察者
	 */
	public void registerDataSetObserver(DataSetObserver observer);

	/**
	 * 从适配器卸载数据重组观察者
	 * 
	 * @param observer
	 *            需要卸载的观察者
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
