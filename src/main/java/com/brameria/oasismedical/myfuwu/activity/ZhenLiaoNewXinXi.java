/*
 * Confirms a booking for one doctor schedule slot. It shows the doctor, the slot's date and
 * half-day, and the address, and lists the account's members with the logged-in user first. The
 * adapter's checkbox callback switches oom and the button label. The button then either opens
 * AddMemberActivity or builds a ShengChengYuYueDanRequest. That request is sent directly when the
 * doctor's stafftype equals DictionaryUtils.yishengType, and is otherwise passed to
 * MyAddressActivity. ShengChengYuYueDanData branches on the server result code and then finishes,
 * or redirects to a profile or member-add screen.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.widget.CustomListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.adapter.JuizhensViewAdapter;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myfuwu.bean.YiShengRiChengBean;
import com.brameria.oasismedical.myfuwu.request.ShengChengYuYueDanRequest;
import com.brameria.oasismedical.myhonghua.response.MyYuYueDetailResponse;
import com.brameria.oasismedical.myzhanghao.activity.GeRenXinXiGuanLiActivity;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanMemberBean;
import com.brameria.oasismedical.myzhanghao.response.GetChengYuanZiLiaoResponse;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class ZhenLiaoNewXinXi extends BaseActivity {

	private TextView tv_name, tv_tet_btn, tv_keshi, tv_time_yisheng, tv_dizhi,
			tv_name2, tv_phone;
	/**
	 * doctorman is the member reported by the adapter's most recent checkbox callback. myxinxi is
	 * the entry for the logged-in user, built from UserInfo.
	 */
	private ChengYuanMemberBean doctorman, myxinxi;
	private JuizhensViewAdapter jiuzhen;
	private ShengChengYuYueDanRequest chengYuYueDanRequest;
	public CheckBox cb_choose_self;
	private CustomListView customListview;

	/**
	 * 1 means no member is checked, so the button opens AddMemberActivity. 2 means a member is
	 * checked, so the button submits the booking.
	 */
	public int oom = 1;
	private YiShengRiChengBean bean;
	private YiShengItemBean beans;
	private ImageView tv_tuxiang;
	public String cusId;
	public String doctortime;
	private UserInfo userinfo;
	private View view;
	public CheckBox checkboc_new;
	public sheZhiChekBox shezhichekbox;

	public interface sheZhiChekBox {
		public void setChekBoxs(ChengYuanMemberBean doctorman);
	}

	public sheZhiChekBox getsheChekBox() {
		return shezhichekbox;
	}

	public void setSheZhiChekBox(sheZhiChekBox shezhichekBox) {
		this.shezhichekbox = shezhichekBox;
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.myfuwu_activity_jiuzhenxinxi);
	}

	@Override
	public void dealLogicBeforeInitView() {
		bean = (YiShengRiChengBean) getIntent().getSerializableExtra("bean");

		beans = (YiShengItemBean) getIntent().getSerializableExtra("beans");
		myxinxi = new ChengYuanMemberBean();
		// Kept for the "3333" result: when the booking was not for the logged-in user,
		// AddMemberActivity is opened with this customerid.
		cusId = beans.customerid;
		userinfo = SoftApplication.softApplication.getUserInfo();
		if (userinfo != null) {
			myxinxi.customerid = SoftApplication.softApplication.getUserInfo().customerid;
			myxinxi.phone = SoftApplication.softApplication.getUserInfo().mobile;
		}
		myxinxi.name = SoftApplication.softApplication.getUserInfo().truename;
		myxinxi.relationtype = 10;
		myxinxi.sexcode = "1002";
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

	@Override
	public void initView() {
		showTitle(ZhenLiaoNewXinXi.this, "就诊详情");
		tv_keshi = (TextView) findViewById(R.id.tv_keshi);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_time_yisheng = (TextView) findViewById(R.id.tv_time_yisheng);
		tv_dizhi = (TextView) findViewById(R.id.tv_dizhi);
		tv_tet_btn = (TextView) findViewById(R.id.tv_tet_btn);
		tv_tet_btn.setOnClickListener(this);

		tv_keshi.setText(beans.deptname);
		tv_name.setText(beans.name);
		// Assumes settime starts in the form YYYY-MM-DD, taking characters 0–3, 5–6 and 8–9; a
		// string shorter than 10 characters throws StringIndexOutOfBoundsException.
		String ss = bean.settime.substring(0, 4);
		String mm = bean.settime.substring(5, 7);
		String ri = bean.settime.substring(8, 10);
		// Morning only when amtime is set and pmtime is null. Every other combination, including
		// both being null, is shown as afternoon.
		if (bean.amtime != null && bean.pmtime == null) {
			tv_time_yisheng.setText(ss + "年" + mm + "月" + ri + "日上午");
			doctortime = ss + "年" + mm + "月" + ri + "日上午";
		} else {
			tv_time_yisheng.setText(ss + "年" + mm + "月" + ri + "日下午");
			doctortime = ss + "年" + mm + "月" + ri + "日下午";
		}
		tv_dizhi.setText(bean.address);
		jiuzhen = new JuizhensViewAdapter(ZhenLiaoNewXinXi.this);
		customListview = (CustomListView) findViewById(R.id.customListview);
		customListview.setAdapter(jiuzhen);
		// Loads the member list as soon as the views exist, with the progress dialog shown.
		getBingYuanData(
				new BaseRequest(SoftApplication.softApplication.getUserInfo().accountid),
				true);

		jiuzhen.setCheckbocAllStates(new JuizhensViewAdapter.CheckbocAllStates() {

			@Override
			public void sTatesBainHua(ChengYuanMemberBean doctorman,
					boolean isChecked) {
				// Checking a member turns the button into "预约"; unchecking it turns it back into
				// "添加就诊信息".
				if (isChecked) {
					oom = 2;
					tv_tet_btn.setText("预约");

				} else {
					oom = 1;
					tv_tet_btn.setText("添加就诊信息");
				}
				ZhenLiaoNewXinXi.this.doctorman = doctorman;
			}
		});
	}

	public List<ChengYuanMemberBean> lt = new ArrayList<ChengYuanMemberBean>();

	public void getBingYuanData(BaseRequest request, boolean showDialog) {
		if (showDialog)
			showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance()
				.getBingLiMemberRequest(request),
				new OnNetWorkComplete<GetChengYuanZiLiaoResponse>() {

					@Override
					public void onComplete(GetChengYuanZiLiaoResponse response) {
						if (response != null && response.datalist != null) {
							// The list is rebuilt on each load: cleared, the logged-in user put at
							// index 0, then the server's members appended, so the self entry
							// always comes first and appears once.
							lt.clear();
							lt.add(0, myxinxi);
							for (ChengYuanMemberBean bean : response.datalist) {
								lt.add(bean);
							}

							jiuzhen.setList(lt);
							jiuzhen.notifyDataSetChanged();

						}
					}

					@Override
					public void onNetError(String error) {
					}
				});
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_tet_btn:
			// beantwo hands AddMemberActivity the doctor's name, address and department, the slot
			// text from initView, and a fixed staffid of "1005".
			ChengYuanMemberBean beantwo = new ChengYuanMemberBean();
			beantwo.staffid = "1005";
			beantwo.name = beans.name;
			beantwo.yuyuedizhi = beans.address;
			beantwo.yuyuetime = doctortime;
			beantwo.yuyuekeshi = beans.deptname;
			if (oom == 1) {
				Intent intent = new Intent(ZhenLiaoNewXinXi.this,
						AddMemberActivity.class);
				intent.putExtra("beantwo", beantwo);
				// Request code 100 makes onActivityResult reload the member list.
				startActivityForResult(intent, 100);
			} else {
				chengYuYueDanRequest = new ShengChengYuYueDanRequest();
				// The request fields are filled only when a user is logged in.
				if (SoftApplication.softApplication.getUserInfo() != null) {
					chengYuYueDanRequest.accountid = SoftApplication.softApplication.getUserInfo().accountid;
					// oom becomes 2 only inside the checkbox callback, which also sets doctorman,
					// so this branch sees the member the user last checked.
					chengYuYueDanRequest.customerid = doctorman.customerid;
					chengYuYueDanRequest.stafftype = "1005";
					chengYuYueDanRequest.staffid = beans.doctorid;
					chengYuYueDanRequest.bookdate = bean.settime;
					chengYuYueDanRequest.preordertype = "1106";
					chengYuYueDanRequest.scheduleid = bean.id;
				}
				if (DictionaryUtils.yishengType.equals(beans.stafftype)) {
					ShengChengYuYueDanData(chengYuYueDanRequest);
				} else {
					TurnToActivityUtils.turnToDetailActivty(this,
							chengYuYueDanRequest, MyAddressActivity.class);
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads whenever code 100 returns, whatever the resultCode, so members added before
		// cancelling still appear.
		if (requestCode == 100) {
			getBingYuanData(
					new BaseRequest(
							SoftApplication.softApplication.getUserInfo().accountid),
					true);
		}
	}

	/**
	 * The progress dialog is dismissed in both callbacks. "0" opens YuYueOrderOkActivity, sets
	 * RESULT_OK and finishes. "3333" redirects to a profile or member-add screen. "1111" reports
	 * the slot as taken. Any other code shows nothing. A null result gives the network toast.
	 */
	public void ShengChengYuYueDanData(BaseRequest request) {
		showProgressDialog("正在预约");
		getNetWorkDate(
				RequestMaker.getInstance().getShengChengYuYueDanRequest(request),
				new HttpRequestAsyncTask.OnCompleteListener<MyYuYueDetailResponse>() {

					@Override
					public void onComplete(MyYuYueDetailResponse result, String msg) {
						dismissProgressDialog();
						if (result != null) {
							if ("0".equals(result.code)) {
								TurnToActivityUtils.turnToActivtyForResult(
										ZhenLiaoNewXinXi.this,
										YuYueOrderOkActivity.class, 123);
								// Set before finish so the screen that started this one receives
								// RESULT_OK.
								setResult(RESULT_OK);
								finish();
							} else if ("3333".equals(result.code)) {
								// Compares the logged-in customerid with the member the booking
								// was made for, to choose between the user's own profile and the
								// add-member screen.
								if (SoftApplication.softApplication.getUserInfo().customerid.equals(chengYuYueDanRequest.customerid)) {
									ChengYuanMemberBean bean = new ChengYuanMemberBean();
									bean.customerid = userinfo.customerid;
									bean.name = userinfo.name;
									TurnToActivityUtils.turnToDetailActivty(
											ZhenLiaoNewXinXi.this, bean,
											GeRenXinXiGuanLiActivity.class);
								}else{
									ChengYuanMemberBean bean = new ChengYuanMemberBean();
									bean.customerid = cusId;
									TurnToActivityUtils.turnToActivtyForResult(
											ZhenLiaoNewXinXi.this, bean,
											AddMemberActivity.class, 100);
								}
							} else if ("1111".equals(result.code)) {
								showToast("预约失败，该时间已经被预约了！");
							}
						} else {
							showToast("网络原因，预约失败！");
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
	protected void onResume() {
		super.onResume();
	}
}
