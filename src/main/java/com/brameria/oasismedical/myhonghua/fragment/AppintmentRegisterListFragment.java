/*
 * Shows a paged list of appointment registrations for the signed-in account in an XListView,
 * filtered by a booking status passed in the arguments. onResume and pull-to-refresh reload page
 * 1; load-more asks for the next page. Every request goes through getMyHomecareList, and its reply
 * is sent to initData, which replaces the adapter's list on page 1 and appends to it on later
 * pages. The pagenum field is shared by the listener, the reply handler and initData, so it has to
 * hold the page of the request in flight when the reply arrives.
 */
package com.brameria.oasismedical.myhonghua.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myhonghua.adapter.AppintmentRegisterListAdapter;
import com.brameria.oasismedical.myhonghua.bean.AppintmentRegisterListBean;
import com.brameria.oasismedical.myhonghua.response.AppintmentRegisterListResponse;

import java.util.ArrayList;
import java.util.List;

public class AppintmentRegisterListFragment extends BaseFragment {
    private XListView xlv_listview;
    private LinearLayout ll_emputyView;
    private AppintmentRegisterListAdapter adapter;
    /**
     * Page of the most recent request; starts at 1 and goes down again when a later page fails.
     */
    private int pagenum = 1;
    private ArrayList<AppintmentRegisterListBean> beans;
    private FragmentActivity mActivity;
    /**
     * Set from the arguments in onCreateView: index 0 is an id, index 1 the booking status sent to
     * the server, index 2 a name.
     */
    private CharSequence[] fragmentArgs;
    private String fragmentid;
    private String fragmentname;
    private String accountid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        // Needs an arguments bundle with a CharSequence array under "fragment" that has at least
        // three entries; without one this line or the next two throw.
        fragmentArgs = getArguments().getCharSequenceArray("fragment");
        fragmentid = fragmentArgs[0].toString();
        fragmentname = fragmentArgs[2].toString();
        View view = inflater.inflate(R.layout.fragment_order_homecare_doctor_nurse_layout, null);
        xlv_listview = (XListView) view.findViewById(R.id.xListView);
        ll_emputyView = (LinearLayout) view.findViewById(R.id.ll_emputyView);
        // Load-more stays off until a first page comes back full.
        xlv_listview.setPullLoadEnable(false);
        xlv_listview.setPullRefreshEnable(true);
        adapter = new AppintmentRegisterListAdapter(mActivity);
        xlv_listview.setAdapter(adapter);
        xlv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        xlv_listview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                pagenum = 1;
                // Index 1 of the arguments is the booking status filter.
                getMyHomecareList(fragmentArgs[1].toString());
            }

            @Override
            public void onLoadMore() {
                // The page number goes up before the request is sent. If the request fails it is
                // rolled back, so the next load-more asks for the same page again.
                pagenum += 1;
                getMyHomecareList(fragmentArgs[1].toString());
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so coming back to the screen reloads the list from page 1.
        pagenum = 1;
        getMyHomecareList(fragmentArgs[1].toString());
        super.onResume();
    }

    private void getMyHomecareList(String bookstatus) {
        accountid = SoftApplication.softApplication.getUserInfo().accountid;
        // Asks for pages of 10 rows; the same 10 is used below to decide whether another page can
        // exist.
        getNetWorkDate(RequestMaker.getInstance().getAppintmentRegisterList(accountid, bookstatus, pagenum + "", "10"),
                new OnNetWorkComplete<AppintmentRegisterListResponse>() {
                    @Override
                    public void onComplete(AppintmentRegisterListResponse t) {
                        // Both spinners are stopped first, since the reply may answer either a
                        // refresh or a load-more.
                        xlv_listview.stopLoadMore();
                        xlv_listview.stopRefresh();
                        if (t != null) {
                            // Code "0" means success; any other code shows the server's message
                            // and leaves the list as it is.
                            if (t.code.equals("0")) {
                                if (pagenum == 1) {
                                    if (t.results != null && t.results.size() > 0) {
                                        ll_emputyView.setVisibility(View.GONE);
                                        xlv_listview.setVisibility(View.VISIBLE);
                                        // A short page means the end has been reached: for example
                                        // 7 rows turns load-more off, while exactly 10 turns it
                                        // on, and if the list holds exactly 10 rows in all the
                                        // next page comes back empty and turns it off then.
                                        if (t.results.size() < 10) {
                                            xlv_listview.setPullLoadEnable(false);
                                        } else {
                                            xlv_listview.setPullLoadEnable(true);
                                        }
                                    } else {
                                        // An empty first page hides the list and shows the empty
                                        // view instead.
                                        xlv_listview.setPullLoadEnable(false);
                                        ll_emputyView.setVisibility(View.VISIBLE);
                                        xlv_listview.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (t.results != null && t.results.size() > 0) {
                                        if (t.results.size() < 10) {
                                            xlv_listview.setPullLoadEnable(false);
                                        } else {
                                            xlv_listview.setPullLoadEnable(true);
                                        }
                                    } else {
                                        // An empty later page only turns load-more off; rows
                                        // already shown stay.
                                        xlv_listview.setPullLoadEnable(false);
                                    }
                                }
                                // Called on every successful reply, also for an empty page, so
                                // page 1 with no rows leaves the adapter with an empty list.
                                initData(t.results);
                            } else {
                                showToast(t.msg);
                            }
                        } else {
                            showToast("服务器异常");
                        }
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        // No retry is made; a failed load-more gives back the page it took.
                        if (pagenum > 1) {
                            pagenum -= 1;
                        }
                        showToast("服务器异常");
                        xlv_listview.stopLoadMore();
                        xlv_listview.stopRefresh();
                    }
                });
    }

    /**
     * A null list changes nothing. On page 1 the passed list becomes the adapter's list; on later
     * pages its rows are appended to whatever list the adapter holds, then the view is redrawn.
     */
    public void initData(List<AppintmentRegisterListBean> itemBeans) {
        if (itemBeans != null) {
            if (pagenum == 1) {
                if (beans != null) {
                    beans.clear();
                }
                beans = (ArrayList<AppintmentRegisterListBean>) itemBeans;
                adapter.setList(beans);
            } else {
                adapter.getList().addAll(itemBeans);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String FragmentTAG() {
        // The tag string is returned as it is; it is not this class's name.
        return "ZhuanTiLunTanFragment";
    }
}
