/*
 * Shows a paged list for one tag. The title and labletid intent extras are read before the view is
 * built, the first page is fetched once the view exists, and pull-to-refresh and load-more both go
 * back through getData. pageNum is the only paging state: it is moved before each request and
 * stepped back when a later page fails, so a retry asks for the same page again.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.view.View;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.adapter.HomepageServeListAdapter;
import com.brameria.oasismedical.myfuwu.response.HomePageListReponse;

/**
 * 首页某个标签下的服务列表（标题 title，标签 labletid），分页加载，点击进入服务或卡券详情。
 */
public class HomePageServeListActivityForYang extends BaseActivity implements XListView.IXListViewListener {

	/**
	 * Used both as the request's page size and as the test for whether another page may exist.
	 */
	protected static final int PAGE_SIZE = 10;

	protected XListView xlv_list;
	protected HomepageServeListAdapter adapter;
	protected int pageNum = 1;
	protected String tagid;
	protected String title;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_homepage_serve_list);
	}

	@Override
	public void dealLogicBeforeInitView() {
		title = getIntent().getStringExtra("title");
		tagid = getIntent().getStringExtra("labletid");
	}

	@Override
	public void initView() {
		setTitle(title == null ? "服务" : title);
		xlv_list = (XListView) findViewById(R.id.xlv_list);
		xlv_list.setPullRefreshEnable(true);
		// Load-more stays off until a response brings a full page.
		xlv_list.setPullLoadEnable(false);
		xlv_list.setXListViewListener(this);
		adapter = new HomepageServeListAdapter(this);
		xlv_list.setAdapter(adapter);
		setListView(xlv_list);
		setAdapter(adapter);
	}

	@Override
	public void dealLogicAfterInitView() {
		getData();
	}

	/**
	 * 当前页的请求
	 */
	protected Request getListRequest() {
		// getData always builds its request here, so an override changes which list is loaded
		// while the paging stays the same.
		return RequestMaker.getInstance().getHomePageListRequest(tagid, pageNum, PAGE_SIZE);
	}

	protected void getData() {
		showProgressDialog();
		getNetWorkDate(getListRequest(), new OnNetWorkComplete<HomePageListReponse>() {
			@Override
			public void onComplete(HomePageListReponse result) {
				dismissProgressDialog();
				// Both callbacks stop the refresh header and the load-more footer so that neither
				// keeps spinning.
				xlv_list.stopRefresh();
				xlv_list.stopLoadMore();
				if (result == null || !"0".equals(result.code)) {
					// A null result shows a generic server error; otherwise the server's msg is
					// shown.
					showToast(result == null ? "服务器异常" : result.msg);
					if (pageNum > 1) pageNum--;
					return;
				}
				// Page 1 replaces the adapter's list and later pages are appended to it; a missing
				// list is handled the same way as page 1.
				if (pageNum == 1 || adapter.getList() == null) {
					adapter.setList(result.dataList);
				} else if (result.dataList != null) {
					adapter.getList().addAll(result.dataList);
				}
				// Example: a page of 10 items enables load-more, while 7 marks the last page. A
				// full last page leads to one more request, which returns an empty page and turns
				// load-more off.
				xlv_list.setPullLoadEnable(result.dataList != null && result.dataList.size() >= PAGE_SIZE);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onNetError(String errorMsg) {
				dismissProgressDialog();
				xlv_list.stopRefresh();
				xlv_list.stopLoadMore();
				if (pageNum > 1) pageNum--;
			}
		});
	}

	@Override
	public void onRefresh() {
		pageNum = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		// Raised before the request; the failure paths in getData lower it again.
		pageNum++;
		getData();
	}

	@Override
	public void onClickEvent(View v) {
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

}
