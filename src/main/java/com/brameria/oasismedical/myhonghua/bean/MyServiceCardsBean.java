package com.brameria.oasismedical.myhonghua.bean;

import androidx.fragment.app.Fragment;

/**
 * One tab of a paged card or order screen: its position, the title shown on the tab strip and the
 * fragment that the pager shows for it.
 */
public class MyServiceCardsBean {
	private int index;
	private String title;
	private Fragment fragment;

	/**
	 * The index is the tab position given by the caller. The title and fragment are what the pager
	 * shows.
	 */
	public MyServiceCardsBean(int index, String title, Fragment fragment) {
		super();
		this.index = index;
		this.title = title;
		this.fragment = fragment;
	}

	public String getTitle() {
		return title;
	}

	public Fragment getFragment() {
		return fragment;
	}
}
