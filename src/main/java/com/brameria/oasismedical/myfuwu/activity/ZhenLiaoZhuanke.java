/*
 * Search screen that lists doctors by keyword, department, disease or distance, using the same
 * YiShengListActivity base and popups as the keyword and area search. Each popup choice sets one
 * filter on the shared listRequest and clears the other two filters and the keyword. It sets page
 * 1, resets the other checkbox labels, requests the list straight away and closes the popup.
 * onDismiss therefore only unchecks the boxes and does not reload. The two condition loads are
 * started after the views are built, and load-more pages through listRequest.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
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

public class ZhenLiaoZhuanke extends YiShengListActivity implements OnItemClickListener, OnDismissListener,
											OnCheckedChangeListener{
	/**
	 * Holds at most one of dept, deptid or distance after a popup choice, because each choice sets
	 * its own field to a value and the other two to null.
	 */
	private GetYiShengListRequest listRequest;
	
	String currentCity;

	private int subjecttype;
	private ImageView butten1;
	ClearEditText clearEditText1;
	CheckBox cb_keshi,cb_jibing,cb_juli;
	PopAdapter popAdapter;
	PopupWindow popupWindow;
	View headerView;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_zhenliao_sousuo_xiangqing2);
	}

	@Override
	public void dealLogicBeforeInitView() {

		// Defaults to 2 when the Intent has no such extra.
		subjecttype = getIntent().getIntExtra("subjecttype", 2);
	}

	public void initView() {
		setTitle("搜索");
		listRequest=new GetYiShengListRequest();
		clearEditText1=(ClearEditText) findViewById(R.id.clearEditText1);
		findViewById(R.id.button1).setOnClickListener(this);
		xListView = (XListView) findViewById(R.id.xListView);
		adapter = new YiShengAdapter(this,1,DictionaryUtils.YUYUE_SHOUZHEN);
		xListView.setAdapter(adapter);
		xListView.setOnItemClickListener(this);
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(false);
		beans=new ArrayList<YiShengItemBean>();
		adapter.setList(beans);
		setListView(xListView);
		setAdapter(adapter);
		// Pull loading is off at start, so the list can only reach onLoadMore once the base turns
		// it on. onLoadMore then asks for the next page with the current filters.
		xListView.setXListViewListener(new IXListViewListener() {
			
			
			public void onRefresh() {
				
			}
			
			
			// Page numbers rise one per load-more, for example from 1 to 2, and keep every filter
			// currently set.
			public void onLoadMore() {
				listRequest.pagenum++;
				getYiShengListData(listRequest);
			}
		});
		cb_keshi=(CheckBox) findViewById(R.id.cb_keshi);
		cb_jibing=(CheckBox) findViewById(R.id.cb_jibing);
		cb_juli=(CheckBox) findViewById(R.id.cb_juli);
		
		cb_keshi.setOnCheckedChangeListener(this);
		cb_jibing.setOnCheckedChangeListener(this);
		cb_juli.setOnCheckedChangeListener(this);
		popAdapter = new PopAdapter(this);
		initJuLiList();
	}

	public void dealLogicAfterInitView() {
		getKeShiSearchCondition(1, new BaseRequest());
		getKeShiSearchCondition(2, new BaseRequest());
	}

	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.button1:
			String keyWord = clearEditText1.getText().toString().trim();
			// The request is made from the typed keyword alone and is separate from listRequest,
			// so filters chosen from the popups are not part of it.
			getYiShengListData(new GetYiShengListRequest("1029", 4, 1, null, keyWord, null, null, null,
					null));
			break;
		}
		
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		switch (buttonView.getId()) {
		case R.id.cb_juli:
			if(isChecked){
				popAdapter.setList(juList);
				popupWindow=ShowPopUtils.createPop(buttonView, null, null, this, new OnItemClickListener() {

					
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// A distance choice sends the position as a string, for example "2" for
						// the third row. The label shows the areaname of that row, so the text and
						// the value sent come from different sources.
						listRequest.deptid=null;
						listRequest.distance=""+position;
						listRequest.dept=null;
						listRequest.pagenum=1;
						listRequest.name = "";
						// The edit box is emptied because the request's name is reset to "", so
						// the box never shows a keyword that the request is not using.
						clearEditText1.setText("");
						cb_keshi.setText("选择科室");
						cb_jibing.setText("选择疾病");
						cb_juli.setText(((PopItemBean) parent.getAdapter().getItem(position)).areaname);
						
						getYiShengListData(listRequest);
						
						// Cleared after the request is issued, so the rows of the earlier filter
						// are removed from the adapter's list.
						if (adapter.getList() != null) {
							adapter.getList().clear();
						}
						popupWindow.dismiss();
					}
				}, this, popAdapter, 0);
			}else{
				if(popupWindow!=null){
					popupWindow.dismiss();
				}
			}
			
			
			break;
		case R.id.cb_jibing:
			if(isChecked){
				popAdapter.setList(jiBeans);
				popupWindow=ShowPopUtils.createPop(buttonView, null, null, this, new OnItemClickListener() {

					
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						PopItemBean bean = (PopItemBean) parent.getAdapter().getItem(position);
						// A disease choice filters through the deptid of the chosen bean. Its name
						// is used only for the label.
						listRequest.deptid = bean.deptid;
						listRequest.distance=null;
						listRequest.dept=null;
						listRequest.pagenum=1;
						listRequest.name = "";
						clearEditText1.setText("");
						cb_keshi.setText("选择科室");
						cb_jibing.setText(bean.name);
						cb_juli.setText("距离");
						getYiShengListData(listRequest);
						popupWindow.dismiss();
						// The displayed rows are cleared here after dismiss, so the new results do
						// not join the rows of the previous filter.
						if (adapter.getList() != null) {
							adapter.getList().clear();
						}
					}
				},this, popAdapter, 0);
			}else{
				if(popupWindow!=null){
					popupWindow.dismiss();
				}
			}
			
			
			break;
		case R.id.cb_keshi:
			if(isChecked){
				popAdapter.setList(keshiBeans);
				popupWindow=ShowPopUtils.createPop(buttonView, null, null, this, new OnItemClickListener() {

					
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						PopItemBean bean = (PopItemBean) parent.getAdapter().getItem(position);
						// A department choice filters by name, and the same string becomes the
						// checkbox label.
						listRequest.dept=bean.name;
						listRequest.name = "";
						listRequest.distance=null;
						listRequest.deptid=null;
						clearEditText1.setText("");
						cb_keshi.setText(listRequest.dept);
						cb_jibing.setText("选择疾病");
						cb_juli.setText("距离");
						listRequest.pagenum=1;
						getYiShengListData(listRequest);
						popupWindow.dismiss();
						if (adapter.getList() != null) {
							adapter.getList().clear();
						}
						
					}
					
				}, this,popAdapter,0);
			}else{
				if(popupWindow!=null){
					popupWindow.dismiss();
				}
			}
			
			
			
			break;

		}

	}

	/**
	 * Unchecking all three boxes resets the bar after any popup closes. Unchecking a checked box
	 * fires onCheckedChanged, whose else branch calls dismiss on popupWindow again.
	 */
	public void onDismiss() {
		cb_jibing.setChecked(false);
		cb_juli.setChecked(false);
		cb_keshi.setChecked(false);
		 
	}

	

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only rows that yield a non-null bean open the detail screen.
		YiShengItemBean bean = (YiShengItemBean) parent.getAdapter().getItem(position);
		if (bean != null) {
			TurnToActivityUtils.DoctorOrNurseDetailActivity(this, bean.doctorid,true);
		}
	}
	
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 if (resultCode != RESULT_OK) { // 此处的 RESULT_OK 是系统自定义得一个常量
	            return;
	        }
	        // 重新按当前关键字搜索
	        switch (requestCode) {
	        // Request code 1000 reruns the search with the current text of the edit box.
	        case 1000:
	        	String keyWord = clearEditText1.getText().toString().trim();
				getYiShengListData(new GetYiShengListRequest("1029", 4, 1, null, keyWord, null, null, null,
						null));
	            break;
	            
	        }
	};

	@Override
	public String ActivityTAG() {
		// The tag comes from a string resource.
		return getResources().getString(R.string.zhenliaozhuanke);
	}


}
