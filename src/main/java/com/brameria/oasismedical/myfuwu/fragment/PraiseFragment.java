/*
 * Reuses the whole parent screen and only changes the requested list type to 2.
 */
package com.brameria.oasismedical.myfuwu.fragment;

/**
 * 我的健康资产：点赞记录。
 */
public class PraiseFragment extends EncourageIndexFragment {

	@Override
	protected int getListType() {
		return 2;
	}

}
