/*
 * Runs the parent list page, but takes its title and group id from the "title" and "id" extras and
 * asks for that group's cards page by page.
 */
package com.brameria.oasismedical.myfuwu.activity;

import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;

/**
 * 全部服务里某个分组的“更多”：按分组 id 分页列出卡券。
 */
public class HomePageServeListActivityForMore extends HomePageServeListActivityForYang {

	@Override
	public void dealLogicBeforeInitView() {
		title = getIntent().getStringExtra("title");
		tagid = getIntent().getStringExtra("id");
	}

	@Override
	protected Request getListRequest() {
		// The request is built from the parent's current pageNum and PAGE_SIZE on each call, so it
		// follows the parent's paging.
		return RequestMaker.getInstance().getCardListRequest(tagid, pageNum, PAGE_SIZE);
	}

}
