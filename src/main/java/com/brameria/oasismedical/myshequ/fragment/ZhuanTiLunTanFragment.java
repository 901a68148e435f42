/*
 * Shows one tab of topic threads in a pull-to-refresh list and pages through the server with
 * GetLectureRequest. Every load goes through getZhuanTiData, which stores the request as the
 * current page before sending it. If the network fails, it puts the earlier request back, so
 * load-more always asks for the page after the last one that loaded. A refresh empties beans and
 * asks again for page 1; results are appended to beans.
 */
package com.brameria.oasismedical.myshequ.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myshequ.activity.ZhuanTiLunTanActivity;
import com.brameria.oasismedical.myshequ.activity.ZhuanTiLunTanDetailActivity2;
import com.brameria.oasismedical.myshequ.adapter.LectureItemAdapter;
import com.brameria.oasismedical.myshequ.bean.LectureItemBean;
import com.brameria.oasismedical.myshequ.request.GetLectureRequest;
import com.brameria.oasismedical.myshequ.response.ZhuanTiResponse;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题论坛的一个标签页：按参数 "fragment"（{sort, threadtype, 标题}）分页加载专题列表，
 * 点击进入专题详情。
 */
public class ZhuanTiLunTanFragment extends BaseFragment {
	private XListView xlist;
	private LectureItemAdapter adapter;
	/**
	 * 当前显示的专题；ZhuanTiLunTanActivity 搜索前会先清空它
	 */
	public List<LectureItemBean> beans = new ArrayList<LectureItemBean>();
	/**
	 * These arguments are read in onCreateView, and their first two entries become the sort and
	 * type fields of every request. newRequest needs them to be set before any load.
	 */
	private CharSequence[] fragmentArgs;
	private GetLectureRequest zhuanTiRequest;
	/**
	 * This is the page size. A page that returns fewer items than this is taken as the last page.
	 */
	private int count = 10;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentArgs = getArguments().getCharSequenceArray("fragment");
		View view = inflater.inflate(R.layout.xlistview_layout, container, false);
		xlist = (XListView) view.findViewById(R.id.xListView);
		xlist.setPullRefreshEnable(true);
		xlist.setPullLoadEnable(false);
		adapter = new LectureItemAdapter(getActivity());
		// The adapter shows the beans list itself, so clearing or appending to beans changes the
		// rows once notifyDataSetChanged is called.
		adapter.setData(beans);
		setListView(xlist);
		xlist.setAdapter(adapter);
		setAdapter(adapter);
		xlist.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				beans.clear();
				adapter.notifyDataSetChanged();
				getZhuanTiData(newRequest(1));
			}

			@Override
			public void onLoadMore() {
				// The page number follows the last request that loaded: after page 2 the next call
				// asks for page 3, and with no request yet it starts at 1.
				int page = zhuanTiRequest == null ? 1 : zhuanTiRequest.page + 1;
				getZhuanTiData(newRequest(page));
			}
		});
		xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				LectureItemBean item = (LectureItemBean) parent.getAdapter().getItem(position);
				if (item != null) {
					TurnToActivityUtils.turnToDetailActivty(getActivity(), item, ZhuanTiLunTanDetailActivity2.class);
				}
			}
		});
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Data is loaded only when beans is empty, so a view that is recreated while beans is kept
		// does not load page 1 again on top of the items it already has.
		if (beans.size() == 0) {
			getZhuanTiData(newRequest(1));
		}
	}

	private GetLectureRequest newRequest(int page) {
		// The search text is read from ZhuanTiLunTanActivity.serchStr each time a request is
		// built, so every page uses the search text current at that moment.
		return new GetLectureRequest(fragmentArgs[0].toString(), fragmentArgs[1].toString(), page, count,
				ZhuanTiLunTanActivity.serchStr);
	}

	// 获取专题列表（page 为 1 时是第一页）
	public void getZhuanTiData(GetLectureRequest request) {
		// The previous request is kept so that a failed load can undo the page step. If page 3
		// fails, zhuanTiRequest goes back to page 2 and the next load-more asks for page 3 again.
		final GetLectureRequest previousRequest = zhuanTiRequest;
		zhuanTiRequest = request;
		showProgressDialog(getResources().getString(R.string.getlecturedata));
		getNetWorkDate(RequestMaker.getInstance().getZhuanTiRequest(request),
				new OnNetWorkComplete<ZhuanTiResponse>() {

					@Override
					public void onComplete(ZhuanTiResponse response) {
						dismissProgressDialog();
						stopOnloadMoreOrOnRefresh();
						if (response == null) {
							showToast(R.string.server_error);
							return;
						}
						if (response.beans != null && response.beans.size() > 0) {
							beans.addAll(response.beans);
							adapter.notifyDataSetChanged();
							// A page of exactly count items keeps load-more on even when it was
							// the last page. The next request then returns an empty page, and that
							// response turns load-more off.
							xlist.setPullLoadEnable(response.beans.size() >= count);
						} else {
							xlist.setPullLoadEnable(false);
						}
						isShowEmputyView(null);
					}

					@Override
					public void onNetError(String error) {
						zhuanTiRequest = previousRequest;
						dismissProgressDialog();
						stopOnloadMoreOrOnRefresh();
						isShowEmputyView(getResources().getString(R.string.network_error));
					}
				});
	}

	/**
	 * 结束刷新
	 */
	private void stopOnloadMoreOrOnRefresh() {
		xlist.stopLoadMore();
		xlist.stopRefresh();
		xlist.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
	}

	@Override
	public String FragmentTAG() {
		return "ZhuanTiLunTanFragment";
	}
}
