/*
 * Shows a pageable, pull-to-refresh list of clinics filtered by search text, region and
 * department, and opens a clinic's detail screen when a row is tapped. onCreateView reads stored
 * coordinates, wires the list and filter controls, then sends the first request. Every later
 * change (search button, region popup, department popup, refresh, load more) builds or patches a
 * ClinicListRequest and passes it to getClinicList. The shared fields pagenum, CityId, provinceId,
 * dept and clinicListRequest carry the current filter between these paths, so each path sets
 * pagenum before calling getClinicList. A non-empty first page is serialized to a per-account
 * cache file, which getPopularList reads back into the adapter whenever page 1 is requested, until
 * the network answer replaces it.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.activity.ClinicDetailNewActivity;
import com.brameria.oasismedical.myfuwu.adapter.AreaListAdapter;
import com.brameria.oasismedical.myfuwu.adapter.ClinicDoctorLeftListviewAdapter;
import com.brameria.oasismedical.myfuwu.adapter.ClinicNewListAdapter;
import com.brameria.oasismedical.myfuwu.adapter.PopwinCityAdapter;
import com.brameria.oasismedical.myfuwu.adapter.PopwinCountyAdapter;
import com.brameria.oasismedical.myfuwu.adapter.PopwinProvinceAdapter;
import com.brameria.oasismedical.myfuwu.adapter.ProvinceAdapter;
import com.brameria.oasismedical.myfuwu.bean.CityItemBean;
import com.brameria.oasismedical.myfuwu.bean.ClinicListBean;
import com.brameria.oasismedical.myfuwu.request.ClinicListRequest;
import com.brameria.oasismedical.myfuwu.response.AreaListReponse;
import com.brameria.oasismedical.myfuwu.response.ClinicListReponse;
import com.brameria.oasismedical.myfuwu.response.FirstLevelDeptByClinicResponse1;
import com.brameria.oasismedical.myfuwubean.FirstLevelDeptByClinicBean1;
import com.brameria.oasismedical.util.BuryingPointUtil;
import com.brameria.oasismedical.util.ShowPopUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.widget.PopWindowSelect;
import com.brameria.oasismedical.widget.PopWindowVo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 诊所列表
 */
