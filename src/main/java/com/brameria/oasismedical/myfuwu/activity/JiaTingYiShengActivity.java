/*
 * Lists general-practice (family) doctors for the subject type given in the intent, with a name
 * search box and two popup filters, one by area and one by distance. Each filter popup writes into
 * the inherited listRequest and sets isNeedRequest, and onDismiss then unchecks both filter boxes
 * and reloads page 1 with that request. A name search, or an OK result for request code 1000,
 * builds a new request without any filter. Tapping a doctor opens that doctor's detail screen.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.ClearEditText;
import com.pridatec.oasismedical.widget.XListView;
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

public class JiaTingYiShengActivity extends YiShengListActivity implements
		AdapterView.OnItemClickListener, PopupWindow.OnDismissListener, CompoundButton.OnCheckedChangeListener {

	ClearEditText clearEditText1;

	CheckBox cb_ditu;
	CheckBox cb_juli;

	/**
	 * Holds whichever filter popup was built last, so the item listeners and the uncheck branches
	 * can dismiss it.
	 */
	PopupWindow popupWindow;

	/**
	 * One adapter serves both popups, and its list is swapped to the distance or area rows just
	 * before each popup is built.
	 */
	PopAdapter popAdapter;

	View headerView;

	/**
	 * Header text for the area popup, which shows a "locating" placeholder while the application
	 * has no city yet.
	 */
	String currentCity ;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_quankeyisheng);
	}
	@Override
	public void dealLogicBeforeInitView() {
		// Every fresh GetYiShengListRequest built in this class passes this subjecttype.
		subjecttype=getIntent().getStringExtra("subjecttype");
	}
	@Override
	public void initView() {

		setTitle("家庭医生(全科医生)");

		findViewById(R.id.button1).setOnClickListener(this);
		findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
		clearEditText1 = (ClearEditText) findViewById(R.id.clearEditText1);
		clearEditText1.setHint("请输入医生姓名查找");

		xListView = (XListView) findViewById(R.id.xListView);
		adapter = new YiShengAdapter(JiaTingYiShengActivity.this,2,DictionaryUtils.YUYUE_SHOUZHEN);
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(false);
		xListView.setAdapter(adapter);
		xListView.setOnItemClickListener(this);
		beans = new ArrayList<YiShengItemBean>();
		adapter.setList(beans);

		setListView(xListView);
		setAdapter(adapter);

		xListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				// Load-more reuses the shared listRequest, so the next page keeps the current area
				// or distance filter.
				listRequest.pagenum++;
				getYiShengListData(listRequest);
			}
		});

		cb_ditu = (CheckBox) findViewById(R.id.cb_diqu);
		cb_juli = (CheckBox) findViewById(R.id.cb_juli);

		cb_ditu.setOnCheckedChangeListener(this);
		cb_juli.setOnCheckedChangeListener(this);

		popAdapter = new PopAdapter(this);
		headerView = LayoutInflater.from(this).inflate(
				R.layout.header_choose_city, null);

		if(StringUtil.isNullOrEmpty(SoftApplication.softApplication.currentCity)){
			currentCity = "正在定位中...";
		}else{
			currentCity = SoftApplication.softApplication.currentCity;
		}
		
		initJuLiList();

	}

	@Override
	public void dealLogicAfterInitView() {
		
		// Loads the search conditions that later fill diquBeans, which the area popup needs before
		// it can open.
		getKeShiSearchCondition(3, new BaseRequest());

		getYiShengListData(new GetYiShengListRequest(subjecttype, 4, 1, null,
				null, null, null, null, null, null));

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		YiShengItemBean bean = (YiShengItemBean) parent.getAdapter().getItem(
				position);
		// A row whose adapter item is null opens nothing.
		if (bean != null) {
			TurnToActivityUtils.DoctorOrNurseDetailActivity(
					JiaTingYiShengActivity.this, bean.doctorid, true);
		}
	}

	@Override
	public void onClickEvent(View view) {
		if (view.getId() == R.id.button1) {
			String name = clearEditText1.getText().toString().trim();
			if (adapter.getList() != null) {
				adapter.getList().clear();
			}
			// A name search builds a fresh request from page 1, which drops any area or distance
			// filter.
			getYiShengListData(new GetYiShengListRequest(subjecttype, 4, 1,
					null, name, null, null, null, null, null));
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.cb_juli:
			if (isChecked) {
				popAdapter.setList(juList);
				popupWindow = ShowPopUtils.createPop(buttonView, null, null,
						this, new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// The request keeps the raw row index, and only the label is
								// converted: row 2 sends distance "2" and shows 2千米, while row 4
								// sends "4" and shows 10千米. Clearing city and name keeps only one
								// filter active at a time.
								listRequest.distance = "" + position;
								listRequest.city = null;
								// The reload is left to onDismiss, which the dismiss call below
								// triggers.
								isNeedRequest = true;
								listRequest.name = "";
								clearEditText1.setText("");

								// rows 3 and 4 stand for 5 and 10 km
								if(position==4){
									position=10;
								}
								if(position==3){
									position=5;
								}
								cb_juli.setText(position+"千米");
								cb_ditu.setText("地区");
								popupWindow.dismiss();

							}
						}, this, popAdapter, 0);
				popAdapter.notifyDataSetChanged();
			} else {
				// The null check covers unchecking before any popup has been built.
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
			break;
		case R.id.cb_diqu:
			if (isChecked) {
				// diquBeans is still null until the search-condition request has returned, so the
				// box only shows a toast.
				if (diquBeans != null) {
					popAdapter.setList(diquBeans);
					popupWindow = ShowPopUtils.createPop(cb_ditu, headerView,
							currentCity, this, new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(
										AdapterView<?> parent, View view,
										int position, long id) {

									String city;
									// row 1 selects the located city
									if(position == 1){
										city = SoftApplication.softApplication.currentCity ;
									}else{
										city = ((PopItemBean) (parent.getAdapter()
												.getItem(position))).areaname;
									}

									// Mirrors the distance branch: the city is set and distance
									// and name are cleared, so the two filters exclude each other.
									listRequest.city = city;
									listRequest.name = "";
									listRequest.distance = null;
									clearEditText1.setText("");

									isNeedRequest = true;

									cb_ditu.setText(city);
									cb_juli.setText("距离");

									popupWindow.dismiss();
								}
							}, this, popAdapter, 0);
					popAdapter.notifyDataSetChanged();
				} else {
					showToast("还在初始化数据，请稍等！");
				}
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
		// Both boxes are unchecked so that the next tap on either one opens its popup again.
		cb_ditu.setChecked(false);
		cb_juli.setChecked(false);

		if (isNeedRequest) {
			if (adapter.getList() != null) {
				adapter.getList().clear();
			}
			// The page goes back to 1 because the filter changed, and the existing rows are
			// cleared first.
			listRequest.pagenum = 1;
			getYiShengListData(listRequest);
		}
	}

	@Override
	public String ActivityTAG() {
		return getResources().getString(R.string.jiatingyisheng);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		}
		// An OK result for request 1000 reloads the first page with no name, area or distance
		// filter.
		if(requestCode == 1000){
			getYiShengListData(new GetYiShengListRequest(subjecttype, 4, 1,
					null, null, null, null, null, null, null));
		}
	}

}
