/*
 * A doctor search screen built on YiShengListActivity, using its inherited listRequest, adapter,
 * beans, jiBeans, keshiBeans, subjecttype and getYiShengListData. After the views are set up, it
 * loads two sets of search conditions and the first page of doctors. The search button lists
 * doctors matching the typed text. The disease and department check boxes each open a popup from
 * the shared PopAdapter. Picking an entry sets one filter on listRequest, clears the other, resets
 * paging, relabels both boxes and reloads. Dismissing a popup unchecks both boxes, which keeps
 * their checked state in line with whether a popup is open.
 */
package com.brameria.oasismedical.myshequ.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.pridatec.oasismedical.widget.ClearEditText;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.activity.YiShengListActivity;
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

public class FindYiShengActivity extends YiShengListActivity implements PopupWindow.OnDismissListener,CompoundButton.OnCheckedChangeListener {
	CheckBox cb_jibing, cb_keshi;
	ClearEditText clearEditText1;
	/**
	 * Holds the most recently created popup; each check creates a new one and replaces this
	 * reference.
	 */
	PopupWindow popupWindow;
	/**
	 * One adapter serves both popups; its list is swapped to diseases or departments just before
	 * each popup is created.
	 */
	PopAdapter popAdapter;
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_findyisheng);
	}
	
	@Override
	public void dealLogicBeforeInitView() {
		
		
	}
	
	@Override
	public void initView() {
		
		setTitle("寻找医生");
		findViewById(R.id.button1).setOnClickListener(this);
		clearEditText1 = (ClearEditText)findViewById(R.id.clearEditText1);
		adapter = new YiShengAdapter(this, 1, DictionaryUtils.YUYUE_SHOUZHEN);//预约
		adapter.setIsZiXunOrYuYue(true);
		// The list starts empty and is shared with the adapter, so fetched doctors fill it in
		// place.
		beans=new ArrayList<>();
		adapter.setList(beans);
		xListView = (XListView)findViewById(R.id.xListView);
		xListView.setAdapter(adapter);
		setListView(xListView);
		setAdapter(adapter);
		// Both pull gestures are switched off, so the list shows results without pull-to-refresh
		// or load-more.
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(false);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				YiShengItemBean bean = (YiShengItemBean) parent.getAdapter().getItem(position);
				// A null item, such as a position with no bean behind it, is ignored instead of
				// opening the detail screen.
				if (null != bean) {
					TurnToActivityUtils.DoctorOrNurseDetailActivity(FindYiShengActivity.this,
							bean.doctorid, true);

				}
			}
		});
		// 初始popupwindow
		cb_jibing = (CheckBox)findViewById(R.id.cb_jibing);
		cb_keshi = (CheckBox)findViewById(R.id.cb_keshi);
		cb_keshi.setOnCheckedChangeListener(this);
		cb_jibing.setOnCheckedChangeListener(this);
		// listview 初始适配器
		popAdapter = new PopAdapter(this);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
			}
			@Override
			public void onLoadMore() {
				// Load-more keeps the current filters on listRequest and only moves to the next
				// page.
				listRequest.pagenum++;
				getYiShengListData(listRequest);
			}
		});
	}
	
	@Override
	public void dealLogicAfterInitView() {
		getKeShiSearchCondition(1, new BaseRequest());
		// 获取疾病
		getKeShiSearchCondition(2, new BaseRequest());
		// 获取医生
		getYiShengListData(new GetYiShengListRequest(null, 4,1,null,  null,null,null,null,null));
	}
	
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		// 搜索栏 病名 医生以及科室搜索
		case R.id.button1:
			// The typed text is sent as the dept filter together with subjecttype. The shown list
			// is cleared and paging reset first, so the results start from page 1.
			String dept = clearEditText1.getText().toString().trim();
			if(adapter.getList()!=null){
				adapter.getList().clear();
			}
			listRequest.pagenum=1;
			getYiShengListData(new GetYiShengListRequest(subjecttype, 4,1,null,  dept,null,null,null,null));
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		// 点击疾病弹出popupwindow
		case R.id.cb_jibing:
			// Checking a box opens its popup; unchecking it dismisses whatever popup is current.
			if (isChecked) {
				popAdapter.setList(jiBeans);
				popupWindow=ShowPopUtils.createPop(buttonView,null,null, this, new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,
							View view, int position, long id) {
						PopItemBean bean = (PopItemBean) parent.getAdapter().getItem(position);
						// A disease pick filters by deptid and drops dept, while a department pick
						// does the reverse, so only one of the two filters is ever set.
						listRequest.deptid = bean.deptid;
						listRequest.dept = null;
						listRequest.pagenum = 1;
						// name is emptied so that a picked filter replaces the text filter.
						listRequest.name = "";
						cb_keshi.setText("选择科室");
						cb_jibing.setText(bean.name);
						getYiShengListData(listRequest);
						// The shown list is cleared so the new page 1 results do not follow the
						// old ones.
						if (adapter.getList() != null) {
							adapter.getList().clear();
						}
						popupWindow.dismiss();
					}
				}, this, popAdapter, 0);
			} else {
				if (popupWindow!=null) {
					popupWindow.dismiss();
				}
			}
			break;
		case R.id.cb_keshi:// 科室
			if (isChecked) {
				popAdapter.setList(keshiBeans);
				popupWindow=ShowPopUtils.createPop(buttonView,null,null, this, new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,
							View view, int position, long id) {
						PopItemBean bean = (PopItemBean) parent.getAdapter().getItem(position);
						listRequest.dept = bean.name;
						listRequest.deptid = null;
						listRequest.pagenum = 1;
						listRequest.name = "";
						cb_keshi.setText(bean.name);
						cb_jibing.setText("选择疾病");
						getYiShengListData(listRequest);
						if (adapter.getList() != null) {
							adapter.getList().clear();
						}
						popupWindow.dismiss();
					}
				}, this, popAdapter, 0);
			} else {
				if (popupWindow!=null) {
					popupWindow.dismiss();
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 接受intent发送结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
		// 根据上面发送过去的请求吗来区别
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (resultCode) {
		case -1: {
			// Returning from request code 1000 reloads the first page with no filters.
			if (requestCode == 1000) {// 获取的设置回调
				getYiShengListData(new GetYiShengListRequest(null,4, 1, null, null,null,null,null,null));
			}
			break;
		}
		
		default:
			break;
		}
	}
	@Override
	public String ActivityTAG() {
		return "FindYiShengActivity";
	}

	@Override
	public void onDismiss() {
		// Unchecking a checked box fires onCheckedChanged with false, which calls dismiss on
		// popupWindow again.
		cb_jibing.setChecked(false);
		cb_keshi.setChecked(false);
	}
	
	
	
	
}
