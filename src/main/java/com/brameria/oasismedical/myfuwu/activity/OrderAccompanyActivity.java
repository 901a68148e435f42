/*
 * Runs a booking form for an accompanying service (陪诊) on one product. It loads the product, the
 * user's patients and their saved contact details from the server, then collects a hospital, a
 * service time and the patient data. It validates the input and submits the order, which opens the
 * payment screen. homecareid and stafftype come from the launching Intent and feed the later
 * requests; hospital fields come back through onActivityResult and bookdate through the time
 * selector. On submit the chain is checkOk, then toChargeBookdate, submitData and submit.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.VerifyCheck;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.adapter.PatientListAdapter;
import com.brameria.oasismedical.myfuwu.bean.HuLiChanPingBean;
import com.brameria.oasismedical.myfuwu.bean.PatientListBean;
import com.brameria.oasismedical.myfuwu.response.ChanPinYuYueUserRespone;
import com.brameria.oasismedical.myfuwu.response.HuLiChanPingResponse;
import com.brameria.oasismedical.myfuwu.response.PatientListResponse;
import com.brameria.oasismedical.myfuwu.response.ServiceTimeReponse;
import com.brameria.oasismedical.myhonghua.response.MyYuYueDetailResponse;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.util.DateUtil;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.util.TimeSelector;
import com.brameria.oasismedical.util.Utils;
import com.brameria.oasismedical.widget.DialogNightMoneyOrder;
import com.brameria.oasismedical.widget.GridViewForScrollView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderAccompanyActivity extends BaseActivity {

	private TextView tv_tip, tv_order_price, tv_zhiqing;
	private EditText et_name;
	private TextView tv_hospital;
	private TextView tv_submit;
	private UserInfo userInfo;
	/**
	 * Copied from userInfo in dealLogicAfterInitView; both the patient click and the final submit
	 * send it.
	 */
	private String accountid;
	String customerName;
	String customerHostipal;
	String customerTime;
	private String address;
	private String customermobile;
	private String stafftype;
	private String latitude;
	private String longitude;
	private String homecareid;
	/**
	 * Set only by the TimeSelector callback in showTime, in "yyyy-MM-dd HH:mm:ss" form; checkOk
	 * refuses to submit while it is empty.
	 */
	private String bookdate;
	private String cityCode;
	private TextView tv_time;
	private CheckBox cb_click;
	private EditText tv_phone, et_id_card;
	private RadioButton radioMale, radioFemale;
	private String customersexcode;
	private RadioButton cb_isappintment_yes, cb_isappintment_no;
	private RadioButton rb_isslef_yes, rb_isslef_no;
	private String isappintment;
	private String isselfcare;
	String id_card;
	private ImageView iv_avatar;
	private TextView tv_homecare_name, tv_price, tv_introduce;
	private GridViewForScrollView gv_patient_num;
	private PatientListAdapter patientAdapter;
	/**
	 * Filled by getPatientList. The grid click handler keeps at most one item with status true,
	 * which marks the chosen patient.
	 */
	protected List<PatientListBean> patientList;
	private EditText edt_content;
	/**
	 * The product's bookprice, sent as the charge on submit; the night-fee total that getTips
	 * shows is not added to it.
	 */
	private String chargemoney;
	/**
	 * clinicid comes from the hospital picker; bookprice and bookpriceString come from the product
	 * response.
	 */
	private String clinicid, bookpriceString, bookprice;
	private HuLiChanPingBean bean;
	private String homecarebookedname;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_order_accompany);
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

	@Override
	public void dealLogicBeforeInitView() {
		// A fixed title shown until GetChanPinInfo replaces it with the product name.
		showTitle(this, "陪诊");
		dealBack(this);
		// May be null when the caller passes no extra; the agreement link and
		// dealLogicAfterInitView both check for that before using it.
		homecareid = getIntent().getStringExtra("homecareid");
		stafftype = getIntent().getStringExtra("stafftype");
		// dealLogicAfterInitView reads accountid from this object without a null check.
		userInfo = SoftApplication.softApplication.getUserInfo();
	}

	@Override
	public void initView() {
		tv_order_price = (TextView) findViewById(R.id.tv_order_price);
		tv_tip = (TextView) findViewById(R.id.tv_tip);
		gv_patient_num = (GridViewForScrollView) findViewById(R.id.gv_patient_num);
		et_name = (EditText) findViewById(R.id.et_name);
		tv_hospital = (TextView) findViewById(R.id.tv_hospital);
		tv_hospital.setOnClickListener(this);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_time.setOnClickListener(this);
		cb_click = (CheckBox) findViewById(R.id.cb_click);

		radioMale = (RadioButton) findViewById(R.id.radioMale);
		radioFemale = (RadioButton) findViewById(R.id.radioFemale);
		tv_phone = (EditText) findViewById(R.id.tv_phone);
		cb_isappintment_yes = (RadioButton) findViewById(R.id.cb_isappintment_yes);
		cb_isappintment_no = (RadioButton) findViewById(R.id.cb_isappintment_no);

		rb_isslef_yes = (RadioButton) findViewById(R.id.rb_isslef_yes);
		rb_isslef_no = (RadioButton) findViewById(R.id.rb_isslef_no);

		et_id_card = (EditText) findViewById(R.id.et_id_card);

		edt_content = (EditText) findViewById(R.id.edt_content);
		iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
		tv_homecare_name = (TextView) findViewById(R.id.tv_homecare_name);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_introduce = (TextView) findViewById(R.id.tv_introduce);

		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);
		// Routed to onClickEvent, which opens the insurance guide page.
		findViewById(R.id.ll_baoxian).setOnClickListener(this);
		/**
		 * 点击 选择就诊人
		 */
		gv_patient_num.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clears every other item and sets the clicked one, without toggling it off. With
				// item 1 selected, tapping item 2 gives 1=false, 2=true; tapping item 2 again
				// leaves it true.
				for (int i = 0; i < patientList.size(); i++) {
					if (i == position) {// 点击的位置
						if (!patientList.get(i).status) {
							patientList.get(i).status = !patientList.get(i).status;
						}
					} else {
						patientList.get(i).status = false;
					}
				}
				// A new adapter is built on each tap so the grid redraws with the new status
				// flags.
				patientAdapter = new PatientListAdapter(
						OrderAccompanyActivity.this, patientList);
				gv_patient_num.setAdapter(patientAdapter);
				patientAdapter.notifyDataSetChanged();

				// 获取 点击项 信息
				PatientListBean patientBean = patientAdapter
						.getItem(position);
				// Reloads the contact fields for the chosen patient, overwriting the name, phone
				// and sex shown on the form.
				getBeanDetail(accountid, patientBean.patientid);
			}
		});
		tv_zhiqing = (TextView) findViewById(R.id.tv_zhiqing);
		tv_zhiqing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Built from the app's configured base address. The product id is appended as a
				// query parameter only when one was passed in.
				String url = softApplication.getAppInfo().shopMallAddress+ "appuser/html/agree.html";
				if (homecareid != null) {
					url = url + "?homecareid=" + homecareid;
				}
				Intent accompanyIntent = new Intent(
						OrderAccompanyActivity.this, WebActivityForHome.class);
				accompanyIntent.putExtra("webInfo", url);
				startActivity(accompanyIntent);
			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {
		// Both account-based requests run only when an account id exists; the second call passes
		// an empty patient id to load the account's default contact.
		accountid = userInfo.accountid;
		if (!StringUtil.isNullOrEmpty(accountid)) {
			getPatientList(accountid, homecareid);
			getBeanDetail(accountid, "");
		}
		if (!StringUtil.isNullOrEmpty(accountid)) {
			getPatientList(accountid, homecareid);
			getBeanDetail(accountid, "");
		}

		// The product request needs a product id, so without one the price and title fields stay
		// unfilled.
		if (!StringUtil.isNullOrEmpty(homecareid)) {
			System.out.println("--------");
			getHomecareData();
		}

	}

	/**
	 * 获取产品信息
	 */
	private void getHomecareData() {
		// Fetches product details by homecareid; the prices stored from the reply are what getTips
		// and submitData later use.
		Request request = RequestMaker.getInstance()
				.getHuLiChanPinetails(homecareid);
		showProgressDialog();
		getNetWorkDate(request, new BaseActivity.OnNetWorkComplete<HuLiChanPingResponse>() {

			@Override
			public void onNetError(String requestUrl) {
			}

			@Override
			public void onComplete(HuLiChanPingResponse response) {
				if (response != null) {
					// Only code "0" with data is accepted; any other code shows the server's
					// message.
					if (response.code.equals("0") && response.data != null) {
						bean = response.data;
						GetChanPinInfo(response.data);
					} else {
						showToast(response.msg);
					}
				} else {
					showToast("服务器异常");
				}

			}
		});
	}

	/**
	 * 显示获取到的产品信息
	 * 
	 * @param bean
	 */
	private void GetChanPinInfo(HuLiChanPingBean bean) {
		// Kept as text and parsed as a double in getTips when adding a night fee. bookpriceString
		// is the preformatted label that getTips restores when there is no fee.
		bookprice = bean.bookprice;
		bookpriceString = bean.bookpriceString;
		showTitle(this, bean.name);
		tv_homecare_name.setText(bean.name);
		tv_price.setText(bean.bookpriceString);
		tv_order_price.setText(bean.bookpriceString);
		tv_introduce.setText(bean.comment);
		chargemoney = bean.bookprice;// 价格
		homecarebookedname = bean.name;// 标题
		RoundBitmapUtil.getInstance().displayImageNormal(bean.icon, iv_avatar,
				 this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_baoxian:// 投保指引
			Intent accompanyIntent = new Intent(this, WebActivityForHome.class);
			accompanyIntent.putExtra("webInfo",
					"https://static.clinic-app.example/html/insurance.html");
			accompanyIntent.putExtra("ifNavigation", "0");
			startActivity(accompanyIntent);
			break;
		case R.id.tv_hospital:// 选择医院
			// The request code 10000 is matched in onActivityResult to take the chosen hospital.
			startActivityForResult(new Intent(this,
					AcccompanyHospitalActivity.class), 10000);
			break;
		case R.id.tv_time:// 选择时间
			getServerTime();
			break;
		case R.id.tv_submit:// 提交订单
			checkOk();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is not checked, so any return that carries data overwrites address,
		// clinicid and the label. Backing out with no data leaves them as they were.
		if (requestCode == 10000) {
			if (data != null) {
				address = data.getStringExtra("address");
				String clinicname = data.getStringExtra("clinicname");
				clinicid = data.getStringExtra("clinicid");// 医院id
				tv_hospital.setText(clinicname);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 提交订单验证
	 */
	public void checkOk() {
		// Re-reads every field from the views on each tap, so values set earlier by getBeanDetail
		// only count if they are still shown on screen.
		customerName = et_name.getText().toString().trim();
		customerHostipal = tv_hospital.getText().toString().trim();

		customermobile = tv_phone.getText().toString().trim();
		// 身份证号
		id_card = et_id_card.getText().toString().trim();
		customerIntroduce = edt_content.getText().toString().trim();

		// Each pair of radio buttons always yields one dictionary code; when the first button is
		// unchecked, the second value is used.
		if (radioMale.isChecked()) {
			customersexcode = DictionaryUtils.getCodeByValues("男");
		} else {
			customersexcode = DictionaryUtils.getCodeByValues("女");
		}
		if (rb_isslef_yes.isChecked()) {
			isselfcare = DictionaryUtils.getCodeByValues("可自理");
		} else {
			isselfcare = DictionaryUtils.getCodeByValues("不可自理");
		}
		if (cb_isappintment_yes.isChecked()) {
			isappintment = DictionaryUtils.getCodeByValues("已挂号");
		} else {
			isappintment = DictionaryUtils.getCodeByValues("未挂号");
		}
		// Checks run in order, and the first failure shows a toast and returns, so each tap
		// reports one problem.
		if (StringUtil.isNullOrEmpty(customerName)) {
			showToast("请填写护理人姓名");
			return;
		} else {
			if (!Utils.isName(customerName)) {
				showToast("请正确填写护理人姓名");
				return;
			}
		}
		// Both values come only from the hospital picker result, so the same message covers either
		// one missing.
		if (StringUtil.isNullOrEmpty(address)) {
			showToast("请选择医院");
			return;
		}
		if (StringUtil.isNullOrEmpty(clinicid)) {
			showToast("请选择医院");
			return;
		}

		if (StringUtil.isNullOrEmpty(bookdate)) {
			showToast("请选择服务时间");
			return;
		}
		if (StringUtil.isNullOrEmpty(customermobile)) {
			showToast("请填写联系人电话");
			return;
		}
		if (!VerifyCheck.isMobilePhoneVerify(customermobile)) {
			showToast("请输入正确的手机号");
			return;
		}
		// The ID card is optional and is validated only when something was typed.
		if (!StringUtil.isNullOrEmpty(id_card)) {
			if (Utils.isIDCard(id_card)) {

			} else {
				showToast("请填写正确的身份证号");
				return;
			}
		}
		// A text of 99 characters passes; 100 or more is rejected.
		if (customerIntroduce.length() > 99) {
			showToast("最多可以提交100字");
			return;
		}
		// When the consent box is unchecked, the dialog can only tick it; the user must tap submit
		// again to continue.
		if (!cb_click.isChecked()) {
			showDialog();
		} else {
			toChargeBookdate();
		}
	}

	/**
	 * Gathers location from SharedPrefHelper and sends fixed values for the fields the form does
	 * not collect; province, district, map address and birthday are sent empty.
	 */
	public void submitData() {
		SharedPrefHelper sharedPrefHelper = SharedPrefHelper.getInstance();
		String citycode = sharedPrefHelper.getCityCode();
		String locationcitybymap = sharedPrefHelper.getLocationCity();
		String provincebymap = "";
		String citybymap = sharedPrefHelper.getCityName();
		String districtbymap = "";
		String latitude = sharedPrefHelper.getLatitude();
		String longitude = sharedPrefHelper.getLongitude();
		// "1027" and "Y" fill the orderfrom and isprepay parameters of submit.
		submit(accountid, stafftype, citycode, "", locationcitybymap,
				provincebymap, citybymap, districtbymap, latitude, longitude,
				bookdate, address, customerName, customersexcode,
				"", customermobile, customerIntroduce, "1027", "Y",
				chargemoney, homecareid, homecarebookedname, isappintment,
				clinicid, id_card, isselfcare);
	}

	/**
	 * Asks the server about the chosen bookdate before submitting. Code "0" submits at once, and
	 * code "1" shows the server's message in a confirm dialog. Any other code also submits.
	 */
	public void toChargeBookdate() {
		Request request = RequestMaker.getInstance()
				.toChargeBookdate(bookdate);
		getNetWorkDate(request,
				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result,
							String flag) {
						// With code "1" the order is sent only if the user taps the positive
						// button; the negative button just closes the dialog.
						if (result.code.equals("0")) {
							submitData();
						} else if (result.code.equals("1")) {
							final DialogNightMoneyOrder dialogWriteOrder = new DialogNightMoneyOrder(
									OrderAccompanyActivity.this);
							dialogWriteOrder.setContent(result.msg);
							dialogWriteOrder
									.setOnNegativeListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											dialogWriteOrder.dismiss();
										}
									});
							dialogWriteOrder
									.setOnPositiveListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											submitData();
											dialogWriteOrder.dismiss();
										}
									});
							dialogWriteOrder.show();
						} else {
							submitData();
						}
					}

					@Override
					public void onError() {
						showToast("服务器异常");
					}

				});
	}

	/**
	 * The free-text description, read in checkOk and sent as symptomdesc.
	 */
	String customerIntroduce;

	/**
	 * 获取当前 用户信息
	 * 
	 * @param accid
	 *            用户 id
	 * @param pid
	 *            就诊人 id
	 */
	public void getBeanDetail(String accid, String pid) {
		// pid is empty on first load and a patient id after a grid tap; the reply fills the
		// contact name, phone and sex.
		Request request = RequestMaker.getInstance().setChanPinYongHuUser(accid,
				pid);
		showProgressDialog();
		getNetWorkDate(request,
				new BaseActivity.OnNetWorkComplete<ChanPinYuYueUserRespone>() {

					@Override
					public void onNetError(String requestUrl) {
						dismissProgressDialog();
					}

					@Override
					public void onComplete(ChanPinYuYueUserRespone response) {
						dismissProgressDialog();
						// When data is null nothing changes, and the fields keep what the user
						// typed.
						if (response.data != null) {
							if (response.data.contact != null) {
								et_name.setText(response.data.contact);
							}
							// When the server has no contact phone, the logged-in user's mobile is
							// used if it has one.
							if (StringUtil.isNullOrEmpty(response.data.contactmobile)) {
								if (!StringUtil.isNullOrEmpty(userInfo.mobile)) {
									tv_phone.setText(userInfo.mobile);
								}
							} else {
								tv_phone.setText(response.data.contactmobile);
							}
							customermobile = response.data.contactmobile;
							// Sex code "1001" checks the male button; any other non-null code
							// checks the female one.
							if (StringUtil
									.isNotNull(response.data.customersexcode)) {
								customersexcode = response.data.customersexcode;
								if (response.data.customersexcode
										.equals("1001")) {
									radioMale.setChecked(true);
								} else {
									radioFemale.setChecked(true);
								}
							}
							if (StringUtil.isNotNull(response.data.latitude)) {
								latitude = response.data.latitude;
							}
							if (StringUtil.isNotNull(response.data.longitude)) {
								longitude = response.data.longitude;
							}
							if (StringUtil.isNotNull(response.data.citycode)) {
								cityCode = response.data.citycode;
							}

						}

					}
				});
	}

	/**
	 * 获取 就诊人关系
	 * 
	 * @param accountid2
	 *            用户id
	 * @param homecareid2
	 *            产品id
	 */
	private void getPatientList(String accountid2, String homecareid2) {
		// Lists the account's patients for this product. Any failure, a non-"0" code or an empty
		// list hides the grid.
		getNetWorkDate(RequestMaker.getInstance().getPatientListRequest(
				accountid2, homecareid2),
				new HttpRequestAsyncTask.OnCompleteListener<PatientListResponse>() {

					@Override
					public void onComplete(PatientListResponse result,
							String flag) {
						if (result != null) {
							if ("0".equals(result.code)) {
								if (result.patientlist != null
										&& result.patientlist.size() > 0) {
									gv_patient_num.setVisibility(View.VISIBLE);
									patientList = result.patientlist;
									patientAdapter = new PatientListAdapter(
											OrderAccompanyActivity.this,
											patientList);
									gv_patient_num.setAdapter(patientAdapter);
									patientAdapter.notifyDataSetChanged();
								} else {
									gv_patient_num.setVisibility(View.GONE);
								}
							} else {
								gv_patient_num.setVisibility(View.GONE);
							}
						} else {
							gv_patient_num.setVisibility(View.GONE);
						}
					}

					@Override
					public void onError() {
						gv_patient_num.setVisibility(View.GONE);
					}
				});

	}

	/**
	 * 获取服务器时间
	 */
	public void getServerTime() {
		// Gets the server time and the minute step, works out the earliest bookable time, then
		// opens the selector.
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().GetServerTime(),
				new HttpRequestAsyncTask.OnCompleteListener<ServiceTimeReponse>() {

					@Override
					public void onComplete(ServiceTimeReponse result,
							String flag) {
						dismissProgressDialog();
						if (StringUtil.isNotNull(result.servertime)) {
							String serverDateStr = result.servertime;
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm");
							// Any parse failure in this block is caught and printed, and then no
							// selector is shown.
							try {
								if (result.servertimestr != null) {
									int minute = Integer
											.parseInt(result.servertimestr);
									Calendar cal = Calendar.getInstance();
									Date date = DateUtil.parse(serverDateStr,
											"yyyy-MM-dd HH:mm");
									cal.setTime(date);
									// Rounds the minute up to the next multiple of the step. At
									// 10:07 with a step of 15, ceil(7/15)=1 gives 10:15. At 10:50
									// with a step of 30 the value is 60, and the lenient Calendar
									// rolls it to 11:00.
									cal.set(Calendar.MINUTE,
											(int) Math.ceil(Double.valueOf(cal
													.get(Calendar.MINUTE))
													/ Double.valueOf(minute))
													* minute);

									// 默认时间往后推3个小时
									cal.set(Calendar.HOUR, cal
													.get(Calendar.HOUR) + 3);
									// The time is now three hours later, with the lenient Calendar
									// carrying past midnight into the next day.
									Date currdate = cal.getTime();
									long dateLong = currdate.getTime();
									// 如果是在51-59分中间就是开始时间就是下一个小时
									if (currdate.getMinutes() > 50) {
										long nextHour = (60 - currdate.getMinutes())
												* 60 * 1000;
										dateLong = dateLong + nextHour;
									}
									Date dt = new Date(dateLong);
									System.out.println("dt" + dt.toString());
									// Passes the start time in minute precision, the step, and the
									// server's end time to the selector.
									showTime(sdf.format(dt),
											Integer.parseInt(result.servertimestr),
											result.serverendttime);
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onError() {
					}
				});

	}

	/**
	 * 显示选择时间
	 * 
	 * @param servertime
	 * @param minute
	 * @param serverendttime
	 */
	public void showTime(String servertime, int minute, String serverendttime) {
		// The selector returns seconds precision. That value becomes bookdate as it is, and a
		// minute-precision copy goes to getTips.
		TimeSelector timeSelector = new TimeSelector(this,
				new TimeSelector.ResultHandler() {

					@Override
					public void handle(String time) {
						bookdate = time;
						tv_time.setText(bookdate);
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						try {
							Date bookDate = sdf.parse(bookdate);
							SimpleDateFormat sbf = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm");
							String dateStr = sbf.format(bookDate);
							getTips(dateStr);
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				}, servertime, serverendttime, minute);
		timeSelector.show();
	}

	/**
	 * 用于提示夜班费
	 * 
	 * @param datestr
	 */
	public void getTips(String datestr) {
		// Asks whether the chosen time carries a night fee and updates only the displayed price
		// and tip.
		Request request = RequestMaker.getInstance().getTips(datestr);
		getNetWorkDate(request,
				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result,
							String flag) {
						if (result != null) {
							if (result.status.equals("0")) {
								// With status "0" and a positive fee, the display shows the base
								// price plus the fee. For bookprice "200" and a fee of 50, it
								// reads ¥250.00/次 with the tip. Otherwise it goes back to
								// bookpriceString and the tip is hidden.
								if (result.results > 0) {
									if (bookprice != null) {
										double allMoney = Double
												.parseDouble(bookprice)
												+ result.results;
										String res = "0.00";
										try {
											// Formats to two decimals; if formatting throws,
											// "0.00" is shown.
											DecimalFormat df = new DecimalFormat(
													"######0.00");
											res = df.format(allMoney);
										} catch (Exception e) {
										}
										tv_order_price.setText("¥" + res + "/次");
									}
									tv_tip.setVisibility(View.VISIBLE);
									tv_tip.setText("(含夜班费" + result.results
											+ "元)");
								} else {
									tv_order_price.setText(bookpriceString);
									tv_tip.setVisibility(View.GONE);
								}
							}
						}
					}

					@Override
					public void onError() {
						showToast("服务器异常");
					}
				});
	}

	/**
	 * 
	 * 提交预约
	 * 
	 * @param homecarebookedname
	 */
	public void submit(String accountid, String stafftype, String citycode,
			String mapaddress, String locationcitybymap,
			String provincebymap, String citybymap, String districtbymap,
			String latitude, String longitude, String bookdate,
			String bookaddress, String customername, String customersexcode,
			String customerbirthday, String contactmobile,
			String symptomdesc, String orderfrom, String isprepay, String chargemoney,
			String homecareid, String homecarebookedname, String hasticket,
			String hospitalId, String customeridcard, String isselfcare) {
		// Sends every booking field in one request; citycode and location come from the caller,
		// not from this activity's latitude or longitude fields.
		Request request = RequestMaker.getInstance().getAcccompantHostipal(
				accountid, stafftype, citycode, mapaddress, locationcitybymap,
				provincebymap, citybymap, districtbymap, latitude, longitude,
				bookdate, bookaddress, customername, customersexcode,
				customerbirthday, contactmobile, symptomdesc, orderfrom,
				isprepay, chargemoney, homecareid,
				homecarebookedname, hasticket, hospitalId, customeridcard,
				isselfcare);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<MyYuYueDetailResponse>() {

			@Override
			public void onComplete(MyYuYueDetailResponse result, String flag) {
				// The payment screen opens only for code "0" with a bean, and gets the pre-order
				// id, order id and transaction type. Other codes show nothing.
				if (result.code.equals("0")) {
					if (result.bean != null) {
						Intent pay = new Intent(OrderAccompanyActivity.this,
								OasisMedicalPayActivity.class);
						pay.putExtra("bookedid", result.bean.preorderid);// 订单号
						pay.putExtra("orderid", result.bean.orderidstr);// 订单号
						pay.putExtra("trantype", result.bean.trantype);// trantype
																		// 订单类型
						startActivity(pay);
					}
				}
			}

			@Override
			public void onError() {
				showToast("服务器异常");
			}
		});
	}

	/**
	 * 知情同意书提示
	 */
	public void showDialog() {
		// Sized to 4/5 of the screen width and 1/5 of its height; on a 1080×1920 display that is
		// 864×384.
		final Dialog dialog = new Dialog(this, R.style.dialog_cancle_order);

		View shareView = View.inflate(this, R.layout.dialog_zhiqingshu, null);
		dialog.setContentView(shareView);

		Window win = dialog.getWindow();
		WindowManager.LayoutParams lam = win.getAttributes();
		lam.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
		lam.height = getResources().getDisplayMetrics().heightPixels * 1 / 5;
		win.setAttributes(lam);
		win.setGravity(Gravity.CENTER);
		TextView btn_ok = (TextView) shareView.findViewById(R.id.btn_ok);
		TextView btn_cancle = (TextView) shareView.findViewById(R.id.btn_cancle);
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirming only ticks the consent box; submission waits for the next tap on
				// submit.
				cb_click.setChecked(true);
				dialog.dismiss();
			}
		});
		btn_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

}
