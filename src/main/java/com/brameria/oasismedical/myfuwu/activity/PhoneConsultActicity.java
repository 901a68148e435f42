/*
 * Shows a paged list of doctors for phone consultation, which can be filtered by area, department,
 * doctor name and sort rule, and opens a doctor's work room when a row is tapped. Keyboard search,
 * the commit icon, pull-to-refresh, load-more and the three filter popups all end in
 * getDoctorList. It sends the filters held in activity fields: citycode, the trimmed name text,
 * DoctorRoomType as the department and ruleke as the sort key. Each popup changes one of these
 * fields, and the others carry over into the next request. The area popup chains province, city
 * and county lookups by parent code, and the hospital popup chains a parent list and its children.
 * In both, the first entry is loaded at once so the next column fills.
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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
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
import com.brameria.oasismedical.util.ShowPopUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles row taps itself to open a doctor, and takes pull-to-refresh and load-more callbacks from
 * the XListView. The filter containers are handled by view id in onClickEvent.
 */
public class PhoneConsultActicity extends BaseActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

    private RelativeLayout city_container, section_container, hospital_container;
    private EditText et_doctor_name;
    /**
     * Department id filter, sent as the deptid argument of getDoctorList. It is null until a row
     * is picked in the hospital popup's right column, and is kept for all later requests.
     */
    public String DoctorRoomType;
    private ImageView iv_commit;
    private TextView tv_city, tv_hos, tv_dpt;
    /**
     * Holds the sort popup so the popup's own item listener can dismiss it after a choice.
     */
    PopupWindow popupWindow;
    private XListView xlv_list;

    /**
     * Current 1-based page. It is reset to 1 by refresh and overwritten by every getDoctorList
     * call.
     */
    private int pagenum = 1;
    public PhoneDoctorListAdapter adapter;
    /**
     * citycode is the area filter and stays null until an area is chosen, so the first load sends
     * no area.
     */
    private String citycode, cityname, deptid, clinicid;
    private String dpt;
    private LinearLayout ll_fragment;
    private String hospital;

    private MyPopupWindow myPopupWindow;

    private LinearLayout ll_emptyview;

    private TextView tv_emputy_view;

    private PhoneDcotorSortListAdapter popadapterNew;

    /**
     * Label of the chosen sort rule, shown in tv_dpt.
     */
    private String ruledesc;

    /**
     * Key of the chosen sort rule, passed to getDoctorList as its doctortag argument.
     */
    private String ruleke;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_nurse_phone_consult_list);
        setTitle("咨询医生");
    }

    @Override
    public void dealLogicBeforeInitView() {
        setTitle("咨询医生");
        pagenum = 1;
        // The adapter is built before initView runs, because initView attaches it to xlv_list.
        adapter = new PhoneDoctorListAdapter(this, "1005");
    }

    @Override
    public void initView() {
        et_doctor_name = (EditText) findViewById(R.id.et_doctor_name);// 医生名称
        et_doctor_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {//软键盘点击事件
                                                     @Override
                                                     public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                                         // Returning true marks the search action as
                                                         // consumed. Any other IME action returns false, so
                                                         // the default handling still applies.
                                                         boolean result = false;
                                                         if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点了search
                                                             InputMethodManager imm = (InputMethodManager) et_doctor_name.getContext()
                                                                     .getSystemService(Context.INPUT_METHOD_SERVICE);
                                                             // Hides the keyboard through the window token of the
                                                             // focused view before the search request starts.
                                                             imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                                                     InputMethodManager.HIDE_NOT_ALWAYS);
                                                             // A search from the keyboard sends the trimmed
                                                             // doctor name with the city, department and sort
                                                             // filters. The page is 1, so results replace the
                                                             // list.
                                                             getDoctorList(citycode, et_doctor_name.getText().toString().trim(), DoctorRoomType, ruleke, 1, "10");
                                                             result = true;
                                                         }
                                                         return result;
                                                     }
                                                 }

        );
        iv_commit = (ImageView) findViewById(R.id.iv_commit);// 点击提交，医生名称搜索
        iv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The commit icon runs the same page-1 search as the keyboard's search key.
                getDoctorList(citycode, et_doctor_name.getText().toString().trim(), DoctorRoomType, ruleke, 1, "10");
            }
        });
        tv_city = (TextView) findViewById(R.id.tv_city);// 绑定城市
        tv_hos = (TextView) findViewById(R.id.tv_hos);// 医院
        tv_dpt = (TextView) findViewById(R.id.tv_dpt);
        xlv_list = (XListView) findViewById(R.id.xlv_list);// 医生列表
        ll_fragment = (LinearLayout) findViewById(R.id.ll_fragment);
        city_container = (RelativeLayout) findViewById(R.id.city_container);// 城市
        city_container.setOnClickListener(this);
        hospital_container = (RelativeLayout) findViewById(R.id.hospital_container);// 绑定医院
        section_container = (RelativeLayout) findViewById(R.id.section_container);

        /** listview 的加载更多，刷新相关初始化设置
         */
        xlv_list.setPullRefreshEnable(true);
        // Load-more starts off and is turned on by getDoctorList only after a response brings a
        // full page of 10 rows.
        xlv_list.setPullLoadEnable(false);// 控制上拉加载，下拉刷新
        xlv_list.setAdapter(adapter);
        xlv_list.setXListViewListener(this);// 监听上拉加载，下拉刷新
        xlv_list.setOnItemClickListener(this);

        city_container.setOnClickListener(this);
        hospital_container.setOnClickListener(this);
        section_container.setOnClickListener(this);

        // 显示空view
        ll_emptyview = (LinearLayout) findViewById(R.id.ll_emptyview);
        tv_emputy_view = (TextView) findViewById(R.id.tv_emputy_view);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The first load sends no filters, and pagenum was already set to 1 in
        // dealLogicBeforeInitView.
        getDoctorList(null, null, null, null, pagenum, "10");// 页面启动先加载医生的列表
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            // 城市筛选
            case R.id.city_container://点击选择城市
                // A new area popup is built on each tap, so the province list is fetched from the
                // server each time it opens.
                myPopupWindow = new MyPopupWindow(PhoneConsultActicity.this);
                myPopupWindow.showAsDropDown(findViewById(R.id.city_container), 0, 0);//在指定控件下，显示窗口
                myPopupWindow.showAsDropDown(city_container);
                myPopupWindow.update();//刷新窗口
                break;
            case R.id.hospital_container:
                // Also built anew on each tap; its constructor starts loading the hospital list at
                // once.
                ClinicDoctorListPopupWindow clinicDoctorListPopupWindow = new ClinicDoctorListPopupWindow(this);
                clinicDoctorListPopupWindow.showAsDropDown(findViewById(R.id.hospital_container), 0, 0);
                clinicDoctorListPopupWindow.showAsDropDown(hospital_container);
                clinicDoctorListPopupWindow.update();
                break;
            case R.id.section_container:// 排序筛选
                // This container opens the sort-rule popup, whose rules are fetched from the
                // server on each tap.
                showHospitaName(v);
                break;

            default:
                break;
        }
    }

    /**
     * 获取医生排序规则并弹出选择框
     *
     * @param v
     */
    private void showHospitaName(final View v) {
        // The progress dialog is closed in both callbacks, whether the sort rules arrive or the
        // request fails.
        showProgressDialog();
        Request requestList = RequestMaker.getInstance().getPhoneDoctorSort();
        getNetWorkDate(requestList, new HttpRequestAsyncTask.OnCompleteListener<PhoneDoctorSortListResponse>() {

            @Override
            public void onComplete(PhoneDoctorSortListResponse result, String msg) {
                dismissProgressDialog();
                // With a null response or an empty rule list, only a toast is shown and no popup
                // opens.
                if (result != null && result.data != null && result.data.size() > 0) {
                    popadapterNew = new PhoneDcotorSortListAdapter(PhoneConsultActicity.this);
                    popadapterNew.setList(result.data);
                    popadapterNew.notifyDataSetChanged();
                    popupWindow = ShowPopUtils.createPop(v, null, null, PhoneConsultActicity.this, new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The item comes from popadapterNew, which was handed to createPop, so
                            // each row holds a sort rule bean.
                            PhoneDoctorSortListBean item = (PhoneDoctorSortListBean) parent.getAdapter().getItem(position);
                            ruledesc = item.ruledesc;
                            ruleke = item.ruleke;
                            tv_dpt.setText(ruledesc);
                            // Choosing a rule keeps the area, name and department filters and
                            // restarts from page 1.
                            getDoctorList(citycode, et_doctor_name.getText().toString().trim(), DoctorRoomType, ruleke, 1, "10");
                            // The field already holds the popup that createPop returned, since a
                            // row can only be tapped once the popup is showing.
                            popupWindow.dismiss();
                        }
                    }, new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                        }

                    }, popadapterNew, 0);
                } else {
                    showToast("暂无数据...");
                }
            }

            @Override
            public void onError() {
                dismissProgressDialog();
                showToast("服务器异常");
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh goes back to page 1 with every filter kept, so the response replaces the list
        // instead of adding to it.
        pagenum = 1;
        getDoctorList(citycode, et_doctor_name.getText().toString().trim(), DoctorRoomType, ruleke, pagenum, "10");
    }

    /**
     * Shows the empty layout with a fixed message when true, and removes it from layout when
     * false.
     */
    private void showEmputyView(boolean showView) {
        if (showView) {
            ll_emptyview.setVisibility(View.VISIBLE);
            tv_emputy_view.setText("医护正在赶来的路上");
        } else {
            ll_emptyview.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the CityPopUtil picker anchored to v. The callback gets the area list and the chosen
     * index, and reads the area code and name from them.
     */
    private void showCityPop(View v) {
        CityPopUtil cityPopUtil = new CityPopUtil(this, new CityPopUtil.OnCityPopSelectLitener() {

			@Override
			public void onSelect(List<CityItemBean> mlist, int cityPosition) {
				citycode = mlist.get(cityPosition).areacode;
			    cityname = mlist.get(cityPosition).areaname;
                clinicid = null;
                deptid = null;
                tv_city.setText(cityname);
                // This picker clears clinicid and deptid, but the request still sends
                // DoctorRoomType as the department, with the sort rule, from page 1.
                getDoctorList(citycode, et_doctor_name.getText().toString().trim(), DoctorRoomType, ruleke, 1, "10");

			}
		});
        cityPopUtil.showCityPop(v);
    }

    /**
     * Pagination depends on the field pagenum, which getDoctorList sets to the page it requests,
     * so a following load-more continues from the last requested page plus one.
     */
    @Override
    public void onLoadMore() {
        pagenum++;
        getDoctorList(citycode, et_doctor_name.getText().toString().trim(), DoctorRoomType, ruleke, pagenum, "10");
    }

    // listview item点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
        PhoneDoctorBean item = (PhoneDoctorBean) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, DoctorWorkRoomActivity.class);
        intent.putExtra("doctorid", item.doctorid);
        startActivity(intent);
    }

    /**
     * The final pagenum parameter shadows the field, and the callback reads the parameter. A
     * response is therefore applied by the page it was requested for, even if another request has
     * changed the field in the meantime. pagesize is sent as a string, while the full-page check
     * below compares against the literal 10, so the two values must change together.
     */
    public void getDoctorList(String citycode, String doctorname, String deptid, String doctortag, final int pagenum,
                              String pagesize) {
        this.pagenum = pagenum;
        if (pagenum == 1) {
            xlv_list.update();
        }
        // The page number is sent as a string, e.g. 3 becomes "3".
        Request requestList = RequestMaker.getInstance().getPhoneDoctorList(citycode, doctorname, deptid, doctortag, "" + pagenum, pagesize);
        getNetWorkDate(requestList, new OnNetWorkComplete<PhoneDoctorListReponse>() {
            @Override
            public void onComplete(PhoneDoctorListReponse result) {//更新医生列表
                // A null response or a null list shows the empty view and leaves the adapter's
                // current rows untouched.
                if (result == null || result.datalist == null) {
                    showEmputyView(true);
                } else {
                    // Page 1 always replaces the adapter's rows. An empty first page still
                    // replaces them, which clears rows left from an earlier filter, and then shows
                    // the empty view.
                    if (pagenum == 1) {//第一页
                        if (result.datalist.size() > 0) {
                            adapter.setList(result.datalist);
                            showEmputyView(false);
                        } else {
                            adapter.setList(result.datalist);
                            showEmputyView(true);
                        }
                    } else {
                        // Later pages are appended to the adapter's own list in place. The empty
                        // view is hidden because earlier rows are still shown.
                        showEmputyView(false);
                        if (result.datalist != null) {
                            adapter.getList().addAll(result.datalist);
                        }
                    }
                    //每页加载十个
                    if (result.datalist.size() < 10) {
                        xlv_list.setPullLoadEnable(false);
                    } else {
                        xlv_list.setPullLoadEnable(true);
                    }
                    // Stops the refresh or load indicator before the adapter redraws the new rows.
                    xlv_list.updateBack();//停止刷新
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNetError(String msg) {
                // A network error stops the indicator and shows the empty view, while any rows
                // already loaded stay in the adapter.
                xlv_list.updateBack();
                showEmputyView(true);
            }
        });
    }

    @Override
    public String ActivityTAG() {
        return null;
    }

    /**
     * 医院的Popupwindow
     */
    class ClinicDoctorListPopupWindow extends PopupWindow {
        private View mPopView;
        private Activity context;
        private ListView left_ListView, right_ListView;
        private List<FirstLevelDeptByClinicBean1> list;

        @SuppressWarnings("deprecation")
        public ClinicDoctorListPopupWindow(Activity context) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            mPopView = mInflater.inflate(R.layout.fragment_doctor_work_list, null);
            this.context = context;
            initview();
            initdata();
        }

        private void initdata() {
            setContentView(mPopView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Making the popup focusable and outside-touchable, with a background drawable, lets
            // touches outside it dismiss it.
            setFocusable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
            // A release above the top of popWin_ll dismisses the popup. For example, with that top
            // at 40 px, lifting at y=25 closes it and lifting at y=60 does not. Returning true
            // consumes every touch that reaches this view.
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
            // "0" asks for the top-level list, which fills the left column.
            getFirstLevelDeptByClinic("0");
        }

        /**
         * 获取医院
         */
        private void getFirstLevelDeptByClinic(final String parentid) {
            list = new ArrayList<FirstLevelDeptByClinicBean1>();
            showProgressDialog();
            Request request = RequestMaker.getInstance().getFirstLevelDeptByClinicRequest1(parentid);
            getNetWorkDate(request, new OnNetWorkComplete<FirstLevelDeptByClinicResponse1>() {

                @Override
                public void onComplete(final FirstLevelDeptByClinicResponse1 response) {
                    if (null != response && null != response.datalist && response.datalist.size() > 0) {
                        final ClinicDoctorLeftListviewAdapter adapter_left = new ClinicDoctorLeftListviewAdapter(context);
                        // The first entry is marked selected to match the children that are loaded
                        // for it right away.
                        response.datalist.get(0).isselect = true;
                        adapter_left.setList(response.datalist);
                        left_ListView.setAdapter(adapter_left);
                        // When the top level loads, the first entry's children are fetched at
                        // once, so the right column is filled when the popup appears.
                        if ("0".equals(parentid)) {
                            getFirstLevelDeptByClinic1(response.datalist.get(0).deptid, response.datalist.get(0).name);
                        }

                        left_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Selection is exclusive: the tapped row is the only one left with
                                // isselect set to true.
                                for (int j = 0; j < response.datalist.size(); j++) {
                                    if (j == position) {
                                        response.datalist.get(position).isselect = true;
                                    } else {
                                        response.datalist.get(j).isselect = false;
                                    }
                                }
                                FirstLevelDeptByClinicBean1 item = (FirstLevelDeptByClinicBean1) parent.getAdapter()
                                        .getItem(position);
                                adapter_left.notifyDataSetChanged();
                                // The right column is reloaded for the tapped entry, passing its
                                // name for the label of that entry's "全部" row.
                                getFirstLevelDeptByClinic1(item.deptid, item.name);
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

        /**
         * 获取科室
         */
        private void getFirstLevelDeptByClinic1(final String parentid, final String name) {
            list = new ArrayList<FirstLevelDeptByClinicBean1>();
            Request request = RequestMaker.getInstance().getFirstLevelDeptByClinicRequest1(parentid);
            getNetWorkDate(request, new OnNetWorkComplete<FirstLevelDeptByClinicResponse1>() {

                @Override
                public void onComplete(FirstLevelDeptByClinicResponse1 response) {
                    if (null != response) {
                        if (null != response.datalist && response.datalist.size() > 0) {
                            final ClinicDoctorLeftListviewAdapter adapter = new ClinicDoctorLeftListviewAdapter(context);
                            // The extra row at index 0 carries the parent's id, so choosing it
                            // filters by the whole parent entry rather than a single child.
                            FirstLevelDeptByClinicBean1 bean = new FirstLevelDeptByClinicBean1();
                            bean.deptid = parentid;
                            bean.name = "全部";
                            list = new ArrayList<FirstLevelDeptByClinicBean1>();
                            list.add(0, bean);
                            list.addAll(response.datalist);
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).isselect = true;
                            }
                            adapter.setList(list);
                            // A new adapter replaces the right column each time, so the children
                            // of a previously selected entry don't remain.
                            right_ListView.setAdapter(adapter);
                        }
                        // This dismiss also closes the dialog opened by getFirstLevelDeptByClinic
                        // when that call led here.
                        dismissProgressDialog();
                        right_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                FirstLevelDeptByClinicBean1 item = (FirstLevelDeptByClinicBean1) parent.getAdapter().getItem(
                                        position);
                                // Row 0 is the "全部" row, so the header shows the parent's name
                                // instead of the literal label.
                                if (position == 0) {
                                    tv_hos.setText(name);
                                } else {
                                    tv_hos.setText(item.name);
                                }
                                // The chosen department is kept in DoctorRoomType, which later
                                // refresh, load-more and other filter requests reuse.
                                DoctorRoomType = item.deptid;
                                getDoctorList(citycode, et_doctor_name.getText().toString().trim(), DoctorRoomType, ruleke, 1, "10");
                                // The popup closes right after the page-1 request starts, and the
                                // response updates the list behind it.
                                ClinicDoctorListPopupWindow.this.dismiss();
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
            // Looks up both columns from the inflated view. They must be set before any request
            // callback uses them.
            left_ListView = (ListView) mPopView.findViewById(R.id.left_ListView);
            right_ListView = (ListView) mPopView.findViewById(R.id.right_ListView);
        }

    }

    /**
     * 地域的Popupwindow
     */
    class MyPopupWindow extends PopupWindow {
        private View mPopView;
        private Context context;
        private ListView listView_city1, listView_city2, listView_city3;
        private PopwinProvinceAdapter popwinProvinceAdapter;
        private PopwinCityAdapter popwinCityAdapter;
        private PopwinCountyAdapter popwinCountyAdapter;
        private String cityId;
        /**
         * These lists start empty and are replaced by, or refilled from, server responses. The
         * column listeners read them by position.
         */
        private List<CityItemBean> provinceList = new ArrayList<CityItemBean>();
        private List<CityItemBean> cityList = new ArrayList<CityItemBean>();
        private String countryId;
        private List<CityItemBean> countryList = new ArrayList<CityItemBean>();

        @SuppressWarnings("deprecation")
        public MyPopupWindow(Activity context) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            mPopView = mInflater.inflate(R.layout.popwin_city, null);
            this.context = context;

            initview();
            initdata();
        }

        private void initdata() {
            setContentView(mPopView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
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

            // Starting the province load here chains into the city and county loads through their
            // first entries.
            getProvince();

        }

        /**
         * 获取省份
         */
        private void getProvince() {
            showProgressDialog();
            Request request = RequestMaker.getInstance().getCityByPid("0");
            getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<AreaListReponse>() {

                @Override
                public void onComplete(AreaListReponse result, String msg) {
                    dismissProgressDialog();
                    // Success requires code "0" and a non-null list. Otherwise the columns keep
                    // whatever they showed before.
                    if (null != result && result.code.equals("0") && null != result.dataList) {
                        provinceList = result.dataList;
                        // The first province is preloaded so the city and county lists are filled
                        // when the popup opens.
                        if (result.dataList.size() > 0) {
                            cityId = result.dataList.get(0).areacode;
                            getCity(cityId);
                        }

                        popwinProvinceAdapter = new PopwinProvinceAdapter(context, provinceList);
                        popwinProvinceAdapter.notifyDataSetChanged();
                        listView_city1.setAdapter(popwinProvinceAdapter);
                        listView_city1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // A new province reloads the city column, and its first city's
                                // counties then load automatically.
                                cityId = provinceList.get(position).areacode;
                                popwinProvinceAdapter.setChosePosition(position);
                                popwinProvinceAdapter.notifyDataSetChanged();
                                getCity(cityId);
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

        /**
         * 获取市
         */
        private void getCity(String parentid) {
            showProgressDialog();
            Request request = RequestMaker.getInstance().getCityByPid(parentid);
            getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<AreaListReponse>() {

                @Override
                public void onComplete(final AreaListReponse result, String msg) {
                    dismissProgressDialog();
                    // Success again requires code "0". Only then is the city column replaced and
                    // its first city's counties requested.
                    if (null != result && result.code.equals("0")) {
                        cityList.clear();
                        if (null != result && null != result.dataList) {
                            cityList = result.dataList;
                            if (result.dataList.size() > 0) {
                                countryId = result.dataList.get(0).areacode;
                                getCountry(countryId, result.dataList.get(0).areaname);
                            }

                            popwinCityAdapter = new PopwinCityAdapter(context, cityList);
                            popwinCityAdapter.notifyDataSetChanged();
                            listView_city2.setAdapter(popwinCityAdapter);
                        }

                        listView_city2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // A tapped city reloads the county column, passing the city's name
                                // for the label of that column's "全部" row.
                                countryId = cityList.get(position).areacode;
                                popwinCityAdapter.setChosePosition(position);
                                popwinCityAdapter.notifyDataSetChanged();
                                getCountry(countryId, cityList.get(position).areaname);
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

        /**
         * 获取县
         */
        private void getCountry(final String parentid, final String areaname) {
            showProgressDialog();
            Request request = RequestMaker.getInstance().getCityByPid(parentid);
            getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<AreaListReponse>() {

                @Override
                public void onComplete(AreaListReponse result, String msg) {
                    dismissProgressDialog();
                    if (null != result && result.code.equals("0")) {
                        // The county list is cleared and refilled in place. Index 0 is always the
                        // "全部" row carrying the city's code, so even an empty response leaves one
                        // row to choose.
                        countryList.clear();
                        CityItemBean bean = new CityItemBean();
                        bean.areaname = "全部";
                        bean.areacode = parentid;
                        countryList.add(0, bean);
                        if (null != result && null != result.dataList) {
                            countryList.addAll(result.dataList);

                        }
                        popwinCountyAdapter = new PopwinCountyAdapter(context, countryList);
                        popwinCountyAdapter.notifyDataSetChanged();
                        listView_city3.setAdapter(popwinCountyAdapter);

                        listView_city3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Row 0 shows the city's name in the header, and citycode takes
                                // the city's code from the "全部" row. This filters by the whole
                                // city.
                                if (position == 0) {
                                    tv_city.setText(areaname);
                                } else {
                                    tv_city.setText(countryList.get(position).areaname);
                                }
                                citycode = countryList.get(position).areacode;
                                cityname = countryList.get(position).areaname;
                                // Selecting an area keeps the name, department and sort filters,
                                // and restarts at page 1.
                                getDoctorList(citycode, et_doctor_name.getText().toString().trim(), DoctorRoomType, ruleke, 1, "10");

                                // The popup closes right after the page-1 request starts.
                                MyPopupWindow.this.dismiss();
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
            // All three columns are looked up before any request callback uses them.
            listView_city1 = (ListView) mPopView.findViewById(R.id.popwin_city_list1);
            listView_city2 = (ListView) mPopView.findViewById(R.id.popwin_city_list2);
            listView_city3 = (ListView) mPopView.findViewById(R.id.popwin_city_list3);
        }

    }

}
