/*
 * Shows a clinic's products in a paged list, optionally filtered by department, fetching 10 at a
 * time from the server. The clinic id comes from the launching Intent before the views are built,
 * and the first page loads once they are ready. Pull-to-refresh resets pageNum to 1 and pull-up
 * increments it, and both call the same fetch, which reads pageNum and deptid. Tapping the right
 * header area fetches the clinic's departments into a popup; picking one sets deptid and reloads
 * from page one. Tapping a product opens a detail web screen with its id.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.adapter.ClinicDoctorDeptNameListAdapter;
import com.brameria.oasismedical.myfuwu.adapter.ClinicProductListAdapter;
import com.brameria.oasismedical.myfuwu.bean.ClinicDoctorDeptNameListBean;
import com.brameria.oasismedical.myfuwu.bean.ClinicProductListBean;
import com.brameria.oasismedical.myfuwu.response.ClinicDeptNameListReponse;
import com.brameria.oasismedical.myfuwu.response.ClinicProductListReponse;
import com.brameria.oasismedical.util.ShowPopUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.widget.CalendarDialog;

import java.util.List;

/**
 * 诊所产品列表
 */
public class ClinicProductListActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
	private XListView xlv_list;
	/**
	 * The page number starts at 1. It is raised before a load-more request and lowered again when
	 * that request fails, so the next pull-up asks for the same page.
	 */
	private int pageNum = 1;

	private ClinicProductListAdapter clinicProductListAdapter;
	private TextView tv_title;
	private TextView tv_right;
	private String clinicid = "";
	/**
	 * Starts empty and is set only when a department is picked in the popup; every product request
	 * sends it.
	 */
	private String deptid = "";
	private ClinicDoctorDeptNameListAdapter deparadapter;
	private List<ClinicDoctorDeptNameListBean> deptsbeanslist = null;
	PopupWindow deparpopupWindow;
	private CalendarDialog calendarDialog;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_clinic_serve_list);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Stays null if the Intent has no such extra, and is sent unchanged in both the product
		// and department requests.
		clinicid = getIntent().getStringExtra("clinicid");

	}

	@Override
	public void initView() {
		dealBack(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_right = (TextView) findViewById(R.id.tv_right);
		tv_title.setText("诊所产品");
		findViewById(R.id.ll_right).setOnClickListener(this);
		xlv_list = (XListView) findViewById(R.id.xlv_list);
		xlv_list.setPullLoadEnable(true);
		xlv_list.setPullRefreshEnable(true);
		xlv_list.setOnItemClickListener(this);
		xlv_list.setXListViewListener(this);
		clinicProductListAdapter = new ClinicProductListAdapter(this);
		xlv_list.setAdapter(clinicProductListAdapter);
		setListView(xlv_list);
		setAdapter(clinicProductListAdapter);
	}

	@Override
	public void dealLogicAfterInitView() {
		getClinicProductList();
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.ll_right:
				getClinicDeptsList(v,clinicid);
				break;
		}
	}

	public void getClinicProductList() {

		// The page size is sent as the string "10", and the size checks below compare against the
		// same number.
		getNetWorkDate(RequestMaker.getInstance().getClinicProductListRequest(clinicid, deptid, pageNum, "10"),
				new HttpRequestAsyncTask.OnCompleteListener<ClinicProductListReponse>() {
					@Override
					public void onComplete(ClinicProductListReponse result, String msg) {
						xlv_list.stopRefresh();
						xlv_list.stopLoadMore();
						if (result != null) {
							if (result.code.equals("0") && result.datalist != null) {
								// Page 1 replaces the adapter's list and reattaches it, while
								// later pages append to it; pages of 10 and then 4 items leave 14
								// rows.
								if (pageNum == 1) {
									clinicProductListAdapter.setList(result.datalist);
									xlv_list.setAdapter(clinicProductListAdapter);
									setAdapter(clinicProductListAdapter);
								} else {
									clinicProductListAdapter.getList().addAll(result.datalist);
									clinicProductListAdapter.notifyDataSetChanged();
									setAdapter(clinicProductListAdapter);
								}
								// A page with fewer than 10 items is treated as the last one: 4
								// items turn pull-up off and 10 keep it on, so an exactly full
								// last page leads to one more request, which comes back empty.
								if (result.datalist.size() < 10) {
									// 禁止上拉加载更多
									xlv_list.setPullLoadEnable(false);
								} else {
									// 允许上拉加载更多
									xlv_list.setPullLoadEnable(true);
								}
								if (result.datalist.size() < 1) {
									showEmputyView("暂时没有数据");
								} else {
									hideEmputyView();
								}
							} else {
								// Undoes the increment made by onLoadMore so a retry asks for the
								// same page; page 1 is never lowered.
								if (pageNum > 1) pageNum--;
								showEmputyView("暂时没有数据");
							}
						} else {
							if (pageNum > 1) pageNum--;
							showToast("服务器异常");
							showEmputyView("暂时没有数据");
							// Stops both list indicators, as the top of the callback already does,
							// before updateBack.
							xlv_list.stopRefresh();
							xlv_list.stopLoadMore();
							xlv_list.updateBack();
						}
					}

					@Override
					public void onError() {
						// A network failure gets the same page rollback and empty message as a
						// null result.
						if (pageNum > 1) pageNum--;
						showToast("服务器异常");
						showEmputyView("暂时没有数据");
						xlv_list.stopRefresh();
						xlv_list.stopLoadMore();
						xlv_list.updateBack();
					}
				});
	}

	@Override
	public String ActivityTAG() {
		return "ClinicProductListActivity";
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View arg1, int index, long id) {
		// The item is read through the clicked view's own adapter at the reported position. A null
		// bean or a bean without an id opens nothing.
		ClinicProductListBean bean = (ClinicProductListBean) adapterview.getAdapter().getItem(index);
		Intent intent = new Intent();
	
		if (bean != null && bean.id != null) {
			intent.putExtra("cardid", bean.id);
			TurnToActivityUtils.turnToActivty(this, intent, ProductDetailWebActivity.class);
		}
	}



	/**
	 * 获取诊所科室列表
	 * */
	private void getClinicDeptsList(final View v,String clinicid) {
		// Every branch of both callbacks below dismisses this dialog.
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getClinicDeptsListRequest(clinicid),
				new HttpRequestAsyncTask.OnCompleteListener<ClinicDeptNameListReponse>() {

					@Override
					public void onComplete(ClinicDeptNameListReponse result, String msg) {
						dismissProgressDialog();
						if (result != null) {
							if (result.code.equals("0")) {
								if (result.dataList != null && result.dataList.size() > 0) {

									// A new adapter is built on each tap of the header, so the
									// popup shows the list just fetched.
									deptsbeanslist = result.dataList;
									deparadapter = new ClinicDoctorDeptNameListAdapter(ClinicProductListActivity.this);
									deparadapter.setList(deptsbeanslist);
									deparadapter.notifyDataSetChanged();
									dismissProgressDialog();
									deparpopupWindow = ShowPopUtils.createPop(v, null, null, ClinicProductListActivity.this,
											new AdapterView.OnItemClickListener() {

												@Override
												public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

													ClinicDoctorDeptNameListBean bb = (ClinicDoctorDeptNameListBean) parent
															.getAdapter().getItem(position);
													// deparpopupWindow is set from createPop's return
													// before any row can be clicked, so it is available
													// here.
													deparpopupWindow.dismiss();
													tv_right.setText(bb.deptname);
													deptid = bb.deptid;
													// 切换科室后从第一页重新加载
													pageNum = 1;
													getClinicProductList();
												}

											}, new PopupWindow.OnDismissListener() {
												@Override
												public void onDismiss() {
												}
											}, deparadapter, 0);
								} else {
									dismissProgressDialog();
									showToast("暂无数据");
								}
							} else {
								showToast(result.msg);
							}
						} else {
							showToast("服务器异常");
						}
					}

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");
					}
				});
	}

	@Override
	public void onRefresh() {
		// Resetting to 1 makes the callback replace the rows rather than append to them.
		pageNum = 1;
		getClinicProductList();

	}

	@Override
	public void onLoadMore() {
		// Raised before the request; the failure paths in getClinicProductList lower it again.
		pageNum++;
		getClinicProductList();
	}

	/**
	 * Sizes the list to show every row without scrolling. Each row is measured with unspecified
	 * size limits, and the heights are summed with one divider between each pair of rows.
	 */
	public void setListViewHeightBasedOnChildren(XListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Three rows of 100px with a 2px divider give 300 + 2 × 2 = 304px. An empty adapter gives
		// a negative divider count, so the height becomes minus one divider.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}
}
