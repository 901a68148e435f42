/*
 * Manages, for one patient, which accounts may see the health record, and a switch that turns this
 * visibility on or off on the server. The viewer list is fetched into mVisibleList, which the
 * adapter shows. The switch sends its new state with setSwitchButton and shows or hides the list
 * area. An edit flag, toggled by the header button, makes the adapter show delete controls and
 * reveals an add button. That button opens a separate screen whose OK result triggers a reload.
 * Deletes go through a confirm dialog and a server call, and a row is removed only when the server
 * reports success.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.adapter.VisibleListAdapter;
import com.brameria.oasismedical.myfuwu.bean.HealthRecordBean;
import com.brameria.oasismedical.myfuwu.response.HealthRecordDataResponse;
import com.brameria.oasismedical.util.DisplayUtil;
import com.brameria.oasismedical.widget.switchbutton.SwitchButton;

import java.util.ArrayList;

public class HealthRecordSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
		VisibleListAdapter.DeleteVisibleListener {
	/**
	 * patientid comes from the launching intent and accountid from the signed-in user; both go
	 * into every server request made here.
	 */
	private String patientid, accountid;
	private TextView tv_add_pepole, tv_bianji;
	private LinearLayout ll_bottom, ll_list;
	private RelativeLayout rl_set;
	private ListView lv_list;
	private SwitchButton tv_zuoyou_switch;
	/**
	 * The same list object is given to the adapter at construction and on every setData call; rows
	 * are changed in place with clear, addAll and remove.
	 */
	private ArrayList<HealthRecordBean> mVisibleList;
	private VisibleListAdapter visibleListAdapter;
	private boolean isOpen;
	/**
	 * Edit-mode flag: when true, each row shows its delete control and the add button is visible;
	 * starts false.
	 */
	private Boolean showDeleteButton = false;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_health_setting_list);
	}

	@Override
	public void dealLogicBeforeInitView() {
		patientid = getIntent().getStringExtra("patientid");
		accountid = SoftApplication.softApplication.getUserInfo().accountid;
		mVisibleList = new ArrayList<HealthRecordBean>();
		visibleListAdapter = new VisibleListAdapter(this, mVisibleList);
	}

	@Override
	public void initView() {
		setTitle("隐私设置");
		ll_list = (LinearLayout) findViewById(R.id.ll_backgroud);
		rl_set = (RelativeLayout) findViewById(R.id.rl_set);
		ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
		tv_bianji = (TextView) findViewById(R.id.tv_bianji);
		tv_add_pepole = (TextView) findViewById(R.id.tv_add_pepole);
		tv_zuoyou_switch = (SwitchButton) findViewById(R.id.tv_zuoyou_switch);
		tv_zuoyou_switch.setOnCheckedChangeListener(this);
		tv_bianji.setOnClickListener(this);
		tv_add_pepole.setOnClickListener(this);
		// With the switch off, the list and settings rows are hidden and the bottom area shows a
		// drawable background instead.
		if (!tv_zuoyou_switch.isChecked()) {
			ll_bottom.setBackgroundResource(R.drawable.quanxian);
			ll_list.setVisibility(View.GONE);
			rl_set.setVisibility(View.GONE);
		}
		lv_list = (ListView) findViewById(R.id.lv_list);
	}

	@Override
	public void dealLogicAfterInitView() {
		lv_list.setAdapter(visibleListAdapter);
		setAdapter(visibleListAdapter);
		setListView(lv_list);
		getVisibleData(patientid, accountid);
		visibleListAdapter.setDeleteVisibleListener(this);
	}

	private void getVisibleData(String patientid, String accountid) {
		getNetWorkDate(RequestMaker.getInstance().getVisiblePerson(patientid, accountid),
				new OnNetWorkComplete<HealthRecordDataResponse>() {

					@Override
					public void onComplete(HealthRecordDataResponse response) {
						// Only code "0" counts as success; a null response or any other code
						// leaves the screen unchanged, and network errors are ignored here.
						if (response != null && response.code.equals("0")) {
							// "Y" turns the switch on; null or any other value turns it off.
							if (response.isOpen != null && response.isOpen.equals("Y")) {
								tv_zuoyou_switch.setChecked(true);
							} else {
								isOpen = false;
								tv_zuoyou_switch.setChecked(false);
							}
							// An empty server list does not clear mVisibleList, so rows already
							// shown stay on screen.
							if (response.healthRecordDataList.size() > 0) {
								mVisibleList.clear();
								mVisibleList.addAll(response.healthRecordDataList);
								visibleListAdapter.setData(mVisibleList, showDeleteButton);
							}
						}

					}

					@Override
					public void onNetError(String msg) {

					}
				});
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_add_pepole:
			Intent intent = new Intent(HealthRecordSettingActivity.this, HealthRecordAddPepoleActivity.class);
			intent.putExtra("patientid", patientid);
			// Request code 1001 is matched in onActivityResult to reload the list after an
			// addition.
			startActivityForResult(intent, 1001);
			break;
		case R.id.tv_bianji:
			// Each tap flips edit mode; for example, false becomes true, the button reads "完成",
			// the add button appears and the rows are redrawn with delete controls.
			showDeleteButton = !showDeleteButton;
			showDelete();
			break;
		}

	}

	/**
	 * The adapter receives the same list each time, so only its display mode changes.
	 */
	private void showDelete() {
		if (showDeleteButton) {
			tv_bianji.setText("完成");
			tv_add_pepole.setVisibility(View.VISIBLE);
			visibleListAdapter.setData(mVisibleList, showDeleteButton);
		} else {
			tv_bianji.setText("编辑");
			tv_add_pepole.setVisibility(View.GONE);
			visibleListAdapter.setData(mVisibleList, showDeleteButton);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.tv_zuoyou_switch:
			// Sends "1" for on and "0" for off; the views change at once without waiting for the
			// reply.
			if (isChecked) {
				setSwitchButton(accountid, patientid, "1");
				if (!isOpen) {
					getVisibleData(patientid, accountid);
				}
				ll_bottom.setVisibility(View.VISIBLE);
				ll_list.setVisibility(View.VISIBLE);
				rl_set.setVisibility(View.VISIBLE);
				ll_bottom.setBackgroundColor(getResources().getColor(R.color.white));
			} else {
				setSwitchButton(accountid, patientid, "0");
				ll_bottom.setBackgroundResource(R.drawable.quanxian);
				ll_list.setVisibility(View.GONE);
				rl_set.setVisibility(View.GONE);
				// Switching off also hides the add button; switching on does not show it again,
				// because only edit mode does.
				tv_add_pepole.setVisibility(View.GONE);
			}
			break;

		}
	}

	@Override
	public void OnDeleteCommonLocationListener(final HealthRecordBean bean, final int position) {
		showDeleteConfirmDialog(bean, position);
	}

	/**
	 * 显示删除可见人员的确认对话框
	 */
	private void showDeleteConfirmDialog(final HealthRecordBean bean, final int position) {
		final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.dialog_confirm);
		TextView textView2 = (TextView) dialog.findViewById(R.id.textView2);
		TextView textView1 = (TextView) dialog.findViewById(R.id.textView1);
		textView2.setText("");
		textView1.setText("是否删除？");
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The dialog is five sixths of the screen width; a 1080 px screen gives 1080 * 5 / 6 = 900
		// px.
		lp.width = DisplayUtil.getScreenWidth(this) * 5 / 6;
		window.setAttributes(lp);
		((TextView) dialog.findViewById(R.id.textView3)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		((TextView) dialog.findViewById(R.id.textView4)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A missing mobile number is sent as an empty string.
				if (bean.patientmobile != null) {
					deleteVisiblePerson(bean.accountid, bean.patientid, bean.patientmobile, position);
				} else {
					deleteVisiblePerson(bean.accountid, bean.patientid, "", position);
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void deleteVisiblePerson(String accountid, String patientid, String patientmobile, final int position) {
		getNetWorkDate(RequestMaker.getInstance().deleteVisiblePerson(accountid, patientid, patientmobile),
				new OnNetWorkComplete<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result) {
						if (result != null) {
							if (result.code.equals("0")) {
								// Removes by the index captured when the dialog opened, and only
								// after the server answers with code "0".
								mVisibleList.remove(position);
								visibleListAdapter.notifyDataSetChanged();
								// When the last row is removed, the base activity's empty view is
								// shown.
								if (mVisibleList.size() == 0) {
									showEmputyView(null);
								}
								showToast("删除成功");
							} else {
								showToast("删除失败，请稍后再试！");
							}
						}
					}

					@Override
					public void onNetError(String msg) {
						showToast("服务器异常");
					}
				});
	}

	/**
	 * Saves the switch state; a non-"0" code or a network error only shows a toast and the switch
	 * is not turned back.
	 */
	private void setSwitchButton(String accountid, String patientid, String patientstatus) {
		getNetWorkDate(RequestMaker.getInstance().setOpenStatus(accountid, patientid, patientstatus),
				new OnNetWorkComplete<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result) {
						if (result != null) {
							if (!result.code.equals("0")) {
								showToast("设置失败");
							}
						}

					}

					@Override
					public void onNetError(String msg) {
						showToast("服务器异常");
					}
				});
	}

	@Override
	protected void onActivityResult(int requetCode, int resultCode, Intent data) {
		// Only a successful return from the add screen reloads the list and leaves edit mode.
		if (requetCode == 1001 && resultCode == RESULT_OK) {
			getVisibleData(patientid, accountid);
			showDeleteButton = false;
			showDelete();
		}
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

}
