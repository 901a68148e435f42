/*
 * Shows the signed-in user's company balance and a pull-to-refresh, page-by-page list of balance
 * details. The balance comes from the user-info request and the rows from a separate detail
 * request, both keyed by accountid. pageNo is the only paging state: onRefresh and onLoadMore set
 * it, and getDetail reads it and rolls it back. Load-more is enabled only after a page arrives
 * full.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.bean.BalanceDetailBean;
import com.brameria.oasismedical.myfuwu.response.BalanceDetailResponse;
import com.brameria.oasismedical.myfuwu.response.UserInfoResponse;
import com.brameria.oasismedical.util.NormalDataUtil;
import com.brameria.oasismedical.viewholder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业网络余额: the company balance from the user-info request, and its detail list 10 rows a page.
 * A page shorter than 10 rows is the last one.
 */
public class CompanyBalanceActivity extends BaseActivity implements XListView.IXListViewListener {
	/**
	 * Sent as the page size and compared with the returned row count to decide whether another
	 * page may exist.
	 */
	private static final int PAGE_SIZE = 10;
	private TextView tv_company_balance;
	private XListView xListView;
	private ArrayListAdapter<BalanceDetailBean> adapter;
	private List<BalanceDetailBean> beans = new ArrayList<BalanceDetailBean>();
	/**
	 * 1-based page number sent with the next detail request.
	 */
	private int pageNo = 1;
	private UserInfo userInfo;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_company_balance);
	}

	@Override
	public void dealLogicBeforeInitView() {
		this.setWhiteStatusBarBg();
	}

	@Override
	public void initView() {
		setTitle("企业网络余额");
		dealBack(this);
		tv_company_balance = (TextView) findViewById(R.id.tv_company_balance);
		xListView = (XListView) findViewById(R.id.xListView);
		adapter = newAdapter();
		adapter.setList(beans);
		xListView.setAdapter(adapter);
		setListView(xListView);
		setAdapter(adapter);
		xListView.setPullRefreshEnable(true);
		// Load-more starts off and getDetail turns it on only after a full page.
		xListView.setPullLoadEnable(false);
		xListView.setXListViewListener(this);
	}

	/** 明细的一行：标题、类型、时间、金额 */
	private ArrayListAdapter<BalanceDetailBean> newAdapter() {
		return new ArrayListAdapter<BalanceDetailBean>(this) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.item_company_balance_detail, null);
				}
				BalanceDetailBean bean = getItem(position);
				TextView tv_title = ViewHolder.get(convertView, R.id.tv_title);
				TextView tv_type = ViewHolder.get(convertView, R.id.tv_type);
				TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
				TextView tv_money = ViewHolder.get(convertView, R.id.tv_money);
				tv_title.setText(StringUtil.getNoNullSting(bean.title));
				// 1.退款 2.支出 3.收入 4.转账 5.提现 6.充值
				tv_type.setText(bean.detailType == null ? "" : NormalDataUtil.getBanlanceType(bean.detailType));
				tv_time.setText(StringUtil.getNoNullSting(bean.createtime));
				tv_money.setText(StringUtil.getNoNullSting(bean.money) + "元");
				return convertView;
			}
		};
	}

	@Override
	public void dealLogicAfterInitView() {
		userInfo = softApplication.getUserInfo();
		if (userInfo == null) {
			// When no one is signed in, only the empty-view text is passed and no request is made.
			isShowEmputyView("您还没有登录！");
			return;
		}
		getCompanyBalance();
		getDetail();
	}

	private void getCompanyBalance() {
		getNetWorkDate(RequestMaker.getInstance().getUserInfo(userInfo.accountid), new OnNetWorkComplete<UserInfoResponse>() {

			@Override
			public void onComplete(UserInfoResponse infoResponse) {
				// A failed or empty balance reply leaves the previous text in place.
				if (infoResponse != null && "0".equals(infoResponse.code) && infoResponse.companybalance != null) {
					tv_company_balance.setText(infoResponse.companybalance + "元");
				}
			}

			@Override
			public void onNetError(String error) {
			}
		});
	}

	private void getDetail() {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getCompanyBalanceDetail(userInfo.accountid, pageNo + "", PAGE_SIZE + ""),
				new OnNetWorkComplete<BalanceDetailResponse>() {

					@Override
					public void onComplete(BalanceDetailResponse result) {
						// Both indicators are stopped on every reply, since either a refresh or a
						// load-more may have started this request.
						stopOnloadMoreOrOnRefresh();
						if (result != null && "0".equals(result.code)) {
							// Page 1 replaces the rows, later pages are appended.
							if (pageNo == 1) {
								beans.clear();
							}
							if (result.data != null) {
								beans.addAll(result.data);
							}
							// Example: 10 rows on page 1 enable load-more; onLoadMore then asks
							// for page 2, 4 rows come back, they are appended and load-more is
							// turned off.
							xListView.setPullLoadEnable(result.data != null && result.data.size() >= PAGE_SIZE);
							adapter.notifyDataSetChanged();
							isShowEmputyView("暂无余额明细");
						} else {
							// Rolling the page back makes the next load-more ask for the failed
							// page again, e.g. a failed page 3 leaves pageNo at 2 so the retry
							// sends 3.
							if (pageNo > 1) {
								pageNo--;
							}
							if (result != null) {
								showToast(result.msg);
							}
						}
					}

					@Override
					public void onNetError(String error) {
						stopOnloadMoreOrOnRefresh();
						if (pageNo > 1) {
							pageNo--;
						}
					}
				});
	}

	private void stopOnloadMoreOrOnRefresh() {
		xListView.stopLoadMore();
		xListView.stopRefresh();
		// Stamps the current time as the list's refresh time.
		xListView.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
	}

	@Override
	public void onRefresh() {
		// Refresh starts again from page 1, so getDetail clears the rows, and it reads the balance
		// again too.
		pageNo = 1;
		getCompanyBalance();
		getDetail();
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request, and getDetail rolls it back if the request
		// fails.
		pageNo++;
		getDetail();
	}

	@Override
	public void onClickEvent(View v) {
	}

	@Override
	public String ActivityTAG() {
		return "CompanyBalanceActivity";
	}
}
