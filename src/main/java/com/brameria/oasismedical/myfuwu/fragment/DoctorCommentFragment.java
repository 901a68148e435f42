/*
 * Shows paged comments for one doctor in a pull-to-refresh list, with an empty-state panel sized
 * from a height passed in. newInstance stores the doctor id and the height as a string, and
 * onCreateView parses the height and gives the empty panel that height and the full screen width.
 * onResume resets to page 1 with a fresh adapter and fetches, while onRefresh and onLoadMore
 * change the shared pagenum and fetch again. The response handler replaces the adapter's list on
 * page 1, appends on later pages, and enables load-more only when a full page came back.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.adapter.DoctorCommentAdapter;
import com.brameria.oasismedical.myhonghua.response.DoctorCommentReponse;

import java.util.ArrayList;

/**
 * 医生评论界面
 */
public class DoctorCommentFragment extends BaseFragment implements
        XListView.IXListViewListener, AdapterView.OnItemClickListener {
    private XListView lv_comment;
    private LinearLayout ll;
    private LinearLayout rl_empty;
    private DoctorCommentAdapter adapter;
    private String doctorid;
    private int height;
    /**
     * The callback reads pagenum when the response arrives to choose between replacing and
     * appending, so it must be set before each getData call.
     */
    int pagenum = 1;
    /**
     * The load-more check in the callback compares with the literal 10, not with pagesize, so
     * changing this value alone does not move that threshold.
     */
    int pagesize = 10;

    public static DoctorCommentFragment newInstance(String doctorid,
            String height) {
        DoctorCommentFragment pfFragment = new DoctorCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("doctorid", doctorid);
        bundle.putString("height", height);
        pfFragment.setArguments(bundle);
        return pfFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_doctor_comment,
                null);
        Bundle bundle = getArguments();
        if (bundle != null) {
            doctorid = bundle.getString("doctorid");
            // A missing or non-numeric height string throws NumberFormatException; the parsed
            // value is used directly as the panel height in pixels.
            height = Integer.parseInt(bundle.getString("height"));
        }
        lv_comment = (XListView) contentView.findViewById(R.id.lv_comment);
        rl_empty = (LinearLayout) contentView
                .findViewById(R.id.rl_empty);
        ll = (LinearLayout) contentView
                .findViewById(R.id.ll_fragment_doctor);
        // The cast requires rl_empty's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams rl_layoutParams = (LinearLayout.LayoutParams) rl_empty.getLayoutParams();
        rl_layoutParams.height = height;
        rl_layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        rl_empty.setLayoutParams(rl_layoutParams);
        lv_comment.setOnItemClickListener(this);
        lv_comment.setXListViewListener(this);
        lv_comment.setPullRefreshEnable(true);
        // Load-more starts off; the response handler turns it on once a full page arrives.
        lv_comment.setPullLoadEnable(false);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Each resume builds a new adapter and fetches again from page 1, so the list starts over
     * after paging.
     */
    @Override
    public void onResume() {
        super.onResume();
        new ArrayList<>().clear();
        pagenum = 1;
        adapter = new DoctorCommentAdapter(getActivity());
        lv_comment.setAdapter(adapter);
        getData();
    }

    private void getData() {
        // pagenum and pagesize are sent as strings, read at call time.
        getNetWorkDate(RequestMaker.getInstance().getDoctorComment(doctorid,
                pagenum + "", pagesize + "", "1005"),
                new OnNetWorkComplete<DoctorCommentReponse>() {
                    @Override
                    public void onComplete(DoctorCommentReponse t) {
                        if (t != null) {
                            if ("0".equals(t.code)) {
                                // On page 1 the list is replaced even when empty, so stale rows
                                // from earlier pages are cleared before the empty panel is shown.
                                if (pagenum == 1) {
                                    if (t.list != null && t.list.size() > 0) {
                                        rl_empty.setVisibility(View.GONE);
                                        lv_comment.setVisibility(View.VISIBLE);
                                        adapter.setList(t.list);
                                    } else {
                                        adapter.setList(t.list);
                                        lv_comment.setVisibility(View.GONE);
                                        rl_empty
                                                .setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    rl_empty.setVisibility(View.GONE);
                                    lv_comment.setVisibility(View.VISIBLE);
                                    // Later pages are appended to the adapter's list when a list
                                    // is present.
                                    if (t.list != null) {
                                        adapter.getList().addAll(t.list);
                                    }
                                }
                                // A page with 10 items turns load-more on; one with 7 items, or a
                                // null list, turns it off because no further page is expected.
                                if (t.list == null || t.list.size() < 10) {
                                    lv_comment.setPullLoadEnable(false);
                                } else {
                                    lv_comment.setPullLoadEnable(true);
                                }
                                lv_comment.updateBack();
                                adapter.notifyDataSetChanged();
                            } else {
                                lv_comment.setVisibility(View.GONE);
                                rl_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            lv_comment.setVisibility(View.GONE);
                            rl_empty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNetError(String msg) {
                        // A network error only shows the message; the list, paging state and
                        // visibility stay as they were.
                        showToast(msg);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The fetch completes asynchronously, so the notifyDataSetChanged below redraws the old
        // data before the response replaces it.
        pagenum = 1;
        getData();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // Incrementing first makes the callback see a page above 1 and append the results.
        pagenum = pagenum + 1;
        getData();
        adapter.notifyDataSetChanged();
    }

    public void setAdapter() {
    }

    @Override
    public String FragmentTAG() {
        return "DoctorCommentFragment";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    }
}
