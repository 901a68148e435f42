/*
 * Abstract base for paged lists of doctors and nurses, with follow and unfollow actions and filter
 * option lists. onCreateView registers a receiver for "update" broadcasts, then calls the four
 * abstract hooks in a fixed order. Subclasses must set up xListView, beans and adapter before data
 * arrives. getYiShengListData adds the location to a page request and hands the results to
 * initData, which replaces or appends rows. guanZhuDate and upDateUI both adjust a row's follow
 * count and customerid; the first handles local taps and the second handles broadcasts.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.adapter.YiShengAdapter;
import com.brameria.oasismedical.myfuwu.bean.PopItemBean;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myfuwu.request.GetYiShengListRequest;
import com.brameria.oasismedical.myfuwu.response.SearchConditionResponse;
import com.brameria.oasismedical.myhonghua.response.GuanZhuReponse;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class YiShengListFragment extends BaseFragment {

    /**
     * Its pull-to-load is switched on or off after each list response.
     */
    public XListView xListView;
    /**
     * Rows shown by the list. initData ignores every response while this is null.
     */
    public List<YiShengItemBean> beans;
    /**
     * Must be non-null whenever beans is non-null, because initData calls it without checking.
     */
    public YiShengAdapter adapter;
    public String subjecttype;
    /**
     * Keeps the last page request. Its pagenum decides whether initData replaces or appends rows.
     */
    public GetYiShengListRequest listRequest;

    /**
     * Filter options: getKeShiSearchCondition fills types 0 to 3 into these four lists, and
     * initJuLiList fills juList.
     */
    public List<PopItemBean> zhuanyeBeans;
    public List<PopItemBean> keshiBeans;
    public List<PopItemBean> jiBeans;
    public List<PopItemBean> diquBeans;
    public List<PopItemBean> juList;


    /**
     * Cleared when a list request ends, whether it succeeds or fails.
     */
    boolean isNeedRequest;
    /**
     * Action name used both for the IntentFilter and for the check in MyReceiver.
     */
    public static String update = "update";
    MyReceiver receiver;
    /**
     * 获取列表的数据
     *
     * @param request
     */
    public void getYiShengListData(GetYiShengListRequest request) {
        listRequest = request;
        // With no live location fix, the saved latitude and longitude are used; otherwise the
        // fix's doubles are turned into strings by concatenation.
        if (SoftApplication.softApplication.location == null) {
            listRequest.latitude = SharedPrefHelper.getInstance().getLatitude();
            listRequest.longitude = SharedPrefHelper.getInstance().getLongitude();
        } else {
            listRequest.latitude = "" + SoftApplication.softApplication.location.getLatitude();
            listRequest.longitude = "" + SoftApplication.softApplication.location.getLongitude();
        }
        // The progress dialog is shown only for the first page, not for load-more requests.
        if (listRequest.pagenum == 1) {
            showProgressDialog();
        }
        getNetWorkDate(RequestMaker.getInstance().getYiShengListRequest(listRequest), new OnNetWorkComplete<GuanZhuReponse>() {

            @Override
            public void onComplete(GuanZhuReponse response) {
                isNeedRequest = false;
                // A page of at least 4 rows keeps load-more enabled. For example, 3 rows disables
                // it, so that page is treated as the last.
                if (response.datalist != null && response.datalist.size() >= 4) {
                    xListView.setPullLoadEnable(true);
                } else {
                    xListView.setPullLoadEnable(false);
                }
                // A null datalist becomes an empty list, so a first-page refresh still clears the
                // old rows.
                if (response.datalist != null) {
                    initData(response.datalist);
                } else {
                    initData(new ArrayList<YiShengItemBean>());
                }
            }

            @Override
            public void onNetError(String msg) {
                isNeedRequest = false;
            }

        });

    }

    public void initData(List<YiShengItemBean> datalist) {
        if (beans != null) {
            // The follow listener is attached only once, on the first data delivery, because of
            // this null check.
            if (adapter.getGuanZhuListener() == null) {
                adapter.setGuanZhuListener(new YiShengAdapter.GuanZhuListener() {
                    @Override
                    public void guanZhu(final YiShengItemBean item, final String opt) {
                        System.out.println("--------------------------->");
                        UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
                        if (userInfo == null) {// 进入登录界面
                            showToast("请先登录！");
                            // Opens login with request code 10001; the tapped follow action is not
                            // retried afterwards.
                            TurnToActivityUtils.turnToActivtyForResult(getActivity(), LoginActivity2.class, 10001);
                        } else {// 点击关注
                            String customerid = userInfo.customerid;
                            String followtype = "";
                            String followedid = "";
                            // An empty doctorid marks the row as a nurse, who is followed by
                            // nurseid with the nurse follow type. Otherwise the row is followed as
                            // a doctor.
                            if (StringUtil.isNullOrEmpty(item.doctorid)) {//护士
                                followtype = DictionaryUtils.hushi_followtype;
                                followedid = item.nurseid;
                            } else {//医生
                                followtype = DictionaryUtils.yisheng_followtype;
                                followedid = item.doctorid;
                            }
                            guanZhuDate(item, followtype, customerid, followedid, opt);
                        }
                    }
                });
            }
            // Page 1 replaces the rows and any other page appends. For example, pagenum 2 with 5
            // results grows beans by 5.
            if (listRequest != null && listRequest.pagenum == 1) {
                beans.clear();
            }
            this.beans.addAll(datalist);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Per its toasts, opt "0" follows and opt "1" unfollows; any other opt changes nothing
     * locally. On success it updates the tapped row in place, so the list refreshes without a
     * reload.
     */
    public void guanZhuDate(final YiShengItemBean item, String followtype, final String customerid, String followedid, final String opt) {
        getNetWorkDate(RequestMaker.getInstance().getAddGuanZhuRequest(followtype, customerid, followedid, opt),
                new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
                    @Override
                    public void onComplete(SubBaseResponse result, String msg) {
                        if ("0".equals(opt)) {
                            showToast("关注成功！");
                            if (adapter != null) {
                                try {
                                    // A non-numeric interflow is left unchanged; for example, "7"
                                    // becomes "8".
                                    int flow = Integer.parseInt(item.interflow) + 1;
                                    item.interflow = "" + flow;
                                } catch (Exception e) {
                                }
                                item.customerid = customerid;
                                adapter.notifyDataSetChanged();
                            }
                        } else if ("1".equals(opt)) {
                            showToast("取消关注！");
                            if (adapter != null) {
                                // Clearing customerid marks the row as not followed; following
                                // sets it to the current user's customerid.
                                item.customerid = null;
                                try {
                                    int flow = Integer.parseInt(item.interflow) - 1;
                                    item.interflow = "" + flow;
                                } catch (Exception e) {
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        // The progress dialog is dismissed here only on error.
                        dismissProgressDialog();
                        showToast("服务器异常");
                    }
                });
    }

    /**
     * 获取专业，科室，级别，地区
     */
    public void getKeShiSearchCondition(final int type, BaseRequest request) {

        // type chooses which filter list receives dataList: 0, 1, 2 or 3. Any other type discards
        // the response.
        getNetWorkDate(RequestMaker.getInstance().getSearchConditionRequest(type, request),
                new OnNetWorkComplete<SearchConditionResponse>() {

                    @Override
                    public void onComplete(SearchConditionResponse response) {
                        switch (type) {
                            case 0:
                                zhuanyeBeans = response.dataList;
                                break;
                            case 1:
                                keshiBeans = response.dataList;
                                break;
                            case 2:
                                jiBeans = response.dataList;
                                break;
                            case 3:
                                diquBeans = response.dataList;
                                break;
                        }
                    }

                    @Override
                    public void onNetError(String msg) {

                    }
                });

    }

    /**
     * Builds four fixed distance options, 1, 2, 5 and 10 km, and sets only their areaname labels.
     */
    public void initJuLiList() {
        juList = new ArrayList<>();
        PopItemBean juItemBean = new PopItemBean();
        juItemBean.areaname = "1千米";
        juList.add(juItemBean);
        juItemBean = new PopItemBean();
        juItemBean.areaname = "2千米";
        juList.add(juItemBean);
        juItemBean = new PopItemBean();
        juItemBean.areaname = "5千米";
        juList.add(juItemBean);
        juItemBean = new PopItemBean();
        juItemBean.areaname = "10千米";
        juList.add(juItemBean);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The receiver is registered here and unregistered in onDestroyView, so follow broadcasts
        // are handled only while the view exists.
        receiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(update);
        getActivity().registerReceiver(receiver, intentFilter);
        // Hook order: create the layout, run pre-init logic, bind views, then run post-init logic.
        View view = setContentLayout(inflater);
        dealLogicBeforeInitView();
        initView(view);
        dealLogicAfterInitView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    public abstract View setContentLayout(LayoutInflater inflater);

    public abstract void dealLogicBeforeInitView();

    public abstract void initView(View view);

    public abstract void dealLogicAfterInitView();

    /**
     * Receives follow changes made elsewhere; the "customerid" extra is the new follower id and
     * "id" is matched against each row's accountid.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String customerid = intent.getStringExtra("customerid");
            String id = intent.getStringExtra("id");
            if (update.equals(action)) {
                upDateUI(customerid, id);
            }
        }
    }

    /**
     * 刷新界面关注状态
     *
     * @param customerid
     * @param id
     */
    public void upDateUI(String customerid, String id) {
        // Scans every adapter row whose accountid equals id. An empty customerid counts as an
        // unfollow and lowers interflow by one; otherwise interflow rises by one. Either way the
        // row then stores customerid. For example, "3" with customerid "c1" becomes "4" and the
        // row shows as followed.
        if (adapter != null) {
            if (adapter.getList() != null) {
                for (int i = 0; i < adapter.getList().size(); i++) {
                    YiShengItemBean list = adapter.getList().get(i);
                    if (list.accountid.equals(id)) {
                        if (StringUtil.isNullOrEmpty(customerid)) {
                            try {
                                int flow = Integer.parseInt(list.interflow) - 1;
                                list.interflow = "" + flow;
                            } catch (Exception e) {
                            }

                        } else {
                            try {
                                int flow = Integer.parseInt(list.interflow) + 1;
                                list.interflow = "" + flow;
                            } catch (Exception e) {
                            }
                        }
                        list.customerid = customerid;
                    }
                }
            }
            // Refreshes the list even when no row matched.
            adapter.notifyDataSetChanged();
        }
    }

}
