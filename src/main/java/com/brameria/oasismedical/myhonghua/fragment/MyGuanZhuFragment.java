/*
 * Shows the logged-in user's list of doctor or nurse entries and lets the user open an entry's
 * detail screen or toggle its state from a row. The host calls setType before the view is created.
 * type then picks the adapter mode, the stafftype sent by requestMineGuanZhu and the stafftype
 * written on clicked items. onCreateView builds the list and loads data only when SoftApplication
 * holds a user; otherwise it shows an empty view. The adapter's GuanZhuListener calls guanZhuDate,
 * and its reply either updates the bean in place or reloads the whole list.
 */
package com.brameria.oasismedical.myhonghua.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.adapter.DocNusListAdapter;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myhonghua.activity.MyGuanZhuActivity;
import com.brameria.oasismedical.myhonghua.response.GuanZhuReponse;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.List;

public class MyGuanZhuFragment extends BaseFragment {
	/**
	 * 0 selects adapter mode 1 and stafftype "1005" on click; any other value selects mode 2 and
	 * "1006". It is read in onCreateView, so it must be set before the view is created.
	 */
	int type = 0;
	XListView xListView;
	DocNusListAdapter adapter;
	MyGuanZhuActivity mActivity;
	/**
	 * Assigned only from a successful, non-empty reply, so it is null until the first load
	 * succeeds; the row click handler reads it.
	 */
	private List<YiShengItemBean> beans;
	/**
	 * Captured once in onCreateView and checked again in onActivityResult without a fresh read.
	 */
	UserInfo userInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mActivity = (MyGuanZhuActivity) getActivity();
		View view = inflater.inflate(R.layout.xlistview_layout, null);
		xListView = (XListView) view.findViewById(R.id.xListView);
		// With both pull gestures off, the list is loaded once per view creation or through an
		// explicit reload.
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(false);
		if (type == 0) {
			adapter = new DocNusListAdapter(mActivity, 1,
					DictionaryUtils.YUYUE_NO, false);
		} else {
			adapter = new DocNusListAdapter(mActivity, 2,
					DictionaryUtils.YUYUE_NO, false);
		}
		xListView.setAdapter(adapter);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Two header rows come before the data. Position 5 maps to beans index 3, while
				// positions 0 and 1 give a negative index and are ignored.
				int index = position - 2;// 去掉2个头
				if (index >= 0 && beans.size() > index) {
					YiShengItemBean item = beans.get(index);
					if (item != null) {
						if (type == 0) {
							item.stafftype = "1005";
						} else {
							item.stafftype = "1006";
						}
						// An empty doctorid marks a nurse entry, so nurseid is passed with false;
						// otherwise doctorid is passed with true.
						TurnToActivityUtils.DoctorOrNurseDetailActivity(
								getActivity(), StringUtil.isNullOrEmpty(item.doctorid) ? item.nurseid : item.doctorid,
								!StringUtil.isNullOrEmpty(item.doctorid));
					}
				}
			}
		});

		setAdapter(adapter);
		setListView(xListView);
		userInfo = SoftApplication.softApplication.getUserInfo();
		if (userInfo == null) {
			this.isShowEmputyView("您还没有登录！");
		} else {
			requestMineGuanZhu(type);
		}

		adapter.setGuanZhuListener(new DocNusListAdapter.GuanZhuListener() {

			@Override
			public void guanZhu(final YiShengItemBean bean, final String opt,
					boolean status) {
				// The user is read fresh on each tap rather than from the cached userInfo field.
				UserInfo info = SoftApplication.softApplication.getUserInfo();
				if (info == null) {
					showToast("请先登录！");
					Intent intent = new Intent(getActivity(),
							LoginActivity2.class);
					startActivityForResult(intent, 10001);
					return;
				}
				if (StringUtil.isNullOrEmpty(bean.doctorid)) {// 护士
					guanZhuDate(bean, DictionaryUtils.hushi_followtype,
							info.customerid, bean.nurseid, opt);
				} else {// 医生
					guanZhuDate(bean, DictionaryUtils.yisheng_followtype,
							info.customerid, bean.doctorid, opt);
				}

			}
		});
		return view;
	}

	/**
	 * @param opt
	 *            0：关注 1：非关注
	 */
	public void guanZhuDate(final YiShengItemBean bean, String followType,
			final String customerId, String followObjId, final String opt) {

		// A null result, or any code other than "0", shows the server message or the generic
		// server_error text and leaves the bean untouched.
		getNetWorkDate(RequestMaker.getInstance().getAddGuanZhuRequest(
				followType, customerId, followObjId, opt),
				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result, String msg) {
						if (result == null || !"0".equals(result.code)) {
							showToast(result != null ? result.msg : getString(R.string.server_error));
							return;
						}

						if ("0".equals(opt)) {
							showToast("关注成功！");
							if (adapter != null) {
								// On opt "0" the bean gets the user's customerid; on opt "1" it is
								// cleared. The row is redrawn from that field without waiting for
								// a reload.
								bean.customerid = customerId;
								adapter.notifyDataSetChanged();
							}
						} else if ("1".equals(opt)) {
							showToast("取消关注！");
							// Cancelling also reloads the whole list from the server, while the
							// local bean is cleared at once so the row changes immediately.
							requestMineGuanZhu(type);
							if (adapter != null) {
								bean.customerid = null;
								adapter.notifyDataSetChanged();
							}
						}

					}

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");

					}

				});
	}

	/**
	 * Reads customerid from the current user, so the callers invoke it only after a user check.
	 * The progress dialog shown here is dismissed by both callbacks.
	 */
	private void requestMineGuanZhu(int stafftype) {
		showProgressDialog();
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		getNetWorkDate(
				RequestMaker.getInstance().getGuanZhuRequest(stafftype,
						userInfo.customerid),
				new HttpRequestAsyncTask.OnCompleteListener<GuanZhuReponse>() {

					@Override
					public void onComplete(GuanZhuReponse result, String msg) {
						dismissProgressDialog();
						if (result != null) {
							if ("0".equals(result.code)) {
								if (result.datalist != null
										&& result.datalist.size() > 0) {
									// A null or empty datalist keeps the previous beans and shows
									// the no_guanzhu empty view instead.
									beans = result.datalist;
									adapter.setList(beans);
									adapter.notifyDataSetChanged();
								} else {
									MyGuanZhuFragment.this
											.isShowEmputyView(StringUtil
													.getIdString(R.string.no_guanzhu));
								}
							} else {
								showToast(result.msg);
								MyGuanZhuFragment.this.isShowEmputyView(result.msg);
							}
						} else {
							showToast(getString(R.string.server_error));
							MyGuanZhuFragment.this.isShowEmputyView(getString(R.string.server_error));
						}

					}

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");

					}
				});
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK together with request code 1000 triggers a reload; every other
		// combination is ignored.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 1000:
				if (userInfo == null) {
					this.isShowEmputyView("您还没有登录！");
				} else {
					requestMineGuanZhu(type);
				}

				break;
			default:
				break;
			}
			break;

		}
	}
	@Override
	public String FragmentTAG() {
		return "MyGuanZhuFragment";
	}
}
