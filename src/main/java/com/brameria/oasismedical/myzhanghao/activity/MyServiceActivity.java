/*
 * Lists the logged-in user's service cards in a pull-to-refresh XListView. getMyServiceList does
 * all loading and is called at start when logged in, on pull refresh, on every onRestart, and
 * after AddVipCardActivity returns RESULT_OK. A null response, or an empty list with code "0",
 * shows an empty-state header instead of rows. That header links to adding a card or to the mall.
 * The adapter reports send-password taps back through OnAddClickListener, which asks the server to
 * send a card password.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.activity.ShoppingMallActivity;
import com.brameria.oasismedical.myfuwu.response.MyServiceResponse;
import com.brameria.oasismedical.myhonghua.activity.AddVipCardActivity;
import com.brameria.oasismedical.myhonghua.activity.VipCardDetailActivity;
import com.brameria.oasismedical.myzhanghao.adapter.MyServiceAdapter;
import com.brameria.oasismedical.myzhanghao.bean.MyServiceBean;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;

/**
 * 我的服务界面
 * 
 * 
 */
public class MyServiceActivity extends BaseActivity implements
        XListView.IXListViewListener, AdapterView.OnItemClickListener, MyServiceAdapter.SendPasswordClickListener {


    /**
     * The same list instance is handed to the adapter, and it is cleared and refilled on each list
     * response.
     */
    private ArrayList<MyServiceBean> mMyServiceList;
    private XListView xlv_list;
    private MyServiceAdapter myServiceAdapter;
    /**
     * Empty-state header, inflated once and reused. While it is attached the list divider is
     * removed, and showing data removes it and restores the divider.
     */
    private View view;
    
    /**
     * Cached user, which may stay null before login. getMyServiceList re-reads it when null.
     */
    private UserInfo userInfo;
    
    /**
     * Shared by the title-bar add button and the empty-state header. onActivityResult reloads only
     * for this code.
     */
    private static int ADD_VIP_REQUEST = 2071;
    @Override
    public String ActivityTAG() {
        return null;
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_service);
    }

    @Override
    public void dealLogicBeforeInitView() {
        userInfo = SoftApplication.softApplication.getUserInfo();
        mMyServiceList = new ArrayList<MyServiceBean>();
        // The adapter and this activity share mMyServiceList; the listener routes send-password
        // taps to OnAddClickListener.
        myServiceAdapter = new MyServiceAdapter(this, mMyServiceList);
        myServiceAdapter.setAddClickListener(this);
    }

    @Override
    public void initView() {
        // 设置标题
        setTitle("我的服务");
        // 返回
        findViewById(R.id.ll_left).setOnClickListener(this);

        // 设置右边添加点击按钮
        findViewById(R.id.ll_right).setOnClickListener(this);
        Drawable drawable = getResources().getDrawable(R.drawable.ad);
        ImageView iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right.setImageDrawable(drawable);
        iv_right.setVisibility(View.VISIBLE);

        xlv_list = (XListView) findViewById(R.id.xlv_list);
        xlv_list.setAdapter(myServiceAdapter);
        xlv_list.setPullRefreshEnable(true);// 下拉上拉刷新
        // onLoadMore does nothing, so only pull-down refresh is enabled and the whole list comes
        // from one request.
        xlv_list.setPullLoadEnable(false);
        xlv_list.setXListViewListener(this);// 必须的
        // 设置点击事件
        xlv_list.setOnItemClickListener(this);
        setAdapter(myServiceAdapter);
    }

    @Override
    public void dealLogicAfterInitView() {
        // When not logged in, isLogin opens the login screen. The list loads later through
        // onRestart when the user comes back.
        if (isLogin()) {
            getMyServiceList();
        }
    }


    /**
     * 初始化列表数据
     */
    private void getMyServiceList() {
        // 登录后返回时需重新获取用户信息
        if (userInfo == null) {
            userInfo = SoftApplication.softApplication.getUserInfo();
        }
        // Still no user, so the refresh header is stopped rather than left spinning.
        if (userInfo == null) {
            stopOnloadMoreOrOnRefresh();
            return;
        }
        showProgressDialog();
        getNetWorkDate(
                RequestMaker.getInstance().getPrdCardMyServer(userInfo.accountid),
                new OnNetWorkComplete<MyServiceResponse>() {

                    @Override
                    public void onComplete(MyServiceResponse response) {
                        // The list is cleared before the response is inspected. A non-"0" code or
                        // a null dataList therefore ends with an empty backing list and no
                        // message.
                        mMyServiceList.clear();
                        dismissProgressDialog();
                        stopOnloadMoreOrOnRefresh();
                        if (response != null) {
                            if (response.code.equals("0") && response.dataList != null
                                    && response.dataList.size() > 0) {
                                // A non-null view means showNoVipCard may have attached the header
                                // earlier. Removing it and restoring the divider undoes that state
                                // before rows are shown.
                                if (view != null) {
                                    xlv_list.removeHeaderView(view);
                                    xlv_list.setDivider(getResources().getDrawable(
                                            R.drawable.common_line));
                                }
                                mMyServiceList.addAll(response.dataList);
                                myServiceAdapter.setData(mMyServiceList);
                            } else if (response.code.equals("0") && response.dataList != null
                                    && response.dataList.size() == 0) {
                                // Refresh stays enabled so the user can pull again after adding a
                                // card.
                                xlv_list.setPullLoadEnable(false);
                                xlv_list.setPullRefreshEnable(true);
                                showNoVipCard();
                            }
                        } else {
                            showNoVipCard();
                        }

                    }


                    @Override
                    public void onNetError(String RequestAction) {
                        dismissProgressDialog();
                        stopOnloadMoreOrOnRefresh();
                        showToast(RequestAction);
                    }
                });
    }


    @SuppressLint("InflateParams")
    private void showNoVipCard() {
        // On later calls the existing header is detached first, so repeated empty results attach
        // it only once.
        if (view == null) {
            view = LayoutInflater.from(this).inflate(R.layout.null_vipcard2, null);
        } else {
            xlv_list.removeHeaderView(view);
        }
        xlv_list.addHeaderView(view);
        xlv_list.setDivider(null);
        // The click listeners are set again on each call, replacing the previous ones on the same
        // views.
        view.findViewById(R.id.tv_addVipCard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TurnToActivityUtils.turnToActivtyForResult(MyServiceActivity.this, AddVipCardActivity.class, ADD_VIP_REQUEST);
            }
        });
        view.findViewById(R.id.tv_addmoney).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyServiceActivity.this, ShoppingMallActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 是否登录
     *
     * @return
     */
    private boolean isLogin() {
        // Checks the application's current user, not the cached userInfo field.
        if (SoftApplication.softApplication.getUserInfo() == null) {
            showToast("您还没有登录！");
            Intent intent = new Intent(MyServiceActivity.this, LoginActivity2.class);
            // Request code 10001 is not handled in onActivityResult. Reloading after login relies
            // on onRestart.
            startActivityForResult(intent, 10001);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Ends both the refresh and load-more states and stamps the refresh time with the current
     * moment. This is called on every path that started a request, so the list's indicators never
     * stay active.
     */
    private void stopOnloadMoreOrOnRefresh() {
        xlv_list.stopLoadMore();
        xlv_list.stopRefresh();
        xlv_list.setRefreshTime(DateUtil
                .getStringDateFromMilliseconds(System.currentTimeMillis()));
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.ll_left:
                finish();
                break;
            // 添加会员卡
            case R.id.ll_right:
                TurnToActivityUtils.turnToActivtyForResult(MyServiceActivity.this, AddVipCardActivity.class, ADD_VIP_REQUEST);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the add-card screen reloads here. Cancelled or other
        // results are ignored.
        if (resultCode == RESULT_OK && requestCode == ADD_VIP_REQUEST) {
            getMyServiceList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Positions include header rows, so the item is looked up through the list's own adapter
        // rather than by index into mMyServiceList. Tapping the empty-state header yields no bean
        // and does nothing.
        MyServiceBean bean = (MyServiceBean) parent.getAdapter().getItem(position);
        if (bean != null) {
            Intent intent = new Intent(MyServiceActivity.this, VipCardDetailActivity.class);
            intent.putExtra("bean", bean);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        getMyServiceList();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads every time the activity returns to the foreground, for example after login or
        // after closing the card detail screen.
        getMyServiceList();
    }

    @Override
    public void OnAddClickListener(String hospitalCode, String cardid) {
        // Sends no progress dialog. Code "0" shows the sent toast, any other code shows 发送失败, and
        // a null response shows nothing.
        getNetWorkDate(RequestMaker.getInstance().getCardPassword(hospitalCode, cardid), new OnNetWorkComplete<SubBaseResponse>() {
            @Override
            public void onComplete(SubBaseResponse response) {
                if (response != null) {
                    if(response.code.equals("0"))
                    {
                        showToast("已发送到您的手机号上，请注意查收");
                    }else {
                        showToast("发送失败");
                    }
                }
            }

            @Override
            public void onNetError(String message) {
                showToast("服务器异常");
            }
        });
    }
}
