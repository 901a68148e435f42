/*
 * Shows one clinic, keyed by the "clinicId" extra: its name, address and distance, a menu fragment
 * and a department fragment. Once the views are set up, the detail request and the department
 * request both start. The menu request starts only when the detail request completes, so
 * createMenuFragment gets clinicDetailBean whenever the detail has loaded. The fields are
 * protected so that ClinicDetailNewActivity can swap the menu fragment by overriding
 * createMenuFragment. showCallPhoneDialog is public and reads the phone number from the loaded
 * detail.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.bean.ClinicDetailBean;
import com.brameria.oasismedical.myfuwu.bean.ClinicMenuBean;
import com.brameria.oasismedical.myfuwu.fragment.ClinicMenuFragment;
import com.brameria.oasismedical.myfuwu.fragment.DepartmentMenuFragment;
import com.brameria.oasismedical.myfuwu.response.ClinicDetailResponse;
import com.brameria.oasismedical.myfuwu.response.ClinicMenuResponse;
import com.brameria.oasismedical.myfuwu.response.DepartmentMenuResponse;
import com.brameria.oasismedical.util.DisplayUtil;
import com.brameria.oasismedical.util.PhoneCallUtil;

import java.util.ArrayList;

/**
 * 诊所详情：诊所名称、地址、距离，诊所的功能菜单（ClinicMenuFragment）和特色科室（DepartmentMenuFragment）。
 * 菜单里的“致电”通过 showCallPhoneDialog 拨打诊所电话。
 */
public class ClinicDetailActivity extends BaseActivity {

	protected TextView tv_name;
	protected TextView tv_address;
	protected TextView tv_distance;

	/**
	 * This is read from the "clinicId" extra, with a capital I, whereas ClinicDeptListActivity
	 * reads "clinicid".
	 */
	protected String clinicid;
	protected String distance;
	/**
	 * Stays null until a detail response succeeds; both the menu fragment and the phone dialog
	 * read it.
	 */
	protected ClinicDetailBean clinicDetailBean;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_clinic_detail);
	}

	@Override
	public void dealLogicBeforeInitView() {
		clinicid = getIntent().getStringExtra("clinicId");
		distance = getIntent().getStringExtra("distance");
	}

	@Override
	public void initView() {
		String name = getIntent().getStringExtra("name");
		// The title starts as the passed name, or the default text, and is replaced later by the
		// server's clinic name if that name is not empty.
		setTitle(StringUtil.isNotNull(name) ? name : "诊所详情");
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_distance = (TextView) findViewById(R.id.tv_distance);
		tv_distance.setText(StringUtil.getNoNullSting(distance));
	}

	@Override
	public void dealLogicAfterInitView() {
		getClinicDetail();
		// The department request does not wait for the detail, so it runs alongside it.
		getDepartmentMenu();
	}

	private void getClinicDetail() {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getClinicDetail(clinicid),
				new HttpRequestAsyncTask.OnCompleteListener<ClinicDetailResponse>() {

					@Override
					public void onComplete(ClinicDetailResponse result, String resultString) {
						dismissProgressDialog();
						if (result != null && "0".equals(result.code) && result.clinic != null) {
							clinicDetailBean = result.clinic;
							// When the server omits the clinic id, the id this page was opened
							// with is filled in, so later users of the bean still get one.
							if (clinicDetailBean.clinicid == null) {
								clinicDetailBean.clinicid = clinicid;
							}
							tv_name.setText(StringUtil.getNoNullSting(clinicDetailBean.getName()));
							tv_address.setText(StringUtil.getNoNullSting(clinicDetailBean.getAddress()));
							if (StringUtil.isNotNull(clinicDetailBean.getName())) {
								setTitle(clinicDetailBean.getName());
							}
						}
						// This runs after success and also when the code is not "0" or clinic is
						// null, so the menu still loads with clinicDetailBean possibly null; only
						// onError skips it.
						getClinicMenu();
					}

					@Override
					public void onError() {
						// On a network failure the dialog is closed and the menu request is never
						// made.
						dismissProgressDialog();
						showToast("服务器异常");
					}
				});
	}

	private void getClinicMenu() {
		getNetWorkDate(RequestMaker.getInstance().getClinicMenuList(clinicid),
				new HttpRequestAsyncTask.OnCompleteListener<ClinicMenuResponse>() {

					@Override
					public void onComplete(ClinicMenuResponse result, String resultString) {
						if (result != null && "0".equals(result.code) && result.dataList != null) {
							// commitAllowingStateLoss is used because the response can arrive
							// after the activity has saved its state, where commit() would throw
							// an IllegalStateException.
							getSupportFragmentManager().beginTransaction()
									.replace(R.id.fl_menu, createMenuFragment(result.dataList)).commitAllowingStateLoss();
						}
					}

					@Override
					public void onError() {
					}
				});
	}

	/**
	 * 功能菜单页
	 */
	protected Fragment createMenuFragment(ArrayList<ClinicMenuBean> list) {
		// clinicDetailBean is passed as it stands when the menu arrives, which may be null if the
		// detail failed.
		return ClinicMenuFragment.getInstance(list, clinicid, null, clinicDetailBean);
	}

	private void getDepartmentMenu() {
		getNetWorkDate(RequestMaker.getInstance().getDepartmentMenuList(clinicid),
				new HttpRequestAsyncTask.OnCompleteListener<DepartmentMenuResponse>() {

					@Override
					public void onComplete(DepartmentMenuResponse result, String resultString) {
						// Unlike the menu, an empty department list leaves fl_department
						// untouched.
						if (result != null && "0".equals(result.code) && result.dataList != null
								&& result.dataList.size() > 0) {
							getSupportFragmentManager().beginTransaction()
									.replace(R.id.fl_department, DepartmentMenuFragment.getInstance(result.dataList, clinicid))
									.commitAllowingStateLoss();
						}
					}

					@Override
					public void onError() {
					}
				});
	}

	/**
	 * 拨打诊所电话的确认框
	 */
	public void showCallPhoneDialog() {
		// Before the detail has loaded, or when it has no phone, a toast is shown and no dialog
		// opens.
		final String phone = clinicDetailBean == null ? null : clinicDetailBean.getPhone();
		if (StringUtil.isNullOrEmpty(phone)) {
			showToast("暂无诊所电话");
			return;
		}
		final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
		// Touches outside the dialog do not close it; its cancel and confirm views do.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.dialog_call_phone);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// The width is 5/6 of the screen: for example, 1080 px gives 1080 * 5 / 6 = 900 px.
		// Multiplying first keeps integer division from rounding early.
		params.width = DisplayUtil.getScreenWidth(this) * 5 / 6;
		window.setAttributes(params);
		((TextView) dialog.findViewById(R.id.textView1)).setText("您确定要拨打 " + phone + " 吗？");
		dialog.findViewById(R.id.textView3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.textView4).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The dialog is dismissed before the call is handed to PhoneCallUtil with the
				// confirmed number.
				PhoneCallUtil.call(ClinicDetailActivity.this, phone);
			}
		});
		dialog.show();
	}

	@Override
	public void onClickEvent(View v) {
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

}
