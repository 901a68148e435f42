/*
 * Shows the signed-in user's package cards in an XListView with pull-to-refresh and no paging.
 * onCreateView builds the views and, only when user info exists, loads the list for that account;
 * a refresh repeats the same request with the stored accountid. The reply either fills the list or
 * shows the empty view.
 */
package com.brameria.oasismedical.myhonghua.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.bean.ComboListBean;
import com.brameria.oasismedical.myhonghua.adapter.ComboListAdapter;
import com.brameria.oasismedical.myhonghua.response.ComboListReponse;

import java.util.List;

public class ComboListFragment extends BaseFragment {

    private View view;
    private ComboListAdapter comboListAdapter;
    private XListView listView;
    /**
     * Keeps the last non-empty result; it is written here but not read again in this class.
     */
    private List<ComboListBean> userPackCards;
    private LinearLayout ll_emputyView;
    private String accountid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_combo_list, null);
        initView(view);
        // With no signed-in user no request is made and the layout stays in its initial state.
        if (SoftApplication.softApplication.getUserInfo() != null) {
            accountid = SoftApplication.softApplication.getUserInfo().accountid;
            getDetailData(accountid);
        }

        return view;
    }

    private void initView(View view) {
        ll_emputyView = (LinearLayout) view.findViewById(R.id.ll_emputyView);
        listView = (XListView) view.findViewById(R.id.listView);
        comboListAdapter = new ComboListAdapter(getActivity());
        // The whole list comes back in one reply, so load-more stays off and onLoadMore does
        // nothing.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getDetailData(accountid);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    private void getDetailData(String accountid) {
        // A progress dialog appears for each request, also for a pull-to-refresh, and both reply
        // paths dismiss it.
        showProgressDialog();
        getNetWorkDate(RequestMaker.getInstance().getComboList(accountid), new OnNetWorkComplete<ComboListReponse>() {
            @Override
            public void onComplete(ComboListReponse t) {
                dismissProgressDialog();
                listView.stopRefresh();
                // A null reply or any code other than "0" is shown the same way as an empty list:
                // the empty view.
                if (t != null && t.code.equals("0")) {
                    if (t.userPackCards.size() <= 0) {
                        listView.setVisibility(View.GONE);
                        ll_emputyView.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        ll_emputyView.setVisibility(View.GONE);
                        userPackCards = t.userPackCards;
                        comboListAdapter.setList(t.userPackCards);
                        // The adapter is attached only here, so the list has no adapter until a
                        // first reply with cards arrives.
                        listView.setAdapter(comboListAdapter);
                    }
                } else {
                    listView.setVisibility(View.GONE);
                    ll_emputyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNetError(String errorMsg) {
                // On a network error the previous content stays on screen.
                dismissProgressDialog();
                listView.stopRefresh();
                showToast("服务器异常");
            }
        });
    }

    @Override
    public String FragmentTAG() {
        // Tag that the base fragment class asks for; here it matches the class name.
        return "ComboListFragment";
    }
}
