/*
 * Shows a pageable list of nurses for phone consultation and lets the user narrow it by area, by
 * department, by a server-provided sort rule or by a typed name. Every filter path ends in
 * getDoctorList, passing the shared fields citycode, DoctorRoomType and ruleke together with the
 * current name text, so a choice in one filter keeps the others. The area filter is a three-column
 * popup that loads provinces, then cities, then counties, and each level loads the first entry's
 * children by default. The department filter is a two-column popup that works the same way for
 * parent and child departments. Pull-to-refresh and load-more move pagenum, and getDoctorList
 * replaces the adapter's rows on page 1 and appends to them on later pages. Tapping a row opens
 * NurseWorkRoomActivity for that nurse.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.pridatec.oasismedical.widget.XListView;
import com.pridatec.oasismedical.widget.XListView.IXListViewListener;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask.OnCompleteListener;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.adapter.ClinicDoctorLeftListviewAdapter;
import com.brameria.oasismedical.myfuwu.adapter.PhoneDcotorSortListAdapter;
import com.brameria.oasismedical.myfuwu.adapter.PhoneDoctorListAdapter;
import com.brameria.oasismedical.myfuwu.adapter.PopwinCityAdapter;
import com.brameria.oasismedical.myfuwu.adapter.PopwinCountyAdapter;
import com.brameria.oasismedical.myfuwu.adapter.PopwinProvinceAdapter;
import com.brameria.oasismedical.myfuwu.bean.CityItemBean;
import com.brameria.oasismedical.myfuwu.bean.PhoneDoctorBean;
import com.brameria.oasismedical.myfuwu.response.AreaListReponse;
import com.brameria.oasismedical.myfuwu.response.FirstLevelDeptByClinicResponse1;
import com.brameria.oasismedical.myfuwu.response.PhoneDoctorListReponse;
import com.brameria.oasismedical.myfuwubean.FirstLevelDeptByClinicBean1;
import com.brameria.oasismedical.myhonghua.bean.PhoneDoctorSortListBean;
import com.brameria.oasismedical.myhonghua.response.PhoneDoctorSortListResponse;
import com.brameria.oasismedical.util.CityPopUtil;
import com.brameria.oasismedical.util.CityPopUtil.OnCityPopSelectLitener;
import com.brameria.oasismedical.util.ShowPopUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 电话咨询护士
 */
public class NursePhoneConsultActicity extends BaseActivity implements OnItemClickListener, IXListViewListener {
	private TextView tv_city;
	/**
	 * Label of the department filter, set from the department popup's right column.
	 */
	private TextView tv_hos;
	/**
	 * Label of the sort filter; shows the chosen ruledesc.
	 */
	private TextView tv_dpt;
	private XListView xlv_list;
	private LinearLayout ll_fragment;
	private RelativeLayout city_container;
	private RelativeLayout hospital_container;
	private RelativeLayout section_container;
	/**
	 * Recreated on each tap of the city filter, so the area lists are fetched again every time it
	 * opens.
	 */
	private MyPopupWindow myPopupWindow;
	public PhoneDoctorListAdapter adapter;
	private PhoneDcotorSortListAdapter popadapterNew;
	private EditText et_doctor_name;
	/**
	 * Page last requested; getDoctorList overwrites it with the page it is asked for, and
	 * onLoadMore increments it before asking.
	 */
	private int pagenum = 1;
	private LinearLayout ll_emptyview;
	private TextView tv_emputy_view;
	/**
	 * citycode is the area code sent with list requests once an area is chosen; it is null until
	 * then, as in the first load.
	 */
	private String citycode, cityname;
	private ImageView iv_commit;
	private String clinicid, deptid, title;
	/**
	 * Department id from the department popup's right column, sent as the room-type filter.
	 */
	public String DoctorRoomType;
	private String hospital, dpt;

