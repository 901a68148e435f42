/*
 * Shows a doctor or nurse profile taken from the launching intent's serialized item bean, with a
 * header and a two-tab pager for the introduction and the user reviews. dealLogicBeforeInitView
 * has to run before initView and dealLogicAfterInitView, because both read the isDoctor and titles
 * values it sets. dealLogicAfterInitView installs the adapter and calls requestData. requestData
 * fills the header and copies response fields into the shared bean. It also toggles the booking
 * and consult buttons, stores the response for the first tab and pushes it to the registered
 * listener. Click handling covers follow, booking, consult, clinic and back, and sends users who
 * are not logged in to the login screen.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DensityUtil;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.LoginActivity;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.bean.MineHomePageBean;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myfuwu.fragment.DocterPresentFragment;
import com.brameria.oasismedical.myfuwu.fragment.UserVoalFragment;
import com.brameria.oasismedical.myfuwu.response.ChengYuanDetailBeanResponse;
import com.brameria.oasismedical.myfuwu.response.MineHomePageResponse;
import com.brameria.oasismedical.myzhanghao.activity.GeRenXinXiGuanLiActivity;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanMemberBean;
import com.brameria.oasismedical.request.BaseNormalRequest;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.widget.bgaindicator.BGAFixedIndicator;

import java.util.ArrayList;
import java.util.List;

public class YiShengDetailActivity extends BaseActivity {
	/**
	 * Item from the intent. After a successful detail load its fields are overwritten from the
	 * response, and the same object is forwarded to the booking, consult and clinic screens. A
	 * non-empty customerid on it is read as "already followed".
	 */
	YiShengItemBean bean;
	private String[] titles;
	private ViewPager pro_content_pager;
	private TextView tv_guanzhu;
	private TextView tv_yuyue;
	private TextView tv_zixun;
	private BGAFixedIndicator header_top_indicator;
	private DocterPresentFragment mDoctorDetailIndexFragment;
	private UserVoalFragment mUserEvalIndexFragment;
	private List<BaseFragment> fragmentsList;

	private RelativeLayout head_ll_left;
	Intent intent;
	private View headView;
	private ImageView iv_headicon_homepage;
	private TextView tv_name_homepage;
	private TextView tv_zhiwei_homepage;
	private TextView tv_fensi_homepage;
	private TextView tv_qtdzs;
	private TextView tv_yuyue_homepage;
	private TextView tv_zixun_homepage;
	/**
	 * Latest detail response, set in requestData. It stays null until then, so a first tab created
	 * earlier gets null arguments.
	 */
	private MineHomePageBean data;
	private LinearLayout ll_buttom;
	/**
	 * Starts true and is settled in dealLogicBeforeInitView. It then picks the id field, the first
	 * tab title, the consult button's visibility and the id requestData sends.
	 */
	boolean isDoctor = true;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_yishengdetail);
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

	@Override
	public void dealLogicBeforeInitView() {
		intent = getIntent();
		bean = (YiShengItemBean) intent.getSerializableExtra("bean");
		fragmentsList = new ArrayList<BaseFragment>();
		// Both failure branches leave titles null, and dealLogicAfterInitView returns early on
		// that before it touches bean.
		if (bean == null) {
			showToast("未获取到此医生信息，请重试");
			finish();
		} else {
			String id = null;
			// When stafftype is present it alone decides, and the matching id is taken even if it
			// is null. Otherwise a non-null doctorid wins, else the nurse id is used. Example:
			// stafftype null and doctorid "12" gives a doctor with id "12".
			if (bean.stafftype != null) {
				isDoctor = bean.stafftype.equals("1005");// 1005 表示医生
				if (isDoctor) {
					id = bean.doctorid;
				} else {
					id = bean.nurseid;
				}
			} else {
				if (bean.doctorid != null) {
					id = bean.doctorid;
					isDoctor = true;
				} else {
					id = bean.nurseid;
					isDoctor = false;
				}
			}
			if (id == null) {
				showToast("未获取到此医生信息，请重试");
				finish();
			} else {
				mDoctorDetailIndexFragment = new DocterPresentFragment(isDoctor);
				// The review fragment gets the staff id. The intro fragment gets only the doctor
				// flag and receives details later, through the adapter arguments or the listener.
				mUserEvalIndexFragment = new UserVoalFragment(id);
				fragmentsList.add(mDoctorDetailIndexFragment);
				fragmentsList.add(mUserEvalIndexFragment);
				// Titles are indexed by pager position, so their order must match fragmentsList: 0
				// is the intro and 1 is the reviews.
				titles = new String[2];
				titles[0] = isDoctor ? "医生介绍" : "护士介绍";
				titles[1] = "用户评价";
			}
		}
	}

	@Override
	public void initView() {
		headView = findViewById(R.id.head_view);
		ll_buttom = (LinearLayout) findViewById(R.id.ll_buttom);
		tv_zixun = (TextView) findViewById(R.id.tv_zixun);
		tv_yuyue = (TextView) findViewById(R.id.tv_yuyue);
		head_ll_left = (RelativeLayout) headView.findViewById(R.id.head_ll_left);
		iv_headicon_homepage = (ImageView) headView.findViewById(R.id.iv_headicon_homepage);
		tv_name_homepage = (TextView) headView.findViewById(R.id.tv_name_homepage);
		tv_zhiwei_homepage = (TextView) headView.findViewById(R.id.tv_zhiwei_homepage);
		tv_qtdzs = (TextView) headView.findViewById(R.id.tv_qtdzs);
		tv_fensi_homepage = (TextView) headView.findViewById(R.id.tv_fensi_homepage);
		tv_yuyue_homepage = (TextView) headView.findViewById(R.id.tv_yuyue_homepage);
		tv_zixun_homepage = (TextView) headView.findViewById(R.id.tv_zixun_homepage);
		tv_guanzhu = (TextView) headView.findViewById(R.id.tv_guanzhu);
		header_top_indicator = (BGAFixedIndicator) headView.findViewById(R.id.header_top_indicator);
		pro_content_pager = (ViewPager) findViewById(R.id.pager_homepager);
		// The consult button is shown only for doctors and booking starts visible. requestData
		// refines both once the detail arrives.
		int visibility = isDoctor ? View.VISIBLE : View.GONE;
		tv_zixun.setOnClickListener(this);
		tv_yuyue.setOnClickListener(this);
		tv_zixun.setVisibility(visibility);
		// With two pages, a limit of 2 keeps both fragments alive while swiping.
		pro_content_pager.setOffscreenPageLimit(2);
		tv_guanzhu.setOnClickListener(this);
		tv_qtdzs.setOnClickListener(this);
		// Sets the header to a third of DensityUtil.getHeight by editing the existing params in
		// place, without calling setLayoutParams.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headView.getLayoutParams();
		lp.height = DensityUtil.getHeight(getApplicationContext()) / 3;
		head_ll_left.setOnClickListener(this);

		header_top_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {
		// A null titles means dealLogicBeforeInitView failed, so bean may be null here.
		if (titles == null) {
			return;
		}
		// The initial follow label comes from the customerid carried in by the intent bean and is
		// replaced after the response.
		if (StringUtil.isNullOrEmpty(bean.customerid)) {
			tv_guanzhu.setText(R.string.guanzhu);
		} else {
			tv_guanzhu.setText(R.string.yiguanzhu);
		}
		pro_content_pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), titles));
		header_top_indicator.initData(0, pro_content_pager);
		requestData();
	}

	private void requestData() {
		showProgressDialog();
		// The user's customerId is sent as empty when logged out, so the request still goes out.
		// The response's customerid is then taken as the follow flag.
		String id = isDoctor ? bean.doctorid : bean.nurseid;
		String customerId = softApplication.getUserInfo() == null ? "" : softApplication.getUserInfo().customerid;
		Request request = RequestMaker.getInstance().getDoctorDetailByDoctorid(id, isDoctor, customerId);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<MineHomePageResponse>() {

			@Override
			public void onError() {
				dismissProgressDialog();
				showToast("服务器异常");
			}

			@Override
			public void onComplete(MineHomePageResponse result, String resultString) {
				// Only code "0" counts as success. A non-null result with any other code shows the
				// server's msg.
				if (result != null && result.code.equals("0")) {
					dismissProgressDialog();
					RoundBitmapUtil.getInstance().displayImage(result.data.head, iv_headicon_homepage);
					tv_name_homepage.setText(result.data.name);
					// prof is parsed as an int and turned into a title by selectZhiWei.
					tv_zhiwei_homepage.setText(selectZhiWei(Integer.valueOf(result.data.prof)));
					tv_fensi_homepage.setText(result.data.interflow);
					tv_yuyue_homepage.setText(result.data.bespeak);
					tv_zixun_homepage.setText(result.data.consult);

					// These copies let later clicks see loaded values. Doctor booking waits for
					// accountid, and the clinic link needs clinicid.
					bean.customerid = result.data.customerid;
					bean.bookstatus = result.data.bookstatus;
					bean.consultstatus = result.data.consultstatus;
					bean.clinicid = result.data.clinicid;
					bean.name = result.data.name;
					bean.head = result.data.head;
					bean.deptname = result.data.deptname;
					bean.expertise = result.data.expertise;
					bean.accountid = result.data.accountid;

					// bookstatus "0" hides booking; any other value, null too, shows it.
					if ("0".equals(bean.bookstatus)) {
						tv_yuyue.setVisibility(View.GONE);
					} else {
						tv_yuyue.setVisibility(View.VISIBLE);
					}

					// Consult visibility is recomputed only for doctors. For nurses it stays GONE
					// from initView.
					if (isDoctor) {
						if (bean.consultstatus.equals("0")) {
							tv_zixun.setVisibility(View.GONE);
						} else {
							tv_zixun.setVisibility(View.VISIBLE);
						}
					}
					if (StringUtil.isNullOrEmpty(result.data.customerid)) {
						tv_guanzhu.setText(R.string.guanzhu);
					} else {
						tv_guanzhu.setText(R.string.yiguanzhu);
					}
					setData(result.data);
					// The listener is called without a null check, so a fragment must register
					// through setOnDataBundleToFragment before this response arrives.
					listener.dataBundleToFragment(result.data);
				} else {
					dismissProgressDialog();
					showToast(result == null ? "服务器异常" : result.msg);
				}
			}
		});
	}

	/**
	 * Sends a follow toggle. onClickEvent passes opt "0" when bean has no customerid and "1"
	 * otherwise. The arguments are the target type, the user's customerid and the target's id.
	 */
	public void guanZhuDate(final String followtype, final String customerid, String followid, final String opt) {
		Request request = RequestMaker.getInstance().getAddGuanZhuRequest(followtype, customerid, followid, opt);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

			@Override
			public void onError() {
				dismissProgressDialog();
				showToast("服务器异常");
			}

			@Override
			public void onComplete(SubBaseResponse result, String resultString) {
				if (result == null || !"0".equals(result.code)) {
					showToast(result == null ? "服务器异常" : result.msg);
					return;
				}
				// On success the outcome is inferred from the state before the call; an
				// empty customerid means this was a follow.
				if (StringUtil.isNullOrEmpty(bean.customerid)) {
					// The user's customerid becomes the followed flag. The fan count is parsed
					// from the displayed text, so "12" becomes "13".
					bean.customerid = customerid;
					showToast("关注成功！");
					tv_guanzhu.setText(R.string.yiguanzhu);
					int fs = Integer.parseInt(tv_fensi_homepage.getText().toString());
					fs++;
					tv_fensi_homepage.setText(fs + "");

				} else {
					// Unfollow reverses this: "13" becomes "12", and the flag is cleared to empty.
					int fs = Integer.parseInt(tv_fensi_homepage.getText().toString());
					fs--;
					tv_fensi_homepage.setText(fs + "");
					bean.customerid = "";
					showToast("取消关注！");
					tv_guanzhu.setText(R.string.guanzhu);
				}
				// Set after every successful toggle, so the caller gets RESULT_OK when this screen
				// finishes.
				setResult(RESULT_OK);
			}
		});
	}

	/**
	 * Page count comes from fragmentsList while titles come from mTitles. Both hold two entries,
	 * in the same order.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {
		private String[] mTitles;

		public MyPagerAdapter(FragmentManager fm, String[] titles) {
			super(fm);
			mTitles = titles;
		}

		@Override
		public int getCount() {
			return fragmentsList.size();
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls getItem only when the fragment is not already in the
			// manager. The first page's "bean" argument therefore holds whatever data is at that
			// moment, possibly null.
			if (position == 0) {
				Bundle bundle = new Bundle();
				bundle.putParcelable("bean", getData());
				fragmentsList.get(position).setArguments(bundle);
			}
			return fragmentsList.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mTitles[position];
		}

	}

	/**
	 * Single slot: the last call to setOnDataBundleToFragment wins.
	 */
	public OnDataBundletoFragment listener;

	public interface OnDataBundletoFragment {
		public void dataBundleToFragment(MineHomePageBean bean);
	}

	public void setOnDataBundleToFragment(OnDataBundletoFragment mListener) {
		this.listener = mListener;
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		// 关注
		case R.id.tv_guanzhu:
			UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
			if (userInfo == null) {
				showToast("请先登录！");
				TurnToActivityUtils.turnToActivtyForResult(this, LoginActivity.class, 10001);
				return;
			}
			// The target is chosen by whether doctorid is empty, not by isDoctor. opt follows the
			// current follow flag.
			if (StringUtil.isNullOrEmpty(bean.doctorid)) {
				guanZhuDate(DictionaryUtils.hushi_followtype, userInfo.customerid, bean.nurseid, StringUtil.isNullOrEmpty(bean.customerid) ? "0" : "1");
			} else {
				guanZhuDate(DictionaryUtils.yisheng_followtype, userInfo.customerid, bean.doctorid, StringUtil.isNullOrEmpty(bean.customerid) ? "0" : "1");
			}
			break;
		// 预约
		case R.id.tv_yuyue:
			UserInfo userInfo2 = SoftApplication.softApplication.getUserInfo();
			if (userInfo2 == null) {
				TurnToActivityUtils.turnToActivtyForResult(this, LoginActivity.class, 10001);
			} else {
				// Doctors go to booking only after requestData has filled accountid; until then a
				// "please wait" toast appears. Nurses first fetch the logged-in user's member
				// detail through getBeanDetail. The early returns skip the break with the same
				// effect.
				if (isDoctor) {
					if (!StringUtil.isNullOrEmpty(bean.accountid)) {
						TurnToActivityUtils.turnToYuYueActivty(this, bean, "1106");
						return;
					} else {
						showToast("正在获取详细信息,请稍后！");
						return;
					}
				} else {
					getBeanDetail(new BaseNormalRequest(softApplication.getUserInfo().customerid));
					return;
				}
			}
			break;
		// 咨询
		case R.id.tv_zixun:
			// Consult needs only a login; bean is passed as it currently stands.
			UserInfo userInfo3 = SoftApplication.softApplication.getUserInfo();
			if (userInfo3 == null) {
				TurnToActivityUtils.turnToActivtyForResult(this, LoginActivity.class, 10001);
			} else {
				TurnToActivityUtils.turnToZiXunActivty(this, bean);
			}
			break;
		case R.id.head_ll_left:
			finish();
			break;
		case R.id.tv_qtdzs:
			// The clinic screen opens only once clinicid is known, with bean and sign "120" as
			// extras and request code 1001.
			if (!StringUtil.isNullOrEmpty(bean.clinicid)) {
				Intent intent = new Intent();
				intent.setClass(this, ZhenSuoDetailActivity.class);
				intent.putExtra("bean", bean);
				intent.putExtra("sign", "120");
				startActivityForResult(intent, 1001);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Returns the measured height of the pager child at that child index, or 0 when there is none.
	 * A width spec of 0 equals makeMeasureSpec(0, UNSPECIFIED), so both dimensions are
	 * unconstrained.
	 */
	public int resetViewPagerHeight(int position) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pro_content_pager.getLayoutParams();
		View childAt = pro_content_pager.getChildAt(position);
		int height = 0;
		if (childAt != null) {
			childAt.measure(0, View.MeasureSpec.makeMeasureSpec( 0, View.MeasureSpec.UNSPECIFIED));
			height = childAt.getMeasuredHeight();
		}
		return height;
	}

	/**
	 * Measures the same way, then writes the height into the pager's params and calls
	 * setLayoutParams so a new layout pass is requested.
	 */
	public void resetViewPagerHeight2(int position) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pro_content_pager.getLayoutParams();
		View childAt = pro_content_pager.getChildAt(position);
		if (childAt != null) {
			childAt.measure(0, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			int h = childAt.getMeasuredHeight();
			params.height = h;
			pro_content_pager.setLayoutParams(params);
		}
	}

	/**
	 * Changes the height on the existing params object only. The pager picks it up when a layout
	 * is next requested.
	 */
	public void manulViewPagerHeight(int h) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pro_content_pager.getLayoutParams();
		params.height = h;
	}

	public MineHomePageBean getData() {
		return data;
	}

	public void setData(MineHomePageBean data) {
		this.data = data;
	}

	/**
	 * Maps a profession code to its title text. Any code not listed gives an empty string, leaving
	 * the title line blank.
	 */
	private String selectZhiWei(int doId) {
		String str = "";
		switch (doId) {
		case 1081:
			str = "住院医师";
			break;
		case 1082:
			str = "主治医师";
			break;
		case 1083:
			str = "副主任医师";
			break;
		case 1084:
			str = "主任医师";
			break;
		// 护士
		case 1085:
			str = "护士";
			break;
		case 1086:
			str = "护师";
			break;
		case 1087:
			str = "主管护师";
			break;
		case 1088:
			str = "副主任护师";
			break;
		case 1089:
			str = "主任护师";
			break;
		case 1090:
			str = "客户";
			break;
		}
		return str;
	}

	/**
	 * Fetches the member detail for the given request. If it returns a bean, the nurse booking
	 * screen opens with both the nurse item and the member. Otherwise a logged-out user goes to
	 * login, and a logged-in user goes to profile completion with id and name prefilled.
	 */
	public void getBeanDetail(BaseRequest baseRequest) {
		showProgressDialog("正在获取详情");
		Request request = RequestMaker.getInstance().getChengYuanDetailRequest(baseRequest);
		getNetWorkDate(request, new OnNetWorkComplete<ChengYuanDetailBeanResponse>() {

			@Override
			public void onComplete(ChengYuanDetailBeanResponse result) {
				if (result.bean != null) {// 护士服务
					Intent intent2 = new Intent();
					intent2.putExtra("isHushi", true);
					intent2.putExtra("ischanping", false);
					intent2.putExtra("hushibean", bean);
					intent2.putExtra("yonghu", result.bean);
					TurnToActivityUtils.turnToActivty(YiShengDetailActivity.this, intent2, HuLiYuYueActivity.class);
				} else {// 用户并没有完善信息
					UserInfo userInfoLogin = SoftApplication.softApplication.getUserInfo();
					if (userInfoLogin == null) {
						showToast("请先登录！");
						TurnToActivityUtils.turnToActivtyForResult(YiShengDetailActivity.this, LoginActivity.class, 10001);
					} else {// 进行完善信息界面
						// This local bean shadows the field. Only the new member object is sent to
						// the profile screen.
						ChengYuanMemberBean bean = new ChengYuanMemberBean();
						bean.customerid = userInfoLogin.customerid;
						bean.name = userInfoLogin.name;
						TurnToActivityUtils.turnToDetailActivty(YiShengDetailActivity.this, bean, GeRenXinXiGuanLiActivity.class);
					}
				}
			}

			@Override
			public void onNetError(String errorMsg) {

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads the detail only when both resultCode and requestCode equal 10001. Other results,
		// RESULT_OK included, are ignored.
		if (resultCode == 10001) {
			switch (requestCode) {
			case 10001:
				requestData();
				break;

			default:
				break;
			}
		}
	}
}
