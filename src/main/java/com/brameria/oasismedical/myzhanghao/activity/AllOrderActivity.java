/*
 * Screen that gathers the user's order lists into one menu of ten rows, each opening its own list
 * screen. initView looks up every row and routes its clicks to onClickEvent, which switches on the
 * clicked view id. Each case first checks the application-wide user info. With no logged-in user
 * it starts the login screen for result with request code 10001 and returns. Otherwise it opens
 * either a native activity or WebActivityForHome with a "webInfo" URL built from app-wide base
 * addresses and the user's account id.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.myfuwu.activity.PhoneConsultOrderActicity;
import com.brameria.oasismedical.myhonghua.activity.AppointmentRegisterListActivity;
import com.brameria.oasismedical.myhonghua.activity.OrderHomeCareDoctorNurseActivity;
import com.brameria.oasismedical.myhuizhen.activity.OrderListActivity;
import com.brameria.oasismedical.myshequ.activity.MyIndentActivity;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;

/**
 * Keeps no data of its own: the only state is the row views, and login state is read fresh from
 * SoftApplication on each click.
 */
public class AllOrderActivity extends BaseActivity {
	/**
	 * Row views for the ten order categories; each is bound in initView and matched by id in
	 * onClickEvent, so a new row needs a findViewById call, a listener and a switch case.
	 */
	private LinearLayout ll_phone_mine;
	private LinearLayout ll_songyao_mine;
	private LinearLayout ll_yihushangmen_mine;
	private LinearLayout rl_honghua_yuyue;
	private LinearLayout rl_honghua_jiyin;
	private LinearLayout rl_honghua_tijian;
	private LinearLayout ll_myindent;
	private LinearLayout ll_honghua_orderlist;
	private LinearLayout rl_honghua_jiankanghuli;
	private LinearLayout ll_prescription;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_allorder);
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		// The casts assume each of these ids is a LinearLayout in activity_allorder; any other
		// view type there throws ClassCastException when the screen is set up.
		ll_phone_mine = (LinearLayout) findViewById(R.id.ll_phone_mine);
		ll_songyao_mine = (LinearLayout) findViewById(R.id.ll_songyao_mine);
		ll_yihushangmen_mine = (LinearLayout) findViewById(R.id.ll_yihushangmen_mine);
		rl_honghua_yuyue = (LinearLayout) findViewById(R.id.rl_honghua_yuyue);
		rl_honghua_jiyin = (LinearLayout) findViewById(R.id.rl_honghua_jiyin);
		rl_honghua_tijian = (LinearLayout) findViewById(R.id.rl_honghua_tijian);
		ll_myindent = (LinearLayout) findViewById(R.id.ll_myindent);
		ll_honghua_orderlist = (LinearLayout) findViewById(R.id.ll_honghua_orderlist);
		rl_honghua_jiankanghuli = (LinearLayout) findViewById(R.id.rl_honghua_jiankanghuli);
		ll_prescription = (LinearLayout) findViewById(R.id.ll_prescription);
		
		// The activity itself is the listener, so every row lands in onClickEvent and is told
		// apart only by its view id.
		ll_phone_mine.setOnClickListener(this);
		ll_songyao_mine.setOnClickListener(this);
		ll_yihushangmen_mine.setOnClickListener(this);
		rl_honghua_yuyue.setOnClickListener(this);
		rl_honghua_jiyin.setOnClickListener(this);
		rl_honghua_tijian.setOnClickListener(this);
		ll_myindent.setOnClickListener(this);
		ll_honghua_orderlist.setOnClickListener(this);
		rl_honghua_jiankanghuli.setOnClickListener(this);
		ll_prescription.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public String ActivityTAG() {
		return null;
	}

	@Override
	public void onClickEvent(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.ll_phone_mine:
			// A null user means no one is logged in, so the login screen is started with request
			// code 10001 and the method returns before any order screen opens; the same guard
			// opens every other case.
			if (SoftApplication.softApplication.getUserInfo() == null) {
				startActivityForResult(new Intent(this,
						WeiXinLoginActivity.class), 10001);
				return;
			} else {
				Intent intent0 = new Intent(AllOrderActivity.this,PhoneConsultOrderActicity.class);
				startActivity(intent0);
			}
			break;
		case R.id.ll_songyao_mine:
			if (SoftApplication.softApplication.getUserInfo() == null) {
				startActivityForResult(new Intent(this,
						WeiXinLoginActivity.class), 10001);
				return;
			} else {
				String accountid = softApplication.getUserInfo().accountid;
				// This row's order list is a web page: the shop-mall base address plus a fixed
				// path, with the account id and the stored user token appended as query
				// parameters, so account 42 gives "...OrderList?accid=42&token=" followed by the
				// saved token.
				String webInfo = softApplication.getAppInfo().shopMallAddress+"medicinesend/index.html#/OrderList?accid="+accountid+"&token="+SharedPrefHelper.getInstance().getUserToken();
				
				intent = new Intent(AllOrderActivity.this,WebActivityForHome.class);
				intent.putExtra("webInfo", webInfo);
				// Only this row passes ifNavigation "1"; the other web rows send the URL alone.
				intent.putExtra("ifNavigation", "1");
				startActivity(intent);
			}
			break;
		case R.id.ll_yihushangmen_mine:
			intent = new Intent();
			if (SoftApplication.softApplication.getUserInfo() == null) {
				startActivityForResult(new Intent(this,
						WeiXinLoginActivity.class), 10001);
				return;
			} else {
				intent = new Intent(this,OrderHomeCareDoctorNurseActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.rl_honghua_yuyue:
			if (SoftApplication.softApplication.getUserInfo() == null) {
				startActivityForResult(new Intent(this,
						WeiXinLoginActivity.class), 10001);
				return;
			} else {
				startActivity(new Intent(this,
						AppointmentRegisterListActivity.class));
			}
			break;
		case R.id.rl_honghua_jiyin:
			if (SoftApplication.softApplication.getUserInfo() == null) {
				startActivityForResult(new Intent(this,
						WeiXinLoginActivity.class), 10001);
				return;
			} else {
				// The URL is getWebHttpHead2() plus horderlist.html with type=7 and the account
				// id, so account 42 yields the head followed by
				// "appuser/html/horderlist.html?type=7&accountid=42"; the two other horderlist
				// rows build the same page with type 8 and type 5.
				String webInfo = SoftApplication.softApplication
						.getWebHttpHead2()
						+ "appuser/html/horderlist.html?type=7&accountid="
						+ softApplication.getUserInfo().accountid;
				intent = new Intent(this, WebActivityForHome.class);
				intent.putExtra("webInfo", webInfo);
				startActivity(intent);
			}
			break;
		case R.id.rl_honghua_tijian:
			if (SoftApplication.softApplication.getUserInfo() == null) {
				startActivityForResult(new Intent(this,
						WeiXinLoginActivity.class), 10001);
				return;
			} else {
				String webInfo = SoftApplication.softApplication
						.getWebHttpHead2()
						+ "appuser/html/horderlist.html?type=8&accountid="
						+ softApplication.getUserInfo().accountid;
				intent = new Intent(this, WebActivityForHome.class);
				intent.putExtra("webInfo", webInfo);
				startActivity(intent);
			}
			break;
		case R.id.ll_myindent:
			if (SoftApplication.softApplication.getUserInfo() == null) {
				startActivityForResult(new Intent(this,
						WeiXinLoginActivity.class), 10001);
				return;
			} else {
				startActivity(new Intent(this,
						MyIndentActivity.class));
			}
			break;
		case R.id.ll_honghua_orderlist:
			if (SoftApplication.softApplication.getUserInfo() == null) {
				startActivityForResult(new Intent(this,
						WeiXinLoginActivity.class), 10001);
				return;
			} else {
				intent = new Intent(this, OrderListActivity.class);
				startActivity(intent);
			}
			break;
		// 健康护理
		case R.id.rl_honghua_jiankanghuli:
			if (SoftApplication.softApplication.getUserInfo() == null) {
				startActivityForResult(new Intent(this,
						WeiXinLoginActivity.class), 10001);
				return;
			} else {
				String webInfo = SoftApplication.softApplication
						.getWebHttpHead2()
						+ "appuser/html/horderlist.html?type=5&accountid="
						+ softApplication.getUserInfo().accountid;
				intent = new Intent(this, WebActivityForHome.class);
				intent.putExtra("webInfo", webInfo);
				startActivity(intent);
			}
			break;
		case R.id.ll_prescription:
			if (SoftApplication.softApplication.getUserInfo() == null) {
				startActivityForResult(new Intent(this,
						WeiXinLoginActivity.class), 10001);
				return;
			} else {
				Intent intent1 = new Intent(AllOrderActivity.this,
						WebActivityForHome.class);
				// The prescription list uses a different base, the app info's h_oasiapp_address,
				// with the account id as its only query parameter; the full URL is logged under
				// the "zhu" tag before launch.
				String webInfo = softApplication.getAppInfo().h_oasiapp_address
						+ "user/prescriptionList?accountid="
						+ SoftApplication.softApplication.getUserInfo().accountid;
				Log.i("zhu", "--------webInfo_to-----"+webInfo);
				intent1.putExtra("webInfo", webInfo);
				startActivity(intent1);
			}
			break;
		default:
			break;
		}
	}

}
