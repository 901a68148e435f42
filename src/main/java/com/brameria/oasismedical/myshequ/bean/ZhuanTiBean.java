/*
 * All three values are set once in the constructor and there are no setters;
 * ZhuanTiFragmentPageAdapter reads title and fragment for each tab's label and page.
 */
package com.brameria.oasismedical.myshequ.bean;

import com.brameria.oasismedical.myshequ.fragment.ZhuanTiLunTanFragment;

/**
 * 专题论坛的一个标签页：序号、标题和对应的列表页面。
 */
public class ZhuanTiBean {

	private int id;
	private String title;
	private ZhuanTiLunTanFragment fragment;

	public ZhuanTiBean(int id, String title, ZhuanTiLunTanFragment fragment) {
		this.id = id;
		this.title = title;
		this.fragment = fragment;
	}

	public String getTitle() {
		return title;
	}

	public ZhuanTiLunTanFragment getFragment() {
		return fragment;
	}

}
