/*
 * Shows a health-record list either for the signed-in user or, when the launching intent carries a
 * customerid extra, for another person named by otherName. The customer id chosen in
 * dealLogicBeforeInitView feeds getJianKangDangan, which runs at the end of initView and again on
 * each pull-to-refresh. A successful response stores the customer in meuser and the records in lt
 * and the adapter. An empty record list instead adds an explanatory header that links to booking.
 * Tapping a record opens MedicalRecordActivity with that record and meuser.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.activity.DocAndClinicActivity;
import com.brameria.oasismedical.myfuwu.adapter.DangAnMeAdapter;
import com.brameria.oasismedical.myzhanghao.activity.MedicalRecordActivity;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanDangAn;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanListBingTwo;
import com.brameria.oasismedical.myzhanghao.response.ChengyuanLiebiaoBingLi;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 我的健康档案
 * 
 * 将他人的健康档案也放进这里边，
 * 通过isOther判断是看他人的还是自己的，
 * 有区别的就是标题和customerid不同
 */
public class MyJianKangDangAnActivity extends BaseActivity implements XListView.IXListViewListener {
	/**
	 * Customer data from the last successful response; it stays null until a response carries one
	 * and is passed on as "kehuMessage".
	 */
	public ChengYuanListBingTwo meuser;

	private XListView xlistview;

	/**
	 * Mirrors the adapter's data; the click handler uses its size to tell whether real records are
	 * shown.
	 */
	private List<ChengYuanDangAn> lt;

	private DangAnMeAdapter dananadapter;

	private LinearLayout layout_new;

	private View view;

	private int age = 1;
	private boolean isOther; // 是否是看他人的健康档案
	private String customerid;
	private String otherName;

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_my_jiankangdangan);
		// Must follow setContentView, since findViewById only finds views once the layout is set.
		layout_new = (LinearLayout) findViewById(R.id.wode_dangan);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// The presence of the customerid extra alone selects the other-person mode; otherName is
		// read only in that mode and goes into the title.
		isOther = getIntent().hasExtra("customerid");
		if (isOther) {
			customerid = getIntent().getStringExtra("customerid");
			otherName = getIntent().getStringExtra("otherName");
		} else {
			customerid = SoftApplication.softApplication.getUserInfo().customerid;
		}
	}

	@Override
	public void initView() {
		String title;
		if (isOther) {
			title = otherName + "的健康档案";
		} else {
			title = "我的健康档案";
		}
		setTitle(title);
		dananadapter = new DangAnMeAdapter(this);
		lt = new ArrayList<ChengYuanDangAn>();
		xlistview = (XListView) findViewById(R.id.xListView);
		xlistview.setAdapter(dananadapter);
		xlistview.setPullRefreshEnable(true);// 支持下拉刷新
		xlistview.setPullLoadEnable(false);// 不支持加载更多
		xlistview.setXListViewListener(this);// 设置下拉刷新的监听
		xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// With no records loaded, a tapped row can only be a header such as the one added
				// by showNoUser, so the tap is ignored rather than cast to a record.
				if (lt.size() == 0) {
					return;
				}
				ChengYuanDangAn bean = (ChengYuanDangAn) arg0.getAdapter().getItem(arg2);
				Intent intent = new Intent(MyJianKangDangAnActivity.this, MedicalRecordActivity.class);
				intent.putExtra("bean", bean);
				intent.putExtra("kehuMessage", meuser);
				startActivity(intent);
			}
		});
		getJianKangDangan();
	}

	/**
	 * 获取成员的各种历程
	 */
	private void getJianKangDangan() {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getMeDangAn(customerid),
				new HttpRequestAsyncTask.OnCompleteListener<ChengyuanLiebiaoBingLi>() {

					@Override
					public void onComplete(ChengyuanLiebiaoBingLi result, String msg) {
						// Both the success and the error path close the dialog and stop the
						// refresh animation, so the spinner ends either way.
						dismissProgressDialog();
						stopOnloadMoreOrOnRefresh();
						if (result != null) {
							// Code "0" is success; a null date list leaves the screen unchanged,
							// while an empty one shows the placeholder and turns pull-to-refresh
							// off.
							if (result.code.equals("0")) {
								if (result.customer != null) {
									meuser = result.customer;
								}
								if (result.date != null) {
									if (result.date.size() == 0) {
										showNoUser();
										xlistview.setPullRefreshEnable(false);// 不支持下拉刷新
									} else {
										lt = result.date;
										dananadapter.setList(result.date);
										dananadapter.notifyDataSetChanged();
									}
								}
							} else {
								showToast(result.msg);
							}
						}
					}

					@Override
					public void onError() {
						dismissProgressDialog();
						stopOnloadMoreOrOnRefresh();
					}
				});
	}

	@Override
	public void onClickEvent(View v) {
	}

	/**
	 * Ends both loading states and stamps the refresh header with the current time.
	 */
	private void stopOnloadMoreOrOnRefresh() {
		xlistview.stopLoadMore();
		xlistview.stopRefresh();
		xlistview.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System
				.currentTimeMillis()));
	}

	/**
	 * Builds the no-records placeholder and adds it above the list; its link opens
	 * DocAndClinicActivity with DOCORCLINIC set to "0" and closes this screen.
	 */
	private void showNoUser() {
		view = LayoutInflater.from(MyJianKangDangAnActivity.this).inflate(R.layout.null_danganshuju,
				null);
		TextView tv_tilte = (TextView) view.findViewById(R.id.tilte_one);
		TextView tv_user = (TextView) view.findViewById(R.id.user_two);
		ImageView iv_tupian = (ImageView) view.findViewById(R.id.tupian_three);
		TextView tv = (TextView) view.findViewById(R.id.go_yuyue_fuwu);
		tv_tilte.setText("暂无健康档案记录!");
		tv_user.setText("示例医疗集团旗下的任何一个诊所或者医院就诊的电子病历，我们都将提供终身免费保存和查阅");
		tv.setText("预约诊疗服务");
		xlistview.addHeaderView(view);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("DOCORCLINIC", "0");
				TurnToActivityUtils.turnToActivty(MyJianKangDangAnActivity.this, intent,
						DocAndClinicActivity.class);
				finish();
			}
		});
	}

	@Override
	public String ActivityTAG() {
		return getResources().getString(R.string.wodejiankangdangan);
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * Reloads the whole list from the server; load-more stays disabled.
	 */
	@Override
	public void onRefresh() {
		getJianKangDangan();
	}
}
