/*
 * Lists the user's health coupons page by page in a pull-to-refresh XListView, choosing between
 * two request variants by the "oasispay" extra. Intent extras are read and the adapter is created
 * before initView attaches it. The first page loads in dealLogicAfterInitView only when a user is
 * logged in. Refresh resets page to 1 and load-more increments it, both feeding the same request
 * method; its callback replaces the list on page 1 and appends on later pages. With "isPay" set,
 * tapping a coupon returns it to the caller as the result; otherwise a header button opens the
 * history screen.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myhonghua.adapter.MyHealthStampAdapter;
import com.brameria.oasismedical.myhonghua.bean.MyHealthStampBean;
import com.brameria.oasismedical.myhonghua.response.MyHealthStampResponse;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;

public class MyHealthStampActivity extends BaseActivity implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener {

	private XListView xlv_list;
	private LinearLayout ll_emputyView;
	/**
	 * Page number last requested, starting at 1. onRefresh resets it and onLoadMore increments it
	 * before the request.
	 */
	private int page = 1;

	private MyHealthStampAdapter myHealthStampAdapter;

	/**
	 * Backing list handed to the adapter through setData after each response; page 1 replaces the
	 * object itself, while later pages append to it.
	 */
	private ArrayList<MyHealthStampBean> mMyHealthStampList;

	/**
	 * True when the screen is opened to pick a coupon: the history button stays hidden and item
	 * clicks return the chosen coupon.
	 */
	private boolean isPay;

	private UserInfo userInfo;
	private String customerid;

	private String stafftype, tranid, trantype;

	/**
	 * 1 selects getMyHealthStamp with the stafftype, tranid and trantype extras. Any other value,
	 * including the default 0, selects getMyHealthStampOld.
	 */
	private int oasispay;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_my_health_stamp);
	}

	@Override
	public void dealLogicBeforeInitView() {
		setWhiteStatusBarBg();
		userInfo = SoftApplication.softApplication.getUserInfo();
		// not logged in: isLogin() handles the missing user later
		customerid = userInfo != null ? userInfo.customerid : null;
		isPay = getIntent().getBooleanExtra("isPay", false);

		mMyHealthStampList = new ArrayList<MyHealthStampBean>();
		myHealthStampAdapter = new MyHealthStampAdapter(this,
				mMyHealthStampList);

		stafftype = getIntent().getStringExtra("stafftype");
		tranid = getIntent().getStringExtra("tranid");
		trantype = getIntent().getStringExtra("trantype");
		oasispay = getIntent().getIntExtra("oasispay", 0);

	}

	@Override
	public void initView() {
		setTitle("我的健康券");
		findViewById(R.id.ll_left).setOnClickListener(this);
		if (!isPay) {
			findViewById(R.id.ll_right).setOnClickListener(this);
			Drawable drawableRight = getResources().getDrawable(
					R.drawable.history);
			ImageView ivRight = (ImageView) findViewById(R.id.iv_right);
			ivRight.setImageDrawable(drawableRight);
			ivRight.setVisibility(View.VISIBLE);
		}
		ll_emputyView = (LinearLayout) findViewById(R.id.ll_emputyView);
		xlv_list = (XListView) findViewById(R.id.xlv_list);
		xlv_list.setAdapter(myHealthStampAdapter);
		xlv_list.setPullRefreshEnable(true);
		// Load-more stays off until a response returns a full page.
		xlv_list.setPullLoadEnable(false);
		xlv_list.setXListViewListener(this);
		xlv_list.setOnItemClickListener(this);

		setAdapter(myHealthStampAdapter);
	}

	@Override
	public void dealLogicAfterInitView() {

		if (isLogin()) {
			if (oasispay == 1) {
				getMyHealthStamp(page, customerid);

			} else {
				getMyHealthStampOld(page, customerid);
			}

		}

	}

	/**
	 * Requests a page of 10 from the older endpoint with fixed extra arguments. It differs from
	 * getMyHealthStamp only in the request sent and in toggling the empty view on page 1.
	 */
	private void getMyHealthStampOld(final int page, String customerid) {
		showProgressDialog();

		getNetWorkDate(RequestMaker.getInstance()
				.getMyHealthStampList2(customerid,
						String.valueOf(page) + "", "10", "1", "2000"),
				new OnNetWorkComplete<MyHealthStampResponse>() {

					@Override
					public void onComplete(MyHealthStampResponse t) {
						dismissProgressDialog();
						stopOnloadMoreOrOnRefresh();

						if (t != null) {
							if (t.code.equals("0")) {
								// A full page of 10 suggests that more may follow, so load-more is
								// enabled. For example, 10 items on page 2 enable it and 7 items
								// disable it.
								if (t.dataList != null && t.dataList.size() >= 10) {
									xlv_list.setPullLoadEnable(true);
								} else {
									xlv_list.setPullLoadEnable(false);
								}
								if (page == 1) {
									// Replaces the list object instead of filling it; a null
									// dataList with code "0" is treated as an empty list.
									mMyHealthStampList = t.dataList != null ? t.dataList
											: new ArrayList<MyHealthStampBean>();
									// On page 1 an empty result shows ll_emputyView and hides the
									// list; otherwise the reverse.
									if (mMyHealthStampList.size() == 0) {
										ll_emputyView.setVisibility(View.VISIBLE);
										xlv_list.setVisibility(View.GONE);
									} else {
										ll_emputyView.setVisibility(View.GONE);
										xlv_list.setVisibility(View.VISIBLE);
									}
								} else {

									// Appends to the current list; a null dataList adds nothing.
									if (t.dataList != null)
										mMyHealthStampList.addAll(t.dataList);
								}
								myHealthStampAdapter
										.setData(mMyHealthStampList);
							} else {
								// An error code, a null response and a network error all end in
								// setListView followed by showEmputyView(null).
								showToast(t.msg);
								setListView(xlv_list);
								showEmputyView(null);

							}
						} else {
							setListView(xlv_list);
							showEmputyView(null);
						}

					}

					@Override
					public void onNetError(String errorMsg) {
						dismissProgressDialog();
						stopOnloadMoreOrOnRefresh();
						showToast(errorMsg);
						setListView(xlv_list);
						showEmputyView(null);
					}

				});

	}

	/**
	 * Same flow as getMyHealthStampOld, but it sends the transaction extras and does not toggle
	 * ll_emputyView on page 1.
	 */
	private void getMyHealthStamp(final int page, String customerid) {
		showProgressDialog();

		getNetWorkDate(
				RequestMaker.getInstance().getMyHealthStampList(customerid,
						String.valueOf(page) + "", "10", stafftype, tranid,
						trantype),
				new OnNetWorkComplete<MyHealthStampResponse>() {

					@Override
					public void onComplete(MyHealthStampResponse t) {
						dismissProgressDialog();
						stopOnloadMoreOrOnRefresh();

						if (t != null) {
							if (t.code.equals("0")) {
								if (t.dataList != null && t.dataList.size() >= 10) {
									xlv_list.setPullLoadEnable(true);
								} else {
									xlv_list.setPullLoadEnable(false);
								}
								if (page == 1) {
									mMyHealthStampList = t.dataList != null ? t.dataList
											: new ArrayList<MyHealthStampBean>();

								} else {

									if (t.dataList != null)
										mMyHealthStampList.addAll(t.dataList);
								}
								myHealthStampAdapter
										.setData(mMyHealthStampList);
							} else {
								showToast(t.msg);
								setListView(xlv_list);
								showEmputyView(null);

							}
						} else {
							setListView(xlv_list);
							showEmputyView(null);
						}

					}

					@Override
					public void onNetError(String errorMsg) {
						dismissProgressDialog();
						stopOnloadMoreOrOnRefresh();
						showToast(errorMsg);
						setListView(xlv_list);
						showEmputyView(null);
					}

				});

	}

	/**
	 * Without a user it toasts, starts WeiXinLoginActivity for a result with request code 10001
	 * and returns false, so no request is sent.
	 */
	private boolean isLogin() {
		if (userInfo == null) {
			showToast("您还没有登录！");
			Intent intent = new Intent(MyHealthStampActivity.this,
					WeiXinLoginActivity.class);
			startActivityForResult(intent, 10001);
			return false;
		}
		return true;
	}

	/**
	 * Called first in every response path, so whichever indicator started the request, refresh or
	 * load-more, is stopped. It then stamps the current time as the refresh time.
	 */
	private void stopOnloadMoreOrOnRefresh() {
		xlv_list.stopLoadMore();
		xlv_list.stopRefresh();
		xlv_list.setRefreshTime(DateUtil
				.getStringDateFromMilliseconds(System.currentTimeMillis()));
	}

	@Override
	public void onRefresh() {
		page = 1;
		// The old list is cleared before page 1 is requested; the page-1 response then replaces
		// the list object.
		mMyHealthStampList.clear();
		if (oasispay == 1) {
			getMyHealthStamp(page, customerid);
		} else {
			getMyHealthStampOld(page, customerid);
		}
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request so the callback sees page greater than 1 and appends
		// instead of replacing.
		page++;
		if (oasispay == 1) {
			getMyHealthStamp(page, customerid);
		} else {
			getMyHealthStampOld(page, customerid);
		}

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_left:
			finish();
			break;

		case R.id.ll_right:
			TurnToActivityUtils.turnToActivty(MyHealthStampActivity.this,
					new Intent(), MyHistoryHealthStampActivity.class);
			break;

		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// A tap returns a coupon only in pick mode. The item comes from the list's adapter at that
		// position, and a null item is ignored.
		if (isPay) {
			MyHealthStampBean myHealthStampBean = (MyHealthStampBean) parent
					.getAdapter().getItem(position);

			if (myHealthStampBean != null) {

				Intent intent = new Intent();
				// The bean goes back under the "myHealthStampBean" key with RESULT_OK; putExtra
				// with an object requires it to be Parcelable or Serializable.
				intent.putExtra("myHealthStampBean", myHealthStampBean);
				setResult(RESULT_OK, intent);

				finish();

			}
		}

	}

	@Override
	public String ActivityTAG() {
		return null;
	}

}
