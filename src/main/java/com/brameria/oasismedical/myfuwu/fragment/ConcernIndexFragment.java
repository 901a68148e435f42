/*
 * Reuses the whole parent screen and only changes the requested list type to 0.
 */
package com.brameria.oasismedical.myfuwu.fragment;

/**
 * 我的健康资产：减值记录。
 */
public class ConcernIndexFragment extends EncourageIndexFragment {

	@Override
	protected int getListType() {
		return 0;
	}

}
