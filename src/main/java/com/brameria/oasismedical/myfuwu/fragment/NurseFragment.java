/*
 * Lists nursing service items fetched from the server, with pull-to-refresh, a search box, and
 * optional city and specialty popups. getHuLiChanPing is the single loader: it sends the category
 * in tagid, the page, areacode, cityId and the search text, then replaces or extends
 * popularServiceList and rebuilds the ServerListAdapter. Page 1 results are serialized to a
 * per-account cache file, which getPopularList reads back when the view is created, so old data
 * shows before the network answers. The city and specialty popups set areacode, labels and a fresh
 * listRequest, then reload page 1. isPopHide prevents a second specialty popup while one is
 * loading or shown.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.adapter.NurseListAdapter;
import com.brameria.oasismedical.myfuwu.adapter.PrefessionalListAdapter;
import com.brameria.oasismedical.myfuwu.adapter.ServerListAdapter;
import com.brameria.oasismedical.myfuwu.bean.CityItemBean;
import com.brameria.oasismedical.myfuwu.bean.DetaListBean;
import com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean;
import com.brameria.oasismedical.myfuwu.bean.PrefessionalBean;
import com.brameria.oasismedical.myfuwu.request.GetNurseListRequest;
import com.brameria.oasismedical.myfuwu.response.PrefessionalListReponse;
import com.brameria.oasismedical.myshequ.bean.TypeFragmentBean;
import com.brameria.oasismedical.myshequ.response.TypeFragmentResponse;
import com.brameria.oasismedical.util.CityPopUtil;
import com.brameria.oasismedical.util.ShowPopUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class NurseFragment extends BaseFragment implements XListView.IXListViewListener{

    private static final String TAG = "NurseFragment";
    private EditText et_doctor_name;
    /**
     * 总的数据
     */
    private List<DetaListBean> totalList = new ArrayList<>();
    private List<DocOrNurseInfoBean> beans;
    private TextView tv_left;
    private TextView tv_right;


    private LinearLayout ll_emptyview;
    private TextView tv_emputy_view;
    private ImageView iv_commit;
    private LinearLayout ll_service_lab;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private String cityId;
    /**
     * Category code sent as the first argument of every list request; setUserVisibleHint sets it
     * back to this same value each time the page becomes visible.
     */
    private String tagid = "10010";// 这是 护理的代号
    /**
     * Items currently shown by the list; filled from the cache file first and then replaced or
     * extended by network pages.
     */
    private List<TypeFragmentBean> popularServiceList = new ArrayList<TypeFragmentBean>();
    private ServerListAdapter serverListAdapter;
    /**
     * Rebuilt by onActivityCreated and by both popup handlers with the current location, area or
     * specialty; getHuLiChanPing builds its request from fields, not from this object.
     */
    private GetNurseListRequest listRequest;
    /**
     * Page counter used by refresh, load-more and the search button; starts at 1 so the cache read
     * in onCreateView runs.
     */
    private int pagenum = 1;
    private XListView xlv_nurse;
    private Activity mActivity;
    private NurseListAdapter adapter;
    private ILoadingLayout layoutProxyUp;

    @Override
    public String FragmentTAG() {
        return TAG;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.fragment_nurse_server, null);

        view.findViewById(R.id.ll_tab).setVisibility(View.VISIBLE);
        tv_left = (TextView) view.findViewById(R.id.text1);
        tv_right = (TextView) view.findViewById(R.id.text2);
        tv_left.setText("选择城市");
        tv_right.setText("全部护理");

        tv_left.setVisibility(View.GONE);
        view.findViewById(R.id.button1).setOnClickListener(this);
        view.findViewById(R.id.button2).setOnClickListener(this);
        view.findViewById(R.id.button1).setVisibility(View.GONE);
        view.findViewById(R.id.button2).setVisibility(View.GONE);

        view.findViewById(R.id.ll_tab).setVisibility(View.GONE);

        et_doctor_name = (EditText) view.findViewById(R.id.et_doctor_name);

        tv1 = (TextView) view.findViewById(R.id.tv_fragment_nurse_server1);
        tv2 = (TextView) view.findViewById(R.id.tv_fragment_nurse_server2);
        tv3 = (TextView) view.findViewById(R.id.tv_fragment_nurse_server3);
        tv4 = (TextView) view.findViewById(R.id.tv_fragment_nurse_server4);
        tv5 = (TextView) view.findViewById(R.id.tv_fragment_nurse_server5);
        ll_service_lab = (LinearLayout) view.findViewById(R.id.ll_service_lab);
        ll_emptyview = (LinearLayout) view.findViewById(R.id.ll_emptyview);
        tv_emputy_view = (TextView) view.findViewById(R.id.tv_emputy_view);
        xlv_nurse = (XListView) view.findViewById(R.id.xlv_list);

        // Pull-down triggers onRefresh through the listener set below; load-more stays off, so
        // onLoadMore is only reached if that flag is turned on elsewhere.
        xlv_nurse.setPullRefreshEnable(true);

        // 关闭上拉加载
        xlv_nurse.setPullLoadEnable(false);

        //设置监听


        xlv_nurse.setXListViewListener(this);

        iv_commit = (ImageView) view.findViewById(R.id.iv_commit);
        iv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches make the same call, so the search text is applied whether or not
                // it is empty; getHuLiChanPing reads the text from et_doctor_name itself.
                if (et_doctor_name.getText().toString().trim() != null && !"".equals(et_doctor_name.getText().toString().trim())) {
                    getHuLiChanPing(pagenum);
                } else {
                    getHuLiChanPing(pagenum);
                }

            }
        });
        // 先显示缓存的第一页数据
        if (pagenum == 1) {
            // Fills popularServiceList from the page 1 cache file, if one exists, so the list is
            // not blank while the network request runs.
            getPopularList(1);

        }

        getLabInfo();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // setUserVisibleHint can run before onCreateView, so the request is only sent when
        // et_doctor_name exists; the city chosen by the user takes precedence over the stored
        // default city code.
        if (isVisibleToUser) {
            String cityCode = SharedPrefHelper.getInstance().getSelectCityCode();
            if (StringUtil.isNullOrEmpty(cityCode)) {
                cityId = SharedPrefHelper.getInstance().getCityCode();
            } else {
                cityId = cityCode;
            }

            String tagid = "10010";
            this.tagid = tagid;

            if (et_doctor_name != null) {
                getHuLiChanPing(1);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Sends one page request of 10 items and updates the list. On page 1 with data, the result is
     * cached, replaces the shown list and hides the empty view; on page 1 with no data, the empty
     * view is shown. On later pages, the data is appended, or a "no more" toast is shown. A
     * response whose code is not "0" only dismisses the progress dialog. updateBack is called on
     * every branch of a "0" response and on network error.
     */
    public void getHuLiChanPing(final int pagenum) {
        showProgressDialog();
        String pageNum = "" + pagenum;
        String pageSize = "10";
        getNetWorkDate(RequestMaker.getInstance().getHomecareTypesFragment(tagid,
                pageNum,
                pageSize,
                areacode,
                cityId,
                et_doctor_name.getText().toString().trim()), new OnNetWorkComplete<TypeFragmentResponse>() {

            @Override
            public void onComplete(TypeFragmentResponse result) {
                dismissProgressDialog();
                if (result != null && result.code.equals("0")) {
                    if (pagenum == 1) {
                        if (result.datalist != null && result.datalist.size() != 0) {
                            showEmputyView(false);
                            saveFile(result.datalist, 1);
                            // Clears the old list object, which the previous adapter may still
                            // hold, before the field is pointed at the new result list.
                            popularServiceList.clear();
                            popularServiceList = result.datalist;
                            serverListAdapter = new ServerListAdapter(getActivity(),
                                    popularServiceList, "1006");
                            serverListAdapter.notifyDataSetChanged();
                            xlv_nurse.setAdapter(serverListAdapter);
                            showEmputyView(false);
                            xlv_nurse.updateBack();
                        } else {

                            showEmputyView(true);
                            xlv_nurse.updateBack();
                        }
                    } else {

                        if (result.datalist != null && result.datalist.size() != 0) {
                            // The adapter is rebuilt over the grown list rather than only
                            // notified; the list then holds every page loaded since the last page
                            // 1.
                            popularServiceList.addAll(result.datalist);
                            serverListAdapter = new ServerListAdapter(getActivity(),
                                    popularServiceList, "1006");
                            serverListAdapter.notifyDataSetChanged();
                            xlv_nurse.setAdapter(serverListAdapter);
                            xlv_nurse.updateBack();
                        } else {
                            xlv_nurse.updateBack();
                            showToast("没有更多信息啦");

                        }
                    }


                    xlv_nurse.updateBack();

                    if (serverListAdapter != null) {
                        serverListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNetError(String errorMsg) {
                dismissProgressDialog();
                showToast("服务器异常");
                showEmputyView(true);
                xlv_nurse.updateBack();
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The initial request carries the device position: the live location if the application
        // has one, otherwise the last coordinates saved in shared preferences.
        listRequest = new GetNurseListRequest(10, "", 1, "");

        if (SoftApplication.softApplication.location == null) {
            listRequest.latitude = SharedPrefHelper.getInstance().getLatitude();
            listRequest.longitude = SharedPrefHelper.getInstance().getLongitude();
        } else {
            listRequest.latitude = "" + SoftApplication.softApplication.location.getLatitude();
            listRequest.longitude = "" + SoftApplication.softApplication.location.getLongitude();
        }


        // Loads page 1 from the network after the view exists, so getHuLiChanPing can read
        // et_doctor_name and the list view.
        getHuLiChanPing(1);

    }

    private void showEmputyView(boolean isshow) {
        if (isshow) {
            ll_emptyview.setVisibility(View.VISIBLE);
            tv_emputy_view.setText("护士正在赶来的路上");
        } else {
            ll_emptyview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                //城市选择
                showCityPop(v);
                break;
            case R.id.button2:
                //专业选择
                if (isPopHide) {
                    showZhuanye(v);
                }
                break;
            default:
                break;
        }
    }

    private List<PrefessionalBean> prefessionallist = null;
    private PrefessionalListAdapter prefessionalListAdapter;


    private PopupWindow prefessionalpopupwindow;
    private List<PrefessionalBean> newlist;
    private String areacode;
    private String specialty;
    private String areaName;
    private boolean isPopHide = true;

    /**
     * 显示专业的pop
     */
    private void showZhuanye(final View v) {
        // The popup is created once, after the first successful load, and reused on later taps;
        // until then each tap fetches the specialty list.
        if (prefessionalpopupwindow != null) {
            prefessionalpopupwindow.showAsDropDown(v);
        } else {
            isPopHide = false;
            getPrefessional(v);
        }

    }

    /**
     * 获取护理的专业
     */
    private void getPrefessional(final View v) {
        showProgressDialog();
        getNetWorkDate(RequestMaker.getInstance().getAllPrefessional(), new HttpRequestAsyncTask.OnCompleteListener<PrefessionalListReponse>() {
            @Override
            public void onComplete(PrefessionalListReponse result, String jsonstring) {
                if (result != null && result.code.equals("0")) {
                    prefessionallist = result.dataList;
                    // An "all specialties" entry with a null id is put first, so choosing it
                    // builds a request with no specialty filter.
                    newlist = new ArrayList<>();
                    PrefessionalBean prefessionalBean = new PrefessionalBean();
                    prefessionalBean.setName("全部专业");
                    prefessionalBean.setId(null);
                    newlist.add(prefessionalBean);
                    newlist.addAll(prefessionallist);
                    prefessionalListAdapter = new PrefessionalListAdapter(getActivity());
                    prefessionalListAdapter.setList(newlist);
                    prefessionalListAdapter.notifyDataSetChanged();
                    dismissProgressDialog();

                    prefessionalpopupwindow = ShowPopUtils.createPop(v, null,
                            null, getActivity(),
                            new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view,
                                                        int position, long id) {
                                    PrefessionalBean prefessionalBean = (PrefessionalBean) parent.getAdapter().getItem(position);

                                    String latitude = SharedPrefHelper.getInstance().getLatitude();
                                    String longitude = SharedPrefHelper.getInstance().getLongitude();
                                    // The coordinates here come from shared preferences, not the
                                    // live location, and areacode keeps any city chosen earlier.
                                    listRequest = new GetNurseListRequest(10, 1, null, longitude, latitude, null, prefessionalBean.id, null, areacode);
                                    getHuLiChanPing(1);
                                    specialty = prefessionalBean.name;
                                    if (!StringUtil.isNullOrEmpty(areaName)) {
                                        tv_left.setText(areaName);
                                    } else {
                                        tv_left.setText("城市");
                                    }
                                    tv_right.setText(specialty);
                                    prefessionalpopupwindow.dismiss();
                                }
                            }, new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // Clearing the flag on dismiss lets the next button tap open
                                    // the popup again.
                                    isPopHide = true;
                                }
                            },
                            prefessionalListAdapter, 0);
                } else {
                    dismissProgressDialog();
                    // Reset on failure, as in onError, so the user can tap again to retry the
                    // load.
                    isPopHide = true;
                    showToast("加载失败，请重试");
                }

            }

            @Override
            public void onError() {
                dismissProgressDialog();
                isPopHide = true;
                showToast("服务器异常");
            }
        });
    }


    // 显示城市
    private void showCityPop(View v) {
        CityPopUtil cityPopUtil = new CityPopUtil(getActivity(), new CityPopUtil.OnCityPopSelectLitener() {
            @Override
            public void onSelect(List<CityItemBean> city, int onePosition) {
                // Keeps the coordinates from the current listRequest, so this relies on
                // onActivityCreated having built it first.
                listRequest = new GetNurseListRequest(city.get(onePosition).areacode, listRequest.longitude, listRequest.latitude, 1, 10);
                areaName = city.get(onePosition).areaname;
                // Storing areacode is what makes the following getHuLiChanPing filter by the
                // chosen city.
                areacode = city.get(onePosition).areacode;
                tv_left.setText(areaName);
                // A new city resets the specialty label to its default text.
                tv_right.setText(StringUtil.getIdString(R.string.xuanzezhuanye));
                getHuLiChanPing(1);
            }
        });
        cityPopUtil.showCityPop(v);
    }

    //缓存文件的名字(cacheData_accountid_nurseFragment页码）
    public static String getFileNameById(int pageNum) {
        // Builds a cache file name that is unique per account and page. For example, account id
        // "42" and page 1 give "cacheData_42_nurseFragment1"; with no logged-in user, "unload" is
        // used in place of the id. The cache directory is created if it is missing.
        UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
        //设置默认值
        String userid = "unload";
        if (userInfo != null) {
            userid = userInfo.accountid; //可以防止不同账号间的数据缓存紊乱
        }
        // 判断文件夹是否存在,如果不存在则创建文件夹
        File file = SoftApplication.getContext().getCacheDir();
        File file2 = new File("" + file);
        if (!file2.exists()) {
            file2.mkdir();
        }
        return "cacheData_" + userid + "_nurseFragment" + pageNum;
    }

    //保存缓存数据
    public static void saveFile(List<TypeFragmentBean> mComsLanguages, int pagenum) {
        //生成文件的绝对路径
        String cacheData = SoftApplication.getContext().getCacheDir()
                + getFileNameById(pagenum);
        // Writes the list with Java serialization into a file named after the cache directory path
        // followed by getFileNameById; any exception is logged and swallowed, so a failed write
        // leaves the list and UI unaffected.
        File file = new File(cacheData);
        try {
            file.createNewFile();
            ObjectOutputStream ot = new ObjectOutputStream(new FileOutputStream(
                    cacheData));
            ot.writeObject(mComsLanguages);
            ot.flush();
            ot.close();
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
     * 获取缓存数据
     *
     * @param pagenum
     * @return
     */
    public List<TypeFragmentBean> getPopularList(int pagenum) {
        // Reads the serialized list for the page and appends its non-null items to
        // popularServiceList without clearing it. A missing or unreadable file is logged, and the
        // list keeps its earlier contents. The adapter is only set, and the empty view hidden,
        // when the list ends up non-empty; the shared field itself is returned.
        String cacheData = SoftApplication.getContext().getCacheDir()
                + getFileNameById(pagenum);
        List<Object> read = null;
        try {
            ObjectInputStream oin = new ObjectInputStream(new FileInputStream(
                    cacheData));
            read = (ArrayList<Object>) oin.readObject();
            for (int i = 0, len = read.size(); i < len; i++) {

                TypeFragmentBean typeFragmentBean = (TypeFragmentBean) read.get(i);
                if (typeFragmentBean != null) {
                    popularServiceList.add(typeFragmentBean);
                }
            }
            oin.close();
        } catch (IOException e) {
            Log.i(TAG, "" + e);
        } catch (ClassNotFoundException e) {
            Log.i(TAG, "" + e);
        } catch (Exception e) {
            Log.i(TAG, "" + e);
        }
        if (popularServiceList != null && popularServiceList.size() != 0) {
            serverListAdapter = new ServerListAdapter(getActivity(),
                    popularServiceList, "1006");
            serverListAdapter.notifyDataSetChanged();
            xlv_nurse.setAdapter(serverListAdapter);
            showEmputyView(false);
            xlv_nurse.updateBack();
        }
        return popularServiceList;
    }

    //保存缓存数据
    public static void saveFile2(List<TypeFragmentBean> mComsLanguages, int pagenum) {
        //生成文件的绝对路径
        String cacheData = SoftApplication.getContext().getCacheDir()
                + getFileNameById(pagenum);
        // Same behaviour and same file name as saveFile, so both methods overwrite one another's
        // cache for a given page.
        File file = new File(cacheData);
        try {
            file.createNewFile();
            ObjectOutputStream ot = new ObjectOutputStream(new FileOutputStream(
                    cacheData));
            ot.writeObject(mComsLanguages);
            ot.flush();
            ot.close();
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

    public List<TypeFragmentBean> getPopularList2(int pagenum) {
        // Same behaviour as getPopularList and reads the same file, so calling both appends the
        // cached items twice.
        String cacheData = SoftApplication.getContext().getCacheDir()
                + getFileNameById(pagenum);
        List<Object> read = null;
        try {
            ObjectInputStream oin = new ObjectInputStream(new FileInputStream(
                    cacheData));
            read = (ArrayList<Object>) oin.readObject();
            for (int i = 0, len = read.size(); i < len; i++) {

                TypeFragmentBean typeFragmentBean = (TypeFragmentBean) read.get(i);
                if (typeFragmentBean != null) {
                    popularServiceList.add(typeFragmentBean);
                }
            }
            oin.close();
        } catch (IOException e) {
            Log.i(TAG, "" + e);
        } catch (ClassNotFoundException e) {
            Log.i(TAG, "" + e);
        } catch (Exception e) {
            Log.i(TAG, "" + e);
        }
        if (popularServiceList != null && popularServiceList.size() != 0) {
            serverListAdapter = new ServerListAdapter(getActivity(),
                    popularServiceList, "1006");
            serverListAdapter.notifyDataSetChanged();
            xlv_nurse.setAdapter(serverListAdapter);
            showEmputyView(false);
            xlv_nurse.updateBack();
        }
        return popularServiceList;
    }

    private void getLabInfo() {
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // A refresh always starts again from page 1, which replaces the list and rewrites the
        // cache.
        pagenum = 1;
        getHuLiChanPing(pagenum);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // Advances the shared page counter by one; getHuLiChanPing then appends that page to the
        // shown list.
        pagenum = pagenum += 1;
        getHuLiChanPing(pagenum);

    }
}
