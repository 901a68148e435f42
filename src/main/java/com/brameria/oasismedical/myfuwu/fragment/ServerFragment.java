/*
 * Shows a paged list of service items fetched from the network, with pull-to-refresh and a city
 * that can be switched. When the view is created, the list saved in the cache for the current
 * account is shown first. Page 1 is then requested from onActivityCreated, when the fragment
 * becomes visible, and after a city result. A successful page 1 replaces popularServiceList and is
 * written back to the cache, while later pages are appended to it. Each page is shown by
 * rebuilding ServerListAdapter over popularServiceList, which is the list the whole class shares.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.main.SelectCityActivity;
import com.brameria.oasismedical.myfuwu.adapter.HuLiChanPingAdapter;
import com.brameria.oasismedical.myfuwu.adapter.ServerListAdapter;
import com.brameria.oasismedical.myfuwu.bean.DetaListBean;
import com.brameria.oasismedical.myfuwu.bean.HuLiChanPingBean;
import com.brameria.oasismedical.myshequ.bean.TypeFragmentBean;
import com.brameria.oasismedical.myshequ.response.TypeFragmentResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ServerFragment extends BaseFragment implements
        XListView.IXListViewListener {
    private Activity mActivity;
    private TextView tv_right;
    private TextView tv_emputy_view;
    private LinearLayout ll_emptyview;
    private String areaName;
    private LinearLayout ll_service_lab;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private String cityId;
    private TextView tv5;
    private List<HuLiChanPingBean> beans = new ArrayList<>();
    private TextView tv_left;
    private XListView xlv_server;
    private String mCityName = "北京市";
    private String areacode;
    private ILoadingLayout layoutProxyUp;
    private ServerListAdapter serverListAdapter;
    private HuLiChanPingAdapter adapter;
    protected String cityStr;
    private List<DetaListBean> totalList = new ArrayList<>();
    private EditText et_doctor_name;
    private ImageView iv_commit;
    /**
     * Sent as the first request parameter, and reset to this value each time setUserVisibleHint
     * runs.
     */
    private String tagid = "10009";
    private List<TypeFragmentBean> popularServiceList = new ArrayList<TypeFragmentBean>();
    /**
     * Last page requested for load-more; it starts at 1 and onRefresh sets it back to 1.
     */
    private int pagenum = 1;
    private static final String TAG = "ServerFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Overwrites the default city name with the stored located city before any view uses it.
        mCityName = SharedPrefHelper.getInstance().getLocationCity();
        mActivity = getActivity();
        View contentView = inflater.inflate(R.layout.fragment_nurse_server,
                null);
        View ll = contentView.findViewById(R.id.ll_tab);
        ll.setVisibility(View.VISIBLE);
        tv_left = (TextView) contentView.findViewById(R.id.text1);
        tv_right = (TextView) contentView.findViewById(R.id.text2);
        tv_right.setVisibility(View.GONE);
        contentView.findViewById(R.id.button1).setOnClickListener(this);
        contentView.findViewById(R.id.button1).setVisibility(View.GONE);
        contentView.findViewById(R.id.button2).setVisibility(View.GONE);
        contentView.findViewById(R.id.line1).setVisibility(View.GONE);
        ll_service_lab = (LinearLayout) contentView
                .findViewById(R.id.ll_service_lab);
        tv1 = (TextView) contentView
                .findViewById(R.id.tv_fragment_nurse_server1);
        tv2 = (TextView) contentView
                .findViewById(R.id.tv_fragment_nurse_server2);
        tv3 = (TextView) contentView
                .findViewById(R.id.tv_fragment_nurse_server3);
        tv4 = (TextView) contentView
                .findViewById(R.id.tv_fragment_nurse_server4);
        tv5 = (TextView) contentView
                .findViewById(R.id.tv_fragment_nurse_server5);
        // Starting city code for requests; setUserVisibleHint may later replace it with the user's
        // selected city.
        cityId = SharedPrefHelper.getInstance().getCityCode();
        ll_emptyview = (LinearLayout) contentView
                .findViewById(R.id.ll_emptyview);
        tv_emputy_view = (TextView) contentView
                .findViewById(R.id.tv_emputy_view);
        xlv_server = (XListView) contentView.findViewById(R.id.xlv_list);
        xlv_server.setPullRefreshEnable(true);
        // Load-more is switched off here, so paging beyond page 1 depends on onLoadMore being
        // triggered some other way.
        xlv_server.setPullLoadEnable(false);
        xlv_server.setXListViewListener(this);
        et_doctor_name = (EditText) contentView.findViewById(R.id.et_doctor_name);
        iv_commit = (ImageView) contentView.findViewById(R.id.iv_commit);
        // Both branches request the current pagenum, and the keyword is read inside
        // getHuLiChanPing itself, so the search box text filters the request either way.
        iv_commit.setOnClickListener(v -> {
            if (et_doctor_name.getText().toString().trim() == null || "".equals(et_doctor_name.getText().toString().trim())) {
                getHuLiChanPing(pagenum);
            } else {
                getHuLiChanPing(pagenum);
            }

        });
        // This runs only while pagenum is still 1, so the cached list is loaded into xlv_server,
        // which must already be bound above.
        if(pagenum == 1){
            popularServiceList = getPopularList(1);
        }
        getLabInfo();
        return contentView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:// 切换城市
                turnToSelectCity();
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // tagid is reset before the visibility check, so it is restored even when the fragment is
        // hidden.
        tagid = "10009";
        if (isVisibleToUser) {
            // A city the user picked wins; if none is stored, the located city code is used
            // instead, and page 1 is reloaded for it.
            String selectCityCode = SharedPrefHelper.getInstance()
                    .getSelectCityCode();
            if (StringUtil.isNullOrEmpty(selectCityCode)) {
                selectCityCode = SharedPrefHelper.getInstance().getCityCode();
            }
            cityId = selectCityCode;
            getHuLiChanPing(1);
        }
    }

    /**
     * Walks up the parent chain to the topmost fragment; it expects this fragment to have a
     * parent, because the first getParentFragment result is used without a check.
     */
    private Fragment getRootFragment() {
        Fragment fragment = getParentFragment();
        while (fragment.getParentFragment() != null) {
            fragment = fragment.getParentFragment();
        }
        return fragment;
    }

    /**
     * Request code 100 is the code onActivityResult checks for. The activity is started from the
     * parent fragment, and the current city name is passed as the "city" extra.
     */
    private void turnToSelectCity() {
        Intent intent = new Intent(getActivity(), SelectCityActivity.class);
        intent.putExtra("city", mCityName);
        getParentFragment().startActivityForResult(intent, 100);
    }

    private void showEmputyView(boolean shouldShow) {
        if (shouldShow) {// 显示空数据提示
            ll_emptyview.setVisibility(View.VISIBLE);
            tv_emputy_view.setText("医生正在赶来的路上");
        } else {
            ll_emptyview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK carries the picked city in the "cityCode" and "city" extras. For example, a
        // result with cityCode "110000" sets areacode to "110000" and reloads page 1 for it.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {// 切换城市之后
            Bundle bundle = data.getExtras();
            areacode = bundle.getString("cityCode");
            mCityName = bundle.getString("city");
            tv_left.setText(bundle.getString("city"));
            getHuLiChanPing(1);
        }
        // Result code 1 means going back to the located city, so both values are read again from
        // shared preferences instead of from the intent.
        if (resultCode == 1 && requestCode == 100) {// 当前定位的城市
            areacode = SharedPrefHelper.getInstance().getCityCode();
            mCityName = SharedPrefHelper.getInstance().getLocationCity();
            tv_left.setText(mCityName);
            getHuLiChanPing(1);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the cached list may already be on screen when this first
        // network request for page 1 replaces it.
        mCityName = SharedPrefHelper.getInstance().getLocationCity();
        areacode = SharedPrefHelper.getInstance().getCityCode();
        tv_left.setText(mCityName);
        getHuLiChanPing(1);
    }

    /**
     * The parameter hides the pagenum field, and the field is not changed here. num is kept final
     * so the callback can tell a first load from a load-more.
     */
    public void getHuLiChanPing(int pagenum) {
        final int num = pagenum;
        showProgressDialog();
        String pagenumStr = pagenum + "";
        String keywords = "";
        if (null != et_doctor_name) {
            keywords = et_doctor_name.getText().toString().trim();
        } else {
            keywords = "";
        }
        // Requests 10 items per page, sending tagid, the page, areacode, cityId and the trimmed
        // search keyword (empty when the view is not yet bound).
        getNetWorkDate(RequestMaker.getInstance().getHomecareTypesFragment(tagid, pagenumStr, "10", areacode, cityId, keywords), new OnNetWorkComplete<TypeFragmentResponse>() {
            @Override
            public void onComplete(TypeFragmentResponse result) {
                dismissProgressDialog();
                xlv_server.updateBack();
                // A null result still dismisses the dialog and ends the pull state above, but the
                // list is left as it is.
                if (result == null) {
                    return;
                }
                // Only code "0" updates the list; any other code is ignored without a message.
                if (result.code.equals("0")) {
                    // 返回列表数据
                    if (num == 1) {// 初次加载
                        if (result.datalist == null || result.datalist.size() == 0) {
                            // An empty first page clears the shown data and switches to the
                            // empty-state view.
                            popularServiceList.clear();
                            showEmputyView(true);
                            xlv_server.updateBack();
                        } else {
                            // Only a non-empty page 1 is cached, under service type 1, the same
                            // type getPopularList reads back.
                            saveFile(result.datalist, 1);
                            popularServiceList.clear();
                            // The field now points at the response's own list, so later load-more
                            // pages append into that object.
                            popularServiceList = result.datalist;
                            serverListAdapter = new ServerListAdapter(getActivity(), popularServiceList, "1005");
                            serverListAdapter.notifyDataSetChanged();
                            xlv_server.setAdapter(serverListAdapter);
                            showEmputyView(false);
                            xlv_server.updateBack();
                        }
                    } else {// 加载更多
                        if (result.datalist == null || result.datalist.size() == 0) {
                            xlv_server.updateBack();
                            showToast("没有更多信息啦");
                        } else {
                            // Appends the new page and rebuilds the adapter over the whole list,
                            // so the view shows every page loaded so far.
                            popularServiceList.addAll(result.datalist);
                            serverListAdapter = new ServerListAdapter(getActivity(), popularServiceList, "1005");
                            serverListAdapter.notifyDataSetChanged();
                            xlv_server.setAdapter(serverListAdapter);
                            xlv_server.updateBack();
                        }
                    }
                    xlv_server.updateBack();
                    if (serverListAdapter != null) {
                        serverListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNetError(String exception) {
                dismissProgressDialog();
                xlv_server.updateBack();
                showToast("服务器异常");
                // A network error also shows the empty-state view, which hides any list already on
                // screen.
                showEmputyView(true);
            }
        });
    }

    /**
     * Builds the cache file name from the account id and the service type. For example, accountid
     * "42" with type 1 gives "cacheData_42_serverFragment1"; with no logged-in user it gives
     * "cacheData_unload_serverFragment1". It also creates the cache directory if it is missing.
     */
    public static String getFileNameById(int serviceType) {
        UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
        String accountid = userInfo != null?userInfo.accountid:"unload";
        File cacheDir = SoftApplication.getContext().getCacheDir();
        File file = new File(cacheDir + "");
        if (!file.exists() && !file.isDirectory()) {
            file.mkdir();
        }
        String cache_data_person = "cacheData_" + accountid;
        return cache_data_person + "_serverFragment"+serviceType;
    }


    /**
     * 将服务列表缓存到应用内部缓存目录
     */
    public static void saveFile(List<TypeFragmentBean> popularServiceList, int serviceType) {
        // FileOutputStream truncates an existing file, so each save replaces the previous cache
        // for the same account and type. Java serialization requires the list and every
        // TypeFragmentBean in it to be Serializable.
        String cacheDir = (SoftApplication.getContext().getCacheDir()) + File.separator + getFileNameById(serviceType);
        File file = new File(cacheDir);
        try {
            file.createNewFile();
            ObjectOutputStream obj = new ObjectOutputStream(new FileOutputStream(cacheDir));
            obj.writeObject(popularServiceList);
            obj.flush();
            obj.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.i(TAG, e + "");
        } catch (IOException e) {
            e.printStackTrace();
            Log.i(TAG, e + "");
        } catch (Exception e) {
            // Every failure is only logged, so a failed save leaves no error for the caller to
            // see.
            Log.i(TAG, " " + e);
        }
    }

    /**
     * 读取的时候用到
     */
    public List<TypeFragmentBean> getPopularList(int serviceType) {
        // Reads the file that saveFile wrote for the same account and type. A missing file throws
        // FileNotFoundException, which is caught and logged as an IOException.
        String cacheDir = (SoftApplication.getContext().getCacheDir()) + File.separator + getFileNameById(serviceType);
        try {
            ObjectInputStream objIn = new ObjectInputStream(new FileInputStream(cacheDir));
            // The stored object is cast to ArrayList; a file holding any other type fails here and
            // ends up in the final catch.
            ArrayList<TypeFragmentBean> rlist = (ArrayList<TypeFragmentBean>) (objIn.readObject());
            for (int i = 0; i < rlist.size(); i++) {
                TypeFragmentBean prof = rlist.get(i);
                // Null entries are skipped, and the rest are appended to the existing field rather
                // than replacing it.
                if (prof != null) {
                    popularServiceList.add(prof);
                }
            }
            objIn.close();
        } catch (IOException e) {
            Log.i(TAG, e + "");
        } catch (ClassNotFoundException e) {
            Log.i(TAG, e + "");
        } catch (Exception e) {
            Log.i(TAG, "" + e);
        }
        // The adapter is only bound when something was loaded, so an empty cache leaves the view
        // untouched.
        if (popularServiceList != null && popularServiceList.size() != 0) {
            serverListAdapter = new ServerListAdapter(getActivity(), popularServiceList, "1005");
            serverListAdapter.notifyDataSetChanged();
            xlv_server.setAdapter(serverListAdapter);
            showEmputyView(false);
            xlv_server.updateBack();
        }
        return popularServiceList;
    }

    @Override
    public void onRefresh() {
        // Resets paging so that a later load-more continues from page 2.
        pagenum = 1;
        getHuLiChanPing(1);
    }

    @Override
    public void onLoadMore() {
        // Pre-increment means the first load-more after a refresh requests page 2.
        getHuLiChanPing(++pagenum);
    }

    private void getLabInfo() {

    }

    @Override
    public String FragmentTAG() {
        return TAG;
    }
}
