/*
 * Shows a health-news screen with two independent server requests. The first is a banner pager
 * keyed by the "clinicid" Intent extra, with one indicator dot per banner. The second is a paged
 * pull-to-refresh news list, which always requests the literal id "100000001". pageNum and
 * clinicNewsList are shared between onRefresh, onLoadMore and the list callback. Refresh resets to
 * page 1 and clears the list, load-more advances the page, a page-1 response replaces the list,
 * and any later page is appended. Load-more stays enabled only while a page returns at least ten
 * items, and tapping a row opens the item's newsinfo page in WebActivityForShare.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.widget.MyViewPager;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.adapter.ClinicNewsAdapter;
import com.brameria.oasismedical.myfuwu.adapter.ClinicNewsImageIconAdapter;
import com.brameria.oasismedical.myfuwu.bean.ClinicNewsBean;
import com.brameria.oasismedical.myfuwu.bean.ClinicNewsIndexBean;
import com.brameria.oasismedical.myfuwu.response.ClinicNewsIndexResponse;
import com.brameria.oasismedical.myfuwu.response.ClinicNewsResponse;
import com.brameria.oasismedical.myshequ.activity.WebActivityForShare;

import java.util.ArrayList;
import java.util.List;

public class ClinicNewsActivity extends BaseActivity implements XListView.IXListViewListener {
    private XListView xlv_news;
    private ArrayList<ClinicNewsBean> clinicNewsList;
    private ClinicNewsAdapter clinicNewsAdapter;
    /**
     * Page requested most recently, starting at 1; onRefresh resets it and onLoadMore increments
     * it.
     */
    private int pageNum = 1;
    /**
     * Used only for the banner request; the news list uses a fixed id.
     */
    private String clinicid;
    private String webUrl;
    private TextView tv_adv_title;
    private ImageView iv_adv;
    private MyViewPager pager;
    private LinearLayout ll_point;
    private LinearLayout ll_viewPager;
    private ClinicNewsImageIconAdapter pagerAdapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_clinic_news);
        dealBack(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        Bundle bundle = getIntent().getExtras();
        clinicid = bundle.getString("clinicid");
        clinicNewsList = new ArrayList<>();
        // The adapter starts with this empty list, and later pages reach it through setData.
        clinicNewsAdapter = new ClinicNewsAdapter(this, clinicNewsList);
    }

    @Override
    public void initView() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("健康资讯");
        xlv_news = (XListView) findViewById(R.id.xlv_news);
        ll_viewPager = (LinearLayout) super.findViewById(R.id.ll_viewPager);
        pager = (MyViewPager) super.findViewById(R.id.myViewPager1);
        ll_point = (LinearLayout) super.findViewById(R.id.ll_point);
        // The indicator dots built for the banner are added to this container, and nothing in this
        // class makes it visible again.
        ll_point.setVisibility(View.INVISIBLE);
        pagerAdapter = new ClinicNewsImageIconAdapter(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        //轮播图
        getIndexData(clinicid);
        getClinicNews("100000001", pageNum);
        xlv_news.setAdapter(clinicNewsAdapter);
        xlv_news.setXListViewListener(this);
        xlv_news.setPullRefreshEnable(true);
        // Load-more stays off until a response shows a full page.
        xlv_news.setPullLoadEnable(false);
        setAdapter(clinicNewsAdapter);
        setListView(xlv_news);

        xlv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String serverAddress = softApplication.getAppInfo().serverAddress;
                // Subtracting 2 maps the list position to a clinicNewsList index, treating the
                // first two positions as non-data rows, so position 2 opens the first item.
                String webUrl = serverAddress + "honghclient/news/newsinfo.jsp?id=" + clinicNewsList.get(position - 2).id;
                WebActivityForShare.jumpWebActivity(ClinicNewsActivity.this, webUrl, true);
            }
        });

    }


    // 分页加载资讯列表
    private void getClinicNews(String clinicid, final int pageNum) {
        getNetWorkDate(RequestMaker.getInstance().getClinicNews(clinicid, "" + pageNum),
                new OnNetWorkComplete<ClinicNewsResponse>() {
                    @Override
                    public void onComplete(ClinicNewsResponse result) {
                        // Runs before the result check, so the spinners stop even when the server
                        // returns a non-zero code.
                        stopOnloadMoreOrOnRefresh();
                        if (result != null && result.code.equals("0")) {
                            if (result.infourl != null) {
                                webUrl = result.infourl;
                            }
                            if (result.dataList != null) {
                                // Ten items are taken to mean more pages may follow; a page of 7,
                                // for example, turns load-more off.
                                if (result.dataList != null && result.dataList.size() >= 10) {
                                    xlv_news.setPullLoadEnable(true);
                                } else {
                                    xlv_news.setPullLoadEnable(false);
                                }
                                if (pageNum == 1) {
                                    // Page 1 swaps in the response's own list object, so later
                                    // appends and onRefresh's clear() act on that list.
                                    clinicNewsList = result.dataList;
                                } else {
                                    clinicNewsList.addAll(result.dataList);
                                }
                                clinicNewsAdapter.setData(clinicNewsList);
                            }
                        }
                    }

                    @Override
                    public void onNetError(String msg) {
                    }
                });
    }

    private void stopOnloadMoreOrOnRefresh() {
        xlv_news.stopLoadMore();
        xlv_news.stopRefresh();
        // Shows the current time, formatted by DateUtil, as the last-refresh label.
        xlv_news.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));

    }

    /**
     * 加载轮播图
     *
     * @param clinicid
     */
    private void getIndexData(String clinicid) {
        // Only the banner request shows the progress dialog, and it is dismissed on both
        // completion and error.
        showProgressDialog();
        getNetWorkDate(RequestMaker.getInstance().getClinicNewsIndex(clinicid),
                new HttpRequestAsyncTask.OnCompleteListener<ClinicNewsIndexResponse>() {

                    @Override
                    public void onComplete(ClinicNewsIndexResponse result, String msg) {
                        dismissProgressDialog();
                        if (result == null) { // 在网络出错
                            return;
                        } else if (result.code.equals("0")) {
                            // An empty banner list leaves the pager without an adapter.
                            if (result.datalist != null && result.datalist.size() > 0) {
                                initClinicNewsGuideImageViewPagerData(ll_point, pager, pagerAdapter, result.datalist);
                            } else if (tv_adv_title != null) {
                                tv_adv_title.setText("");
                            }
                        }
                    }

                    @Override
                    public void onError() {// 后台代码出错
                        dismissProgressDialog();
                        showToast("服务器异常");
                    }
                });
    }


    /**
     * Index of the dot currently enabled, shared across pager callbacks; it starts at 0 to match
     * the first dot enabled at setup.
     */
    int beforePosition = 0;

    /**
     * 初始化轮播图及其指示点
     */
    public void initClinicNewsGuideImageViewPagerData(final LinearLayout ll_point, MyViewPager pager,
                                                      ClinicNewsImageIconAdapter pagerAdapter,
                                                      List<ClinicNewsIndexBean> pagerItemBeans) {
        // Returning here leaves any existing dots and pager adapter unchanged.
        if (pagerItemBeans == null || pagerItemBeans.size() == 0 || ll_point == null) {
            return;
        }
        // 清空点
        ll_point.removeAllViews();
        // 创建点
        int size = pagerItemBeans.size();
        // One params object is shared by every dot, giving each a 20 px left margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 20;
        for (int i = 0; i < size; i++) {
            ImageView iv = new ImageView(this);
            iv.setImageResource(R.drawable.adv_background);
            iv.setLayoutParams(params);
            // Enabled marks the selected dot, so all dots start disabled and the first is enabled
            // after the loop.
            iv.setEnabled(false);
            ll_point.addView(iv);
        }
        ll_point.getChildAt(0).setEnabled(true);
        pagerAdapter.setList(pagerItemBeans);
        pager.setAdapter(pagerAdapter);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageSelected(int arg0) {
                if (ll_point != null) {
                    try {
                        // 得到真实的position
                        int newPosition = arg0 % ll_point.getChildCount();
                        ll_point.getChildAt(newPosition).setEnabled(true);
                        ll_point.getChildAt(beforePosition).setEnabled(false);
                        // 记录当前选中的位置
                        beforePosition = newPosition;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        // The list is emptied right away, but the adapter only receives new data when the response
        // arrives.
        clinicNewsList.clear();
        getClinicNews("100000001", pageNum);
    }

    @Override
    public void onLoadMore() {
        // pageNum is advanced before the request, and the callback receives the new value to
        // decide between replacing and appending.
        pageNum = pageNum + 1;
        getClinicNews("100000001", pageNum);
    }

    @Override
    public String ActivityTAG() {
        return null;
    }

    @Override
    public void onClickEvent(View v) {
    }
}
