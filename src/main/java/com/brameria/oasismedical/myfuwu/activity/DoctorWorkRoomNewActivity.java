/*
 * Shows one doctor's studio page and routes the visitor to the doctor's services. Start-up reads
 * the launching extras, binds the views, then requests the doctor's details with doctorphone and
 * clinicid. A successful reply fills the profile, stores doctorAccountid and loads the service
 * strip. Tapping a service then opens booking, a phone-consult check, a web page or a login
 * screen, depending on its name, its canUse flag and whether a user is logged in. Two tabs switch
 * between the introduction scroll view and the comment area, and leaving goes back through
 * MainActivity when the page was opened with isAdv.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.HorizontialListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.myfuwu.adapter.DoctorServiceListviewNewAdapter;
import com.brameria.oasismedical.myfuwu.bean.DoctorDetailNewBean;
import com.brameria.oasismedical.myfuwu.response.DoctorDetailNewResponse;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.widget.VerticalProgressBar;

import java.util.List;

public class DoctorWorkRoomNewActivity extends BaseActivity {

	private ImageView iv_picture;
	private TextView tv_doctor_name, tv_doctor_year, tv_doctor_hospital,
			tv_doctor_room, tv_doctor_type, tv_shanchang, tv_jianjie,
			tv_effect_manyi, tv_taidu_manyi;
	private RelativeLayout rl_top;
	/**
	 * Filled only from a successful detail reply, so it stays null until then and the
	 * phone-consult branch does nothing before it is set.
	 */
	String doctorAccountid;
	private HorizontialListView horizontiallistView;
	/**
	 * When true, both the back arrow and the system back button start MainActivity before
	 * finishing.
	 */
	private boolean isAdv;
	private LinearLayout linearLayout, ll_left;
	/**
	 * Raw rating strings from the reply, shown unchanged with "%" appended, so "87.5" is shown as
	 * "87.5%".
	 */
	private String attitudetype, medeffect;
	/**
	 * Integer forms of the ratings, truncated by the int cast (87.9 becomes 87) and set to 0 when
	 * the string does not parse; they drive the bars.
	 */
	private int attitudetype1, medeffect1;
	/**
	 * Two groups of five bars, bar1 to bar5 for attitude and bar6 to bar10 for effect, each bar
	 * covering 20 rating points.
	 */
	private VerticalProgressBar bar1, bar2, bar3, bar4, bar5, bar6, bar7, bar8,
			bar9, bar10;
	private ScrollView sv_jianjie;
	private TextView tv_intro, tv_usercomment, tv_xingji, tv_xingj_t,tv_yuyan;// 简介，患者评价
	private LinearLayout ll_content;
	private RelativeLayout rl_empty;
	private View v1;
	private ImageView iv_yishengjianjie, iv_huanzhepingjia;
	/**
	 * Screen height minus the measured height of ll_doctor_work, set each time window focus
	 * changes.
	 */
	private int height3;
	private int fromX = 0;
	public String doctorid;
	private String doctorphone;
	private String clinicid;
	private String doctorName;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_doctor_room);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Defaults to false when the caller did not pass the flag.
		isAdv = getIntent().getBooleanExtra("isAdv", false);
		doctorid = getIntent().getStringExtra("doctorid");
		doctorphone = getIntent().getStringExtra("doctorphone");
		clinicid = getIntent().getStringExtra("clinicid");
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Read here rather than in initView because the layout has been measured by the time the
		// window gets focus; before measuring, getHeight returns 0.
		int height1 = linearLayout.getHeight();

		int height2 = getScreenHeight();
		height3 = height2 - height1;

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void initView() {
		iv_picture = (ImageView) findViewById(R.id.iv_picture);
		tv_doctor_name = (TextView) findViewById(R.id.tv_doctor_name);
		tv_doctor_year = (TextView) findViewById(R.id.tv_doctor_year);
		tv_doctor_hospital = (TextView) findViewById(R.id.tv_doctor_hospital);
		tv_doctor_room = (TextView) findViewById(R.id.tv_doctor_room);
		ll_left = (LinearLayout) findViewById(R.id.ll_left);
		findViewById(R.id.ll_left).setOnClickListener(this);
		findViewById(R.id.ll_left).setVisibility(View.VISIBLE);

		horizontiallistView = (HorizontialListView) findViewById(R.id.horizontiallistView);
		rl_top = (RelativeLayout) findViewById(R.id.rl_top);
		tv_intro = (TextView) findViewById(R.id.tv_intro);
		iv_yishengjianjie = (ImageView) findViewById(R.id.iv_yishengjianjie);
		iv_huanzhepingjia = (ImageView) findViewById(R.id.iv_huanzhepingjia);
		tv_usercomment = (TextView) findViewById(R.id.tv_usercomment);
		tv_intro.setOnClickListener(this);
		tv_usercomment.setOnClickListener(this);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		linearLayout = (LinearLayout) findViewById(R.id.ll_doctor_work);
		bar1 = (VerticalProgressBar) findViewById(R.id.bar1);
		bar2 = (VerticalProgressBar) findViewById(R.id.bar2);
		bar3 = (VerticalProgressBar) findViewById(R.id.bar3);
		bar4 = (VerticalProgressBar) findViewById(R.id.bar4);
		bar5 = (VerticalProgressBar) findViewById(R.id.bar5);
		bar6 = (VerticalProgressBar) findViewById(R.id.bar6);
		bar7 = (VerticalProgressBar) findViewById(R.id.bar7);
		bar8 = (VerticalProgressBar) findViewById(R.id.bar8);
		bar9 = (VerticalProgressBar) findViewById(R.id.bar9);
		bar10 = (VerticalProgressBar) findViewById(R.id.bar10);
		tv_xingji = (TextView) findViewById(R.id.tv_xingji);
		tv_xingj_t = (TextView) findViewById(R.id.tv_xingj_t);
		tv_doctor_type = (TextView) findViewById(R.id.tv_doctor_type);
		tv_effect_manyi = (TextView) findViewById(R.id.tv_effect_manyi);
		tv_taidu_manyi = (TextView) findViewById(R.id.tv_taidu_manyi);
		sv_jianjie = (ScrollView) findViewById(R.id.sv_jianjie);
		rl_empty = (RelativeLayout) findViewById(R.id.rl_empty);
		sv_jianjie.setVisibility(View.VISIBLE);
		tv_shanchang = (TextView) findViewById(R.id.tv_shanchang);
		tv_jianjie = (TextView) findViewById(R.id.tv_jianjie);
		tv_yuyan = (TextView) findViewById(R.id.tv_yuyan);
		v1 = findViewById(R.id.v1);
	}

	@Override
	public void dealLogicAfterInitView() {
		// The request is only started here, so the reply arrives after the tab styling below is
		// applied; that styling matches the intro tab being selected at start.
		getDoctorDetailNew();
		tv_intro.setTextColor(getResources().getColorStateList(
				R.color.nurser_curprice));
		tv_usercomment.setTextColor(getResources().getColorStateList(
				R.color.tt));
		tv_intro.getPaint().setFakeBoldText(true);
		tv_usercomment.getPaint().setFakeBoldText(false);

	}

	/**
	 * The top bar and the v1 view are always hidden and shown together.
	 */
	public void hideTop() {
		rl_top.setVisibility(View.GONE);
		v1.setVisibility(View.GONE);
	}

	public void showTop() {
		rl_top.setVisibility(View.VISIBLE);
		v1.setVisibility(View.VISIBLE);
	}

	/** 获取医生的状态，可用时进入电话咨询下单 */
	private void getDoctorStatus() {
		// The progress dialog is dismissed on both the completion and the error path.
		showProgressDialog();

		// Created before the request so the completion callback can show the server's message in
		// it.
		final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		// Asks for the doctor's status for order type "1005", the same type passed on to the order
		// screen on success.
		getNetWorkDate(RequestMaker.getInstance().getDoctorStatus(
				doctorAccountid,"1005"),
				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse t, String resultString) {
						dismissProgressDialog();
						if (t != null) {
							// Code "0" means the doctor can take the call; any other code shows
							// the server's msg in a dialog instead of opening the order screen.
							if (t.code.equals("0")) {
								Intent intent = new Intent(
										DoctorWorkRoomNewActivity.this,
										PhoneOrderWriteActicity.class);
								intent.putExtra("doctorid", doctorid);
								intent.putExtra("doctorAccountid", doctorAccountid);
								intent.putExtra("doctorName", doctorName);
								intent.putExtra("ordertype", "1005");
								
								startActivity(intent);

							} else {
								dialog.setTitle("温馨提示");
								dialog.setMessage(t.msg);
								dialog.show();
								
							}

						} else {
							showToast("服务器异常");
						}
					}

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");
					}
				});

	}

	protected void addImageView(
			List<DoctorDetailNewBean.DoctorServiceListsBean> showDoctorServiceLists,
			final DoctorDetailNewBean results) {

		// Made visible only once a successful detail reply has supplied the service list.
		horizontiallistView.setVisibility(View.VISIBLE);

		DoctorServiceListviewNewAdapter adapter = new DoctorServiceListviewNewAdapter(
				this);

		adapter.setList(showDoctorServiceLists);

		horizontiallistView.setAdapter(adapter);
		horizontiallistView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The item is read back from the adapter, so the tapped position maps to
						// the same list passed to setList.
						DoctorDetailNewBean.DoctorServiceListsBean bean = (DoctorDetailNewBean.DoctorServiceListsBean) parent
								.getAdapter().getItem(position);

						String str = bean.getServiceName();

						if (str != null) {
							if (str.equals("门诊预约")) {
								
									// canUse is a string, and only the exact text "true" enables a
									// service; null or any other value shows the not-yet-open
									// toast.
									if ("true".equals(bean.getCanUse())) {
									Intent intent = new Intent(
											DoctorWorkRoomNewActivity.this,
										DoctorWorkHomeActivity.class);
									intent.putExtra("doctorid", results
											.getDoctorid());
									intent.putExtra("doctorphone", results
											.getMobile());
									intent.putExtra("clinicid", results
											.getClinicid());
									intent.putExtra("usertype", results
											.getUsertype());
									    startActivity(intent);
								} else {
									showToast("暂未开通");
								}

							} else if (str.equals("电话咨询")) {
								
								if ("true".equals(bean.getCanUse())) {
									// A phone consult needs a logged-in user, so a missing user
									// info sends the visitor to the WeChat login screen instead.
									if (softApplication.getUserInfo() == null) {
										 Intent intent = new Intent(DoctorWorkRoomNewActivity.this,
										 WeiXinLoginActivity.class);
										 startActivity(intent);
									} else {
										// Skipped silently while the account id has not come back
										// from the detail request.
										if (null != doctorAccountid) {

											getDoctorStatus();
										} 
										
									}
								} else {
									showToast("暂未开通");
								}
							} else if (str.equals("私人医生")) {
								
								if ("true".equals(bean.getCanUse())) {
									if (softApplication.getUserInfo() == null) {
										 Intent intent = new Intent(DoctorWorkRoomNewActivity.this,
										 WeiXinLoginActivity.class);
										 startActivity(intent);
									} else {
										// The URL is the app's order address plus the personal
										// doctor page, with the doctor id and the current user's
										// account id and mobile as query values.
										String purl = softApplication
												.getAppInfo().doctororder_address
												+ "personaldoctor/html/doctorDetail.html?doctorid="
												+ results.getDoctorid()
												+ "&accountid="
												+ SoftApplication.softApplication
														.getUserInfo().accountid
												+ "&mobile="
												+ softApplication.getUserInfo().mobile;
										Intent intent = new Intent()
												.setClass(
														DoctorWorkRoomNewActivity.this,
														WebActivityForHome.class);
										intent.putExtra("webInfo", purl);
										intent.putExtra("ifNavigation", "1");
										startActivity(intent);
										
									}
								} else {
									showToast("暂未开通");
								}
								
							}	else if(str.equals("医生上门")){
								if ("true".equals(bean.getCanUse())) {
									
								}else{
									showToast("暂未开通");
								}
					
							}

						}
					}
				});

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_left:
		System.out.println("--------"+isAdv);
			// With isAdv the page does not return to an existing screen, so MainActivity is
			// started first and this page then finishes.
			if (isAdv) {
				startActivity(new Intent(this, MainActivity.class));
				finish();
			} else {
				finish();
			}
			break;
		case R.id.tv_intro:
			sv_jianjie.setVisibility(View.VISIBLE);
			rl_empty.setVisibility(View.GONE);
			iv_yishengjianjie.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the unselected tab's indicator space, so the tab
			// row does not shift when switching.
			iv_huanzhepingjia.setVisibility(View.INVISIBLE);
			tv_intro.getPaint().setFakeBoldText(true);
			tv_usercomment.getPaint().setFakeBoldText(false);
			tv_intro.setTextColor(getResources().getColorStateList(
					R.color.nurser_curprice));
			tv_usercomment.setTextColor(getResources().getColorStateList(
					R.color.tt));

			break;
		case R.id.tv_usercomment:
			sv_jianjie.setVisibility(View.GONE);
			// The comment tab shows rl_empty in place of the introduction scroll view.
			rl_empty.setVisibility(View.VISIBLE);
			iv_yishengjianjie.setVisibility(View.INVISIBLE);
			iv_huanzhepingjia.setVisibility(View.VISIBLE);
			tv_intro.getPaint().setFakeBoldText(false);
			tv_usercomment.getPaint().setFakeBoldText(true);
			tv_usercomment.setTextColor(getResources().getColorStateList(
					R.color.nurser_curprice));

			tv_intro.setTextColor(getResources().getColorStateList(R.color.tt));
			break;
		}
	}

	@Override
	public void onBackPressed() {
		System.out.println("========="+isAdv);
		// Same exit rule as the back arrow, so both exits behave alike.
		if (isAdv) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}else{
			finish();
		}
		
	}
	
	/** 获取医生详情 */
	public void getDoctorDetailNew() {
		showProgressDialog();
		// Uses doctorphone and clinicid from the launching intent; the doctorid extra is not part
		// of this request.
		getNetWorkDate(RequestMaker.getInstance().getDoctorDetailNew(doctorphone,clinicid),
				new HttpRequestAsyncTask.OnCompleteListener<DoctorDetailNewResponse>() {

					@Override
					public void onComplete(DoctorDetailNewResponse t, String resultString) {
						dismissProgressDialog();
						// A reply needs both status "0" and non-null results to be shown;
						// otherwise the server's msg is toasted.
						if (t != null) {
							if (t.status != null && t.status.equals("0")
									&& t.results != null) {
								showDoctorDetail(t.results);

								// Stored before addImageView so the phone-consult branch can use
								// it as soon as the services appear.
								doctorAccountid = t.results.getAccountid();
								addImageView(t.results.getDoctorServiceLists(),
										t.results);

							} else {
								showToast(t.msg);
							}

						} else {
							showToast("服务器异常");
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
	 * Fills the header, text fields, year band, both rating bar groups and the star badge from one
	 * reply.
	 */
	protected void showDoctorDetail(DoctorDetailNewBean result) {
		doctorName = result.getName();
		showTitle(this, result.getName()+"医生工作室");
		if (result.getIcon() != null) {
			Glide.with(this).load(result.getIcon()).into(iv_picture);

		}

		if (result.getExpertise() != null) {
			tv_shanchang.setText(result.getExpertise());

		}
		if (result.getIntro() != null) {
			tv_jianjie.setText(result.getIntro());

		}

		tv_doctor_name.setText(result.getName());
		int year = 0;
		// An empty or null work-year string leaves the year text blank instead of showing a band.
		if(StringUtil.isNotNull(result.getWorkyear())){
			// Only the part before the first dot is parsed, so "12.7" gives 12; when parsing
			// fails, year stays 0.
			if(result.getWorkyear().contains(".")){
				try {
					year = Integer.parseInt(result.getWorkyear().split("\\.")[0]);
				} catch (Exception e) {
					
				}
			} else {
				try {
					year = Integer.parseInt(result.getWorkyear());
				} catch (Exception e) {
					
				}
			}
			// 从业年限按 5 年一档显示
			int temp1 = year/5;
			// Years are floored to a multiple of 5 and capped at 50: 12 gives 12/5=2, then 10,
			// shown as "从业10年以上"; 57 shows "从业50年以上".
			if(temp1 > 0){
				int temp2 = temp1*5;
				if(year>=temp2){
					if(year>=50){
						tv_doctor_year.setText("从业"+50+"年以上");
					} else {
						tv_doctor_year.setText("从业"+temp2+"年以上");
					}
					
				}
				
			} else {
				// Covers years 0 to 4 and a failed parse: 3/5 is 0, so "从业5年内" is shown.
				tv_doctor_year.setText("从业"+5+"年内");
			}
		}else{
			tv_doctor_year.setText("");
		}
		if (result.getClinicname() != null) {
			tv_doctor_hospital.setText(result.getClinicname());

		} else {
			tv_doctor_hospital.setText("");
		}

		String deptname = "";
		if (result.getDeptname() != null) {
			deptname = result.getDeptname();

		}

		tv_doctor_room.setText(deptname);

		if (result.getProfname() != null) {
			tv_doctor_type.setText(result.getProfname());

		} else {
			tv_doctor_type.setText("");
		}
		// 医生的态度
		if (result.getAttitudetype() != null) {
			try {
				attitudetype1 = (int) Double.parseDouble(attitudetype = result
						.getAttitudetype());
			} catch (NumberFormatException e) {
				attitudetype1 = 0;
			}
			// The label uses the raw string, while the bars use the truncated integer.
			tv_taidu_manyi.setText(attitudetype + "%");

			// Each bar fills in turn at 5 progress per rating point: 87 gives bar1 to bar4 at 100
			// and bar5 at (87-80)*5=35. A value above 100 matches no branch and leaves the bars as
			// they were.
			if (attitudetype1 <= 20) {

				bar1.setProgress(attitudetype1 * 5);
				bar2.setProgress(0);
				bar3.setProgress(0);
				bar4.setProgress(0);
				bar5.setProgress(0);

			} else if (attitudetype1 > 20 && attitudetype1 <= 40) {

				bar1.setProgress(100);
				bar2.setProgress((attitudetype1 - 20) * 5);
				bar3.setProgress(0);
				bar4.setProgress(0);
				bar5.setProgress(0);
			} else if (attitudetype1 > 40 && attitudetype1 <= 60) {
				bar1.setProgress(100);
				bar2.setProgress(100);
				bar3.setProgress((attitudetype1 - 40) * 5);
				bar4.setProgress(0);
				bar5.setProgress(0);

			} else if (attitudetype1 > 60 && attitudetype1 <= 80) {

				bar1.setProgress(100);
				bar2.setProgress(100);
				bar3.setProgress(100);
				bar4.setProgress((attitudetype1 - 60) * 5);

				bar5.setProgress(0);
			} else if (attitudetype1 > 80 && attitudetype1 <= 100) {
				bar1.setProgress(100);
				bar2.setProgress(100);
				bar3.setProgress(100);
				bar4.setProgress(100);
				bar5.setProgress((attitudetype1 - 80) * 5);

			}
		} else {
			// With no attitude value the defaults match a rating of 99: bar5 at (99-80)*5=95.
			tv_taidu_manyi.setText("99%");
			bar1.setProgress(100);
			bar2.setProgress(100);
			bar3.setProgress(100);
			bar4.setProgress(100);
			bar5.setProgress(95);
		}

		// 医生的疗效

		if (result.getMedeffect() != null) {
			try {
				medeffect1 = (int) Double.parseDouble(medeffect = result
						.getMedeffect());
			} catch (NumberFormatException e) {
				medeffect1 = 0;
			}
			tv_effect_manyi.setText(medeffect + "%");

			// Same banding as the attitude bars, applied to bar6 to bar10.
			if (medeffect1 <= 20) {
				bar6.setProgress(medeffect1 * 5);
				bar7.setProgress(0);
				bar8.setProgress(0);
				bar9.setProgress(0);
				bar10.setProgress(0);
			} else if (medeffect1 > 20 && medeffect1 <= 40) {
				bar6.setProgress(100);
				bar7.setProgress((medeffect1 - 20) * 5);
				bar8.setProgress(0);
				bar9.setProgress(0);
				bar10.setProgress(0);
			} else if (medeffect1 > 40 && medeffect1 <= 60) {
				bar6.setProgress(100);
				bar7.setProgress(100);
				bar8.setProgress((medeffect1 - 40) * 5);
				bar9.setProgress(0);
				bar10.setProgress(0);

			} else if (medeffect1 > 60 && medeffect1 <= 80) {
				bar6.setProgress(100);
				bar7.setProgress(100);
				bar8.setProgress(100);
				bar9.setProgress((medeffect1 - 60) * 5);
				bar10.setProgress(0);
			} else if (medeffect1 > 80 && medeffect1 <= 100) {
				bar6.setProgress(100);
				bar7.setProgress(100);
				bar8.setProgress(100);
				bar9.setProgress(100);
				bar10.setProgress((medeffect1 - 80) * 5);
			}

		} else {
			// Defaults match a rating of 98: bar10 at (98-80)*5=90.
			tv_effect_manyi.setText("98%");
			bar6.setProgress(100);
			bar7.setProgress(100);
			bar8.setProgress(100);
			bar9.setProgress(100);
			bar10.setProgress(90);

		}
		tv_xingji.setText("" + result.getAverage());
		// Averages from 4.6 to 5 get "荐" and from 4.1 to 4.5 get "热"; anything else, including
		// values between 4.5 and 4.6 such as 4.55, hides the badge.
		if (result.getAverage() >= 4.6 && result.getAverage() <= 5) {
			tv_xingj_t.setVisibility(View.VISIBLE);

			tv_xingj_t.setText("荐");
		} else if (result.getAverage() >= 4.1 && result.getAverage() <= 4.5) {

			tv_xingj_t.setVisibility(View.VISIBLE);

			tv_xingj_t.setText("热");
		} else {

			tv_xingj_t.setVisibility(View.GONE);

		}
	}

	@Override
	public String ActivityTAG() {
		return null;
	}
}
