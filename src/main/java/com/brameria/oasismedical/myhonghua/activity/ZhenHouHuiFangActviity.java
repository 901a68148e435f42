/*
 * Loads one list of records for the logged-in customer and shows it in a list that cannot be
 * pulled to refresh or to load more. Tapping a row opens ZhenHouHuiFangDetailActivity with that
 * row's bean. The user is read in dealLogicBeforeInitView and the list and adapter are built in
 * initView. dealLogicAfterInitView then either requests the records or shows the not-logged-in
 * empty view. A reply with records replaces the adapter's list through initDate.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.view.View;
import android.widget.AdapterView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myhonghua.bean.ZhenHouHuiFangAdapter;
import com.brameria.oasismedical.myhonghua.bean.ZhenHouHuiFangItemBean;
import com.brameria.oasismedical.myhonghua.request.ZhenHouHuiFangRequest;
import com.brameria.oasismedical.myhonghua.response.ZhenHouHuiFangResponse;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.List;

/**
 * 诊后回访
 */
public class ZhenHouHuiFangActviity extends BaseActivity {
    XListView xListView;
    ZhenHouHuiFangAdapter adapter;
    /**
     * Read once before the views exist. Logging in while this screen is open does not trigger a
     * load.
     */
    UserInfo userInfo;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_zhenhouhuifang);
    }

    @Override
    public String ActivityTAG() {
        return "ZhenHouHuiFangActviity";
    }

    @Override
    public void dealLogicBeforeInitView() {
        userInfo = SoftApplication.softApplication.getUserInfo();
    }

    @Override
    public void dealLogicAfterInitView() {
        if (userInfo != null) {
            getData(new ZhenHouHuiFangRequest(userInfo.customerid));
        } else {
            isShowEmputyView("您还没有登录！");
        }
    }

    @Override
    public void initView() {
        setTitle("诊后回访");
        xListView = (XListView) findViewById(R.id.xListView);
        adapter = new ZhenHouHuiFangAdapter(ZhenHouHuiFangActviity.this);
        xListView.setAdapter(adapter);
        // Both pull gestures are off, so the single request from dealLogicAfterInitView is the
        // only load this screen makes.
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(false);
        // The adapter and list are also handed to the base activity, which the empty-view call in
        // dealLogicAfterInitView works with.
        setAdapter(adapter);
        setListView(xListView);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ZhenHouHuiFangItemBean itemBean = (ZhenHouHuiFangItemBean) parent.getAdapter().getItem(position);
                // Rows that yield no bean open nothing.
                if (itemBean != null) {
                    TurnToActivityUtils.turnToDetailActivty(ZhenHouHuiFangActviity.this, itemBean, ZhenHouHuiFangDetailActivity.class);
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }
    //诊后回访
    public void getData(final BaseRequest request) {
        showProgressDialog();
        getNetWorkDate(RequestMaker.getInstance().getZhenHouHuiFangRequest(request), new OnNetWorkComplete<ZhenHouHuiFangResponse>() {
            @Override
            public void onComplete(ZhenHouHuiFangResponse result) {
                // A null reply or null record list keeps whatever the adapter already shows.
                // Network errors are ignored here.
                if (result != null && result.beans != null) {
                    initDate(result.beans);
                }

            }

            @Override
            public void onNetError(String error) {

            }
        });
    }


    /**
     * Swaps in the new list and redraws. This is the only point where the adapter's data changes
     * after it is created.
     */
    public void initDate(List<ZhenHouHuiFangItemBean> lists) {
        adapter.setList(lists);
        adapter.notifyDataSetChanged();
    }
}
