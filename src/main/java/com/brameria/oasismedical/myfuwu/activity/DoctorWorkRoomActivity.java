/*
 * Shows one doctor's profile screen, taking the doctor id, phone and an isAdv flag from the
 * launching intent. Once the views are bound, it starts two requests. The detail request fills the
 * header, the rating bars and the star badge. The menu request fills the horizontal service list
 * and stores the account id that the phone-consultation status check needs. Two tabs swap an intro
 * fragment or a comment fragment into ll_content. The comment fragment only exists after the
 * window first gains focus, because it needs the height left below the ll_doctor_work block.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.brameria.oasismedical.myfuwu.adapter.DoctorServiceListviewAdapter;
import com.brameria.oasismedical.myfuwu.bean.DoctorDetailBean;
import com.brameria.oasismedical.myfuwu.bean.DoctorServiceBean;
import com.brameria.oasismedical.myfuwu.fragment.DoctorCommentFragment;
import com.brameria.oasismedical.myfuwu.fragment.DoctorIntroFragment;
import com.brameria.oasismedical.myfuwu.response.DoctorDetailResponse;
import com.brameria.oasismedical.myfuwu.response.DoctorDetailServiceResponse;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.util.SelectDoctorNameUtils;
import com.brameria.oasismedical.widget.VerticalProgressBar;

import java.util.List;

/**
 * 医生工作室
 */
public class DoctorWorkRoomActivity extends BaseActivity {

