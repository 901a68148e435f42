/*
 * Shows a list of LectureItemBean topics in one of two modes chosen by the isShowHuifu argument.
 * In one mode getHuiFuMessage pages by accountid, using page and count, replacing the list on
 * refresh and appending on load-more, with load-more offered only while full pages arrive. In the
 * other mode getData loads once by customerid into beans, and onActivityResult repeats that load
 * when the detail screen opened for a result returns. stopOnloadMoreOrOnRefresh ends the list's
 * loading states after each getHuiFuMessage response.
 */
package com.brameria.oasismedical.myhonghua.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myshequ.activity.ZhuanTiLunTanDetailActivity2;
import com.brameria.oasismedical.myshequ.adapter.ZhuanTiHuiFuAdapter;
import com.brameria.oasismedical.myshequ.bean.LectureItemBean;
import com.brameria.oasismedical.myshequ.response.MyhuiFuResponse;
import com.brameria.oasismedical.myshequ.response.ZhuanTiResponse;
import com.brameria.oasismedical.request.BaseNormalRequest;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复的专题
 */
public class HuiFuDeZhuanTiFragment extends BaseFragment {
	private View view;
	private XListView xlist;
	private ZhuanTiHuiFuAdapter zhuanthfadapter;
	public int page = 1;
	public int count = 10;
	private boolean isShowHuifu;
	/**
	 * Given to the adapter at creation and filled by getData and initData; a getHuiFuMessage
	 * refresh swaps the adapter onto the response's own list, after which this list is no longer
	 * shown.
	 */
	public List<LectureItemBean> beans;
	private static final int REQUESTCODE = 100;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The fragment must be created with an arguments Bundle, or getArguments() returns null
		// and this call throws; a missing key gives false.
		isShowHuifu = getArguments().getBoolean("isShowHuifu", false);
		view = inflater.inflate(R.layout.xlistview_layout, container, false);
		xlist = (XListView) view.findViewById(R.id.xListView);
		// Both pull gestures start off and only getHuiFuMessage responses switch them on, so in
		// the getData mode refresh and load-more never run.
		xlist.setPullRefreshEnable(false);
		xlist.setPullLoadEnable(false);
		zhuanthfadapter = new ZhuanTiHuiFuAdapter(getActivity(), isShowHuifu);
		beans = new ArrayList<LectureItemBean>();
		zhuanthfadapter.setList(beans);
		xlist.setAdapter(zhuanthfadapter);
		setListView(xlist);
		setAdapter(zhuanthfadapter);
		xlist.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Passing true makes the response replace the shown list instead of appending to
				// it.
				page = 1;
				getHuiFuMessage(true);
			}

			@Override
			public void onLoadMore() {
				// The page number goes up before the request and is rolled back if the request
				// fails.
				page++;
				getHuiFuMessage(false);
			}
		});
		xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				LectureItemBean bean = (LectureItemBean) parent.getAdapter().getItem(position);
				if (bean == null) {
					return;
				}
				// Only the non-reply branch passes REQUESTCODE, which is what onActivityResult
				// matches before reloading.
				if (isShowHuifu) {
					TurnToActivityUtils.turnToDetailActivty(getActivity(), bean, ZhuanTiLunTanDetailActivity2.class);
				} else {

					TurnToActivityUtils.turnToZhuanTiDetailActivty2(getActivity(), bean, REQUESTCODE);
				}
			}
		});
		if (isShowHuifu) {
			getHuiFuMessage(true);
		} else {
			getData(0, new BaseNormalRequest(SoftApplication.softApplication.getUserInfo().customerid));
		}

		return view;
	}

	/**
	 * 获取回复贴子
	 */
	private void getHuiFuMessage(final boolean isShowProgress) {
		String accountid = SoftApplication.softApplication.getUserInfo().accountid;
		Request request = RequestMaker.getInstance().getHuiFuZhuanTi(accountid, String.valueOf(page), String.valueOf(count));
		// The dialog is shown on every call; isShowProgress only decides whether results replace
		// or append.
		showProgressDialog();
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<MyhuiFuResponse>() {

			@Override
			public void onError() {

				dismissProgressDialog();
				stopOnloadMoreOrOnRefresh();
				// Example: a load-more for page 3 fails, page returns to 2, and the next load-more
				// asks for page 3 again.
				if (!isShowProgress && page > 1) {
					page--;
				}
				showToast(R.string.server_error);
			}

			@Override
			public void onComplete(final MyhuiFuResponse response, String msg) {
				if (response != null) {
					dismissProgressDialog();
					stopOnloadMoreOrOnRefresh();
					if (response.code.equals("0") && response.resultdata != null) {
						// 第一页，清空缓存，默认清空
						if (isShowProgress) {
							// Clearing empties the old list object itself, so on the first refresh
							// beans is emptied before the adapter switches to the response list.
							if (zhuanthfadapter.getList() != null) {
								zhuanthfadapter.getList().clear();
							}
							if (response.resultdata.size() <= 0) {
								isShowEmputyView(StringUtil.getIdString(R.string.nohuifuzhuanti));
							}
							zhuanthfadapter.setList(response.resultdata);
						} else {
							zhuanthfadapter.getList().addAll(response.resultdata);
						}
						int size = response.resultdata.size();
						// Fewer than 10 items marks the last page and turns load-more off; exactly
						// 10 keeps it on, so a following request may return 0 items.
						if (response.resultdata.size() < 10) {
							xlist.setPullRefreshEnable(true);
							xlist.setPullLoadEnable(false);
						} else {
							xlist.setPullRefreshEnable(true);
							xlist.setPullLoadEnable(true);
						}
					} else {
						// A code other than "0" or a null resultdata disables load-more and calls
						// the empty view with null instead of a message.
						xlist.setPullRefreshEnable(true);
						xlist.setPullLoadEnable(false);

						isShowEmputyView(null);
					}
				} else {
					dismissProgressDialog();
					stopOnloadMoreOrOnRefresh();
					showToast(R.string.server_error);
				}
			}
		});
	}

	/**
	 * Each successful call clears beans and refills it from startwith, so it always replaces the
	 * list; it leaves page unchanged.
	 */
	public void getData(int startwith, BaseNormalRequest basenormalRequest) {

		Request request = RequestMaker.getInstance().getMyGuanZhuZhuanTiRequest(startwith, basenormalRequest);
		showProgressDialog();
		getNetWorkDate(request, new BaseFragment.OnNetWorkComplete<ZhuanTiResponse>() {

			@Override
			public void onComplete(ZhuanTiResponse result) {
				dismissProgressDialog();
				// Clearing before the check means an empty result never leaves stale rows behind
				// the empty view.
				beans.clear();
				zhuanthfadapter.notifyDataSetChanged();
				if (result.beans != null && result.beans.size() > 0) {

					initData(result.beans);
				} else {

					xlist.setPullLoadEnable(false);
					isShowEmputyView(StringUtil.getIdString(R.string.noguanzhuzhuanti));
				}

			}

			@Override
			public void onNetError(String result) {
				// On network failure beans is not cleared, so existing rows stay while the
				// network_error text is shown.
				dismissProgressDialog();
				isShowEmputyView(StringUtil.getIdString(R.string.network_error));
			}
		});
	}

	/**
	 * Appends the given items to the field list and notifies the adapter; a null argument is
	 * ignored, and this.beans separates the field from the parameter.
	 */
	public void initData(List<LectureItemBean> beans) {

		if (beans != null) {
			this.beans.addAll(beans);
			zhuanthfadapter.notifyDataSetChanged();
		}
	}

	@Override
	public String FragmentTAG() {
		return "HuiFuDeZhuanTiFragment";

	}

	/**
	 * 结束刷新
	 */
	void stopOnloadMoreOrOnRefresh() {
		// Both loading states are stopped because a response may follow either gesture, and the
		// current time is shown as the last refresh time.
		xlist.stopLoadMore();
		xlist.stopRefresh();
		xlist.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Checking for RESULT_CANCELED means the list also reloads when the user presses
		// back.
		if (requestCode == REQUESTCODE && resultCode == Activity.RESULT_CANCELED) {
			// The reload reruns getData from offset 0 for the current user's customerid, clearing
			// and refilling beans.
			getData(0, new BaseNormalRequest(SoftApplication.softApplication.getUserInfo().customerid));
		}

	}
}