	/**
	 * ruleke is the sort key sent with list requests; ruledesc is its label.
	 */
	private String ruledesc, ruleke;
	/**
	 * Sort popup, kept in a field so its own item listener can dismiss it after a choice.
	 */
	PopupWindow popupWindow;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_phone_consult_list);
		setTitle("咨询护士");
	}

	@Override
	public String ActivityTAG() {

		return null;
	}

	@Override
	public void dealLogicBeforeInitView() {
		setTitle("咨询护士");
		pagenum = 1;
		// initView hands this adapter to xlv_list, so it has to be built before the views are set
		// up.
		adapter = new PhoneDoctorListAdapter(this,"1006");
	}

	@Override
	public void initView() {
		et_doctor_name = (EditText) findViewById(R.id.et_doctor_name);
		et_doctor_name.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action is handled and consumed; any other action
				// returns false so the default handling runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager inputMethodManager = (InputMethodManager) et_doctor_name.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					// The keyboard is hidden through the window token of whatever view currently
					// holds focus.
					inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					// A keyboard search sends the typed name with the city, room type and sort key,
					// and the result starts again at page 1.
					getDoctorList(citycode, et_doctor_name.getText().toString().trim(), DoctorRoomType, ruleke, 1, "10");
					return true;
				}
				return false;
			}
		});
		iv_commit = (ImageView) findViewById(R.id.iv_commit);
		iv_commit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The search icon sends the same request as the keyboard search action.
				getDoctorList(citycode, et_doctor_name.getText().toString().trim(), DoctorRoomType, ruleke, 1, "10");
			}
		});
		tv_city = (TextView) findViewById(R.id.tv_city);
		tv_hos = (TextView) findViewById(R.id.tv_hos);
		tv_dpt = (TextView) findViewById(R.id.tv_dpt);
		xlv_list = (XListView) findViewById(R.id.xlv_list);
		ll_fragment = (LinearLayout) findViewById(R.id.ll_fragment);
		city_container = (RelativeLayout) findViewById(R.id.city_container);
		city_container.setOnClickListener(this);
		hospital_container = (RelativeLayout) findViewById(R.id.hospital_container);
		section_container = (RelativeLayout) findViewById(R.id.section_container);
		// Load-more starts off and is switched on only after a page arrives with at least 10 rows.
		xlv_list.setPullRefreshEnable(true);
		xlv_list.setPullLoadEnable(false);
		xlv_list.setAdapter(adapter);
		xlv_list.setXListViewListener(this);
		xlv_list.setOnItemClickListener(this);

		city_container.setOnClickListener(this);
		hospital_container.setOnClickListener(this);
		section_container.setOnClickListener(this);
		ll_emptyview = (LinearLayout) findViewById(R.id.ll_emptyview);
		tv_emputy_view = (TextView) findViewById(R.id.tv_emputy_view);
	}

	@Override
	public void dealLogicAfterInitView() {

		// The first load has no filters at all: every filter argument is null, page 1.
		getDoctorList(null, null, null, null, pagenum, "10");

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		// 筛选
		case R.id.city_container:
			// A new popup is built on each tap and anchored below the city filter bar.
			myPopupWindow = new MyPopupWindow(this);
			myPopupWindow.showAsDropDown(findViewById(R.id.city_container), 0, 0);
			myPopupWindow.showAsDropDown(city_container);
			myPopupWindow.update();
			break;

		case R.id.hospital_container:
			// Department popup; its right-column choice sets DoctorRoomType.
			ClinicDoctorListPopupWindow clinicPopupWindow = new ClinicDoctorListPopupWindow(this);
			clinicPopupWindow.showAsDropDown(findViewById(R.id.hospital_container), 0, 0);
			clinicPopupWindow.showAsDropDown(hospital_container);
			clinicPopupWindow.update();
			break;
		
		case R.id.section_container:
			// The sort filter fetches its options from the server each time before showing them.
			showHospitaName(v);
			break;
		}
	}
	
	/**
	 * Loads the sort rules and shows them in a popup anchored at v. A null response or null data
	 * shows nothing beyond closing the progress dialog, and an empty list shows a toast instead.
	 */
	private void showHospitaName(final View v) {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getPhoneDoctorSort(), new OnCompleteListener<PhoneDoctorSortListResponse>() {

			@Override
			public void onComplete(PhoneDoctorSortListResponse response, String msg) {
				dismissProgressDialog();
				if (response != null) {
					if(response.data!=null){
						popadapterNew = new PhoneDcotorSortListAdapter(NursePhoneConsultActicity.this);
						popadapterNew.setList(response.data);
						popadapterNew.notifyDataSetChanged();
						
						if (response.data.size() > 0) {
							// The popup is built only when there is at least one rule.
							popupWindow = ShowPopUtils.createPop(v, null, null, NursePhoneConsultActicity.this, new OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
									PhoneDoctorSortListBean model = (PhoneDoctorSortListBean) arg0.getAdapter().getItem(arg2);
									// Picking a rule stores its key and label, shows the label,
									// reloads page 1 with the other filters kept, then closes the
									// popup.
									ruledesc = model.ruledesc;
									ruleke = model.ruleke;
									tv_dpt.setText(ruledesc);
									getDoctorList(citycode, et_doctor_name.getText().toString().trim(), DoctorRoomType, ruleke, 1, "10");
									popupWindow.dismiss();
								}
	
							}, new OnDismissListener() {
	
								@Override
								public void onDismiss() {
	
								}
							}, popadapterNew, 0);
						} else {
							showToast("暂无数据...");
						}
					}
				}
			}

			@Override
			public void onError() {
				// Any failure closes the progress dialog and shows a server-error toast.
				dismissProgressDialog();
				showToast("服务器异常");
			}
		});
	}

	@Override
	public void onRefresh() {
		// Refresh goes back to page 1 with the current filters and typed name.
		pagenum = 1;
		getDoctorList(citycode, et_doctor_name.getText().toString().trim(), DoctorRoomType, ruleke,pagenum, "10");
	}

	/**
	 * Shows the empty panel with a fixed message when show is true, and hides it otherwise.
	 */
	private void showEmputyView(boolean show) {
		if (show) {
			ll_emptyview.setVisibility(View.VISIBLE);
			tv_emputy_view.setText("医生正在赶来的路上");
		} else {
			ll_emptyview.setVisibility(View.GONE);
		}
	}

	/**
	 * Three-column area chooser: provinces on the left, their cities in the middle and the
	 * counties of the chosen city on the right, each level fetched with getCityByPid when the
	 * popup opens.
	 */
	class MyPopupWindow extends PopupWindow {

		private View mPopView;
		private Context context;
		private ListView listView_city1, listView_city2, listView_city3;
		private PopwinCityAdapter popwinCityAdapter;
		private PopwinCountyAdapter popwinCountyAdapter;
		private PopwinProvinceAdapter popwinProvinceAdapter;
		private List<CityItemBean> provinceList = new ArrayList<>();
		private List<CityItemBean> cityList = new ArrayList<>();
		private List<CityItemBean> countryList = new ArrayList<>();
		private String cityId;
		private String countryId;

		/**
		 * The view lookups in initview must run before initdata, since the request callbacks
		 * started there fill those list views.
		 */
		public MyPopupWindow(Activity context) {

			mPopView = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.popwin_city, null);
			this.context = context;
			initview();
			initdata();
		}

		private void initdata() {
			// 设置弹框布局
			setContentView(mPopView);
			// 设置弹框宽
			setWidth(LayoutParams.MATCH_PARENT);
			// 设置弹框高
			setHeight(LayoutParams.WRAP_CONTENT);
			// 设置为可点击
			setFocusable(true);
			setOutsideTouchable(true);
			// 设置弹框背景透明
			setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
			// 设置弹框点击监听
			mPopView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					// Dismisses only when a finger lifts above the top of popWin_ll. For example,
					// with a top of 120, a lift at y 80 closes the popup and a lift at y 150 does
					// not. Returning true consumes every touch that reaches the root view.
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

			getProvince();
		}

		/**
		 * Parent id "0" asks for the top level. On a reply with code "0", the first province is
		 * picked by default and its cities are loaded, which in turn loads that city's counties,
		 * so all three columns fill on open.
		 */
		private void getProvince() {
			showProgressDialog();
			Request request = RequestMaker.getInstance().getCityByPid("0");
			getNetWorkDate(request, new OnCompleteListener<AreaListReponse>() {

				@Override
				public void onComplete(AreaListReponse reponse, String msg) {
					dismissProgressDialog();
					if (reponse != null && "0".equals(reponse.code)) {
						if (reponse != null && reponse.dataList != null) {
							provinceList = reponse.dataList;

							if (!provinceList.isEmpty()) {
								cityId = provinceList.get(0).areacode;
								getCity(cityId);
							}
							popwinProvinceAdapter = new PopwinProvinceAdapter(context, provinceList);

							popwinProvinceAdapter.notifyDataSetChanged();
							listView_city1.setAdapter(popwinProvinceAdapter);
							listView_city1.setOnItemClickListener(new OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
									// A province tap marks it in the adapter and reloads the
									// middle column; the right column follows through getCity.
									cityId = provinceList.get(arg2).areacode;
									popwinProvinceAdapter.setChosePosition(arg2);
									popwinProvinceAdapter.notifyDataSetChanged();
									getCity(cityId);
								}
							});
						}
					}
				}

				@Override
				public void onError() {
					dismissProgressDialog();
				}
			});

		}

		/**
		 * Replaces the middle column with the children of cityid; the first one is chosen by
		 * default and its counties are loaded.
		 */
		private void getCity(String cityid) {
			showProgressDialog();
			Request request = RequestMaker.getInstance().getCityByPid(cityid);
			getNetWorkDate(request, new OnCompleteListener<AreaListReponse>() {

				@Override
				public void onComplete(AreaListReponse reponse, String msg) {
					dismissProgressDialog();
					if (reponse != null && "0".equals(reponse.code)) {
						cityList.clear();
						if (reponse != null && reponse.dataList != null) {
							cityList = reponse.dataList;
							if (!cityList.isEmpty()) {
								countryId = cityList.get(0).areacode;
								getCountry(countryId, cityList.get(0).areaname);
							}
							popwinCityAdapter = new PopwinCityAdapter(context, cityList);

							popwinCityAdapter.notifyDataSetChanged();
							listView_city2.setAdapter(popwinCityAdapter);
						}
						// The listener reads cityList at tap time, so it uses whichever column was
						// loaded last.
						listView_city2.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
								countryId = cityList.get(arg2).areacode;
								popwinCityAdapter.setChosePosition(arg2);
								popwinCityAdapter.notifyDataSetChanged();
								getCountry(countryId, cityList.get(arg2).areaname);
							}
						});
					}
				}

				@Override
				public void onError() {
					dismissProgressDialog();
				}
			});

		}

		// 获取县
		private void getCountry(final String cityid, final String areaname) {
			// Builds the right column: a first "全部" entry whose areacode is the city's own code,
			// followed by the city's counties. areaname is the city's name, kept for that first
			// entry's label.
			showProgressDialog();
			Request request = RequestMaker.getInstance().getCityByPid(cityid);
			getNetWorkDate(request, new OnCompleteListener<AreaListReponse>() {

				@Override
				public void onComplete(AreaListReponse reponse, String msg) {
					dismissProgressDialog();
					if (reponse != null && "0".equals(reponse.code)) {
						countryList.clear();
						// The "全部" entry lets the user filter by the whole city, since picking it
						// sends the city code itself.
						CityItemBean item = new CityItemBean();
						item.areaname = "全部";
						item.areacode = cityid;
						countryList.add(0, item);
						if (reponse != null && reponse.dataList != null) {
							countryList.addAll(reponse.dataList);
						}
						popwinCountyAdapter = new PopwinCountyAdapter(context, countryList);

						popwinCountyAdapter.notifyDataSetChanged();
						listView_city3.setAdapter(popwinCountyAdapter);
						listView_city3.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
								citycode = countryList.get(arg2).areacode;
								cityname = countryList.get(arg2).areaname;
								// For the "全部" row the label shows the city's name rather than the
								// word "全部".
								if (arg2 == 0) {
									tv_city.setText(areaname);
								} else {
									tv_city.setText(countryList.get(arg2).areaname);
								}
								// Choosing an area keeps the room type and sort key, and starts
								// again from page 1.
								getDoctorList(citycode, et_doctor_name.getText().toString().trim(), DoctorRoomType, ruleke, 1, "10");
								dismiss();
							}
						});
					}
				}

				@Override
				public void onError() {
					dismissProgressDialog();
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
	 * Alternative area chooser built on CityPopUtil; it shows the picked area's name in tv_city.
	 */
	private void showCityPop(View v) {
		new CityPopUtil(NursePhoneConsultActicity.this, new OnCityPopSelectLitener() {

			@Override
			public void onSelect(List<CityItemBean> mList, int position) {
				// Choosing a city clears clinicid and deptid and requests with the sort key, from
				// page 1.
				citycode = mList.get(position).areacode;
				cityname = mList.get(position).areaname;
				clinicid = null;
				deptid = null;
				tv_city.setText(cityname);
				getDoctorList(citycode, et_doctor_name.getText().toString().trim(), DoctorRoomType, ruleke, 1, "10");
			}
		}).showCityPop(v);
	}

	@Override
	public void onLoadMore() {
		// The field moves on one page, so the response is appended to the list instead of
		// replacing it.
		pagenum++;
		getDoctorList(citycode, et_doctor_name.getText().toString().trim(), DoctorRoomType, ruleke, pagenum, "10");
	}

	/**
	 * 点击item的响应事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {

		// The row is read from the list's own adapter and its nurseid is passed to the work-room
		// screen.
		PhoneDoctorBean model = (PhoneDoctorBean) parent.getAdapter().getItem(position);
		Intent i = new Intent(this, NurseWorkRoomActivity.class);
		i.putExtra("nurseid", model.nurseid);
		startActivity(i);

	}

	/**
	 * Requests one page of nurses with the given filters, any of which may be null, and updates
	 * the list when the reply comes. pagesize is sent as given, but the load-more switch below
	 * compares against a fixed 10.
	 */
	public void getDoctorList(String cityCode, String name, String DoctorRoomType, String ruleke,int pagenum, String pagesize) {
		// Stores the page so onLoadMore counts on from it; a filter change passes 1 here, which
		// resets paging.
		this.pagenum = pagenum;
		if (pagenum == 1) {
			xlv_list.update();
		}
		// The page number is sent as a string. The callback reads the parameter pagenum, not the
		// field, so it acts on the page this request asked for even if the field has moved since.
		getNetWorkDate(RequestMaker.getInstance().getPhoneNurseList(cityCode, name, DoctorRoomType, ruleke, pagenum + "", pagesize),
				new OnNetWorkComplete<PhoneDoctorListReponse>() {

					@Override
					public void onComplete(PhoneDoctorListReponse reponse) {
						if (reponse.datalist != null) {
							// Page 1 replaces the adapter's rows and shows the empty panel when
							// none came back; later pages append to the list the adapter already
							// holds.
							if (pagenum == 1) {
								if (reponse.datalist.size() > 0) {
									adapter.setList(reponse.datalist);
									showEmputyView(false);
								} else {
									adapter.setList(reponse.datalist);
									showEmputyView(true);
								}
							} else {
								showEmputyView(false);
								if (reponse.datalist != null) {
									adapter.getList().addAll(reponse.datalist);
								}
							}
							// Fewer than 10 rows marks the last page. For example, 7 rows on page
							// 3 turns load-more off, while exactly 10 leaves it on, and the next
							// page then returns fewer and turns it off.
							if (reponse.datalist.size() < 10) {
								xlv_list.setPullLoadEnable(false);
							} else {
								xlv_list.setPullLoadEnable(true);
							}

							xlv_list.updateBack();
							adapter.notifyDataSetChanged();
						} else {
							showEmputyView(true);
						}
					}

					@Override
					public void onNetError(String msg) {
						// Any network failure, on any page, shows the empty panel.
						xlv_list.updateBack();
						showEmputyView(true);
					}

				});
	}
	/**
	 * Two-column department chooser: top-level departments on the left, and on the right a "全部"
	 * row for the chosen parent followed by that parent's children.
	 */
	class ClinicDoctorListPopupWindow extends PopupWindow {

		private View mPopView;
		private Activity context;
		private List<FirstLevelDeptByClinicBean1> list;
		private ListView left_ListView;
		private ListView right_ListView;

		/**
		 * As in MyPopupWindow, views are looked up before initdata starts the first request.
		 */
		public ClinicDoctorListPopupWindow(Activity context) {
			mPopView = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.fragment_doctor_work_list, null);
			this.context = context;
			initview();
			initdata();
		}

		private void initdata() {
			// 设置弹框布局
			setContentView(mPopView);
			// 设置弹框宽
			setWidth(LayoutParams.MATCH_PARENT);
			// 设置弹框高
			setHeight(LayoutParams.WRAP_CONTENT);
			// 设置为可点击
			setFocusable(true);
			setOutsideTouchable(true);
			// 设置弹框背景透明
			setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
			// 设置弹框点击监听
			mPopView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					// Same rule as the area popup: a lift above the top of popWin_ll closes it,
					// and all touches on the root are consumed.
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
			// Parent id "0" loads the top-level departments.
			getFirstLevelDeptByClinic("0");

		}

		/**
		 * Fills the left column with the children of parentid and marks the first one selected.
		 * The first entry's children are loaded right away only for the top level ("0"). The
		 * progress dialog opened here is closed by the child request's reply or by an error, not
		 * by this success path.
		 */
		private void getFirstLevelDeptByClinic(final String parentid) {
			list = new ArrayList<FirstLevelDeptByClinicBean1>();
			showProgressDialog();
			Request request = RequestMaker.getInstance().getFirstLevelDeptByClinicRequest1(parentid);
			getNetWorkDate(request, new OnNetWorkComplete<FirstLevelDeptByClinicResponse1>() {

				@Override
				public void onComplete(final FirstLevelDeptByClinicResponse1 response) {
					if (response != null) {
						if (response.datalist != null && response.datalist.size() > 0) {
							final ClinicDoctorLeftListviewAdapter adapter_left = new ClinicDoctorLeftListviewAdapter(context);
							response.datalist.get(0).isselect=true;
							adapter_left.setList(response.datalist);
							left_ListView.setAdapter(adapter_left);
							if ("0".equals(parentid)) {
								getFirstLevelDeptByClinic1(response.datalist.get(0).deptid,response.datalist.get(0).name);
							}
							left_ListView.setOnItemClickListener(new OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									// Only the tapped entry keeps isselect true before the adapter
									// redraws.
									for (int i = 0; i < response.datalist.size(); i++) {
										if(i==position){
											response.datalist.get(position).isselect=true;
										}else{
											response.datalist.get(i).isselect=false;
										}
									}
									FirstLevelDeptByClinicBean1 model = (FirstLevelDeptByClinicBean1) parent.getAdapter()
											.getItem(position);
									adapter_left.notifyDataSetChanged();
									getFirstLevelDeptByClinic1(model.deptid,model.name);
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
		 * Fills the right column for the department code, whose label is name. When the reply has
		 * no children, the right column keeps whatever it showed before, but the tap listener is
		 * still replaced, so the new name is used.
		 */
		private void getFirstLevelDeptByClinic1(final String code,final String name) {
			list = new ArrayList<FirstLevelDeptByClinicBean1>();
			Request request = RequestMaker.getInstance().getFirstLevelDeptByClinicRequest1(code);
			getNetWorkDate(request, new OnNetWorkComplete<FirstLevelDeptByClinicResponse1>() {

				@Override
				public void onComplete(final FirstLevelDeptByClinicResponse1 response) {
					if (response != null) {
						if (response.datalist != null && response.datalist.size() > 0) {
							ClinicDoctorLeftListviewAdapter adapter = new ClinicDoctorLeftListviewAdapter(context);
							FirstLevelDeptByClinicBean1 model1=new FirstLevelDeptByClinicBean1();
							model1.deptid=code;
							model1.name="全部";
							// Every right-column entry is flagged isselect.
							list=new ArrayList<FirstLevelDeptByClinicBean1>();
							list.add(0,model1);
							list.addAll(response.datalist);
							for (int i = 0; i < list.size(); i++) {
								list.get(i).isselect=true;
							}
							adapter.setList(list);
							right_ListView.setAdapter(adapter);
						}
						dismissProgressDialog();
						right_ListView.setOnItemClickListener(new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								FirstLevelDeptByClinicBean1 model=(FirstLevelDeptByClinicBean1) parent.getAdapter().getItem(position);
								// Row 0 is the "全部" entry, so the label shows the parent's name
								// and the filter becomes the parent code itself.
								if(position==0){
									tv_hos.setText(name);
								}else{
									tv_hos.setText(model.name);
								}
								
								// The chosen deptid becomes the room type filter. The city and
								// sort key are kept, and the list starts again from page 1.
								DoctorRoomType=model.deptid;
								getDoctorList(citycode, et_doctor_name.getText().toString().trim(), DoctorRoomType, ruleke, 1, "10");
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

}
