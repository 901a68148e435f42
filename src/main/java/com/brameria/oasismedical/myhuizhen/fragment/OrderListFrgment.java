/*
 * Shows a paged list of the user's orders, filtered by a status taken from the fragment's
 * "fragment" argument array, and opens a detail screen when a row is tapped. onCreateView wires
 * the list, adapter and listeners and shows a loading dialog. onResume and pull-to-refresh reset
 * pagenum to 1 and call getMyHomecareList, while pull-up increments it. Each reply goes through
 * onComplete, which toggles the empty view and the load-more gesture, and then initData either
 * replaces the adapter's list on page 1 or appends to it. pagenum is shared by the request and the
 * callback, so it must be set before the request is sent.
 */
package com.brameria.oasismedical.myhuizhen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.pridatec.oasismedical.util.DialogUtils;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myhonghua.bean.OrderListBean;
import com.brameria.oasismedical.myhonghua.response.OrderListResponse;
import com.brameria.oasismedical.myhuizhen.activity.GroupOrderDetailActivity;
import com.brameria.oasismedical.myhuizhen.adapter.OrderListAdapter;
import com.brameria.oasismedical.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderListFrgment extends BaseFragment {
    private String accountid;
    /**
     * Holds the argument array read in onCreateView: element 0 is sent as the order status and
     * element 2 is kept in fragmentname. It stays null until onCreateView runs, which onResume
     * checks.
     */
    private CharSequence[] fragmentArgs;
    private XListView xlv_listview;
    private LinearLayout ll_emputyView;
    private OrderListAdapter adapter;
    /**
     * Holds the list handed to the adapter by the last page-1 load.
     */
    private ArrayList<OrderListBean> beans;
    /**
     * Holds the 1-based page number sent with each request; the callback reads it back to choose
     * between replacing and appending.
     */
    private int pagenum=1;
    private FragmentActivity mActivity;
    private String fragmentname;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        // The arguments must hold a CharSequence array of at least three elements under
        // "fragment", or this line or the next one throws.
        fragmentArgs = this.getArguments().getCharSequenceArray("fragment");
        fragmentname = fragmentArgs[2].toString();
        // The network callbacks dismiss this dialog on a network error or on a reply that carries
        // a code.
        DialogUtils.showLoadingDialog(getActivity());
        View ll = inflater.inflate(R.layout.fragment_order_list, null);
        xlv_listview = ll.findViewById(R.id.xlv_orderlist_fragment);
        ll_emputyView = ll.findViewById(R.id.ll_emputyView);
        // Load-more starts off and is turned on only when a full page of 10 arrives; refresh is
        // always available.
        xlv_listview.setPullLoadEnable(false);
        xlv_listview.setPullRefreshEnable(true);

        adapter = new OrderListAdapter(mActivity);
        xlv_listview.setAdapter(adapter);

        xlv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read back from the adapter, so the position indexes the list the
                // adapter currently holds.
                OrderListBean orderListBean = (OrderListBean) parent.getAdapter().getItem(position);
                Intent intent = new Intent(mActivity, GroupOrderDetailActivity.class);
                intent.putExtra("consultationId", orderListBean.getConsultationId());
                startActivity(intent);
            }
        });
        xlv_listview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes initData replace the list rather than append to it.
                pagenum = 1;
                getMyHomecareList(fragmentArgs[0].toString());
            }

            @Override
            public void onLoadMore() {
                // The page number goes up before the request, so the next page is fetched and the
                // callback takes the append branch.
                pagenum++;
                getMyHomecareList(fragmentArgs[0].toString());

            }
        });
        return ll;
    }

    /**
     * Requests page pagenum with a page size of 10 for the current account. With an empty account
     * id it returns before sending anything, so no callback runs.
     */
    private void getMyHomecareList(String orderStatus) {
        accountid = SoftApplication.softApplication.getUserInfo().accountid;
        if (TextUtil.isEmpty(accountid))
            return;
        // The page size "10" matches the threshold below: a page with fewer than 10 items means
        // there are no more pages.
        getNetWorkDate(RequestMaker.getInstance().getOrderList(accountid, orderStatus, pagenum + "", "10"), new OnNetWorkComplete<OrderListResponse>() {
            @Override
            public void onNetError(String errorMsg) {
                showToast("服务器异常");
                // Both indicators are stopped because either gesture may have started this
                // request.
                xlv_listview.stopLoadMore();
                xlv_listview.stopRefresh();
                DialogUtils.dismissDialog();
            }

            @Override
            public void onComplete(OrderListResponse response) {
                final OrderListResponse mresponse = response;
                xlv_listview.stopLoadMore();
                xlv_listview.stopRefresh();
                if (mresponse == null) {
                    showToast("服务器异常");
                    return;
                }
                if (mresponse.code.equals("0")) {
                    DialogUtils.dismissDialog();
                    // On page 1 the code chooses between the empty view and the list. For example,
                    // 0 results show the empty view, 10 results show the list with load-more on,
                    // and 7 results show the list with load-more off.
                    if (pagenum == 1) {
                        if (mresponse.results != null && mresponse.results.size() > 0) {
                            ll_emputyView.setVisibility(View.GONE);
                            xlv_listview.setVisibility(View.VISIBLE);
                            if (mresponse.results.size() < 10) {
                                xlv_listview.setPullLoadEnable(false);
                            } else {
                                xlv_listview.setPullLoadEnable(true);
                            }
                        } else {
                            xlv_listview.setPullLoadEnable(false);
                            ll_emputyView.setVisibility(View.VISIBLE);
                            xlv_listview.setVisibility(View.GONE);
                        }
                    } else {
                        // Later pages only change load-more. For example, if page 2 returns 4
                        // items, they are appended and load-more is turned off.
                        if (mresponse.results != null && mresponse.results.size() > 0) {
                            if (mresponse.results.size() < 10) {
                                xlv_listview.setPullLoadEnable(false);
                            } else {
                                xlv_listview.setPullLoadEnable(true);
                            }
                        } else {
                            xlv_listview.setPullLoadEnable(false);
                        }
                    }
                    // The results are passed even when null; initData then leaves the adapter
                    // unchanged.
                    initData(mresponse.results);
                } else {
                    // A code other than "0" shows the server's message and keeps the current list.
                    showToast(mresponse.msg);
                    DialogUtils.dismissDialog();
                }

            }
        });
    }

    /**
     * On page 1 this puts the new list into the adapter; on later pages it appends to the
     * adapter's existing list. A null list changes nothing.
     */
    public void initData(List<OrderListBean> itemBeans) {
        if (itemBeans != null) {
            if (pagenum == 1) {
                if (beans != null) {
                    beans.clear();
                }
                // The response's list object is used as is, so it must be an ArrayList for this
                // cast to succeed.
                beans = (ArrayList<OrderListBean>) itemBeans;
                adapter.setList(beans);
            } else {
                // Appending needs the adapter to hold a list from an earlier page-1 load.
                if (adapter.getList() != null)
                    adapter.getList().addAll(itemBeans);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        // fragmentArgs is set in onCreateView, so a resume before the view exists sends no
        // request. Each resume reloads from page 1.
        if (fragmentArgs != null) {
            pagenum = 1;
            getMyHomecareList(fragmentArgs[0].toString());
        }
        super.onResume();
    }

    @Override
    public String FragmentTAG() {
        return null;
    }
}
