/*
 * Shows the user's service cards for one status in a pull-to-refresh list that loads ten cards per
 * page from the server, and opens the nurse detail screen for some cards. The "fragment" argument
 * array drives it: entry 0 is the tab id, passed to the adapter and used by the click rules, and
 * entry 1 is the status sent with every request. onResume and pull-to-refresh reset pagenum to 1
 * and refetch, while load-more bumps pagenum first. Each response decides whether load-more stays
 * enabled and then goes through initData, which replaces the list on page 1 and appends on later
 * pages.
 */
package com.brameria.oasismedical.myhonghua.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.activity.NurseStayActivity;
import com.brameria.oasismedical.myhonghua.adapter.MyServiceCardsAdapter;
import com.brameria.oasismedical.myhonghua.bean.MyServicecardBean;
import com.brameria.oasismedical.myhonghua.bean.MyYuYueItemBean;
import com.brameria.oasismedical.myhonghua.response.MyServiceCardsResponse;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class MyServiceCardsFragment extends BaseFragment {

	/**
	 * Rows currently shown; the click handler checks positions against its size, so it must stay
	 * in step with the adapter's list.
	 */
	private ArrayList<MyServicecardBean> beans;

	private FragmentActivity mActivity;
	private XListView xlv_listview;
	private MyServiceCardsAdapter adapter;
	private String accountid;
	/**
	 * One-based page number sent with each request, and the switch in initData between replacing
	 * and appending.
	 */
	private int pagenum = 1;
	private CharSequence[] fragmentArgs;
	private String fragmentid;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		mActivity = getActivity();
		// The arguments must hold a CharSequence array under "fragment" with at least two entries,
		// or this line, the next one or the refresh calls fail.
		fragmentArgs = getArguments().getCharSequenceArray("fragment");
		fragmentid = fragmentArgs[0].toString();
		View view = inflater.inflate(R.layout.fragment_my_service_cards_xlistview_layout, null);
		xlv_listview = (XListView) view.findViewById(R.id.xListView);
		xlv_listview.setPullLoadEnable(false);
		xlv_listview.setPullRefreshEnable(true);

		xlv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// the list shows two rows above the first card
				int position = arg2 - 2;
				// Rejects taps on the two leading rows (negative positions) and anything past the
				// loaded cards.
				if (position >= 0 && beans.size() > position) {
					MyServicecardBean mybean = adapter.getItem(position);
					// Copies the card into the appointment bean type, so NurseStayActivity gets
					// the same "bean" extra it gets from the appointment list; the card id stands
					// in as preorderid.
					MyYuYueItemBean bean = new MyYuYueItemBean();
					bean.staffid = mybean.staffId;
					bean.stafftype = mybean.staffType;
					bean.preorderid = mybean.cardid;
					// A card with status "2" opens nothing. Of the remaining cases, only flg "0"
					// on tab "0" or "1" navigates; every other flg and tab combination falls
					// through doing nothing.
					if ("2".equals(mybean.status)) {
					} else if ("0".equals(mybean.flg) && "0".equals(fragmentid)) {
						Intent i = new Intent();
						i.putExtra("bean", bean);
						TurnToActivityUtils.turnToActivty(getActivity(), i, NurseStayActivity.class);
					} else if ("0".equals(mybean.flg) && "1".equals(fragmentid)) {
						Intent i = new Intent();
						i.putExtra("bean", bean);
						TurnToActivityUtils.turnToActivty(getActivity(), i, NurseStayActivity.class);
					} else if ("0".equals(mybean.flg) && "2".equals(fragmentid)) {
					} else if ("1".equals(mybean.flg) && "0".equals(fragmentid)) {
					} else if ("1".equals(mybean.flg) && "1".equals(fragmentid)) {
					} else if ("1".equals(mybean.flg)) {
						if ("2".equals(fragmentid)) {
						}
					}
				}
			}
		});
		xlv_listview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				pagenum = 1;
				// Clearing and redrawing before the request empties the list at once, so page 1
				// never shows on top of stale rows.
				beans.clear();
				adapter.notifyDataSetChanged();
				getMyServiceCards(fragmentArgs[1].toString());
			}

			@Override
			public void onLoadMore() {
				pagenum = pagenum + 1;
				getMyServiceCards(fragmentArgs[1].toString());
			}
		});
		// The adapter is built before beans, but the listeners above only read either one when an
		// event fires, after this method has returned.
		adapter = new MyServiceCardsAdapter(mActivity, fragmentArgs[0].toString());
		beans = new ArrayList<MyServicecardBean>();
		setListView(xlv_listview);
		setAdapter(adapter);
		xlv_listview.setAdapter(adapter);
		adapter.setList(beans);
		return view;
	}

	@Override
	public String FragmentTAG() {
		return "ZhuanTiLunTanFragment";
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads from page 1 on every resume, so the first page replaces the list instead of
		// appending a page again.
		pagenum = 1;
		getMyServiceCards(fragmentArgs[1].toString());
	}

	/**
	 * 查询我的服务卡
	 * 
	 * @param status
	 */
	private void getMyServiceCards(String status) {
		// The account id is read again on each request rather than cached, so it follows the
		// current login.
		accountid = SoftApplication.softApplication.getUserInfo().accountid;
		getNetWorkDate(RequestMaker.getInstance().getMyServiceCardsRequest(accountid, status, pagenum, "10"),
				new OnNetWorkComplete<MyServiceCardsResponse>() {

					@Override
					public void onComplete(
							com.brameria.oasismedical.myhonghua.response.MyServiceCardsResponse bean) {
						// Both indicators are stopped whatever the outcome, since the request may
						// have come from either gesture.
						xlv_listview.stopLoadMore();
						xlv_listview.stopRefresh();
						if (bean != null) {
							if (bean.code.equals("0")) {
								// An empty page turns off load-more and leaves the list as it is;
								// pagenum keeps its value.
								if (bean.datalist == null || bean.datalist.size() <= 0) {
									xlv_listview.setPullLoadEnable(false);
									return;
								}
								// A short page means there are no more: 7 cards turns load-more
								// off, while exactly 10 keeps it on, and the next pull then asks
								// for pagenum + 1.
								if (bean.datalist.size() < 10) {
									xlv_listview.setPullLoadEnable(false);
								} else {
									xlv_listview.setPullLoadEnable(true);
								}
								initData(bean.datalist);
							} else {
								// Any code other than "0" shows the server's message and leaves
								// the list unchanged.
								showToast(bean.msg);
							}
						} else {
							showToast("服务器异常");
						}

					}

					@Override
					public void onNetError(String error) {
						showToast("服务器异常");
						xlv_listview.stopLoadMore();
						xlv_listview.stopRefresh();
					}
				});
	}

	/**
	 * On page 1 the returned list becomes both beans and the adapter's list; on later pages it is
	 * appended to the adapter's list, so page 2 with 10 new cards after 10 shown gives 20 rows. A
	 * null list changes nothing.
	 */
	public void initData(List<MyServicecardBean> beancource) {
		if (beancource != null) {
			if (pagenum == 1) {
				beans = (ArrayList<MyServicecardBean>) beancource;
				adapter.setList(beans);
			} else {
				adapter.getList().addAll(beancource);
			}
			adapter.notifyDataSetChanged();
		}
	}

}
