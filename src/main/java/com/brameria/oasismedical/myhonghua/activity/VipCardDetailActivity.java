/*
 * Shows one VIP card's details together with its paged consumption history. The card arrives as a
 * MyServiceBean extra named bean; when it is missing, the pull gestures stay off and nothing is
 * loaded. dealLogicAfterInitView fills in the card fields and requests page one of the pay log.
 * onRefresh and onLoadMore reuse getVipCardPayLog with pagenum, which goes up after each non-empty
 * page and feeds the next request.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myhonghua.adapter.VipCardConsumeAdapter;
import com.brameria.oasismedical.myhonghua.bean.VipCardPayLogBean;
import com.brameria.oasismedical.myhonghua.request.GetVipCardPayLogRequest;
import com.brameria.oasismedical.myhonghua.response.VipCardPayLoglResponse;
import com.brameria.oasismedical.myzhanghao.bean.MyServiceBean;
import com.brameria.oasismedical.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class VipCardDetailActivity extends BaseActivity implements XListView.IXListViewListener{
    private TextView tv_service_name,tv_available_hour_num,tv_available_money_num,tv_available_time_num,tv_limit_time;
    private ImageView iv_card;
    private LinearLayout ll_available_hour,ll_available_money,ll_available_time;
    XListView xListView;
    ImageView iv_vipcard;
    MyServiceBean bean;
    VipCardConsumeAdapter adapter;
    List<VipCardPayLogBean> temp;
    /**
     * 1-based page index for the pay-log request; it goes up after each non-empty response.
     */
    private int pagenum;
    /**
     * Used only for the last-page check. The requests pass the literal "10", so the two must
     * change together.
     */
    private final String PAGESIZE = "10";
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vipcarddetail_xlistview_layout2);
    }

    @Override
    public void dealLogicBeforeInitView() {
        bean = (MyServiceBean) getIntent().getSerializableExtra("bean");
        pagenum = 1;
        temp = new ArrayList<VipCardPayLogBean>();
    }

    @Override
    public void initView() {
        setTitle("我的服务");
        dealBack(this);
        tv_service_name = (TextView) findViewById(R.id.tv_service_name);
        iv_card = (ImageView) findViewById(R.id.iv_card);
        tv_available_hour_num = (TextView) findViewById(R.id.tv_available_hour_num);
        tv_available_money_num = (TextView) findViewById(R.id.tv_available_money_num);
        tv_available_time_num = (TextView) findViewById(R.id.tv_available_time_num);
        tv_limit_time = (TextView) findViewById(R.id.tv_limit_time);
        ll_available_hour = (LinearLayout) findViewById(R.id.ll_available_hour);
        ll_available_money = (LinearLayout) findViewById(R.id.ll_available_money);
        ll_available_time = (LinearLayout) findViewById(R.id.ll_available_time);

        xListView = (XListView) findViewById(R.id.xListView1);
        // Without a card there is no card number to query, so both gestures stay off. onRefresh
        // and onLoadMore read bean.cardno and depend on this.
        xListView.setPullLoadEnable(bean != null);
        xListView.setPullRefreshEnable(bean != null);
        adapter = new VipCardConsumeAdapter(this);
        xListView.setAdapter(adapter);
        setAdapter(adapter);
        setListView(xListView);
        xListView.setXListViewListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        if (bean != null) {
            Glide.with(this).load(bean.imgurl).into(iv_card);
            tv_service_name.setText(bean.cardname);//会员卡名称
            // Each allowance row is hidden when its value is null or empty, so a card shows only
            // the kinds of allowance it actually has.
            if (StringUtil.isNullOrEmpty(bean.hours))//包含的小时数
                ll_available_hour.setVisibility(View.GONE);
            else
                tv_available_hour_num.setText(bean.hours + "小时");
            if (StringUtil.isNullOrEmpty(bean.count))//包含的次数
                ll_available_time.setVisibility(View.GONE);
            else
                tv_available_time_num.setText(bean.count + "次");
            if (StringUtil.isNullOrEmpty(bean.balance))//包含的金额数
                ll_available_money.setVisibility(View.GONE);
            else
                tv_available_money_num.setText(bean.balance + "元");
            // Needs the string to be at least ten characters long, with the date part first; a
            // shorter value makes substring throw.
            if (!StringUtil.isNullOrEmpty(bean.expireddate))//截取年月日，去掉时分秒
                tv_limit_time.setText(bean.expireddate.substring(0, 10));

            // The first load is sent with isLoadMore true. temp is still empty here, so appending
            // and replacing give the same result.
            getVipCardPayLog(new GetVipCardPayLogRequest(bean.cardno, "" + pagenum, "10"),true);
        }
    }
    /**
     * 会员卡消费记录
     */
    public void getVipCardPayLog(BaseRequest request, final boolean isLoadMore) {

        // Both callbacks below dismiss the dialog and stop the pull indicators before doing
        // anything else.
        showProgressDialog();
        getNetWorkDate(RequestMaker.getInstance().getVipCardPayLogRequest(request), new OnNetWorkComplete<VipCardPayLoglResponse>() {

            @Override
            public void onNetError(String errorMsg) {
                dismissProgressDialog();
                stopOnloadMoreOrOnRefresh();
                // Shows the message supplied by the network layer rather than a fixed text.
                showToast(errorMsg);
            }

            @Override
            public void onComplete(VipCardPayLoglResponse t) {
                dismissProgressDialog();
                stopOnloadMoreOrOnRefresh();
                if (t != null && t.beans != null) {
                    // Any empty response, even for a later page, turns off both refresh and
                    // load-more and shows the empty view.
                    if (t.beans.size() == 0) {//没有查询到数据
                        xListView.setPullLoadEnable(false);
                        xListView.setPullRefreshEnable(false);
                        isShowEmputyView("你的VIP卡不存在消费");
                    } else {
                        if (!isLoadMore) {
                            temp.clear();
                        }
                        temp.addAll(t.beans);
                        adapter.setList(temp);
                        adapter.notifyDataSetChanged();
                        // The page advances only after data arrives, so a failed request retries
                        // the same page.
                        pagenum++;
                        // Compares the running total with 10; fewer than 10 rows overall turns
                        // load-more off.
                        if (temp.size() < Integer.parseInt(PAGESIZE)) {
                            //数据全部加载完，不显示上拉加载
                            xListView.setPullLoadEnable(false);
                        }
                    }
                }else{
                    // A null response or a null list only shows a toast; the list contents and
                    // pagenum stay unchanged.
                    showToast("获取数据失败");
                }

            }
        });
    }

    @Override
    public String ActivityTAG() {
        return getResources().getString(R.string.vipkaxq);
    }
    @Override
    public void onClickEvent(View v) {
    }


    @Override
    public void onRefresh() {
        // Refresh restarts from page one and, because isLoadMore is false, replaces the list.
        if(pagenum != 1)
            pagenum = 1;
        getVipCardPayLog(new GetVipCardPayLogRequest(bean.cardno, "" + pagenum, "10"),false);
    }

    @Override
    public void onLoadMore() {
        // pagenum already points to the next page not yet shown.
        getVipCardPayLog(new GetVipCardPayLogRequest(bean.cardno, "" + pagenum, "10"),true);
    }
    //停止上滑或下滑
    private void stopOnloadMoreOrOnRefresh(){
        xListView.stopLoadMore();
        xListView.stopRefresh();
        String date=DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis());
        xListView.setRefreshTime(date);
    }
}
