/*
 * Lists the signed-in user's VIP cards in a pull-to-refresh list that pages ten at a time, and
 * sends a tapped card either to a payment screen or to a card detail screen, depending on the
 * isZhiFu intent flag. dealLogicBeforeInitView copies the booking and payment extras from the
 * launching intent, initView wires up the list and the tap handling, and dealLogicAfterInitView
 * starts the first load through getData. getData calls getVipCard1 (the support-card request,
 * which also carries homecareid) when isZhiFu is true and getVipCard2 otherwise. Both share
 * pageNum, temp and the empty-state header. An OK result from the add-card screen resets to page
 * one and reloads.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myhonghua.adapter.VipCardAdapter222;
import com.brameria.oasismedical.myhonghua.bean.MyYuYueItemBean;
import com.brameria.oasismedical.myhonghua.bean.VipCardItemBean2;
import com.brameria.oasismedical.myhonghua.bean.YuYueDetailReceipt;
import com.brameria.oasismedical.myhonghua.bean.ZhiFuMingXiDetail;
import com.brameria.oasismedical.myhonghua.request.GetVipCardRequest;
import com.brameria.oasismedical.myhonghua.request.GetVipCardRequest2;
import com.brameria.oasismedical.myhonghua.response.VipCardResponse2;
import com.brameria.oasismedical.myshequ.activity.WebActivity2;
import com.brameria.oasismedical.myzhanghao.bean.MyServiceBean;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class VipCardActivity extends BaseActivity implements XListView.IXListViewListener{

	ImageView iv_right;//添加卡
	VipCardAdapter222 adapter;
	XListView xListView;
	/**
	 * 1-based page index sent with each request. It goes up only after a non-empty page arrives,
	 * and it is reset to 1 by refresh and after a card is added.
	 */
	private int pageNum;
	/**
	 * The page size is kept as a string for the request objects and is parsed with
	 * Integer.parseInt when checking whether the list is shorter than one page.
	 */
	private String PAGESIZE="10";
    /**
     * Request code used by both add-card entry points (the title-bar button and the empty-state
     * header), so onActivityResult can recognise the return from either one.
     */
    private static final int ADD_VIP_REQUEST=2071;

    //预约seriod返回页面跳转的参数
    private String code,chargemoney,code_money, privilegeName,privilege_money,staffid,homecareid;
    /**
     * Read from the intent, defaulting to false. When true, it switches both the data source in
     * getData and the screen opened by an item tap.
     */
    boolean isZhiFu;
    MyYuYueItemBean myYuYuebean;
    ZhiFuMingXiDetail zhiFuMingXiDetail;
    YuYueDetailReceipt yuyueReceipt;
    UserInfo userInfo;
    /**
     * Cards gathered across pages. It is cleared on a response that is not a load-more, appended
     * to on each non-empty page, and handed to the adapter after each one.
     */
    List<VipCardItemBean2> temp;
    /**
     * Empty-state header inflated by showNoVipCard and kept so that a later non-empty response can
     * remove it. It stays null until a first page comes back empty.
     */
    private View view;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_image_xlistview_layout);
	}

	@Override
	public void dealLogicBeforeInitView() {
		pageNum=1;
		temp=new ArrayList<VipCardItemBean2>();
        // The extras read here are used only on the isZhiFu path: most are forwarded to
        // VipCardPayActivity, and homecareid goes into the card request.
        myYuYuebean = (MyYuYueItemBean) getIntent().getSerializableExtra("myYuYuebean");
        zhiFuMingXiDetail = (ZhiFuMingXiDetail) getIntent().getSerializableExtra("zhiFuMingXiDetail");
        yuyueReceipt = (YuYueDetailReceipt) getIntent().getSerializableExtra("yuyueReceipt");
        staffid = getIntent().getStringExtra("staffid");
        chargemoney = getIntent().getStringExtra("chargemoney");
        Log.i("chargemoney","chargemoney:"+chargemoney);
        privilegeName = getIntent().getStringExtra("privilegeName");
        code = getIntent().getStringExtra("code");
        code_money = getIntent().getStringExtra("code_money");
        privilege_money = getIntent().getStringExtra("privilege_money");
        homecareid = getIntent().getStringExtra("homecareid");
        isZhiFu= getIntent().getBooleanExtra("isZhiFu",false);
	}

	@Override
	public void initView() {
		setTitle("我的服务");
        setRightText("绑定新卡");
        setRightTextColor(getResources().getColor(R.color.bg_blue));
        setRightTextBG1(R.drawable.bg_vipcard_add);
		xListView = (XListView) findViewById(R.id.xListView1);
		adapter= new VipCardAdapter222(this);
		xListView.setAdapter(adapter);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        setAdapter(adapter);
        xListView.setXListViewListener(this);
        //跳转到我的会员卡详情页面
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The item comes from the parent's adapter at the tapped position and may be null,
                // so both branches below check it.
                VipCardItemBean2 item= (VipCardItemBean2) parent.getAdapter().getItem(position);
                if (isZhiFu) {//预约跳转过来的，一定要确保选中的那一行，弹出的内容对应着选中行！
                    Intent intent = new Intent(VipCardActivity.this, VipCardPayActivity.class);
                    intent.putExtra("myYuYuebean", myYuYuebean);
                    intent.putExtra("zhiFuMingXiDetail", zhiFuMingXiDetail);
                    intent.putExtra("yuyueReceipt", yuyueReceipt);
                    intent.putExtra("chargemoney", chargemoney);
                    intent.putExtra("code_money", code_money);
                    intent.putExtra("privilege_money", privilege_money);
                    intent.putExtra("code", code);
                    intent.putExtra("privilegeName", privilegeName);
                    intent.putExtra("staffid", staffid);
                    // Without a card the payment screen still opens, just without the
                    // vipCardItemBean2 extra.
                    if (item != null){
                        intent.putExtra("vipCardItemBean2", item);
                    }
                    startActivity(intent);
                } else {//个人中心跳转过来的，查看自己的会员卡详情
                    // On this path a null item opens nothing.
                    if (item != null) {
                        Intent intent = new Intent(VipCardActivity.this, VipCardDetailActivity.class);
                        // The detail screen reads a MyServiceBean; the card's fields are copied into one.
                        intent.putExtra("bean", JSON.parseObject(JSON.toJSONString(item), MyServiceBean.class));
                        startActivity(intent);
                    }
                }
            }
        });
	}

	@Override
	public void dealLogicAfterInitView() {
        // The user is read once here. getData dereferences userInfo.accountid, so loading starts
        // only when the user is non-null.
        userInfo = SoftApplication.softApplication.getUserInfo();
        if(userInfo != null)
		    getData(true);
        else
            showToast("请先登录再查看");
	}
    //没有会员卡的时候显示添加按钮的页面
    private void showNoVipCard(){
        // Called only when the first page comes back empty; each call inflates and adds a new
        // header view.
        view = LayoutInflater.from(this).inflate(R.layout.null_vipcard2, null);
        xListView.addHeaderView(view);
        view.findViewById(R.id.tv_addVipCard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same request code as the title-bar button, so onActivityResult reloads
                // once a card has been added.
                TurnToActivityUtils.turnToActivtyForResult(VipCardActivity.this,AddVipCardActivity.class,ADD_VIP_REQUEST);
            }
        });
        view.findViewById(R.id.tv_intohealth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to an empty account id when no user is signed in, so the page still
                // opens.
                String accountid = "";
                if(userInfo != null)
                    accountid = userInfo.accountid;
                WebActivity2.jumpWebActivity(VipCardActivity.this,"http://chat.mall.example/weixin/product/mall?app="+accountid,true,1);

            }
        });
        view.findViewById(R.id.tv_addmoney).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same page as the previous button, with the same empty-id fallback.
                String accountid = "";
                if(userInfo != null)
                    accountid = userInfo.accountid;
                WebActivity2.jumpWebActivity(VipCardActivity.this,"http://chat.mall.example/weixin/product/mall?app="+accountid,true,1);
            }
        });
    }
    /**
     * 获取可预约预约的VIP卡会员卡
     */
    public void getVipCard1(BaseRequest request, final boolean isLoad) {
        // The progress dialog and the pull indicators are cleared in both the error and the
        // completion callback, so the list does not stay in its loading state after a failure.
        showProgressDialog();
        getNetWorkDate(RequestMaker.getInstance().getSupportVipCardRequest(request), new OnNetWorkComplete<VipCardResponse2>() {

            @Override
            public void onNetError(String errorMsg) {
                dismissProgressDialog();
                stopOnloadMoreOrOnRefresh();
                showToast("网络请求异常，请稍后再试");
            }

            @Override
            public void onComplete(VipCardResponse2 t) {
                dismissProgressDialog();
                stopOnloadMoreOrOnRefresh();
                // A null response or a null bean list is ignored: the indicators are already
                // stopped and the list keeps its previous contents.
                if (t != null && t.beans != null) {
                    if (t.beans.size() == 0) {//没有查询到数据
                        // An empty first page turns off both gestures and shows the add-card
                        // header. An empty later page during load-more only stops further paging.
                        // An empty later page with isLoad false changes nothing.
                        if (pageNum == 1) {
                            xListView.setPullRefreshEnable(false);
                            xListView.setPullLoadEnable(false);
                            showNoVipCard();
                        }else if(isLoad){
                            xListView.setPullRefreshEnable(true);
                            xListView.setPullLoadEnable(false);
                            showToast("没有更多的VIP卡了");
                        }
                    } else {//有数据，添加到view里面去
                        // Removing the header first means that once cards exist, the empty-state
                        // view gives way to real rows.
                        if(view != null)//移除没有会员卡时的view
                            xListView.removeHeaderView(view);
                        //不是loadmore,先清空数据
                        if(!isLoad)
                            temp.clear();
                        // The increment comes before the next request is built, so it asks for the
                        // following page; for example, a first page of 10 cards leaves pageNum at
                        // 2.
                        pageNum ++;
                        temp.addAll(t.beans);
                        // Compares the running total, not this page's size, with 10. A first page
                        // of 7 gives 7 < 10 and turns load-more off. A total of 10 followed by a
                        // page of 3 gives 13, so load-more stays on until an empty page arrives.
                        if (temp.size() < Integer.parseInt(PAGESIZE)) {
                            //数据全部加载完，不允许上滑加载
                            xListView.setPullLoadEnable(false);
                        }
                        adapter.setList(temp);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
    /**
     * 获取VIP卡会员卡
     */
    public void getVipCard2(BaseRequest request, final boolean isLoad) {
        // Mirrors getVipCard1 step for step; only the request differs (getVipCardRequest2 with
        // false). Any change to paging or empty-state handling has to be made in both methods.
        showProgressDialog();
        getNetWorkDate(RequestMaker.getInstance().getVipCardRequest2(request,false), new OnNetWorkComplete<VipCardResponse2>() {

            @Override
            public void onNetError(String errorMsg) {
                dismissProgressDialog();
                stopOnloadMoreOrOnRefresh();
                showToast("网络请求异常，请稍后再试");
            }

            @Override
            public void onComplete(VipCardResponse2 t) {
                dismissProgressDialog();
                stopOnloadMoreOrOnRefresh();
                if (t != null && t.beans != null) {
                    if (t.beans.size() == 0) {//没有查询到数据
                        if (pageNum == 1) {
                            xListView.setPullRefreshEnable(false);
                            xListView.setPullLoadEnable(false);
                            showNoVipCard();
                        }else if(isLoad){
                            xListView.setPullRefreshEnable(true);
                            xListView.setPullLoadEnable(false);
                            showToast("没有更多的VIP卡了");
                        }
                    } else {//有数据，添加到view里面去
                        if(view != null)//移除没有会员卡时的view
                            xListView.removeHeaderView(view);
                        //不是loadmore,先清空数据
                        if(!isLoad)
                            temp.clear();
                        pageNum ++;
                        temp.addAll(t.beans);
                        if (temp.size() < Integer.parseInt(PAGESIZE)) {
                            //数据全部加载完，不允许上滑加载
                            xListView.setPullLoadEnable(false);
                        }
                        adapter.setList(temp);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the add-card screen triggers a reload; cancelling leaves the list
        // as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ADD_VIP_REQUEST) {
                if (userInfo != null) {
                    // Resetting to page one and passing false makes the response replace temp
                    // instead of appending to it.
                    pageNum = 1;
                    getData(false);
                } else
                    showToast("请先登录再查看");
            }
        }
    }

    @Override
    public String ActivityTAG() {
        return getResources().getString(R.string.vipka);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_right:
                // The right title-bar text ("bind new card") opens the add-card screen for a
                // result.
                TurnToActivityUtils.turnToActivtyForResult(VipCardActivity.this, AddVipCardActivity.class, ADD_VIP_REQUEST);
                break;
            default:
                break;
        }
    }
    @Override
    public void onRefresh() {
        // Refresh always restarts at page one and replaces the list.
        if(pageNum != 1)
            pageNum = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // Load-more asks for pageNum, which already points past the last page received.
        getData(true);
    }
    //停止上滑或下滑
    private void stopOnloadMoreOrOnRefresh(){
        xListView.stopLoadMore();
        xListView.stopRefresh();
        // Sets the list's last-refresh time to now each time a request finishes, errors included.
        String date=DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis());
        xListView.setRefreshTime(date);
    }
    //获取数据
    public void getData(boolean isLoadMore){
        // One branch uses the userInfo field and the other the application's current user; the
        // chosen one must be non-null when this is called. pageNum is sent as a string.
        if (!isZhiFu)
            getVipCard2(new GetVipCardRequest2(userInfo.accountid,PAGESIZE, pageNum+""),isLoadMore);
        else
            getVipCard1(new GetVipCardRequest(softApplication.getUserInfo().accountid, homecareid, PAGESIZE, pageNum + ""), isLoadMore);
    }
}
