/*
 * Shows a searchable, filterable list of specialist doctors for the subject type passed in the
 * intent, using YiShengListActivity's list fields and request helpers. initView wires the
 * XListView, the name search box and three filter checkboxes. dealLogicAfterInitView then requests
 * the condition lists and the first unfiltered page. The three checkboxes share one PopupWindow
 * and one PopAdapter, and picking a popup row rewrites the shared listRequest so that one filter
 * (department, disease or distance) is active, resets it to page 1 and requests again. Load-more
 * resends that same listRequest with the next page number.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.pridatec.oasismedical.widget.ClearEditText;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.adapter.PopAdapter;
import com.brameria.oasismedical.myfuwu.adapter.YiShengAdapter;
import com.brameria.oasismedical.myfuwu.bean.PopItemBean;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myfuwu.request.GetYiShengListRequest;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.util.ShowPopUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;

public class ZhuanKeYiShengActivity extends YiShengListActivity implements AdapterView.OnItemClickListener,
		PopupWindow.OnDismissListener, CompoundButton.OnCheckedChangeListener {

	ClearEditText clearEditText1;
	CheckBox cb_keshi, cb_jibing, cb_juli;
	/**
	 * Holds the popup made by the latest check; it is replaced on each check and dismissed through
	 * this reference from the row handlers and the uncheck branches.
	 */
	PopupWindow popupWindow;
	/**
	 * One adapter reused by all three popups; its list is swapped to keshiBeans, jiBeans or juList
	 * just before each popup is built.
	 */
	PopAdapter popAdapter;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_zhuankeyisheng);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Read before initView, so every GetYiShengListRequest built here carries the same subject
		// type, including the reload in onActivityResult.
		subjecttype = getIntent().getStringExtra("subjecttype");// 专科标识
	}

	@Override
	public void initView() {
		setTitle("专科医生");
		clearEditText1 = (ClearEditText) findViewById(R.id.clearEditText1);
		clearEditText1.setHint("请输入医生姓名查找");
		findViewById(R.id.button1).setOnClickListener(this);

		xListView = (XListView) findViewById(R.id.xListView);
		adapter = new YiShengAdapter(ZhuanKeYiShengActivity.this, 1, DictionaryUtils.YUYUE_SHOUZHEN);
		xListView.setAdapter(adapter);
		xListView.setOnItemClickListener(this);
		xListView.setPullLoadEnable(false);
		// 不需要下拉刷新
		xListView.setPullRefreshEnable(false);
		beans = new ArrayList<YiShengItemBean>();
		adapter.setList(beans);
		// 配置给基类上的
		setListView(xListView);
		setAdapter(adapter);

		xListView.setXListViewListener(new XListView.IXListViewListener() {
			public void onRefresh() {
			}

			public void onLoadMore() {
				// Advances the page on the shared listRequest and resends that same object, so
				// whatever department, disease, distance or name filter it holds carries over to
				// the next page.
				listRequest.pagenum++;// 下一页
				getYiShengListData(listRequest);
			}
		});
		cb_keshi = (CheckBox) findViewById(R.id.cb_keshi);
		cb_jibing = (CheckBox) findViewById(R.id.cb_jibing);
		cb_juli = (CheckBox) findViewById(R.id.cb_juli);
		cb_keshi.setOnCheckedChangeListener(this);
		cb_jibing.setOnCheckedChangeListener(this);
		cb_juli.setOnCheckedChangeListener(this);
		popAdapter = new PopAdapter(this);
		initJuLiList();
	}

	@Override
	public void dealLogicAfterInitView() {
		getKeShiSearchCondition(1, new BaseRequest());
		getKeShiSearchCondition(2, new BaseRequest());
		// 必查
		getYiShengListData(new GetYiShengListRequest(subjecttype, 4, 1, null, null, null, null, null, null));
	}

	@Override
	public String ActivityTAG() {
		return getResources().getString(R.string.zhuankeyisheng);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.button1:
			// Searching clears the shown rows first, then sends a fresh first-page request whose
			// only filter is the trimmed name, so any department, disease or distance choice is
			// dropped.
			String name = clearEditText1.getText().toString().trim();
			if (adapter.getList() != null) {
				adapter.getList().clear();
			}
			getYiShengListData(new GetYiShengListRequest(subjecttype, 4, 1, null, name, null, null, null, null));
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the row from the view's own adapter and ignores a null item; otherwise only the
		// doctor id is passed on to the detail screen.
		YiShengItemBean bean = (YiShengItemBean) parent.getAdapter().getItem(position);
		if (bean != null) {
			// 医生详情
			TurnToActivityUtils.DoctorOrNurseDetailActivity(this, bean.doctorid, true);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each box follows the same pattern: checking loads that box's list into popAdapter and
		// opens a popup anchored at the box; unchecking dismisses the current popup if one was
		// ever made.
		switch (buttonView.getId()) {
		case R.id.cb_keshi:
			if (isChecked) {
				popAdapter.setList(keshiBeans);
				popupWindow = ShowPopUtils.createPop(buttonView, null, null, this, new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						PopItemBean bean = (PopItemBean) parent.getAdapter().getItem(position);
						// The department filter sends the row's display name, not an id; disease,
						// distance, name and the search box are cleared so only this choice
						// applies.
						listRequest.dept = bean.name;
						listRequest.name = "";
						listRequest.distance = null;
						listRequest.deptid = null;
						clearEditText1.setText("");

						cb_keshi.setText(listRequest.dept);
						cb_jibing.setText("选择疾病");
						cb_juli.setText("距离");

						listRequest.pagenum = 1;
						getYiShengListData(listRequest);
						popupWindow.dismiss();
						if (adapter.getList() != null) {
							adapter.getList().clear();
						}
					}
				}, this, popAdapter, 0);
			} else {
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
			break;
		case R.id.cb_jibing:
			if (isChecked) {
				popAdapter.setList(jiBeans);
				popupWindow = ShowPopUtils.createPop(buttonView, null, null, this, new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						PopItemBean bean = (PopItemBean) parent.getAdapter().getItem(position);
						// The disease choice is sent through deptid, and the other two boxes go
						// back to their prompt texts.
						listRequest.deptid = bean.deptid;
						listRequest.distance = null;
						listRequest.dept = null;
						listRequest.pagenum = 1;
						listRequest.name = "";

						clearEditText1.setText("");

						cb_keshi.setText("选择科室");
						cb_jibing.setText(bean.name);
						cb_juli.setText("距离");
						getYiShengListData(listRequest);
						popupWindow.dismiss();
						if (adapter.getList() != null) {
							adapter.getList().clear();
						}
					}
				}, this, popAdapter, 0);
			} else {
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
			break;
		case R.id.cb_juli:
			if (isChecked) {
				popAdapter.setList(juList);
				popupWindow = ShowPopUtils.createPop(buttonView, null, null, this, new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						listRequest.deptid = null;
						// The distance sent is the row's position in the popup list.
						listRequest.distance = position + "";
						listRequest.dept = null;
						listRequest.pagenum = 1;
						listRequest.name = "";

						clearEditText1.setText("");

						cb_keshi.setText("选择科室");
						cb_jibing.setText("选择疾病");
						// The box shows the row's areaname while the request carries only the
						// index.
						cb_juli.setText(((PopItemBean) parent.getAdapter().getItem(position)).areaname);
						getYiShengListData(listRequest);
						if (adapter.getList() != null) {
							adapter.getList().clear();
						}
						popupWindow.dismiss();
					}
				}, this, popAdapter, 0);
			} else {
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDismiss() {
		// Runs when a popup closes: all three boxes are unchecked so any of them can be checked
		// again to reopen a popup; each uncheck passes through the dismiss branch of
		// onCheckedChanged.
		cb_jibing.setChecked(false);
		cb_juli.setChecked(false);
		cb_keshi.setChecked(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		// A successful result for request code 1000 reloads the first page with no filters, the
		// same request dealLogicAfterInitView sends.
		case 1000:
			//更新列表页的数据
			getYiShengListData(new GetYiShengListRequest(subjecttype, 4, 1, null, null, null, null, null, null));
			break;
		default:
			break;
		}
	}
}
