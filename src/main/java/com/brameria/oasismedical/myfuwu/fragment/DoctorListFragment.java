/*
 * Shows a paged list of doctors that can be narrowed by a search name, a region, a hospital and a
 * department, with pull-to-refresh and load-more paging. Two request paths fill the list:
 * getDoctorList sends a DoctorListRequest object, and getDoctorList2 sends separate parameters
 * together with the flag argument. The flag is used only until the user touches any filter,
 * because onClick clears it. Both paths share pagenum and the adapter's backing list: page 1
 * replaces the list and later pages append to it. Two inner popups pick a region (province, city,
 * county) and a department (parent, child). Each writes its choice into the fragment's fields and
 * then reloads page 1. Before every page-1 request, getPopularList first shows the last non-empty
 * first page, which saveFile stores with Java serialization in the external cache directory.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.adapter.CityClinicsListAdapter;
import com.brameria.oasismedical.myfuwu.adapter.ClinicDoctorLeftListviewAdapter;
import com.brameria.oasismedical.myfuwu.adapter.DepartmentsAdapter;
import com.brameria.oasismedical.myfuwu.adapter.DoctorListNewAdapter;
import com.brameria.oasismedical.myfuwu.adapter.PopwinCityAdapter;
import com.brameria.oasismedical.myfuwu.adapter.PopwinCountyAdapter;
import com.brameria.oasismedical.myfuwu.adapter.PopwinProvinceAdapter;
import com.brameria.oasismedical.myfuwu.bean.CityItemBean;
import com.brameria.oasismedical.myfuwu.bean.Deptsbean;
import com.brameria.oasismedical.myfuwu.bean.DoctorBean;
import com.brameria.oasismedical.myfuwu.request.DoctorListRequest;
import com.brameria.oasismedical.myfuwu.response.AreaListReponse;
import com.brameria.oasismedical.myfuwu.response.DoctorListReponse;
import com.brameria.oasismedical.myfuwu.response.FirstLevelDeptByClinicResponse1;
import com.brameria.oasismedical.myfuwubean.FirstLevelDeptByClinicBean1;
import com.brameria.oasismedical.myhonghua.bean.CityClinicsListBean;
import com.brameria.oasismedical.myhonghua.response.CityClinicsListResponse;
import com.brameria.oasismedical.util.BuryingPointUtil;
import com.brameria.oasismedical.util.ShowPopUtils;
import com.brameria.oasismedical.widget.ListViewForScrollView;
import com.brameria.oasismedical.widget.PopWindowSelect;
import com.brameria.oasismedical.widget.PopWindowVo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;

public class DoctorListFragment extends BaseFragment implements AdapterView.OnItemClickListener {


    private static final String TAG = "DoctorListFragment";
    private EditText et_doctor_name;
    private ImageView iv_commit;
    private ListViewForScrollView xlv_list;
    private RelativeLayout city_container, hospital_container, section_container;
    private TextView tv_city, tv_hos, tv_dpt;
    /**
     * Scratch buffer that both response handlers clear on every reply. Only getDoctorList2 fills
     * it, as a staging step before copying into totalList.
     */
    private List<DoctorBean> list;
    /**
     * The adapter's first backing list. The setList calls may later swap in another list, so
     * appends go through adapter.getList() rather than through this field.
     */
    private List<DoctorBean> totalList;
    public DoctorListNewAdapter adapter;
    PopupWindow popupWindow;
    PopupWindow deparpopupWindow;
    private CityClinicsListAdapter popadapterNew;
    private DepartmentsAdapter deparadapter;
    private ImageView xlistview_header_arrow;
    /**
     * One-based page index shared by refresh, load-more and both response handlers. A value of 1
     * means replace the list; anything higher means append to it.
     */
    private int pagenum = 1;
    /**
     * Hospitals of cityCode from the most recent fetch in showHospitaName. The popup adapter is
     * built from this list.
     */
    public List<CityClinicsListBean> yiyuan = null;
    PopWindowSelect deptsPopwindow;
    private List<Deptsbean> deptsbeanslist = null;
    private List<PopWindowVo> deptsList;

    /**
     * Coordinates kept as strings because DoctorListRequest takes them that way.
     * dealLogicBeforeInitView fills them once per view creation.
     */
    private String latitude = null, longitude = null;
    /**
     * cityCode is the region code sent with requests. cityname is set only by the region picker,
     * and the hospital filter requires it to be non-empty.
     */
    private String cityCode, cityname;
    private MyPopupWindow myPopupWindow;
    private String title;
    private String dpt;
    private String hospital;
    /**
     * Department filter. It starts from the fragment arguments and is overwritten by the
     * department popup.
     */
    private String deptid;
    private LinearLayout ll_fragment;
    private LinearLayout ll_emptyview;
    private TextView tv_emputy_view;
    private SmartRefreshLayout customMyRefresh;
    /**
     * The last request sent through getDoctorList. Load-more changes its citycode and pagenum in
     * place and sends the same object again.
     */
    DoctorListRequest doctorListRequest;
    private String clinicid;
    /**
     * When non-empty, refresh, load-more and the first load use getDoctorList2 and pass this value
     * along. onClick resets it to an empty string.
     */
    private String flag;
    private static final int BaseRequest = 0X0;
    private String countryName;

    /**
     * Stores four arguments in the bundle. dealLogicBeforeInitView reads back deptid, citycode and
     * flag under the same keys.
     */
    public static DoctorListFragment newInstance(String deptid, String parainfo, String citycode, String flag) {
        DoctorListFragment fragment = new DoctorListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("parainfo", parainfo);
        bundle.putString("deptid", deptid);
        bundle.putString("citycode", citycode);
        bundle.putString("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Order matters here. Arguments and coordinates must be set before initView wires listeners
     * that read them, and dealLogicAfterInitView needs et_doctor_name and adapter to exist before
     * it sends the first request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_list, container, false);
        dealLogicBeforeInitView();
        initView(view);
        dealLogicAfterInitView();
        return view;
    }

    /**
     * Resets paging and reads the arguments. It then picks coordinates in order of preference: the
     * application's live location, then the values saved in SharedPrefHelper, then a fixed
     * default.
     */
    private void dealLogicBeforeInitView() {
        pagenum = 1;
        Bundle args = getArguments();
        if (args != null) {
            deptid = args.getString("deptid");
            cityCode = args.getString("citycode");
            flag = args.getString("flag");
        }
        // The location object's numbers are turned into strings by concatenation, for example 39.9
        // becomes "39.9".
        if (SoftApplication.softApplication.location != null) {
            latitude = SoftApplication.softApplication.location.getLatitude() + "";
            longitude = SoftApplication.softApplication.location.getLongitude() + "";
        } else {
            latitude = SharedPrefHelper.getInstance().getLatitude();
            longitude = SharedPrefHelper.getInstance().getLongitude();
        }
        // Only latitude is checked, but a match replaces both values. This keeps the pair
        // consistent when the saved preferences are empty.
        if (StringUtil.isNullOrEmpty(latitude)) {
            latitude = "39.908288";//北京市
            longitude = "116.397057";
        }

    }


    private void initView(View view) {
        BuryingPointUtil.setBuryingPoint("医生");
        et_doctor_name = (EditText) view.findViewById(R.id.et_doctor_name);
        iv_commit = (ImageView) view.findViewById(R.id.iv_commit);
        iv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Either branch sends a name-only search with no city, hospital or department,
                // page 1 and 10 rows. Passing true resets pagenum and clears the shown list.
                if (et_doctor_name.getText().toString().trim() != null && !"".equals(et_doctor_name.getText().toString().trim())) {
                    getDoctorList(new DoctorListRequest(et_doctor_name.getText().toString().trim(), null, null, 1, 10, null, latitude, longitude), true);
                } else {
                    getDoctorList(new DoctorListRequest(et_doctor_name.getText().toString().trim(), null, null, 1, 10, null, latitude, longitude), true);
                }
            }
        });
        xlistview_header_arrow = (ImageView) view.findViewById(R.id.loading_image_xuanzhun_img);

        customMyRefresh = view.findViewById(R.id.smartLayout);

        customMyRefresh.setDragRate(0.5f);//显示下拉高度/手指真实下拉高度=阻尼效果
        customMyRefresh.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者内容
        customMyRefresh.setHeaderMaxDragRate(4.0f);//下拉的最大比率
        //是否启用下拉刷新功能
        customMyRefresh.setEnableRefresh(true);
        //是否启用列表惯性滑动到边缘回弹
        customMyRefresh.setEnableOverScrollBounce(true);
        //是否启用上拉加载功能
        customMyRefresh.setEnableLoadmore(true);
        //设置 Footer 为 ClassicsFooter 样式
        customMyRefresh.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));

        // Pull-down restarts from page 1 using whatever filters are currently held in the fields.
        customMyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_xuanzhuan);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                if (operatingAnim != null) {
                    xlistview_header_arrow.startAnimation(operatingAnim);
                }
                // Closes the header after a 1 ms delay. While the request runs, the progress
                // dialog that getDoctorList shows is the visible feedback.
                customMyRefresh.finishRefresh(1);
                pagenum = 1;
                if (StringUtil.isNullOrEmpty(flag)) {
                    // Rebuilds the request so a changed search box, city, hospital or department
                    // is picked up. Page 1 then clears and replaces the list in the response
                    // handler.
                    doctorListRequest = getDoctorListRequest(cityCode, clinicid, deptid, 1);
                    getDoctorList(doctorListRequest, false);
                } else {

                    getDoctorList2(cityCode, deptid, pagenum, 10, clinicid, flag);
                }

            }
        });
        //上拉加载
        customMyRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                customMyRefresh.finishRefresh(1);
                // The page is advanced before the request is sent. getDoctorList's error handler
                // steps it back, so a failed load-more retries the same page next time.
                pagenum++;
                if (StringUtil.isNullOrEmpty(flag)) {
                    // Relies on doctorListRequest having been set by an earlier getDoctorList
                    // call. For example, after page 2 of city X, this sends the same object with
                    // citycode X and pagenum 3.
                    doctorListRequest.citycode = cityCode;
                    doctorListRequest.pagenum = pagenum;
                    getDoctorList(doctorListRequest, false);
                } else {
                    getDoctorList2(cityCode, deptid, pagenum, 10, clinicid, flag);
                }

            }
        });
        tv_city = (TextView) view.findViewById(R.id.tv_city);
        tv_hos = (TextView) view.findViewById(R.id.tv_hos);
        tv_dpt = (TextView) view.findViewById(R.id.tv_dpt);
        xlv_list = (ListViewForScrollView) view.findViewById(R.id.xlv_list);
        city_container = (RelativeLayout) view.findViewById(R.id.city_container);
        hospital_container = (RelativeLayout) view.findViewById(R.id.hospital_container);
        section_container = (RelativeLayout) view.findViewById(R.id.section_container);
        list = new ArrayList<DoctorBean>();
        totalList = new ArrayList<DoctorBean>();
        // The adapter starts out wrapping totalList. getDoctorList2 rebinds it to totalList on its
        // first page, while getDoctorList hands it the response's own list instead.
        adapter = new DoctorListNewAdapter(getActivity(), totalList);
        xlv_list.setAdapter(adapter);
        xlv_list.setOnItemClickListener(this);
        // All three filter bars are handled by onClick through the fragment itself.
        city_container.setOnClickListener(this);
        hospital_container.setOnClickListener(this);
        section_container.setOnClickListener(this);
        //空布局
        ll_emptyview = (LinearLayout) view.findViewById(R.id.ll_emptyview);
        tv_emputy_view = (TextView) view.findViewById(R.id.tv_emputy_view);

    }

    /**
     * First load when the view is created. Without a flag it uses the typed name, the argument
     * city and the argument department; with a flag it goes through getDoctorList2 with clinicid
     * still null.
     */
    private void dealLogicAfterInitView() {
        if (StringUtil.isNullOrEmpty(flag)) {
            getDoctorList(new DoctorListRequest(et_doctor_name.getText().toString().trim(), cityCode, null, 1, 10, deptid, latitude, longitude), false);
        } else {
            getDoctorList2(cityCode, deptid, 1, 10, clinicid, flag);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Clearing flag first means that from this point on, refresh and load-more use the
     * getDoctorList path, even if the popup is dismissed without a choice.
     */
    @Override
    public void onClick(View v) {
        flag = "";
        switch (v.getId()) {
            case R.id.city_container:

                // The region popup is created once and reused. It keeps its loaded columns and
                // highlighted rows between openings instead of fetching the provinces again.
                if (myPopupWindow != null) {
                    myPopupWindow.showAsDropDown(getActivity().findViewById(R.id.city_container), 0, 0);
                    myPopupWindow.update();
                    return;
                }
                myPopupWindow = new MyPopupWindow(getActivity());
                myPopupWindow.showAsDropDown(getActivity().findViewById(R.id.city_container), 0, 0);
                myPopupWindow.update();
                break;
            case R.id.section_container:

                // The department popup is built anew on each tap, so its columns are fetched again
                // every time it opens.
                ClinicDoctorListPopupWindow firstLevelDeptByClinicPoPWin = new ClinicDoctorListPopupWindow(getActivity());

                firstLevelDeptByClinicPoPWin.showAsDropDown(getActivity().findViewById(R.id.section_container), 0, 0);
                firstLevelDeptByClinicPoPWin.showAsDropDown(section_container);

                firstLevelDeptByClinicPoPWin.update();


                break;
            case R.id.hospital_container:
                // Hospitals are fetched per city, and cityname is assigned only in the region
                // picker. Until a region is chosen, a toast is shown and nothing is requested.
                if (cityname == null || cityname.length() == 0) {
                    showToast("请先选择城市");
                    return;
                }
                showHospitaName(v);
                break;

            default:
                break;
        }
    }

    /**
     * Fetches the hospitals for cityCode and shows them in a popup anchored to the tapped bar.
     * Picking one sets clinicid and hospital, refreshes the three labels and reloads page 1 with
     * the current city and department.
     */
    private void showHospitaName(final View v) {
        showProgressDialog();
        Request request = RequestMaker.getInstance().GetcityClinics(cityCode);
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<CityClinicsListResponse>() {
            @Override
            public void onComplete(final CityClinicsListResponse response, String json) {
                yiyuan = response.data;
                popadapterNew = new CityClinicsListAdapter(getActivity());
                popadapterNew.setList(yiyuan);
                popadapterNew.notifyDataSetChanged();
                dismissProgressDialog();
                // An empty hospital list shows a toast instead of an empty popup.
                if (yiyuan.size() > 0) {
                    popupWindow = ShowPopUtils.createPop(v, null, null, getActivity(), new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
                                    CityClinicsListBean item = (CityClinicsListBean) parent.getAdapter().getItem(position);
                                    clinicid = item.clinicid;
                                    hospital = item.name;
                                    // Built through getDoctorListRequest, so the typed name,
                                    // current cityCode and deptid are carried along with the new
                                    // clinic, at page 1.
                                    doctorListRequest = getDoctorListRequest(cityCode, clinicid, deptid, 1);
                                    tv_hos.setText(hospital);
                                    if (cityname != null && cityname.length() != 0) {
                                        tv_city.setText(cityname);
                                    }


                                    // dpt is only ever null in this code, so the department label
                                    // is left as the department popup set it.
                                    if (dpt != null) {
                                        tv_dpt.setText(dpt);
                                    }

                                    // true resets pagenum to 1 and clears the current rows before
                                    // the reply arrives.
                                    getDoctorList(doctorListRequest, true);
                                    popupWindow.dismiss();
                                }
                            }, new PopupWindow.OnDismissListener() {

                                @Override
                                public void onDismiss() {
                                }
                            }, popadapterNew,
                            0);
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

    /**
     * Sends the request and shows the reply. A page-1 reply replaces the rows, and a non-empty
     * first page is also cached under id 1. A later-page reply is appended to the adapter's
     * current list. On failure during load-more, pagenum is stepped back so the page number stays
     * in line with what is shown.
     */
    public void getDoctorList(final DoctorListRequest doctorListRequest1, final boolean isCity) {
        // Stored so that load-more can change and resend this same object.
        this.doctorListRequest = doctorListRequest1;
        if (isCity) {
            pagenum = 1;
        }
        showProgressDialog();
        Request request = RequestMaker.getInstance().getDoctorList(doctorListRequest1);
        // Before the network answers, a page-1 load first paints the cached first page and hides
        // the empty view. The reply then replaces that list.
        if (pagenum == 1) {
            getPopularList(1);
        }
        if (isCity) {
            // Clears whatever list the adapter holds at this moment, which may be the cached list
            // just set by getPopularList.
            adapter.getList().clear();
        }
        Log.i("么么", "1");
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<DoctorListReponse>() {

            @Override
            public void onComplete(DoctorListReponse response, String json) {
                Log.i("么么", "2");
                dismissProgressDialog();
                if (customMyRefresh != null) {
                    customMyRefresh.finishRefresh();
                    customMyRefresh.finishLoadmore();
                }
                // This path never fills list; it is only emptied here.
                list.clear();
                if (response.datalist != null) {
                    if (pagenum == 1) {
                        totalList.clear();
                        if (response.datalist.size() > 0) {
                            Log.i("么么", "3");
                            // Only non-empty first pages are cached. An empty result leaves the
                            // previous cache file as it was.
                            saveFile(response.datalist, 1);
                            adapter.setList(response.datalist);

                            showEmputyView(false);
                            Log.i("么么", "4");
                        } else {
                            adapter.setList(response.datalist);
                            showEmputyView(true);

                        }
                    } else {
                        // Appends to the adapter's current list. A page with zero rows leaves the
                        // list unchanged and only updates the empty view.
                        if (response.datalist != null && adapter != null) {
                            adapter.getList().addAll(response.datalist);

                            if (adapter.getList().size() == 0) {
                                showEmputyView(true);
                            } else {
                                showEmputyView(false);
                            }
                        }
                    }
                    Log.i("么么", "5");
                    adapter.notifyDataSetChanged();
                } else {
                    showEmputyView(true);
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError() {
                if (customMyRefresh != null) {
                    customMyRefresh.finishRefresh();
                    customMyRefresh.finishLoadmore();
                }
                // Example: load-more from page 2 fails while asking for page 3. pagenum returns to
                // 2 and the empty view reflects whatever rows remain.
                if (pagenum > 1) {
                    pagenum--;
                    showEmputyView(adapter.getList().size() == 0);
                } else {
                    showEmputyView(true);
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * true shows the empty layout with a fixed message; false hides it.
     */
    private void showEmputyView(boolean b) {
        if (b) {
            //展示空布局
            ll_emptyview.setVisibility(View.VISIBLE);
            tv_emputy_view.setText("医生正在赶来的路上");
        } else {
            //隐藏空布局
            ll_emptyview.setVisibility(View.GONE);
        }
    }

    /**
     * Alternative loader used while flag is set. It takes the filters as separate strings, with
     * page number and size turned into text, and also forwards the flag. Unlike getDoctorList, it
     * shows no progress dialog, does not read or write the cache, and sets the department label
     * from the reply's deptname when present.
     */
    public void getDoctorList2(String cityCode1, String deptid2, final int pagenum1, int pageSize, String clinicid1, String flag1) {
        if (pagenum1 == 1) {
            // The rows are emptied as soon as page 1 is requested, and again when the reply
            // arrives.
            totalList.clear();
        }
        Request request = RequestMaker.getInstance().getDoctorList2(cityCode1, deptid2, pagenum1 + "", pageSize + "", clinicid1, flag1);
        getNetWorkDate(request, new BaseFragment.OnNetWorkComplete<DoctorListReponse>() {
            @Override
            public void onComplete(DoctorListReponse response) {
                list.clear();
                if (customMyRefresh != null) {
                    customMyRefresh.finishRefresh();
                    customMyRefresh.finishLoadmore();
                }
                if (response.datalist != null) {
                    if (response.deptname != null) {
                        tv_dpt.setText(response.deptname);

                    }
                    if (pagenum1 == 1) {
                        totalList.clear();
                        if (response.datalist.size() > 0) {
                            // Page 1 is staged through list into totalList, and the adapter is
                            // rebound to totalList. After this, both fields and the adapter refer
                            // to the same rows.
                            list.addAll(response.datalist);
                            totalList.addAll(list);
                            adapter.setList(totalList);
                            //取消空布局
                            showEmputyView(false);
                        } else {
                            adapter.setList(response.datalist);
                            showEmputyView(true);

                        }
                    } else {
                        // Later pages append to the adapter's current list, which here is
                        // totalList after a page-1 load through this path.
                        if (response.datalist != null && adapter != null) {
                            adapter.getList().addAll(response.datalist);

                            if (adapter.getList().size() == 0) {
                                showEmputyView(true);
                            } else {
                                showEmputyView(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNetError(String string) {

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }


    /**
     * Three-column region picker. Each column is loaded by getCityByPid with the parent's area
     * code, and "0" stands for the top level. Choosing a province loads its cities, which in turn
     * loads the counties of the first city. Choosing a row in the third column updates the
     * fragment's cityCode, cityname and tv_city, then reloads page 1 of doctors.
     */
    class MyPopupWindow extends PopupWindow {

        private View mPopView;
        private ListView listView_city1;
        private ListView listView_city2;
        private ListView listView_city3;
        private Context context;
        private List<CityItemBean> provinceList = new ArrayList<>();
        private List<CityItemBean> cityList = new ArrayList<>();
        private List<CityItemBean> countryList = new ArrayList<>();
        private PopwinProvinceAdapter popwinProvinceAdapter;
        private PopwinCityAdapter popwinCityAdapter;
        private PopwinCountyAdapter popwinCountyAdapter;
        /**
         * cityId is the selected province code, used as the parent for the city fetch. countryId
         * is the selected city code, used as the parent for the county fetch.
         */
        private String cityId;
        private String countryId;

        @SuppressLint("InflateParams")
        public MyPopupWindow(Activity context) {
            super();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            mPopView = inflater.inflate(R.layout.popwin_city, null);
            this.context = context;
            initview();
            initdata();
        }

        /**
         * Sets up the popup's window options and starts loading the first column. The popup may
         * therefore be shown before its lists are filled.
         */
        private void initdata() {
            this.setContentView(mPopView);
            this.setWidth(LayoutParams.MATCH_PARENT);
            this.setHeight(LayoutParams.WRAP_CONTENT);
            this.setFocusable(true);// 获得焦点
            this.setOutsideTouchable(true);//设置点击外部可消失
            ColorDrawable dw = new ColorDrawable(context
                    .getResources().getColor(R.color.transparent));
            this.setBackgroundDrawable(dw);//设置背景色
            // Touches are in mPopView coordinates, and the top of popWin_ll is the boundary.
            // Example: with that top at 200, a release at y 150 dismisses the popup and a release
            // at 250 does not. Every touch on the root is consumed because the listener returns
            // true.
            mPopView.setOnTouchListener((View v, MotionEvent event)->{
                int height = mPopView.findViewById(R.id.popWin_ll).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            });

            getProvince();

        }

        /**
         * Loads the top-level areas, fills the first column and wires province taps. It also
         * preloads the first province's cities so the second column is not blank.
         */
        private void getProvince() {
            showProgressDialog();
            Request request = RequestMaker.getInstance().getCityByPid("0");
            getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<AreaListReponse>() {
                @Override
                public void onComplete(AreaListReponse response, String json) {
                    dismissProgressDialog();
                    if (response.code.equals("0")) {
                        if (response != null) {
                            if (response.dataList != null) {
                                provinceList=response.dataList;
                                // Assumes the list has at least one entry. The first province's
                                // code becomes the default parent for the city column.
                                cityId=provinceList.get(0).areacode;
                                getCity(cityId);
                                popwinProvinceAdapter = new PopwinProvinceAdapter(context, provinceList);
                                popwinProvinceAdapter.notifyDataSetChanged();
                                listView_city1.setAdapter(popwinProvinceAdapter);
                                // A province tap moves the highlight and replaces the city and
                                // county columns with that province's areas.
                                listView_city1.setOnItemClickListener((a,v,p,l)->{
                                    cityId=provinceList.get(p).areacode;
                                    popwinProvinceAdapter.setChosePosition(p);
                                    popwinProvinceAdapter.notifyDataSetChanged();
                                    getCity(cityId);
                                });
                            }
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
         * Loads the cities under the given province code into the second column. It then cascades
         * to the counties of the first city so all three columns stay in step.
         */
        private void getCity(String cityId) {
            Request request = RequestMaker.getInstance().getCityByPid(cityId);
            getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<AreaListReponse>() {
                @Override
                public void onComplete(AreaListReponse response, String json) {
                    if (response.code.equals("0")) {
                        cityList.clear();
                        if (response != null) {
                            if (response.dataList != null) {
                                cityList=response.dataList;
                                // With no cities, the third column keeps whatever it showed
                                // before.
                                if (!cityList.isEmpty()) {
                                    countryId=cityList.get(0).areacode;
                                    getCountry(countryId,cityList.get(0).areaname);
                                }
                                popwinCityAdapter = new PopwinCityAdapter(context, cityList);
                                popwinCityAdapter.notifyDataSetChanged();
                                listView_city2.setAdapter(popwinCityAdapter);

                            }
                        }
                        // The tap listener reads cityList at tap time, so it always uses the list
                        // from the latest reply.
                        listView_city2.setOnItemClickListener((a,v,p,l)->{
                            countryId=cityList.get(p).areacode;
                            popwinCityAdapter.setChosePosition(p);
                            popwinCityAdapter.notifyDataSetChanged();
                            getCountry(countryId,cityList.get(p).areaname);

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
         * Loads the counties under the given city code into the third column. It puts an extra
         * first row in front that carries the city's own code, so picking it filters by the whole
         * city. beatName is the city's display name, used for that first row's label.
         */
        private void getCountry(String beatCountryId, final String beatName) {
            showProgressDialog();
            Request request = RequestMaker.getInstance().getCityByPid(beatCountryId);
            getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<AreaListReponse>() {
                @Override
                public void onComplete(AreaListReponse response, String json) {
                    dismissProgressDialog();
                    if (response.code.equals("0")) {
                        countryList.clear();
                        CityItemBean cityItemBean=new CityItemBean();
                        cityItemBean.areacode=beatCountryId;
                        cityItemBean.areaname="全部";
                        // The extra row is added even when the reply holds no counties, so a city
                        // without counties can still be chosen.
                        countryList.add(0,cityItemBean);
                        if (response != null) {
                            if (response.dataList != null) {
                                countryList.addAll(response.dataList);
                            }
                        }
                        popwinCountyAdapter = new PopwinCountyAdapter(context, countryList);
                        popwinCountyAdapter.notifyDataSetChanged();
                        listView_city3.setAdapter(popwinCountyAdapter);
                        listView_city3.setOnItemClickListener((a,v,p,l)->{
                            // Row 0 is the whole-city row: the label shows the city name and the
                            // request uses the city code. For example, choosing it under city code
                            // C sends citycode C. Choosing a county instead sends that county's
                            // own code and name.
                            if (p==0){
                                tv_city.setText(beatName);
                                cityname=beatName;
                                cityCode=countryList.get(p).areacode;
                                // Unlike the search button, this reload passes an empty name and
                                // keeps deptid. Passing true restarts paging from page 1.
                                getDoctorList(new DoctorListRequest("", beatCountryId, null, 1, 10, deptid, latitude, longitude), true);
                            }else {
                                cityCode=countryList.get(p).areacode;
                                cityname=countryList.get(p).areaname;
                                tv_city.setText(countryList.get(p).areaname);
                                getDoctorList(new DoctorListRequest("", cityCode, null, 1, 10, deptid, latitude, longitude), true);
                            }
                            dismiss();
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
     * Two-column department picker. Top-level departments go on the left, loaded with parent "0",
     * and the first one is preselected so its children fill the right column. The right column
     * starts with a row that carries the parent's id. Choosing any right-hand row sets deptid and
     * tv_dpt, then reloads page 1 with the current city and clinic.
     */
    class ClinicDoctorListPopupWindow extends PopupWindow {
        private View mPopView;
        private ListView left_ListView;
        private ListView right_ListView;
        private Activity context;
        private List<FirstLevelDeptByClinicBean1> list;

        @SuppressLint("InflateParams")
        public ClinicDoctorListPopupWindow(Activity context1) {
            super();
            LayoutInflater inflater = (LayoutInflater) context1
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            mPopView = inflater.inflate(R.layout.fragment_doctor_work_list, null);
            context = context1;
            initview();
            initdata();
        }



        private void initdata() {
            this.setContentView(mPopView);
            this.setWidth(LayoutParams.MATCH_PARENT);
            this.setHeight(LayoutParams.WRAP_CONTENT);
            this.setFocusable(true);// 获得焦点
            this.setOutsideTouchable(true);//设置点击外部可消失
            ColorDrawable dw = new ColorDrawable(context
                    .getResources().getColor(R.color.transparent));
            this.setBackgroundDrawable(dw);//设置背景色
            mPopView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int height = mPopView.findViewById(R.id.popWin_ll)
                            .getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });

            getFirstLevelDeptByClinic("0");

        }

        /**
         * Fills the left column. The first entry's children are loaded automatically only when
         * this is the top-level call with "0". When the reply is empty, the progress dialog is
         * closed here; otherwise getFirstLevelDeptByClinic1 closes it.
         */
        private void getFirstLevelDeptByClinic(final String deptid2) {
            list = new ArrayList<>();
            showProgressDialog();
            Request request = RequestMaker.getInstance().getFirstLevelDeptByClinicRequest1(deptid2);
            getNetWorkDate(request, new BaseFragment.OnNetWorkComplete<FirstLevelDeptByClinicResponse1>() {
                @Override
                public void onComplete(final FirstLevelDeptByClinicResponse1 response) {
                    if (response != null) {
                        if (response.datalist != null && response.datalist.size() > 0) {
                            final ClinicDoctorLeftListviewAdapter adapter_left = new ClinicDoctorLeftListviewAdapter(getActivity());

                            // Marks the first entry as selected before binding, matching the
                            // children that are loaded for it just below.
                            response.datalist.get(0).isselect=true;
                            adapter_left.setList(response.datalist);
                            left_ListView.setAdapter(adapter_left);
                            if ("0".equals(deptid2)) {
                                getFirstLevelDeptByClinic1(response.datalist.get(0).deptid,response.datalist.get(0).name);
                            }
                            left_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Keeps exactly one left-hand row selected: the tapped one is
                                    // set and every other row is cleared.
                                    for (int i = 0;i<response.datalist.size();i++){
                                        if (i==position){
                                            response.datalist.get(position).isselect=true;
                                        }else {
                                            response.datalist.get(i).isselect=false;
                                        }
                                    }

                                    FirstLevelDeptByClinicBean1 firstLevelDeptByClinicBean = (FirstLevelDeptByClinicBean1) parent.getAdapter().getItem(position);
                                    adapter_left.notifyDataSetChanged();
                                    getFirstLevelDeptByClinic1(firstLevelDeptByClinicBean.deptid,firstLevelDeptByClinicBean.name);
                                }
                            });
                        } else {
                            dismissProgressDialog();
                        }
                    }
                }

                @Override
                public void onNetError(String string) {
                    dismissProgressDialog();
                }
            });
        }

        /**
         * Loads the children of the given department into the right column, behind an extra row
         * that holds the parent's own id. namefrom is the parent's name, shown on the label when
         * that extra row is picked.
         */
        private void getFirstLevelDeptByClinic1(final String deptid2, String namefrom) {
            list = new ArrayList<>();
            Request request = RequestMaker.getInstance().getFirstLevelDeptByClinicRequest1(deptid2);
            getNetWorkDate(request, new BaseFragment.OnNetWorkComplete<FirstLevelDeptByClinicResponse1>() {
                @Override
                public void onComplete(final FirstLevelDeptByClinicResponse1 response) {
                    if (response != null) {
                        if (response.datalist != null && response.datalist.size() > 0) {
                            final ClinicDoctorLeftListviewAdapter adapter = new ClinicDoctorLeftListviewAdapter(getActivity());
                            // The extra row reuses the parent's deptid, so choosing it searches
                            // the whole parent department.
                            FirstLevelDeptByClinicBean1 bean = new FirstLevelDeptByClinicBean1();
                            bean.deptid = deptid2;
                            bean.name = "全部";
                            list = new ArrayList<>();
                            list.add(0, bean);
                            list.addAll(response.datalist);
                            for (int i = 0;i<list.size();i++){
                                list.get(i).isselect=true;
                            }
                            adapter.setList(list);
                            right_ListView.setAdapter(adapter);
                        }
                        // Runs for empty replies too. The right column then keeps its earlier
                        // adapter, while the new listener still reads rows from whatever adapter
                        // is attached.
                        dismissProgressDialog();
                        right_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                FirstLevelDeptByClinicBean1 firstLevelDeptByClinicBean = (FirstLevelDeptByClinicBean1) parent.getAdapter().getItem(position);
                                // Row 0 is the parent row, so the label shows the parent's name
                                // rather than the row's own text.
                                if (position == 0){
                                    tv_dpt.setText(namefrom);
                                }else {
                                    tv_dpt.setText(firstLevelDeptByClinicBean.name);
                                }
                                deptid = firstLevelDeptByClinicBean.deptid;
                                // Keeps the typed name, cityCode and clinicid, and sends the
                                // chosen department at page 1 with 10 rows. Passing true clears
                                // the list first.
                                getDoctorList(new DoctorListRequest(et_doctor_name.getText().toString().trim(),cityCode,clinicid, 1, 10, firstLevelDeptByClinicBean.deptid, latitude, longitude), true);
                                dismiss();
                            }
                        });

                    }
                }

                @Override
                public void onNetError(String string) {
                    dismissProgressDialog();
                }
            });
        }

        private void initview() {
            left_ListView = (ListView) mPopView.findViewById(R.id.left_ListView);
            right_ListView = (ListView) mPopView.findViewById(R.id.right_ListView);
        }


    }

    /**
     * Builds a request that always uses a page size of 10 and the trimmed text of the search box,
     * with the given city, clinic, department and page.
     */
    public DoctorListRequest getDoctorListRequest(String cityCode1, String clinicid1, String deptid2, int pageNum) {

        return new DoctorListRequest(et_doctor_name.getText().toString().trim(), cityCode1, clinicid1, pageNum, 10, deptid2, latitude, longitude);
    }

    //获取缓存文件名
    public static String getFileNameById(int id) {
        String accountId = "unload";
        UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
        if (userInfo != null) {
            accountId = userInfo.accountid;
        }
        File fileDir = SoftApplication.getContext().getExternalCacheDir();
        File file = new File(fileDir + "");
        if (!file.exists()) {
            file.mkdir();
        }
        return "cacheData" + "_" + accountId + "_" + "doctorFragment" + id;
    }

    //缓存医生列表
    public static void saveFile(List<DoctorBean> list, int id) {
        // The directory path and the name are joined as plain strings, so saveFile and
        // getPopularList must build the path the same way to find the same file.
        String filePath = SoftApplication.getContext().getExternalCacheDir() + getFileNameById(id);
        File file = new File(filePath);
        try {
            file.createNewFile();
            ObjectOutputStream ous = new ObjectOutputStream(new FileOutputStream(filePath));
            ous.writeObject(list);
            ous.flush();
            ous.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.i(TAG, "" + e);
        } catch (IOException e1) {
            e1.printStackTrace();
            Log.i(TAG, "" + e1);
        } catch (Exception e2) {
            Log.i(TAG, " " + e2);
        }
    }

    /**
     * Reads the cached list through openCacheInput and skips null entries. Any failure, such as a
     * missing file, a rejected class or a wrong type, leaves the result empty. In every case it
     * then replaces the adapter's contents and hides the empty view, so a missing cache briefly
     * shows an empty list until the network reply arrives.
     */
    public List<DoctorBean> getPopularList(int id) {
        List<DoctorBean> success = new ArrayList<>();
        String filePath = SoftApplication.getContext().getExternalCacheDir() + getFileNameById(id);
        try {
            ObjectInputStream ois = openCacheInput(filePath);
            // If the stored object is not an ArrayList, this cast throws ClassCastException, which
            // the last catch block handles.
            ArrayList<DoctorBean> subcriptionsList = (ArrayList<DoctorBean>) ois.readObject();
            for (DoctorBean item : subcriptionsList) {
                if (item != null) {
                    success.add(item);
                }
            }
            ois.close();
        } catch (IOException e) {
            Log.i(TAG, "" + e);
        } catch (ClassNotFoundException e1) {
            Log.i(TAG, "" + e1);
        } catch (Exception e2) {
            Log.i(TAG, "" + e2);

        }
        adapter.setList(success);
        adapter.notifyDataSetChanged();
        showEmputyView(false);
        return success;
    }

    //只读取医生列表缓存中可能出现的类
    private static ObjectInputStream openCacheInput(String filePath) throws IOException {
        // Wraps the file in an ObjectInputStream that checks every class name before loading it.
        // Arrays of primitives, java.lang, java.util and the app's own package are allowed.
        // Anything else, and every proxy class, raises InvalidClassException, which getPopularList
        // catches as a failed read.
        return new ObjectInputStream(new FileInputStream(filePath)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String name = desc.getName();
                int i = 0;
                // Counts leading '[' characters, which give the array depth of a serialized array
                // type name.
                while (i < name.length() && name.charAt(i) == '[') {
                    i++;
                }
                // The array prefix followed by a single letter is a primitive array. For example,
                // "[[I" has i = 2 and length 3, leaving 1 character, so it is allowed.
                if (i > 0 && name.length() - i == 1) {
                    return super.resolveClass(desc);
                }
                String type = name;
                // An object array such as "[Lcom.brameria.oasismedical.myfuwu.bean.DoctorBean;" is
                // checked by its element type. Here that is the text between 'L' and ';'.
                if (i > 0 && name.charAt(i) == 'L' && name.endsWith(";")) {
                    type = name.substring(i + 1, name.length() - 1);
                }
                // The package prefixes are the allow-list. A bean moved outside
                // com.brameria.oasismedical would make every existing cache file fail to load, and
                // the list would fall back to empty.
                if (type.startsWith("java.lang.") || type.startsWith("java.util.")
                        || type.startsWith("com.brameria.oasismedical.")) {
                    return super.resolveClass(desc);
                }
                throw new InvalidClassException(name, "unexpected class in cached doctor list");
            }

            // Dynamic proxy descriptors are refused whatever interfaces they list.
            @Override
            protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                throw new InvalidClassException("proxy", "unexpected class in cached doctor list");
            }
        };
    }

    /**
     * Returns the same constant that this class uses as its log tag.
     */
    @Override
    public String FragmentTAG() {
        return TAG;
    }

}
