/*
 * Runs the screen that books a home nursing visit with one doctor or nurse. The caregiver and the
 * available time slots arrive as intent extras. When only slots arrive, the caregiver is rebuilt
 * from the flagged slot and its profile is fetched from the server. Once the views exist, the
 * booker's contact details are loaded and the slots are shown, either as one preselected slot or
 * as a list where one slot can be picked. Submitting checks the form, builds a booking request
 * from the chosen slot and caregiver, and on success opens the confirmation screen.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.adapter.ServerTimeAdapter;
import com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean;
import com.brameria.oasismedical.myfuwu.bean.YiShengRiChengBean;
import com.brameria.oasismedical.myfuwu.request.ShengChengYuYueDanRequest;
import com.brameria.oasismedical.myfuwu.response.ChanPinYuYueUserRespone;
import com.brameria.oasismedical.myfuwu.response.DocOrNurInfoResponse;
import com.brameria.oasismedical.myhonghua.response.MyYuYueDetailResponse;
import com.brameria.oasismedical.myzhanghao.activity.ChengYuanZiLiaoGuanLiActivity;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanMemberBean;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约家庭护理服务
 */
public class OrderJiaTingHuLiActivity extends BaseActivity {
	private static final String TAG = "OrderJiaTingHuLiActivity";
	private LayoutInflater inflater;
	private DocOrNurseInfoBean bean;
	/**
	 * Slots passed in the intent. In pick mode the list shown is this same list, so selection
	 * flags are written back onto these objects.
	 */
	private List<YiShengRiChengBean> timebeans;
	private ListView lv_servertime;
	private ImageView iv_avatar;
	private TextView tv_name, tv_price, tv_expertise, tv_changetime, tv_submit, tv_changeperson,
			tv_listdescribe, tv_headdescribe, tv_doornumber, tv_deptname;
	private EditText et_name, et_phone, et_doornumber;
	private ServerTimeAdapter<YiShengRiChengBean> adapter;
	private UserInfo userInfo;
	/**
	 * The slot that will be booked. It is set by setSingleData or by a click in pick mode, and
	 * checkOk reads it once isSelected is true.
	 */
	private YiShengRiChengBean serverTimeBean;
	/**
	 * customerid starts as the session's and is replaced by a chosen family member's. phone and
	 * address are stored by checkOk and reused by addHomecareBooked.
	 */
	private String customerid, accountid, homecareid = "0", bookdate, name, phone,
			address, detailids;
	/**
	 * isSelected is true while a slot is chosen. isDoc switches between doctor and nurse handling
	 * everywhere. isFromCli marks a caregiver rebuilt from a slot, which triggers the profile
	 * fetch.
	 */
	private boolean isSelected = false, isDoc, isFromCli;
	private static final int CHANGE_MEMBER = 1234;// 选择成员
	private static final int JUMPTOUSERINFO = 2345;
	private LinearLayout ll_doornumber;// 输入预约地址
	private RelativeLayout rl_location;// 取定位
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_ordernurse);
		inflater = LayoutInflater.from(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Either extra may be absent. When bean is missing, the loop below depends on beans being
		// present.
		timebeans = (List<YiShengRiChengBean>) getIntent().getSerializableExtra("beans");
		bean = (DocOrNurseInfoBean) getIntent().getSerializableExtra("bean");
		userInfo = SoftApplication.softApplication.getUserInfo();
		
		if(bean == null){
			// If several slots are flagged, each one rebuilds the caregiver and the last flagged
			// slot wins. Its account id serves as both account and doctor id, so this caregiver is
			// always treated as a doctor.
			for (YiShengRiChengBean timebean : timebeans) {
				if (!timebean.isselected)
					continue;
				else{
					bean = new DocOrNurseInfoBean();
					bean.accountid = timebean.getAccountid();
					isDoc = true;
					bean.doctorid = timebean.getAccountid();
					isFromCli = true;
				}
			}
		}
		if (bean != null) {
			// isDoc depends only on whether doctorid is filled, so a caregiver with an empty
			// doctorid is handled as a nurse.
			if (StringUtil.isNullOrEmpty(bean.doctorid))
				isDoc = false;
			else
				isDoc = true;
			if(isFromCli)
				requestBaseInfo();
		}

	}

	@Override
	@SuppressLint("InflateParams")
	public void initView() {
		dealBack(this);
		// Header and footer are inflated without a parent and added to the list, so the whole form
		// scrolls with the slots. The list also counts them as rows, which matters in the item
		// click handler.
		View headview = inflater.inflate(R.layout.layout_ordernurse_head, null);
		tv_headdescribe = (TextView) headview.findViewById(R.id.tv_headdescribe);
		iv_avatar = (ImageView) headview.findViewById(R.id.iv_avatar);
		tv_name = (TextView) headview.findViewById(R.id.tv_name);
		tv_deptname = (TextView) headview.findViewById(R.id.tv_deptname);
		tv_price = (TextView) headview.findViewById(R.id.tv_price);
		tv_expertise = (TextView) headview.findViewById(R.id.tv_expertise);
		tv_listdescribe = (TextView) headview.findViewById(R.id.tv_listdescribe);
		tv_changetime = (TextView) headview.findViewById(R.id.tv_changetime);
		tv_changetime.setOnClickListener(this);

		View footview = inflater.inflate(R.layout.layout_ordernurse_foot, null);

		tv_changeperson = (TextView) footview.findViewById(R.id.tv_changeperson);
		tv_changeperson.setOnClickListener(this);
		et_name = (EditText) footview.findViewById(R.id.et_name);
		// Name and phone start read-only. getUserInfo unlocks them only when no stored details are
		// found or the request fails.
		et_name.setEnabled(false);
		et_phone = (EditText) footview.findViewById(R.id.et_phone);
		et_phone.setEnabled(false);
		rl_location = (RelativeLayout) footview.findViewById(R.id.rl_location);
		rl_location.setOnClickListener(this);
		rl_location.setVisibility(View.GONE);
		ll_doornumber = (LinearLayout) footview.findViewById(R.id.ll_doornumber);
		tv_doornumber = (TextView) footview.findViewById(R.id.tv_doornumber);
		et_doornumber = (EditText) footview.findViewById(R.id.et_doornumber);
		tv_submit = (TextView) footview.findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);

		lv_servertime = (ListView) findViewById(R.id.lv_servertime);
		lv_servertime.addHeaderView(headview);
		lv_servertime.addFooterView(footview);

		tv_headdescribe.setText("你正在预约家庭护理服务");
		tv_listdescribe.setText("服务时间");
		// 预约地址
		tv_doornumber.setText("预约地址");
		et_doornumber.setHint("请输入地址");
		ll_doornumber.setVisibility(View.VISIBLE);
		setTitle("家庭护理");
	}

	@Override
	public void dealLogicAfterInitView() {
		// All three calls write into views built by initView. setTimeInfo also needs lv_servertime
		// to exist before it installs its adapter.
		getUserInfo();
		setTimeInfo();
		setDocOrNurseInfo();
	}

	/**
	 * 获取用户信息
	 */
	private void getUserInfo() {
		// The profile is requested only when the session has a customerid. customerid and
		// accountid are taken from the session's matching fields.
		if (SoftApplication.softApplication.getUserInfo().customerid != null) {
			customerid = SoftApplication.softApplication.getUserInfo().customerid;
			accountid = SoftApplication.softApplication.getUserInfo().accountid;
			Request request = RequestMaker.getInstance().setChanPinYongHuUser(accountid, "");
			showProgressDialog();
			getNetWorkDate(request, new OnNetWorkComplete<ChanPinYuYueUserRespone>() {

				@Override
				public void onComplete(ChanPinYuYueUserRespone response) {
					dismissProgressDialog();
					// A saved booking profile takes priority. Otherwise the session's real name
					// and mobile are used, but only when both are present. If either is missing,
					// name, phone and address become editable.
					if (response.data != null) {
						et_name.setText(response.data.name);
						et_phone.setText(response.data.mobile);
						et_doornumber.setText(response.data.serviceaddr);
					} else {
						if (!StringUtil.isNullOrEmpty(userInfo.truename) && !StringUtil.isNullOrEmpty(userInfo.mobile)) {
							et_name.setText(userInfo.truename);
							et_phone.setText(userInfo.mobile);
						} else {
							et_name.setEnabled(true);
							et_phone.setEnabled(true);
							et_doornumber.setEnabled(true);
						}
					}
				}

				// On a network error the progress dialog is dismissed and the session's details are used.
				@Override
				public void onNetError(String error) {
					dismissProgressDialog();
					showToast(error);
					setUserInfo();
					et_name.setEnabled(true);
					et_phone.setEnabled(true);
				}
			});
		} else
			setUserInfo();
	}

	/**
	 * 设置时间信息
	 */
	private void setTimeInfo() {
		List<YiShengRiChengBean> list = new ArrayList<YiShengRiChengBean>();
		if (timebeans != null) {
			// setSingleData may set isSelected, so the second test falls through to pick-all mode
			// only when no slot was preselected. Example: three slots with the second flagged give
			// a one-row list; with none flagged, all three rows are shown and become clickable.
			if (!isSelected)
				setSingleData(list);
			if (!isSelected)
				list = setMultiData();

			adapter = new ServerTimeAdapter<YiShengRiChengBean>(OrderJiaTingHuLiActivity.this, list, isDoc);
			lv_servertime.setAdapter(adapter);
		}
	}

	private void setSingleData(List<YiShengRiChengBean> list) {
		for (YiShengRiChengBean timebean : timebeans) {
			if (!timebean.isselected)
				continue;
			else {
				// For a doctor, the flagged slot stays checked and the change-time link is hidden.
				// For a nurse, the slot is unchecked but still stored as the booked slot. When
				// tv_changetime later resets isSelected and calls setTimeInfo, no flag is found
				// and the full pick list appears.
				if (isDoc) {
					tv_changetime.setVisibility(View.GONE);
					timebean.isselected = true;
				} else {
					tv_changetime.setVisibility(View.VISIBLE);
					timebean.isselected = false;
				}

				serverTimeBean = timebean;
				list.add(timebean);
				isSelected = true;

				// The single-slot row takes no clicks, so the preselected slot cannot be toggled
				// off.
				lv_servertime.setOnItemClickListener(null);
				lv_servertime.setFocusable(false);
				break;
			}
		}
	}

	private List<YiShengRiChengBean> setMultiData() {
		List<YiShengRiChengBean> list;
		list = timebeans;
		tv_changetime.setVisibility(View.GONE);
		lv_servertime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				YiShengRiChengBean clicked = (YiShengRiChengBean) parent.getAdapter().getItem(position);
				// Header and footer rows give a null item, so clicks on the form around the slots
				// are ignored.
				if (clicked == null) {
					return;
				}
				List<YiShengRiChengBean> list = adapter.getList();
				// Every other slot is cleared and the clicked one flips, so at most one slot is
				// selected. Clicking the same slot twice unchecks it and clears serverTimeBean and
				// isSelected.
				serverTimeBean = null;
				isSelected = false;
				// Example: with slot B checked, clicking C clears B and checks C. Clicking C again
				// leaves nothing checked, and submitting then asks for a time.
				for (YiShengRiChengBean bean : list) {
					if (clicked != bean) {
						bean.isselected = false;
					} else {
						bean.isselected = !bean.isselected;
					}
					if (bean.isselected) {
						serverTimeBean = bean;
						isSelected = true;
					}
				}
				adapter.setData(list);
			}
		});
		return list;
	}

	/**
	 * 设置顶部医生或护士信息
	 */
	private void setDocOrNurseInfo() {
		if (bean != null) {
			tv_name.setText(bean.name);
			if (isDoc) {// 是医生
				// Doctors show a consultation fee and department; nurses show an hourly rate.
				tv_price.setText("诊费:￥" + bean.bookprice);
				tv_deptname.setText(bean.deptname);
			} else{
				tv_price.setText("￥" + bean.bookprice + "/小时");// 护士
			}
			if (bean.expertise != null)
				tv_expertise.setText("擅长: " + Html.fromHtml(bean.expertise));
			RoundBitmapUtil.getInstance().displayImage(bean.head, iv_avatar, this);
		}
	}
	
	/**
	 * 通过网络获取基本信息
	 */
	private void requestBaseInfo() {
		String userid = bean.accountid;
		// The lookup uses the account id copied from the slot. This method opens no progress
		// dialog of its own; it only dismisses one.
		getNetWorkDate(RequestMaker.getInstance().getDocInfo(userid), new HttpRequestAsyncTask.OnCompleteListener<DocOrNurInfoResponse>() {

				@Override
				public void onComplete(DocOrNurInfoResponse result, String msg) {
					dismissProgressDialog();
					// The server copy replaces the stub only when code is "0" and a doctor is
					// returned. In every other case setDocOrNurseInfo still draws the stub, which
					// carries only ids.
					if (result != null && result.doctor != null && result.code.equals("0")) {
						bean = result.doctor;
					} else {
						if (result != null)
							showToast(result.msg);
						dismissProgressDialog();
					}
					setDocOrNurseInfo();
				}

				@Override
				public void onError() {
					dismissProgressDialog();
					showToast("服务器异常");
				}
			});
	}

	/**
	 * 设置用户信息
	 */
	private void setUserInfo() {
		et_name.setText(userInfo.truename);
		et_phone.setText(userInfo.mobile);
		boolean isDoc = this.isDoc;

	}

	/**
	 * 设置用户信息
	 */
	private void setUserInfo(ChengYuanMemberBean bean) {
		et_name.setText(bean.name);
		et_phone.setText(bean.phone);
		// Replacing customerid makes checkOk book for the chosen member instead of the logged-in
		// customer.
		customerid = bean.customerid;
	}

	@Override
	public void onClickEvent(View v) {
		// Only the change-person branch uses this intent, to tell the member screen it was opened
		// for picking.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tv_submit:
			checkOk();
			break;
		case R.id.tv_changeperson:// 更改人员
			intent.putExtra("isFromChangeMember", true);
			TurnToActivityUtils.turnToActivtyForResultIntent(this, ChengYuanZiLiaoGuanLiActivity.class, intent,
					CHANGE_MEMBER);
			break;
		case R.id.tv_changetime:// 更改时间
			// Clearing isSelected makes setTimeInfo rebuild the list from scratch. For a nurse
			// this shows every slot, as explained in setSingleData.
			isSelected = false;
			setTimeInfo();
			break;
		default:
			break;
		}
	}

	/**
	 * 预约时需检查是否填写信息
	 */

	private void checkOk() {
		name = et_name.getText().toString();
		if (StringUtil.isNullOrEmpty(name)) {
			showToast("请填写预约人名字");
			return;
		}

		phone = et_phone.getText().toString();
		if (StringUtil.isNullOrEmpty(phone)) {
			showToast("请填写电话");
			return;
		}
		
		address = et_doornumber.getText().toString();

		// A doctor booking needs no address, and none is sent for it.
		if (!isDoc) {// 护士
			if (StringUtil.isNullOrEmpty(address)) {
				showToast("请填写地址");
				return;
			}
		}
		// This check shows that a slot is currently selected.
		if (!isSelected) {
			showToast("请选择时间");
			return;
		}
		
		ShengChengYuYueDanRequest re = new ShengChengYuYueDanRequest();
		// The account always comes from the session, while customerid may belong to a family
		// member picked through the change-person screen.
		re.accountid = softApplication.getUserInfo().accountid;
		re.customerid = customerid;
		// Doctor and nurse bookings differ in staff type code, staff id field and slot id field: a
		// doctor slot sends its scheduleid, a nurse slot its id.
		re.stafftype = isDoc ? "1005" : "1006";
		re.staffid = isDoc ? bean.doctorid : bean.nurseid;
		re.preordertype = "1106";
		if (!isDoc) {
			re.bookaddress = address;
		}
		re.scheduleid = isDoc ? serverTimeBean.scheduleid : serverTimeBean.id;
		re.bookdate = serverTimeBean.setdateformat;
		
		getShengChengYuYueDanRequest(re);
	}

	/**
	 * 提交家庭护理预约
	 */
	public void addHomecareBooked() {
		// Sends the phone and address last stored by checkOk and homecareid as held in the field,
		// initially "0". It also sends the session's customerid rather than a chosen member's.
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().addHomecareBooked(softApplication.getUserInfo().accountid,
				homecareid, detailids, phone, address, bookdate, softApplication.getUserInfo().customerid, "1106"),
				new OnNetWorkComplete<MyYuYueDetailResponse>() {

					@Override
					public void onComplete(MyYuYueDetailResponse response) {
						dismissProgressDialog();
						// Success depends only on this callback firing. The response body is not
						// inspected before the confirmation screen opens.
						TurnToActivityUtils.turnToActivty(OrderJiaTingHuLiActivity.this, new Intent(),
								YuYueOrderOkActivity.class);
					}

					@Override
					public void onNetError(String error) {
						dismissProgressDialog();
					}
				});
	}

	/**
	 * 生成预约单
	 * @param requst
	 */
	public void getShengChengYuYueDanRequest(BaseRequest requst) {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getShengChengYuYueDanRequest(requst),
				new OnNetWorkComplete<MyYuYueDetailResponse>() {

					@Override
					public void onComplete(MyYuYueDetailResponse response) {
						// As in addHomecareBooked, any completed response opens the confirmation
						// screen. On a network error only the dialog closes, and the form stays as
						// filled.
						dismissProgressDialog();
						TurnToActivityUtils.turnToActivty(OrderJiaTingHuLiActivity.this, new Intent(),
								YuYueOrderOkActivity.class);
					}

					@Override
					public void onNetError(String error) {
						dismissProgressDialog();
					}
				});
	}

	/**
	 * 回调接口
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 4321 with a bean extra changes the booker. Returning from
		// JUMPTOUSERINFO with RESULT_OK reloads the contact details from the server.
		if (requestCode == CHANGE_MEMBER && resultCode == 4321) {
			if (data != null && data.getSerializableExtra("bean") != null) {
				ChengYuanMemberBean bean = (ChengYuanMemberBean) data.getSerializableExtra("bean");
				setUserInfo(bean);
			}
		} else if (requestCode == JUMPTOUSERINFO && resultCode == RESULT_OK) {
			getUserInfo();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public String ActivityTAG() {
		return TAG;
	}
}
