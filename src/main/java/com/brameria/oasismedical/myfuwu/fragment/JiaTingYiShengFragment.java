/*
 * Shows a doctor list for subject type "1028" that can be narrowed by a typed name, a distance
 * pick or an area pick. It relies on the list, paging and request fields kept by
 * YiShengListFragment. The hooks run in order: dealLogicBeforeInitView sets subjecttype, initView
 * wires the views and builds the distance choices, and dealLogicAfterInitView loads search
 * conditions and the first page. Each check box opens a popup, and picking an entry edits the
 * shared listRequest and sets isNeedRequest. onDismiss then unchecks both boxes and, when that
 * flag is set, reloads from page 1.
 */
package com.brameria.oasismedical.myfuwu.fragment;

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

public class JiaTingYiShengFragment extends YiShengListFragment implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener, CompoundButton.OnCheckedChangeListener {

	CheckBox cb_ditu, cb_juli;
	ClearEditText clearEditText1;
	PopupWindow popupWindow;
	PopAdapter popAdapter;
	View headerView;
	String currentCity;

	@Override
	public View setContentLayout(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_quankeyisheng, null);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Set before any request is built, since both the first load and the search button pass
		// subjecttype.
		subjecttype = "1028";
	}

	@Override
	public void initView(View view) {
		view.findViewById(R.id.button1).setOnClickListener(this);
		clearEditText1 = (ClearEditText) view.findViewById(R.id.clearEditText1);
		cb_ditu = (CheckBox) view.findViewById(R.id.cb_diqu);
		cb_juli = (CheckBox) view.findViewById(R.id.cb_juli);
		cb_ditu.setOnCheckedChangeListener(this);
		cb_juli.setOnCheckedChangeListener(this);
		xListView = (XListView) view.findViewById(R.id.xListView);
		adapter = new YiShengAdapter(getActivity(), 2, DictionaryUtils.YUYUE_SHOUZHEN);
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(false);
		xListView.setAdapter(adapter);
		xListView.setOnItemClickListener(this);
		beans = new ArrayList<>();
		adapter.setList(beans);
		setListView(xListView);
		setAdapter(adapter);
		// Refresh does nothing here. Load-more adds one to listRequest.pagenum and resends it with
		// the same filters, so after page 1 it asks for page 2.
		xListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				listRequest.pagenum++;
				getYiShengListData(listRequest);
			}
		});
		popAdapter = new PopAdapter(getActivity());
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_choose_city, null);
		// This text is handed to the area popup as the current-city label. It falls back to a
		// placeholder while the application has no city yet, and it is read only once, here in
		// initView.
		if (StringUtil.isNullOrEmpty(SoftApplication.softApplication.currentCity)) {
			currentCity = "正在定位中...";
		} else {
			currentCity = SoftApplication.softApplication.currentCity;
		}
		initJuLiList();
	}

	@Override
	public void dealLogicAfterInitView() {
		getKeShiSearchCondition(3, new BaseRequest());
		// Asks for page 1 with every optional argument null, whereas the search button fills in
		// the name argument.
		getYiShengListData(new GetYiShengListRequest(subjecttype, 4, 1, null, null, null, null, null, null));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the item through the clicked view's own adapter so it matches the tapped row. A
		// null item is ignored.
		YiShengItemBean item = (YiShengItemBean) parent.getAdapter().getItem(position);
		if (item != null) {
			TurnToActivityUtils.DoctorOrNurseDetailActivity(getActivity(), item.doctorid, true);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button1) {
			// Sends a fresh request rather than listRequest, so an area or distance picked earlier
			// is not sent with the name. The shown rows are emptied first.
			String name = clearEditText1.getText().toString().trim();
			if (adapter.getList() != null) {
				adapter.getList().clear();
			}
			getYiShengListData(new GetYiShengListRequest(subjecttype, 4, 1, null, name, null, null, null, null));
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.cb_juli:
			if (isChecked) {
				popAdapter.setList(juList);
				popupWindow = ShowPopUtils.createPop(buttonView, null, null, getActivity(), new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The raw list position is stored before the remapping below. Picking
						// position 4 therefore sends distance "4" while the button reads 10千米. A
						// distance pick also clears city, the name and the typed text.
						listRequest.distance = position + "";
						listRequest.city = null;
						isNeedRequest = true;
						listRequest.name = "";
						clearEditText1.setText("");
						// list positions 3 and 4 stand for 5 km and 10 km
						if (position == 4) {
							position = 10;
						}
						if (position == 3) {
							position = 5;
						}
						cb_juli.setText(position + "千米");
						cb_ditu.setText("地区");
						popupWindow.dismiss();
					}
				}, this, popAdapter, 0);
				popAdapter.notifyDataSetChanged();
			} else {
				// Unchecking a box closes its popup, and onDismiss then unchecks both boxes.
				if (popupWindow!= null) {
					popupWindow.dismiss();
				}
			}
			break;
		case R.id.cb_diqu:
			if (isChecked) {
				// While diquBeans is still null no popup opens, and a toast asks the user to wait.
				if (diquBeans != null) {
					popAdapter.setList(diquBeans);
					popupWindow = ShowPopUtils.createPop(buttonView, headerView, currentCity, getActivity(), new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							String city;
							// Position 1 takes the application's current city at the moment of the
							// tap. Other positions read areaname from the clicked PopItemBean. An
							// area pick clears distance and name and resets the distance button
							// label.
							if (position == 1) {
								city = SoftApplication.softApplication.currentCity;
							} else {
								city = ((PopItemBean) parent.getAdapter().getItem(position)).areaname;
							}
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
				if (popupWindow!= null) {
					popupWindow.dismiss();
				}
			}
			break;
		}
	}

	@Override
	public void onDismiss() {
		// Unchecking runs onCheckedChanged again for whichever box was checked, which closes the
		// popup.
		cb_ditu.setChecked(false);
		cb_juli.setChecked(false);
		// Only a popup pick sets isNeedRequest. The shown rows are then emptied and listRequest is
		// put back to page 1, so a filter change reloads from the start.
		if (isNeedRequest) {
			if (adapter.getList() != null) {
				adapter.getList().clear();
			}
			listRequest.pagenum = 1;
			getYiShengListData(listRequest);
		}
	}

	@Override
	public String FragmentTAG() {
		return getResources().getString(R.string.jiatingyisheng);
	}
}