	private LinearLayout ll_left;
	private ImageView iv_picture;
	private TextView tv_doctor_name, tv_doctor_year, tv_doctor_hospital,
			tv_doctor_room;
	/**
	 * Tab labels; a tap on either one swaps the fragment in ll_content and restyles both labels.
	 */
	private TextView tv_intro, tv_usercomment;
	private LinearLayout ll_content;
	/**
	 * Underline indicators for the two tabs; exactly one is visible after a tab tap.
	 */
	private ImageView iv_yishengjianjie, iv_huanzhepingjia;
	/**
	 * Holds the last detail result that came back with code "0" and a non-null result.
	 */
	private DoctorDetailBean mDoctorDetailBean;
	/**
	 * Each rating is kept twice: the raw server string is shown with a "%" suffix, and its
	 * truncated int drives the bars.
	 */
	private String attitudetype;//患者态度%
	private int attitudetype1;//患者态度
	private String medeffect;//医生的治疗效果
	private int medeffect1;//医生的治疗效果
	/**
	 * bar1–bar5 draw the attitude rating and bar6–bar10 the effect rating. Each bar covers 20
	 * points of the percentage, scaled to a 0–100 progress.
	 */
	private VerticalProgressBar bar1, bar2, bar3, bar4, bar5, bar6, bar7, bar8,
			bar9, bar10;
	private TextView tv_xingji, tv_xingj_t, tv_effect_manyi, tv_doctor_type,
			tv_taidu_manyi;
	/**
	 * Made visible and given an adapter only after the service menu arrives.
	 */
	private HorizontialListView horizontiallistView;
	private String doctorName;
	/**
	 * Set only by a successful menu response and null until then; a phone-consultation tap does
	 * nothing while it is null.
	 */
	String doctorAccountid;
	/**
	 * Whole years of practice parsed from workdate, used to pick the experience band.
	 */
	private int intwork;
	public String doctorid;
	private LinearLayout linearLayout;
	private View v1;
	private DoctorCommentFragment doctorCommentFragment;
	private DoctorIntroFragment doctorIntroFragment;
	private RelativeLayout rl_top;
	private String doctorphone;
	/**
	 * Recomputed on every window focus change and handed to the comment fragment as a string.
	 */
	private int height3;//内容部分的高度
	/**
	 * Decides whether leaving this screen also opens MainActivity; defaults to false when the
	 * extra is absent.
	 */
	private boolean isAdv;


	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_doctor_room);
	}
	
	@Override
	public void dealLogicBeforeInitView() {
		isAdv = getIntent().getBooleanExtra("isAdv", false);
		// If the extras are missing, doctorid and doctorphone are null and are passed on as null
		// to the fragment and the requests.
		doctorid = getIntent().getStringExtra("doctorid");
		doctorphone = getIntent().getStringExtra("doctorphone");
		// 创建IntroFragment对象
		doctorIntroFragment = DoctorIntroFragment.newInstance(doctorid, doctorphone);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The height is read here because views have been laid out by the time focus arrives;
		// before layout, getHeight returns 0.
		int height2 = linearLayout.getHeight();
		height3 = getScreenHeight()-height2;
		// 创建CommentFragment对象
		doctorCommentFragment = DoctorCommentFragment.newInstance(doctorid, height3+"");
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

		// 底部
		tv_intro = (TextView) findViewById(R.id.tv_intro);
		iv_yishengjianjie = (ImageView) findViewById(R.id.iv_yishengjianjie);
		iv_huanzhepingjia = (ImageView) findViewById(R.id.iv_huanzhepingjia);
		tv_usercomment = (TextView) findViewById(R.id.tv_usercomment);
		tv_intro.setOnClickListener(this);
		tv_usercomment.setOnClickListener(this);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		ll_content.setVisibility(View.VISIBLE);

		linearLayout = (LinearLayout) findViewById(R.id.ll_doctor_work);
		// bar赋值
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
		v1 = findViewById(R.id.v1);

	}
	
	@Override
	public void dealLogicAfterInitView() {
		// 默认显示IntroFragment
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.ll_content, doctorIntroFragment).commit();
		// 获取医生详情
		getDoctorDetail();
		// 获取菜单
		getDoctorMenu();

		// 设置字的颜色
		tv_intro.setTextColor(getResources().getColorStateList(
				R.color.nurser_curprice));
		tv_usercomment.setTextColor(getResources().getColorStateList(
				R.color.tt));
		tv_intro.getPaint().setFakeBoldText(true);
		tv_usercomment.getPaint().setFakeBoldText(false);
	}
	/**
	 * 隐藏top
	 */
	public void hideTop(){
		// The header and its divider v1 are hidden together, and showTop restores both.
		rl_top.setVisibility(View.GONE);
		v1.setVisibility(View.GONE);
	}
	/**
	 *显示top
	 */
	public void showTop(){
		rl_top.setVisibility(View.VISIBLE);
		v1.setVisibility(View.VISIBLE);
		
	}

	/**
	 * Asks the server whether the doctor can take order type "1005" using doctorAccountid. Code
	 * "0" opens the phone order form with the ids, name and order type. Any other code shows the
	 * server's msg in a dialog.
	 */
	private void getDoctorStatus() {
		showProgressDialog();
		// The builder is created before the request so the callback can show it without building a
		// new one.
		final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		getNetWorkDate(RequestMaker.getInstance().getDoctorStatus(
				doctorAccountid, "1005"),
				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");
					}

					@Override
					public void onComplete(SubBaseResponse t, String resultString) {
						dismissProgressDialog();
						if (t != null) {

							if (t.code.equals("0")) {
								Intent intent = new Intent(
										DoctorWorkRoomActivity.this,
										PhoneOrderWriteActicity.class);
								intent.putExtra("doctorid", doctorid);
								intent.putExtra("doctorAccountid",
										doctorAccountid);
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
				});
	}

	/**
	 * On code "0" with a non-null accountid, it stores the account id and fills the service list;
	 * otherwise it shows the server msg.
	 */
	private void getDoctorMenu() {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getDoctorService(doctorid),
				new HttpRequestAsyncTask.OnCompleteListener<DoctorDetailServiceResponse>() {

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");
					}

					@Override
					public void onComplete(DoctorDetailServiceResponse t,
							String resultString) {
						dismissProgressDialog();
						if (t != null) {

							if (t.code.equals("0") && t.accountid != null) {
								// The account id is stored before the list is bound, so the
								// phone-consultation item can call getDoctorStatus.
								doctorAccountid = t.accountid;

								addImageView(t.result);

							} else {
								showToast(t.msg);
							}
						} else {
							showToast("服务器异常");
						}
					}
				});
	}

	/**
	 * Binds the services to the horizontal list and dispatches taps by menuname. Each known item
	 * proceeds only when isuse is "Y" and otherwise shows "暂未开通". Phone consultation and private
	 * doctor both first send a user with no login to WeiXinLoginActivity.
	 */
	protected void addImageView(final List<DoctorServiceBean> result) {

		horizontiallistView.setVisibility(View.VISIBLE);
		DoctorServiceListviewAdapter adapter = new DoctorServiceListviewAdapter(
				this);
		adapter.setList(result);
		horizontiallistView.setAdapter(adapter);

		horizontiallistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The tapped bean is read back from the adapter at the clicked position.
				DoctorServiceBean docBean = (DoctorServiceBean) (arg0.getAdapter())
						.getItem(arg2);
				String str = docBean.menuname;
				if (str != null) {
					if (str.equals("门诊预约")) {
						if ("Y".equals(docBean.isuse)) {
							Intent intent = new Intent(
									DoctorWorkRoomActivity.this,
									DoctorWorkHomeActivity.class);
							intent.putExtra("doctorid", doctorid);
							intent.putExtra("usertype", "");
							startActivity(intent);
						} else {
							showToast("暂未开通");
						}
					} else if (str.equals("电话咨询")) {
						if ("Y".equals(docBean.isuse)) {
							if (softApplication.getUserInfo() == null) {
								Intent intent = new Intent(
										DoctorWorkRoomActivity.this,
										WeiXinLoginActivity.class);
								DoctorWorkRoomActivity.this
										.startActivity(intent);
							} else {
								// If the menu response never supplied an account id, the tap has
								// no effect.
								if (doctorAccountid != null) {
									getDoctorStatus();
								}
							}
						} else {
							showToast("暂未开通");
						}
					} else if (str.equals("私人医生")) {
						if ("Y".equals(docBean.isuse)) {
							if (softApplication.getUserInfo() == null) {
								Intent intent = new Intent(
										DoctorWorkRoomActivity.this,
										WeiXinLoginActivity.class);
								DoctorWorkRoomActivity.this
										.startActivity(intent);
							} else {
								// The page address is built from the app's doctororder_address, a
								// fixed page path, and a query made of the doctor id plus the
								// logged-in user's accountid and mobile.
								String url = softApplication.getAppInfo().doctororder_address + "personaldoctor/html/doctorDetail.html?doctorid="
										+ doctorid
										+ "&accountid="
										+ SoftApplication.softApplication
												.getUserInfo().accountid
										+ "&mobile="
										+ softApplication.getUserInfo().mobile;
								Intent intent2 = new Intent().setClass(
										DoctorWorkRoomActivity.this,
										WebActivityForHome.class);
								intent2.putExtra("webInfo", url);
								intent2.putExtra("ifNavigation", "1");
								startActivity(intent2);
							}
						} else {
							showToast("暂未开通");
						}
					} else if (str.equals("医生上门")) {
						if ("Y".equals(docBean.isuse)) {

						} else {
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
			// Matches onBackPressed, so the back arrow and the system back key behave the same
			// way.
			if (isAdv) {
				startActivity(new Intent(DoctorWorkRoomActivity.this,
						MainActivity.class));
				finish();

			} else {
				finish();
			}
			break;

		case R.id.tv_intro:
			// Each tap replaces whatever fragment is in ll_content, then swaps the indicator, bold
			// state and colour between the two labels.
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.ll_content, doctorIntroFragment).commit();
			iv_yishengjianjie.setVisibility(View.VISIBLE);
			iv_huanzhepingjia.setVisibility(View.INVISIBLE);
			tv_intro.getPaint().setFakeBoldText(true);
			tv_usercomment.getPaint().setFakeBoldText(false);
			tv_intro.setTextColor(getResources().getColorStateList(
					R.color.nurser_curprice));
			tv_usercomment.setTextColor(getResources().getColorStateList(
					R.color.tt));
			break;
		case R.id.tv_usercomment:
			// Uses whichever comment fragment the latest focus change created.
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.ll_content, doctorCommentFragment).commit();
			iv_yishengjianjie.setVisibility(View.INVISIBLE);
			iv_huanzhepingjia.setVisibility(View.VISIBLE);
			tv_intro.getPaint().setFakeBoldText(false);
			tv_usercomment.getPaint().setFakeBoldText(true);
			tv_usercomment.setTextColor(getResources().getColorStateList(
					R.color.nurser_curprice));
			tv_intro.setTextColor(getResources().getColorStateList(R.color.tt));
			break;

		default:
			break;
		}
	}

	private int fromX = 0;

	@Override
	public void onBackPressed() {
		System.out.println("========="+isAdv);
		// When isAdv is true, MainActivity is started before this screen finishes, so back leads
		// to the main screen rather than to the previous one.
		if (isAdv) {
			startActivity(new Intent(DoctorWorkRoomActivity.this,
					MainActivity.class));
			finish();

		} else {
			finish();
		}
	}

	/**
	 * 获取医生详情
	 */
	public void getDoctorDetail() {
		showProgressDialog();
		// The stored location is sent with the detail request.
		String longitude = sharedp.getLongitude();//经度
		String latitude = sharedp.getLatitude();//纬度
		String customerid = "";
		if (softApplication.getUserInfo() == null) {
			// Without a logged-in user, a fixed customer id is sent instead of the user's own.
			customerid = "1111";
		} else {
			customerid = softApplication.getUserInfo().customerid;
		}
		getNetWorkDate(
				RequestMaker.getInstance().getDoctorDetail(doctorid, customerid,longitude,latitude,doctorphone),
				new HttpRequestAsyncTask.OnCompleteListener<DoctorDetailResponse>() {

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");
					}

					@Override
					public void onComplete(DoctorDetailResponse t,
							String resultString) {
						dismissProgressDialog();
						if (t != null) {

							// Needs both code "0" and a non-null result; otherwise the server msg
							// is shown.
							if (t.code.equals("0") && t.result != null) {
								mDoctorDetailBean = t.result;
								showDoctorDetail(t.result);
							} else {
								showToast(t.msg);
							}
						} else {
							showToast("服务器异常");
						}
					}
				});
	}

	protected void showDoctorDetail(DoctorDetailBean result) {
		// Kept so the phone order intent in getDoctorStatus can carry the doctor's name.
		doctorName = result.name;
		// 标题
		showTitle(DoctorWorkRoomActivity.this, result.name + "医生工作室");
		// 图片
		if (result.head != null) {
			Glide.with(DoctorWorkRoomActivity.this).load(result.head).into(iv_picture);
		}
		// 姓名
		tv_doctor_name.setText(result.name);
		// 从业时间
		if (StringUtil.isNotNull(result.workdate)) {
			if(result.workdate.contains(".")){
				// Only the part before the first dot is kept, so "12.8" reads as 12 years; a
				// non-numeric part reads as 0.
				String workDate =result.workdate.split("\\.")[0];
				try {
					intwork = Integer.parseInt(workDate);
				} catch (NumberFormatException e) {
					intwork = 0;
				}
			}else{
				intwork = Integer.parseInt(result.workdate);
			}
			// Years are floored to a multiple of 5, with a cap at 50. For example, 12 gives
			// "从业10年以上", 55 gives "从业50年以上", and 3 or any negative value gives "从业5年内".
			if (intwork / 5 > 0) {
				if (intwork >= (intwork / 5 * 5)) {
					if (intwork >= 50) {
						tv_doctor_year.setText("从业50年以上");
					} else {
						tv_doctor_year.setText("从业" + (intwork / 5 * 5)
								+ "年以上");
					}
				}
			} else {
				tv_doctor_year.setText("从业5年内");
			}
		} else {
			tv_doctor_year.setText("");
		}
		// 医院
		if (result.hospital != null) {
			tv_doctor_hospital.setText(result.hospital);
		} else {
			tv_doctor_hospital.setText("");
		}
		// 科室
		String doctor_dpet = "";
		// Only the first three departments are joined, separated by spaces. For example,
		// ["A","B","C","D"] shows "A B C", and a null list leaves the text empty.
		List<String> doc_keshi = result.depts;
		if (doc_keshi != null) {
			for (int i = 0; i < result.depts.size(); i++) {
				if (i == 0) {
					doctor_dpet = doctor_dpet + doc_keshi.get(i);
				}
				if (i == 1) {
					doctor_dpet = doctor_dpet + " " + doc_keshi.get(i);
				}
				if (i == 2) {
					doctor_dpet = doctor_dpet + " " + doc_keshi.get(i);
				}
			}
		}
		tv_doctor_room.setText(doctor_dpet);
		// 职位
		if (result.prof != null) {
			tv_doctor_type.setText(SelectDoctorNameUtils
					.selectZhiWei(result.prof));
		} else {
			tv_doctor_type.setText("");
		}

		// 态度
		if (result.attitudetype != null) {
			attitudetype = result.attitudetype;
			try {
				attitudetype1 = (int) Double.parseDouble(attitudetype);
			} catch (NumberFormatException e) {
				attitudetype1 = 0;
			}
			tv_taidu_manyi.setText(attitudetype + "%");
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
			// With no rating, the bars are set to 100,100,100,100,95, which sums to 495 of 500 and
			// matches the 99% text.
			tv_taidu_manyi.setText("99%");//直接默认显示99%
			bar1.setProgress(100);
			bar2.setProgress(100);
			bar3.setProgress(100);
			bar4.setProgress(100);
			bar5.setProgress(95);
		}

		// 效果
		if (result.medeffect != null) {
			medeffect = result.medeffect;
			try {
				medeffect1 = (int) Double.parseDouble(medeffect);
			} catch (NumberFormatException e) {
				medeffect1 = 0;
			}
			tv_effect_manyi.setText(medeffect + "%");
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
			// With no rating, the bars total 490 of 500, matching the 98% text.
			tv_effect_manyi.setText("98%");
			bar6.setProgress(100);
			bar7.setProgress(100);
			bar8.setProgress(100);
			bar9.setProgress(100);
			bar10.setProgress(90);
		}
		// 星级
		tv_xingji.setText(result.average + "");
		// An average from 4.6 to 5.0 shows "荐", and one from 4.1 to 4.5 shows "热". Any other
		// value, such as 3.9 or 4.55, hides the badge.
		if (result.average >= 4.6&&result.average <= 5.0) {
			tv_xingj_t.setVisibility(View.VISIBLE);
			tv_xingj_t.setText("荐");
		} else if (result.average >= 4.1&&result.average <= 4.5) {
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