public class ClinicListFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

	private static final String TAG = "ClinicListFragment";
	
	/**
	 * Last request sent. onLoadMore changes its pagenum and city in place instead of building a
	 * new one, so it must already be set; dealLogicAfterInitView sets it when the view is created.
	 */
	private ClinicListRequest clinicListRequest;
	/**
	 * Built in dealLogicBeforeInitView, before initView attaches it to the list, so it is never
	 * null when the list first binds.
	 */
	private ClinicNewListAdapter adapter;
	private EditText et_doctor_name;
	private XListView xlv_list;

	private RelativeLayout section_container;
	private RelativeLayout tv_province_container;
	private RelativeLayout tv_city_container;
	private TextView tv_city;
	private TextView tv_province;
	private LinearLayout ll_emptyview;
	private TextView tv_emputy_view;
	private TextView tv_dpt;
	/**
	 * Department id chosen in the department popup; null until then, and read by onRefresh and the
	 * county picker when they build requests.
	 */
	public String dept;
	private List<PopWindowVo> provinceList;
	private List<PopWindowVo> cityList;
	private MyPopupWindow myPopupWindow;// 地区筛选
	PopWindowSelect provincePopwindow, cityPopwindow;
	private String longtitude;
	private String latitude;

	/**
	 * Page counter; 1 means first page, which getClinicList treats specially: it loads the cache
	 * first and replaces the list instead of appending.
	 */
	private int pagenum = 1;
	/**
	 * Area code of the chosen city or county, read by onRefresh, onLoadMore and the department
	 * picker.
	 */
	private String CityId;
	/**
	 * Null until a province is picked; getCity with isShowPop false overwrites it with the first
	 * city's parentid.
	 */
	private String provinceId = null;
	private List<CityItemBean> procincelist;
	private PopupWindow procincepopupwindow;
	private ProvinceAdapter procinceadapter = null;
	private AreaListAdapter areaListAdapter;
	private List<CityItemBean> areaList = null;
	private PopupWindow arealistpopupwindow;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_clinic_list, container, false);
		// Order matters: the adapter is created first, initView binds it to the list, and only
		// then does dealLogicAfterInitView send a request whose callback touches the views.
		dealLogicBeforeInitView();
		initView(view);
		dealLogicAfterInitView();
		return view;
	}

	@Override
	public String FragmentTAG() {
		return TAG;
	}

	private void dealLogicBeforeInitView() {
		longtitude = SharedPrefHelper.getInstance().getLongitude();
		latitude = SharedPrefHelper.getInstance().getLatitude();
		// The adapter receives the stored coordinate strings now; if dealLogicAfterInitView later
		// reassigns the fields from live location, the adapter still holds these references.
		adapter = new ClinicNewListAdapter(getActivity(), longtitude, latitude);
	}

	/**
	 * 获取当前城市的城市id
	 */
	private void GetCityIdByLogAndlat() {
		
		// Reads the user's selected city code from preferences; no coordinates are involved.
		CityId = SharedPrefHelper.getInstance().getSelectCityCode();
	}

	private void initView(View view) {
		BuryingPointUtil.setBuryingPoint("医院诊所");
		tv_city = (TextView) view.findViewById(R.id.tv_city);
		tv_province = (TextView) view.findViewById(R.id.tv_province);
		xlv_list = (XListView) view.findViewById(R.id.xlv_list);

		tv_province_container = (RelativeLayout) view.findViewById(R.id.tv_province_container);
		section_container = (RelativeLayout) view.findViewById(R.id.section_container);
		tv_city_container = (RelativeLayout) view.findViewById(R.id.tv_city_container);

		tv_dpt = (TextView) view.findViewById(R.id.tv_dpt);
		// Load-more stays off until a response returns at least 10 rows.
		xlv_list.setPullRefreshEnable(true);
		xlv_list.setPullLoadEnable(false);
		xlv_list.setAdapter(adapter);
		xlv_list.setXListViewListener(this);
		xlv_list.setOnItemClickListener(this);
		// The fragment itself handles these clicks; onClick dispatches on the view id.
		tv_province_container.setOnClickListener(this);
		section_container.setOnClickListener(this);
		tv_city_container.setOnClickListener(this);

		ll_emptyview = (LinearLayout) view.findViewById(R.id.ll_emptyview);
		tv_emputy_view = (TextView) view.findViewById(R.id.tv_emputy_view);

		et_doctor_name = (EditText) view.findViewById(R.id.et_doctor_name);
		ImageView iv_search = (ImageView) view.findViewById(R.id.iv_commit);
		iv_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A search re-reads the selected city code, restarts at page 1 and passes isSearch
				// true so the current rows are cleared first; this constructor takes no
				// department, and the province is sent as "".
				CityId = SharedPrefHelper.getInstance().getSelectCityCode();
				pagenum = 1;
				String doctorName = et_doctor_name.getText().toString().trim();
				clinicListRequest = new ClinicListRequest(doctorName, longtitude, latitude, CityId, "", true);
				getClinicList(clinicListRequest,true);
			}
		});
		setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void dealLogicAfterInitView() {
		// Live location from the application is preferred; stored preferences are the fallback.
		if(SoftApplication.softApplication.location!=null){
			latitude=SoftApplication.softApplication.location.getLatitude()+"";
			longtitude=SoftApplication.softApplication.location.getLongitude()+"";
		}else{
			latitude = SharedPrefHelper.getInstance().getLatitude();
			longtitude = SharedPrefHelper.getInstance().getLongitude();
		}
		// Only latitude is checked. When it is still empty, both coordinates get fixed fallback
		// values so the request always carries a position.
		if(StringUtil.isNullOrEmpty(latitude)){
			latitude= "39.908288";
			longtitude= "116.397057";
		}
		// CityId is stored for later requests, but this first request sends "-1" for the city, the
		// same value onRefresh sends while the province label reads 全部城市.
		CityId = SharedPrefHelper.getInstance().getLocationCityCode();
		clinicListRequest = new ClinicListRequest("", longtitude, latitude, "-1", provinceId, true);
		getClinicList(clinicListRequest,false);
	}
	
	@Override
	public void onClick(View v) {
		// Each click creates a new popup, and its constructor immediately starts its own network
		// loads.
		switch (v.getId()) {
		case R.id.tv_province_container:// 地区
			myPopupWindow = new MyPopupWindow(getActivity());
			myPopupWindow.showAsDropDown(getActivity().findViewById(R.id.tv_province_container), 0, 0);
			myPopupWindow.showAsDropDown(tv_province_container);
			myPopupWindow.update();
			
			break;
		case R.id.section_container:
			// 科室
			ClinicDoctorListPopupWindow clinicDoctorListPopupWindow = new ClinicDoctorListPopupWindow(getActivity());
			clinicDoctorListPopupWindow.showAsDropDown(getActivity().findViewById(R.id.section_container), 0, 0);
			clinicDoctorListPopupWindow.showAsDropDown(section_container);
			clinicDoctorListPopupWindow.update();
			
			break;
		}
	}
	@Override
	public void onRefresh() {
		// Rebuilds the request from the current search text, dept and provinceId. While the
		// province label shows 全部城市 the city is sent as "-1"; otherwise CityId is sent.
		pagenum = 1;
		String doctorName = et_doctor_name.getText().toString().trim();
		if(tv_province.getText().toString().equals("全部城市")){
			clinicListRequest = new ClinicListRequest(dept, doctorName, longtitude, latitude, "-1", provinceId, true);
		}else{
			clinicListRequest = new ClinicListRequest(dept, doctorName, longtitude, latitude,CityId, provinceId, true);
		}
		getClinicList(clinicListRequest,false);
	}

	@Override
	public void onLoadMore() {
		// The existing request keeps its other filters and only its page and city change. For
		// example, after two loads pagenum goes 1→2→3, and the city is re-chosen by the same label
		// rule as onRefresh.
		pagenum = pagenum + 1;
		clinicListRequest.pagenum = pagenum;
		if(tv_province.getText().toString().equals("全部城市")){
			clinicListRequest.city = "-1";
		}else{
			clinicListRequest.city = CityId;
		}
		getClinicList(clinicListRequest,false);
	}
	/**
	 * 独立出来 接口，列表数据加载
	 * @param clinicListRequest
	 * @param isSearch 为true时先清空当前列表
	 */
	private void getClinicList(final ClinicListRequest clinicListRequest,boolean isSearch){
		showProgressDialog();
		// Storing the request here means onLoadMore always continues from the most recent filters,
		// whichever path sent them.
		this.clinicListRequest = clinicListRequest;
		Request request = RequestMaker.getInstance().getClinicList(clinicListRequest);
		// For page 1 the cached first page is loaded into the adapter before the network call, so
		// rows appear while waiting. If isSearch is true, the clear that follows runs after this
		// load.
		if(pagenum==1){
			getPopularList(1);
		}
		if(isSearch){
			adapter.getList().clear();
		}
		getNetWorkDate(request, new BaseFragment.OnNetWorkComplete<ClinicListReponse>() {

			@Override
			public void onComplete(ClinicListReponse result) {
				dismissProgressDialog();
				if (result.datalist != null) {
					// Page 1 replaces the list, and only a non-empty first page is written to the
					// cache. Later pages are appended, and the empty view follows the combined
					// size.
					if (pagenum == 1) {
						if(result.datalist.size() > 0){
							saveFile(result.datalist,1);
							adapter.setList(result.datalist);
							showEmputyView(false);
						}else{
							adapter.setList(result.datalist);
							showEmputyView(true);
						}
					} else {
						if(adapter!=null&&result!=null&&result.datalist!=null){
							adapter.getList().addAll(result.datalist);
							if(adapter.getList().size()==0){
								showEmputyView(true);
							}else{
								showEmputyView(false);
							}
						}
					}
					// A page shorter than 10 rows is treated as the last one. For example, 7 rows
					// disables load-more. Exactly 10 keeps it enabled, so the next page may come
					// back empty, which then disables it while the earlier rows stay visible.
					if (result.datalist.size() < 10) {
						xlv_list.setPullLoadEnable(false);
					} else {
						xlv_list.setPullLoadEnable(true);
					}
				} else {
					showEmputyView(true);
				}
				xlv_list.updateBack();
				adapter.notifyDataSetChanged();
			}
			@Override
			public void onNetError(String msg) {
				// On failure the empty view is shown whatever rows the list already holds, and the
				// list's refresh state is reset just as on success.
				dismissProgressDialog();
				xlv_list.updateBack();
				showEmputyView(true);
			}
		});
	}
	
	/**
	 * Loads the top-level areas (parent id "0") into a popup anchored at v. Choosing one sets
	 * provinceId and the province label, resets the city label, and calls getCity without a popup,
	 * which auto-selects the first city and reloads the list.
	 */
	private void getProvince(final View v){
		showProgressDialog();
		Request request = RequestMaker.getInstance().getCityByPid("0");
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<AreaListReponse>() {

			@Override
			public void onError() {
			}
			@Override
			public void onComplete(AreaListReponse result, String msg) {
				dismissProgressDialog();
				procincelist = result.dataList;
				procinceadapter = new ProvinceAdapter(getActivity());
				procinceadapter.setList(procincelist);
				procinceadapter.notifyDataSetChanged();
				dismissProgressDialog();
				procincepopupwindow = ShowPopUtils.createPop(v, null, null, getActivity(),
						new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						CityItemBean cityItemBean = (CityItemBean) parent.getAdapter().getItem(position);
						provinceId = cityItemBean.areacode;
						tv_province.setText(cityItemBean.areaname);
						tv_city.setText(StringUtil.getIdString(R.string.chengshi));
						getCity(provinceId,v, false);
						procincepopupwindow.dismiss();
					}
				}, new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
					}
				}, procinceadapter, 0);
			}
		});
	}
	
	
	/**
	 * 显示或隐藏空数据提示
	 */
	private void showEmputyView(boolean isShow) {

		// The same hint text is used for no results and for network errors.
		if (isShow) {
			ll_emptyview.setVisibility(View.VISIBLE);
			tv_emputy_view.setText("医生正在赶来的路上");
		} else {
			ll_emptyview.setVisibility(View.GONE);
		}
	}

	/**
	 * 省
	 */
	private void showProvincePop(final View view) {
		// Uses the PopWindowVo provinceList field. The selected id is passed straight to getCity,
		// so the request does not depend on provinceId being assigned afterwards.
		provincePopwindow = ShowPopUtils.PopWindowSelect(view, getActivity(), provinceList,
				new PopWindowSelect.OnSelectListener() {

					@Override
					public void onSelect(String selectId, String selectName) {
						getCity(selectId,view, false);
						tv_province.setText(selectName);
						provinceId = selectId;

					}
				}, "", true, 0);
	}

	/**
	 * 选择市
	 */
	private void getCity(String provinceId, final View v,final boolean isShowPop) {
		// Fetches the children of provinceId. A null or empty result leaves every field and label
		// unchanged and only dismisses the progress dialog.
		showProgressDialog();
		Request request = RequestMaker.getInstance().getCityByPid(provinceId);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<AreaListReponse>() {

			@Override
			public void onError() {
			}
			@Override
			public void onComplete(AreaListReponse result, String msg) {
				dismissProgressDialog();
				if(result.dataList!=null&&result.dataList.size()>0){
					areaList = result.dataList;
					areaListAdapter = new AreaListAdapter(getActivity());
					areaListAdapter.setList(areaList);
					areaListAdapter.notifyDataSetChanged();
					// With isShowPop true the user picks a city from a popup. Otherwise the first
					// city is picked automatically: for a result [A, B], CityId becomes
					// A.areacode, provinceId becomes A.parentid, and page 1 is reloaded.
					if(isShowPop){
						arealistpopupwindow = ShowPopUtils.createPop(v, null, null, getActivity(),
								new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								CityItemBean cityItemBean = (CityItemBean) parent.getAdapter().getItem(position);
								arealistpopupwindow.dismiss();
								CityId = cityItemBean.areacode;
								tv_city.setText(cityItemBean.areaname);
								pagenum = 1;
								String doctorName = et_doctor_name.getText().toString().trim();
								// ClinicListFragment.this is needed because the method parameter
								// provinceId shadows the field.
								clinicListRequest = new ClinicListRequest(doctorName, longtitude, latitude, CityId, ClinicListFragment.this.provinceId, true);
								getClinicList(clinicListRequest,false);
								
							}
						}, new PopupWindow.OnDismissListener() {

							@Override
							public void onDismiss() {
							}
						}, areaListAdapter, 0);
					}else{
						tv_city.setText(result.dataList.get(0).areaname);
						CityId = result.dataList.get(0).areacode;
						ClinicListFragment.this.provinceId = result.dataList.get(0).parentid;
						pagenum = 1;
						String doctorName = et_doctor_name.getText().toString().trim();
						clinicListRequest = new ClinicListRequest(doctorName, longtitude, latitude, CityId, ClinicListFragment.this.provinceId, true);
						getClinicList(clinicListRequest,false);
					}
					}
			}
		});
	}

	/**
	 * 选择市
	 */
	private void showCityPop(final View view) {

		// The chosen id goes only into this request. onRefresh and onLoadMore read CityId, which
		// this path leaves as it was.
		cityPopwindow = ShowPopUtils.PopWindowSelect(view, getActivity(), cityList, new PopWindowSelect.OnSelectListener() {

			@Override
			public void onSelect(String selectId, String selectName) {
				tv_city.setText(selectName);
				pagenum = 1;
				String doctorName = et_doctor_name.getText().toString().trim();
				clinicListRequest = new ClinicListRequest(doctorName, longtitude, latitude, selectId, provinceId, true);
				getClinicList(clinicListRequest,false);
			}
		}, "", true, 0);
	}

	// 省市区
	class MyPopupWindow extends PopupWindow {
		/**
		 * Three columns: top-level areas, the children of the chosen one, and the children of the
		 * chosen second-column entry. A click in each column loads the next column.
		 */
		private ListView listView_city1;
		private ListView listView_city2;
		private ListView listView_city3;
		private Context context;
		/**
		 * Area code of the chosen first-column entry; countryId holds that of the chosen
		 * second-column entry.
		 */
		private String cityId;
		private String countryId;
		private List<CityItemBean> provinceList = new ArrayList<CityItemBean>();
		private List<CityItemBean> cityList = new ArrayList<CityItemBean>();// 市
		private List<CityItemBean> countryList = new ArrayList<CityItemBean>();// 县
		private PopwinProvinceAdapter popwinProvinceAdapter;
		private PopwinCountyAdapter popwinCountyAdapter;
		private PopwinCityAdapter popwinCityAdapter;
		private View mPopView;

		@SuppressWarnings("deprecation")
		public MyPopupWindow(Activity context) {
			super();
			// 获取LayoutInflater实例
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			// initview runs before initdata because initdata starts requests whose callbacks fill
			// these list views.
			mPopView = inflater.inflate(R.layout.popwin_city, null);
			this.context = context;
			initview();
			initdata();
		}

		private void initdata() {
			this.setContentView(mPopView);
			this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			this.setFocusable(true);
			this.setOutsideTouchable(true);
			this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
			// An ACTION_UP above the top of popWin_ll closes the popup. For example, with that top
			// at 120px, lifting at y=80 dismisses and lifting at y=200 does not. Returning true
			// consumes every touch that reaches the root view.
			mPopView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					int height = mPopView.findViewById(R.id.popWin_ll).getTop();

					int y = (int) event.getY();
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (y < height) {
							dismiss();
						}
					}
					return true;
				}
			});
			// Loading starts in the constructor, before the popup is shown.
			getProvince();
		}

		private void getProvince() {
			// The progress dialog shown here is dismissed by getCountry's completion or by any
			// error in the chain province → first city → its counties.
			showProgressDialog();
			Request request = RequestMaker.getInstance().getCityByPid("0");
			getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<AreaListReponse>() {

				@Override
				public void onError() {
					dismissProgressDialog();
				}
				@Override
				public void onComplete(AreaListReponse result, String msg) {
					// Only responses with code "0" are processed. The first top-level entry is
					// preselected and its children are fetched at once.
					if (result.code.equals("0")) {
						provinceList = result.dataList;
						cityId = provinceList.get(0).areacode;
						getCity(cityId);
						popwinProvinceAdapter = new PopwinProvinceAdapter(context, provinceList);
						popwinProvinceAdapter.notifyDataSetChanged();
						listView_city1.setAdapter(popwinProvinceAdapter);
						listView_city1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								// Tapping an entry marks it chosen and refetches the second column
								// for it.
								cityId = provinceList.get(position).areacode;
								popwinProvinceAdapter.setChosePosition(position);
								popwinProvinceAdapter.notifyDataSetChanged();
								getCity(cityId);
							}
						});
					}
				}
			});
		}

		/**
		 * 获取所有的市
		 */
		private void getCity(String parendid) {
			Request request = RequestMaker.getInstance().getCityByPid(parendid);
			getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<AreaListReponse>() {

				@Override
				public void onError() {
					dismissProgressDialog();
				}
				@Override
				public void onComplete(AreaListReponse result, String msg) {
					if (result.code.equals("0")) {
						// cityList is replaced by the response list. The click listener reads the
						// field at click time, so it always indexes the latest list.
						cityList.clear();
						if(result!=null&&result.dataList!=null&&result.dataList.size()>0){
							cityList = result.dataList;
							countryId = cityList.get(0).areacode;
							// The first second-column entry is preselected, and its children load
							// at once with its name as the label for the "全部" row.
							getCountry(countryId, cityList.get(0).areaname);
							popwinCityAdapter = new PopwinCityAdapter(context, cityList);
							popwinCityAdapter.notifyDataSetChanged();
							listView_city2.setAdapter(popwinCityAdapter);
						}
						listView_city2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								countryId = cityList.get(position).areacode;
								popwinCityAdapter.setChosePosition(position);
								popwinCityAdapter.notifyDataSetChanged();
								getCountry(countryId, cityList.get(position).areaname);
							}
						});
					}
				}
			});
		}

		/**
		 * 获取所有的县
		 */
		private void getCountry(final String parendid, final String name) {
			Request request = RequestMaker.getInstance().getCityByPid(parendid);
			getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<AreaListReponse>() {

				@Override
				public void onError() {
					dismissProgressDialog();
				}

				@Override
				public void onComplete(AreaListReponse result, String msg) {
					// This completion ends the progress started by getProvince.
					dismissProgressDialog();
					if (result.code.equals("0")) {
						countryList.clear();
						// A synthetic "全部" row at index 0 carries the parent's own code, so
						// picking it filters by the whole parent area. For parent X with children
						// Y and Z the list is [全部(X), Y, Z]; tapping 0 sets CityId to X and shows
						// the parent's name, and tapping 2 sets CityId to Z and shows Z's name.
						CityItemBean bean = new CityItemBean();
						bean.areaname = "全部";
						bean.areacode = parendid;
						countryList.add(0, bean);
						if(result!=null&&result.dataList!=null){
							countryList.addAll(result.dataList);
						}
						popwinCountyAdapter = new PopwinCountyAdapter(context, countryList);
						popwinCountyAdapter.notifyDataSetChanged();
						listView_city3.setAdapter(popwinCountyAdapter);
						listView_city3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								if (position == 0) {
									CityId = countryList.get(position).areacode;
									tv_province.setText(name);
									pagenum = 1;
									// Both branches clear the list (isSearch true) and send dept
									// with empty search text and an empty province, then close the
									// popup; the provinceId field is not changed.
									clinicListRequest = new ClinicListRequest(dept, "", longtitude, latitude, CityId, "", true);
									getClinicList(clinicListRequest,true);
									dismiss();
								} else {
									CityId = countryList.get(position).areacode;
									tv_province.setText(countryList.get(position).areaname);
									pagenum = 1;
									clinicListRequest = new ClinicListRequest(dept, "", longtitude, latitude, CityId, "", true);
									getClinicList(clinicListRequest, true);
									dismiss();
								}
							}
						});
					}
				}
			});
		}

		private void initview() {
			listView_city1 = (ListView) mPopView.findViewById(R.id.popwin_city_list1);
			listView_city2 = (ListView) mPopView.findViewById(R.id.popwin_city_list2);
			listView_city3 = (ListView) mPopView.findViewById(R.id.popwin_city_list3);
		}
	}
	/**
	 * 科室选择
	 */
	class ClinicDoctorListPopupWindow extends PopupWindow {
		/**
		 * Left column lists top-level departments and right column the sub-departments of the one
		 * selected on the left.
		 */
		private Activity context;
		private ListView left_ListView;
		private ListView right_ListView;
		private View mPopView;
		private List<FirstLevelDeptByClinicBean1> list;
		public ClinicDoctorListPopupWindow(Activity context) {
			super();
			// 获取LayoutInflater实例
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			mPopView = inflater.inflate(R.layout.fragment_doctor_work_list, null);
			this.context = context;
			initview();
			initdata();
		}

		private void initdata() {
			this.setContentView(mPopView);
			this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			this.setFocusable(true);
			this.setOutsideTouchable(true);
			this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
			mPopView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					int height = mPopView.findViewById(R.id.popWin_ll).getTop();

					int y = (int) event.getY();
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (y < height) {
							dismiss();
						}
					}
					return true;
				}
			});

			// "0" requests the top-level departments. Only this value also triggers the automatic
			// load of the first entry's sub-departments.
			getFirstLevelDeptByClinic("0");
		}
		private void getFirstLevelDeptByClinic(final String param) {
			list = new ArrayList<FirstLevelDeptByClinicBean1>();
			showProgressDialog();
			Request request = RequestMaker.getInstance().getFirstLevelDeptByClinicRequest1(param);
			getNetWorkDate(request, new BaseFragment.OnNetWorkComplete<FirstLevelDeptByClinicResponse1>() {

				@Override
				public void onComplete(final FirstLevelDeptByClinicResponse1 result) {
					if (result != null) {
						if (result.datalist != null && result.datalist.size() > 0) {
							final ClinicDoctorLeftListviewAdapter adapter_left = new ClinicDoctorLeftListviewAdapter(
									getActivity());
							// The first department is preselected so the left column highlights
							// the entry whose sub-departments load next.
							result.datalist.get(0).isselect = true;
							adapter_left.setList(result.datalist);
							left_ListView.setAdapter(adapter_left);
							if ("0".equals(param)) {
								getFirstLevelDeptByClinic1(result.datalist.get(0).deptid, result.datalist.get(0).name);
							}
							left_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

									// Keeps exactly one left entry selected: the tapped one is set
									// and every other is cleared before the adapter refreshes.
									for (int i = 0; i < result.datalist.size(); i++) {
										if (i == position) {
											result.datalist.get(position).isselect = true;
										} else {
											result.datalist.get(i).isselect = false;
										}
									}
									FirstLevelDeptByClinicBean1 bean = (FirstLevelDeptByClinicBean1) parent
											.getAdapter().getItem(position);
									adapter_left.notifyDataSetChanged();
									getFirstLevelDeptByClinic1(bean.deptid, bean.name);
								}
							});
						}
					}
				}

				@Override
				public void onNetError(String msg) {
					dismissProgressDialog();
				}
			});
		}

		/**
		 * Builds the right column as a synthetic "全部" row, whose deptid is the parent id, followed
		 * by the fetched sub-departments, all marked selected. For parent P with children C1 and
		 * C2 the list is [全部(P), C1, C2].
		 */
		private void getFirstLevelDeptByClinic1(final String id, final String name) {
			list = new ArrayList<FirstLevelDeptByClinicBean1>();
			Request request = RequestMaker.getInstance().getFirstLevelDeptByClinicRequest1(id);
			getNetWorkDate(request, new BaseFragment.OnNetWorkComplete<FirstLevelDeptByClinicResponse1>() {

				@Override
				public void onComplete(FirstLevelDeptByClinicResponse1 result) {
					if(result!=null){
						if (result.datalist != null && result.datalist.size() > 0) {
							final ClinicDoctorLeftListviewAdapter adapter = new ClinicDoctorLeftListviewAdapter(
									getActivity());
							FirstLevelDeptByClinicBean1 bean = new FirstLevelDeptByClinicBean1();
							bean.deptid = id;
							bean.name = "全部";
							list = new ArrayList<FirstLevelDeptByClinicBean1>();
							list.add(0, bean);
							list.addAll(result.datalist);
							for (int i = 0; i < list.size(); i++) {
								list.get(i).isselect = true;
							}
							adapter.setList(list);
							right_ListView.setAdapter(adapter);
						}
						// The progress dialog started by getFirstLevelDeptByClinic stays up until
						// this response, even when the list comes back empty.
						dismissProgressDialog();
						right_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
								FirstLevelDeptByClinicBean1 bean = (FirstLevelDeptByClinicBean1) parent.getAdapter().getItem(position);
								String doctorName = et_doctor_name.getText().toString().trim();
								// Row 0 labels the filter with the parent name and filters by the
								// parent id. Other rows use their own name and id, and the list
								// reloads from page 1 with the current search text, CityId and
								// provinceId.
								if(position==0){
									tv_dpt.setText(name);
								}else{
									tv_dpt.setText(bean.name);
								}
								dept = bean.deptid;
								pagenum = 1;
								clinicListRequest =new ClinicListRequest(bean.deptid, doctorName, longtitude, latitude, CityId, provinceId, true);
								getClinicList(clinicListRequest,true);
								dismiss();
							}
						});
						}
				}

				@Override
				public void onNetError(String msg) {
					dismissProgressDialog();
				}
			});
		}

		private void initview() {

			left_ListView = (ListView) mPopView.findViewById(R.id.left_ListView);
			right_ListView = (ListView) mPopView.findViewById(R.id.right_ListView);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null item ends the click without opening anything.
		ClinicListBean clinictemp = (ClinicListBean) parent.getAdapter().getItem(position);
		if (clinictemp == null) {
			return;
		}
		// The detail screen receives the clinic id, its distance and its name as extras.
		Intent clinicintent = new Intent();
		clinicintent.putExtra("clinicId", clinictemp.clinicid);
		clinicintent.putExtra("distance", clinictemp.distance);
		clinicintent.putExtra("name", clinictemp.name);
		TurnToActivityUtils.turnToActivty(getActivity(),clinicintent, ClinicDetailNewActivity.class);
	}

	
	public static String getFileNameById(int page){
		// Builds only a file name, "cacheData_<accountid or unload>_clinicFragment<page>". For
		// example, account a1 and page 1 give "cacheData_a1_clinicFragment1". The cache directory
		// is created first if it is missing.
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		String str = "unload";
		if(userInfo!=null){
			str = userInfo.accountid;
		}
		File cacheDir = SoftApplication.getContext().getCacheDir();
		File file = new File(cacheDir + "");
		if (!file.exists()) {
			file.mkdir();
		}
		return "cacheData_"+str+"_clinicFragment"+page;
	}
	
	/**
	 * 数据缓存
	 * @param list
	 */
	public static void saveFile(List<ClinicListBean> list,int pageNum){
		/*缓存数据使用序列化保存*/
        String path=new File(SoftApplication.getContext().getCacheDir(), getFileNameById(pageNum)).getPath();//保存路径
        // Each save overwrites the previous file for that account and page. Failures, including
        // elements ObjectOutputStream cannot serialize, are logged and swallowed.
        File cacheFile = new File(path);
        try {
        	cacheFile.createNewFile();
			ObjectOutputStream oos=new ObjectOutputStream(new FileOutputStream(path));
			oos.writeObject(list);
			 oos.flush();
            oos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Log.i(TAG, "" + e);
		} catch (IOException e) {
			e.printStackTrace();
			Log.i(TAG, "" + e);
		} catch (Exception e) {
			Log.i(TAG, " " + e);
		}
	}
	
	/**
	 * 数据读取
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<ClinicListBean> getPopularList(int pageNum){
		/*从本地读取缓存数据*/
		List<ClinicListBean> arrayList = new ArrayList<ClinicListBean>();
        String path=new File(SoftApplication.getContext().getCacheDir(), getFileNameById(pageNum)).getPath();//保存路径
		try {
			// A missing file, an unreadable one or a stored object that is not an ArrayList ends
			// in a caught exception, and the method then returns an empty list. Null entries are
			// skipped.
			ObjectInputStream ois = new ObjectInputStream(new FileInputStream(path));
			Object o = ois.readObject();

			ArrayList<ClinicListBean> s = (ArrayList<ClinicListBean>) o;
			for (ClinicListBean  bean : s) {
				if (null!=bean) {
					arrayList.add(bean);
				}
			}
			ois.close();
		} catch (IOException e) {
			Log.i(TAG, "" + e);
		} catch (ClassNotFoundException e) {
			Log.i(TAG, "" + e);
		} catch (Exception e) {
			Log.i(TAG, "" + e);
		}
		// The adapter is always set to the result, even when it is empty, and the empty view is
		// hidden until the network response decides.
		adapter.setList(arrayList);
		showEmputyView(false);
		return arrayList;
	}


}
