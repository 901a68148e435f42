/*
 * Search screen that lists doctors by typed keyword, by distance or by area, using list state
 * (xListView, adapter, beans, isNeedRequest, juList, diquBeans) and the loader getYiShengListData
 * from the YiShengListActivity base. The search button sends its own new request built from the
 * edit text. The two checkboxes open popups through ShowPopUtils. A popup choice only edits the
 * shared listRequest and sets isNeedRequest, and the list is reloaded from page 1 in onDismiss.
 * Load-more moves listRequest to its next page, and tapping a row opens the doctor detail screen.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.ClearEditText;
import com.pridatec.oasismedical.widget.XListView;
import com.pridatec.oasismedical.widget.XListView.IXListViewListener;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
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

public class ZhenLiaoSouSuo extends YiShengListActivity implements OnItemClickListener, OnDismissListener,
											OnCheckedChangeListener {
	/**
	 * Filter state shared by both popups, onDismiss and load-more. It is created in initView, so
	 * each of those callbacks depends on initView having run first.
	 */
	private GetYiShengListRequest listRequest;
	
	String currentCity;

	private int subjecttype;
	private ImageView butten1;
	ClearEditText clearEditText1;
	CheckBox  cb_juli,cb_ditu;
	PopAdapter popAdapter;
	PopupWindow popupWindow;
	View headerView;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_zhenliao_sousuo_xiangqing);
	}

	@Override
	public void dealLogicBeforeInitView() {

		// Falls back to 2 when the starting Intent carries no such extra.
		subjecttype = getIntent().getIntExtra("subjecttype", 2);
		Log.e("wk", "" + subjecttype);
	}

	public void initView() {
		setTitle("搜索");
		listRequest=new GetYiShengListRequest();
		cb_juli=(CheckBox) findViewById(R.id.cb_juli);
		findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
		butten1=(ImageView) findViewById(R.id.button1);
		butten1.setOnClickListener(this);
		clearEditText1=(ClearEditText) findViewById(R.id.clearEditText1);
		xListView = (XListView) findViewById(R.id.xListView);
		adapter = new YiShengAdapter(this,2,DictionaryUtils.YUYUE_SHOUZHEN);
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(false);
		xListView.setAdapter(adapter);
		xListView.setOnItemClickListener(this);
		// The adapter and the base start on an empty list, so the first load has no rows to clear.
		beans=new ArrayList<YiShengItemBean>();
		adapter.setList(beans);
		setListView(xListView);
		setAdapter(adapter);
		xListView.setXListViewListener(new IXListViewListener() {
			
			
			public void onRefresh() {
				
			}
			
			
			// Paging keeps the current filters and only moves the page, for example from 1 to 2 on
			// the first load-more.
			public void onLoadMore() {
				listRequest.pagenum++;
				getYiShengListData(listRequest);
			}
		});
		cb_ditu=(CheckBox) findViewById(R.id.cb_diqu);
		cb_juli=(CheckBox) findViewById(R.id.cb_juli);
		cb_ditu.setOnCheckedChangeListener(this);
		cb_juli.setOnCheckedChangeListener(this);
		popAdapter = new PopAdapter(this);
		// Inflated once and passed to every area popup, together with currentCity as its text.
		headerView = LayoutInflater.from(this).inflate(R.layout.header_choose_city, null);
		// The city is read once here, so the header keeps the locating placeholder even if the
		// location arrives later.
		if (StringUtil.isNullOrEmpty(SoftApplication.softApplication.currentCity)) {
			currentCity = "正在定位中...";
		}else{
			 currentCity = SoftApplication.softApplication.currentCity;
		}
		initJuLiList();
	}

	public void dealLogicAfterInitView() {
		getKeShiSearchCondition(3, new BaseRequest());
	}

	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.button1:
			String keyWord = clearEditText1.getText().toString().trim();
			// Cleared first so the keyword results replace the rows on screen instead of being
			// appended to them.
			if (adapter.getList() != null) {
				adapter.getList().clear();
			}
			// This request is built fresh rather than taken from listRequest, so any distance or
			// area filter chosen earlier is not part of it.
			getYiShengListData(new GetYiShengListRequest("1028", 4, 1, null, keyWord, null, null, null,
					null));
			break;
		}
		
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.cb_juli:
			if(isChecked){
				// One popAdapter serves both popups, so its list is swapped before each popup
				// opens.
				popAdapter.setList(juList);
				popupWindow=ShowPopUtils.createPop(buttonView, null, null, this, new OnItemClickListener() {

					
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The request stores the raw position, while the label maps it. Position 3
						// sends "3" but shows 5千米, position 4 sends "4" but shows 10千米, and
						// position 2 sends "2" and shows 2千米. Clearing city keeps distance and
						// area from applying together.
						listRequest.distance=""+position;
						listRequest.city=null;
						// No request is sent here; onDismiss sends it once the popup closes.
						isNeedRequest=true;
						listRequest.name = "";
						if(position==4){
							position=10;
						}else if(position==3){
							position=5;
						}
						cb_juli.setText(position+"千米");
						cb_ditu.setText("地区");
						popupWindow.dismiss();
					}
				}, this, popAdapter, 0);
				popAdapter.notifyDataSetChanged();
			}else{
				// The null check covers unchecking a box before any popup has been created.
				if(popupWindow!=null){
					popupWindow.dismiss();
				}
			}
			
			
			break;
	
		case R.id.cb_diqu:
			if(isChecked){
				// The area popup does not open while diquBeans is still null and shows a wait
				// message instead.
				if(diquBeans!=null){
					popAdapter.setList(diquBeans);
					popupWindow=ShowPopUtils.createPop(buttonView,headerView,currentCity, this, new OnItemClickListener() {

					
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						String partname;
						// Position 1 uses the city SoftApplication holds at tap time, which can
						// differ from the header text captured in initView. Every other position
						// takes the areaname of that adapter item.
						if(position==1){
							partname=	SoftApplication.softApplication.currentCity;
						}else{
							partname=((PopItemBean) parent.getAdapter().getItem(position)).areaname;
						}
						listRequest.city=partname;
						listRequest.name = "";
						// An area choice clears distance, the reverse of the distance popup's
						// choice.
						listRequest.distance=null;
						isNeedRequest=true;
						cb_ditu.setText(partname);
						cb_juli.setText("距离");
						popupWindow.dismiss();
					}
				}, this,popAdapter,0);
				popAdapter.notifyDataSetChanged();
				}else{
					showToast("还在初始化数据，请稍等！");
				}
			}else{
				if(popupWindow!=null){
					popupWindow.dismiss();
				}
			}
			
			
			break;

		}

	}
	
	

	public void onDismiss() {
		// Unchecking a box that was checked fires onCheckedChanged again, and its else branch
		// calls dismiss on popupWindow.
		cb_ditu.setChecked(false);
		cb_juli.setChecked(false);
		if(isNeedRequest){
			if (adapter.getList() != null) {
				adapter.getList().clear();
			}
			// Page 1 is set after clearing the rows, so a new filter starts from the first page
			// even after load-more has moved pagenum on.
			listRequest.pagenum=1;
			getYiShengListData(listRequest);
		}
		
	}

	

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows whose item is null are ignored.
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
	        // A result with request code 1000 reruns the search with the current text of the edit
	        // box.
	        case 1000:
	        	String keyWord = clearEditText1.getText().toString().trim();
				getYiShengListData(new GetYiShengListRequest("1028", 4, 1, null, keyWord, null, null, null,
						null));
	            break;
	        }
	};

	@Override
	public String ActivityTAG() {
		// The tag is read from a string resource.
		return getResources().getString(R.string.zhenliaosousuo);
	}



	
}
