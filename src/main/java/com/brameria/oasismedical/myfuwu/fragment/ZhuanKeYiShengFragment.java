/*
 * Shows the doctor list for specialist booking, built on the list fragment it extends. Setup
 * fetches two sets of search conditions and a first page of doctors. The search button, the three
 * filter checkboxes and load-more all feed requests into getYiShengListData. Each checkbox opens a
 * popup that shares one PopAdapter. Picking a row rewrites listRequest so that only that filter is
 * set, returns to page one and refetches. Closing a popup unchecks all three boxes, and tapping a
 * doctor opens that doctor's detail screen.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.pridatec.oasismedical.widget.ClearEditText;
import com.pridatec.oasismedical.widget.XListView;
import com.pridatec.oasismedical.widget.XListView.IXListViewListener;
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

/**
 * 专科预约
 */
public class ZhuanKeYiShengFragment extends YiShengListFragment implements OnItemClickListener, OnDismissListener,
		OnCheckedChangeListener {

	/**
	 * Free-text name field. The search button reads it, and picking any popup row empties it, so
	 * it never shows a name that the current request no longer carries.
	 */
	ClearEditText clearEditText1;
	CheckBox cb_keshi, cb_jibing, cb_juli;

	/**
	 * Holds only the most recently created popup. Item handlers and the unchecked branches dismiss
	 * through this field.
	 */
	PopupWindow popupWindow;
	/**
	 * One adapter for all three popups. Its list is swapped to keshiBeans, jiBeans or juList just
	 * before each popup is built.
	 */
	PopAdapter popAdapter;

	@Override
	public View setContentLayout(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_zhuankeyisheng, null);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Every GetYiShengListRequest created in this class takes subjecttype as its first
		// argument.
		subjecttype = "1029";
	}

	@Override
	public void initView(View view) {
		// 专科预约
		view.findViewById(R.id.button1).setOnClickListener(this);
		clearEditText1 = (ClearEditText) view.findViewById(R.id.clearEditText1);
		cb_keshi = (CheckBox) view.findViewById(R.id.cb_keshi);
		cb_jibing = (CheckBox) view.findViewById(R.id.cb_jibing);
		cb_juli = (CheckBox) view.findViewById(R.id.cb_juli);
		cb_keshi.setOnCheckedChangeListener(this);
		cb_jibing.setOnCheckedChangeListener(this);
		cb_juli.setOnCheckedChangeListener(this);
		xListView = (XListView) view.findViewById(R.id.xListView);
		adapter = new YiShengAdapter(getActivity(), 1, DictionaryUtils.YUYUE_SHOUZHEN);
		xListView.setAdapter(adapter);
		xListView.setOnItemClickListener(this);
		// Both pull gestures start disabled. onRefresh does nothing, while onLoadMore bumps
		// listRequest.pagenum by one (page 1 becomes 2) and refetches.
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(false);
		// Starts with an empty doctor list handed to the adapter, then registers the list view and
		// adapter with the base class.
		beans = new ArrayList<YiShengItemBean>();
		adapter.setList(beans);
		setListView(xListView);
		setAdapter(adapter);
		xListView.setXListViewListener(new IXListViewListener() {

			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				listRequest.pagenum++;
				getYiShengListData(listRequest);
			}
		});
		// 专科预约功能
		popAdapter = new PopAdapter(getActivity());
		initJuLiList();
	}

	@Override
	public void dealLogicAfterInitView() {
		// Requests search conditions of kinds 1 and 2, then a first doctor page with every filter
		// argument null.
		getKeShiSearchCondition(1, new BaseRequest());
		getKeShiSearchCondition(2, new BaseRequest());
		getYiShengListData(new GetYiShengListRequest(subjecttype, 4, 1, null, null, null, null, null, null));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			String nameText = clearEditText1.getText().toString().trim();
			// Rows from the previous search are dropped so the name results replace them. The new
			// request sets only the trimmed name, so any popup filter in force is discarded.
			if (adapter.getList() != null) {
				adapter.getList().clear();
			}
			getYiShengListData(new GetYiShengListRequest(subjecttype,4, 1, null, nameText, null, null, null, null));
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Null rows are skipped. Otherwise the tapped doctor's id opens the detail screen.
		YiShengItemBean itembean = (YiShengItemBean) parent.getAdapter().getItem(position);
		if (itembean != null) {
			TurnToActivityUtils.DoctorOrNurseDetailActivity(getActivity(), itembean.doctorid, true);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.cb_keshi:
			if (isChecked) {
				popAdapter.setList(keshiBeans);
				popupWindow = ShowPopUtils.createPop(buttonView, null, null, getActivity(), new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						PopItemBean itembean = (PopItemBean) parent.getAdapter().getItem(position);
						// Each popup handler sets its own criterion, nulls or empties the other
						// two and the name, and restores the other boxes' default labels, so only
						// one criterion is sent at a time.
						listRequest.dept = itembean.name;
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
				// Unchecking the box closes the current popup. The setChecked(false) calls in
				// onDismiss also land here.
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
			break;
		case R.id.cb_jibing:
			if (isChecked) {
				popAdapter.setList(jiBeans);
				popupWindow = ShowPopUtils.createPop(buttonView, null, null, getActivity(), new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						PopItemBean itembean = (PopItemBean) parent.getAdapter().getItem(position);
						// In the disease popup the row's deptid, not its name, filters the
						// request. The name only becomes the box label.
						listRequest.deptid = itembean.deptid;
						listRequest.distance = null;
						listRequest.dept = null;
						listRequest.pagenum = 1;
						listRequest.name = "";
						clearEditText1.setText("");
						cb_keshi.setText("选择科室");
						cb_jibing.setText(itembean.name);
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
				popupWindow = ShowPopUtils.createPop(buttonView, null, null, getActivity(), new OnItemClickListener() {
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
						// The label is the row's areaname, but the value sent is its index, so
						// picking the third row sends "2".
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
		// Resets every filter button once a popup closes. Each box that was checked re-enters
		// onCheckedChanged with false and dismisses popupWindow again.
		cb_jibing.setChecked(false);
		cb_juli.setChecked(false);
		cb_keshi.setChecked(false);
	}

	@Override
	public String FragmentTAG() {
		// The tag is the screen title taken from string resources.
		return getResources().getString(R.string.zhuankeyisheng);
	}
}
