/*
 * Shows one card package, identified by the intent extras title, cardid, cardordersnapid and
 * cardno, and requests its details from the server on every onResume. onResume clears the three
 * lists and detaches the grid adapters before each request, so a new reply never stacks on the
 * previous one. The reply sets up the refund button from cancelFlg, fills the booking date and
 * notice, feeds the package items to two grids, and shows at most two history entries until the
 * "show more" row is tapped. The request uses accountid, which dealLogicAfterInitView fills from
 * the logged-in user.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.bean.NurseDetailBean;
import com.brameria.oasismedical.myfuwu.bean.NurseDetailHisBean;
import com.brameria.oasismedical.myfuwu.response.NurseDetailResponse;
import com.brameria.oasismedical.myhonghua.adapter.NurseDetailFirstAdapter;
import com.brameria.oasismedical.myhonghua.adapter.NurseDetailOrderAdapter;
import com.brameria.oasismedical.myhonghua.adapter.NurseDetailOverAdapter;
import com.brameria.oasismedical.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 套餐详情
 *         ClassName: NurseDetailActivity
 */
public class NurseDetailActivity extends BaseActivity {

    private GridViewForScrollView xlv_nurse_detail_over;
    private GridViewForScrollView xlv_nurse_detail_order;
    private TextView tv_end_time;
    private LinearLayout linearLayout;
    private RelativeLayout relativeLayout;
    private TextView tv_right;
    private NurseDetailOrderAdapter orderAdapter;
    private NurseDetailOverAdapter overAdapter;
    private GridViewForScrollView xlv_nursedetail_orderFirst;
    private NurseDetailFirstAdapter firstAdapter;
    /**
     * Package items. The reply replaces this list and it is shared by the order grid and the first
     * grid.
     */
    private List<NurseDetailBean> totalList = new ArrayList<>();
    /**
     * Full history from the reply. hisList2 below holds the first two entries at most, which is
     * what the history grid shows at first.
     */
    private List<NurseDetailHisBean> hisList = new ArrayList<>();
    private List<NurseDetailHisBean> hisList2 = new ArrayList<>();
    private TextView tv_subject;
    private TextView tv_notice;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_nurse_detail);
    }

    /**
     * Starts as "" but is overwritten by getStringExtra, which gives null when the extra is
     * absent.
     */
    private String title = "";

    private String cardid;
    private String cardordersnapid;
    private String cardno;

    @Override
    public void dealLogicBeforeInitView() {
        title = getIntent().getStringExtra("title");
        cardid = getIntent().getStringExtra("cardid");
        cardordersnapid = getIntent().getStringExtra("cardordersnapid");
        cardno = getIntent().getStringExtra("cardno");
        setTitle(title);
    }

    @Override
    public void initView() {
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);//预约时间
        tv_right = ((TextView) findViewById(R.id.tv_right));
        tv_right.setText("申请退卡");
        tv_right.setTextColor(getResources().getColor(R.color.mainblue));
        tv_subject = (TextView) findViewById(R.id.tv_subject);//调取标题
        tv_subject.setText(title);
        tv_notice = (TextView) findViewById(R.id.tv_notice);//提示信息
        xlv_nurse_detail_over = (GridViewForScrollView) findViewById(R.id.xlv_nurse_detail_over);
        xlv_nurse_detail_order = (GridViewForScrollView) findViewById(R.id.xlv_nurse_detail_order);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_nurse_detail);
        xlv_nursedetail_orderFirst = (GridViewForScrollView) findViewById(R.id.xlv_nursedetail_orderFirst);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout_nurseDetail);

        // The refund button stays hidden until a reply with a cancelFlg of "1" or "2" shows it.
        tv_right.setVisibility(View.INVISIBLE);
    }

    private String accountid;
    @Override
    public void dealLogicAfterInitView() {
        UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
        if (userInfo != null) {
            accountid = userInfo.accountid;
        } else {
            // accountid then stays null, and the request in onResume still runs with it.
            showToast("用户未登录，请先登录");
        }
    }

    @Override
    protected void onPause() {
        // Empties the lists when the screen leaves the foreground.
        hisList.clear();
        // hisList2 must be emptied before each reload because the reply appends to it. Otherwise
        // every resume would add two more history entries.
        hisList2.clear();
        totalList.clear();
        super.onPause();
    }

    @Override
    protected void onResume() {
        hisList.clear();
        hisList2.clear();
        totalList.clear();
        // Detaches the grids so they show nothing stale until the new reply arrives.
        xlv_nurse_detail_order.setAdapter(null);
        xlv_nurse_detail_over.setAdapter(null);
        xlv_nursedetail_orderFirst.setAdapter(null);
        getNurseDetailData();
        super.onResume();
    }

    /**
     * Passed to NurseDetailOrderAdapter together with the card ids.
     */
    private int payStatus;
    /**
     * Starts as "". When a reply has no notice, tv_notice shows the previous reply's text, or "".
     */
    private String notice2 = "";
    private String notice;
    private String time;

    private void getNurseDetailData() {
        getNetWorkDate(RequestMaker.getInstance().getNurseDetailRequest(accountid, cardid, cardno,
                cardordersnapid), new HttpRequestAsyncTask.OnCompleteListener<NurseDetailResponse>() {
            @Override
            public void onComplete(NurseDetailResponse result, String resultString) {
                if(result != null &&  result!=null && result.code.equals("0")){
                    payStatus = result.payStatus;//支付状态

                    // cancelFlg "1" gives a clickable refund button, "2" shows "退卡中" with no click
                    // handler, and any other value hides the button.
                    if ("1".equals(result.cancelFlg)) {
                        tv_right.setVisibility(View.VISIBLE);
                        tv_right.setOnClickListener(NurseDetailActivity.this);
                    } else if ("2".equals(result.cancelFlg)) {
                        tv_right.setVisibility(View.VISIBLE);
                        tv_right.setText("退卡中");
                        tv_right.setOnClickListener(null);
                    } else {
                        tv_right.setVisibility(View.GONE);
                        tv_right.setOnClickListener(null);
                    }

                    // Both lists are replaced by the reply's lists, which may be null, so the
                    // checks below test for null.
                    totalList = result.data;
                    hisList = result.hisList;
                    System.out.println(result.data + "data============hisList" + result.hisList);
                    tv_end_time.setText(result.bookeddate);

                    if (result.notice != null) {
                        notice = result.notice;
                        // "####" in the notice marks a line break, so "A####B" is shown on two
                        // lines.
                        notice2 = notice.replace("####", "\n");
                        tv_notice.setText(notice2);

                    } else {
                        tv_notice.setText(notice2);
                    }
                    if (hisList != null && hisList.size() != 0) {

                        if (hisList.size() == 1) {
                            hisList2.add(hisList.get(0));
                        } else {
                            // Observable.from without a scheduler runs synchronously, so hisList2
                            // is filled before the adapter is built. For example, 5 entries copy
                            // entries 0 and 1.
                            Observable.from(hisList).take(2).subscribe(bean -> hisList2.add(bean));
                        }
                        overAdapter = new NurseDetailOverAdapter(NurseDetailActivity.this, hisList2);
                        overAdapter.notifyDataSetChanged();
                        xlv_nurse_detail_over.setAdapter(overAdapter);
                    }
                    if (totalList != null && totalList.size() != 0) {
                        // The order grid also gets the card ids and pay status, while the first
                        // grid gets only the items.
                        orderAdapter = new NurseDetailOrderAdapter(NurseDetailActivity.this, totalList, cardid, cardordersnapid, payStatus);
                        orderAdapter.notifyDataSetChanged();
                        xlv_nurse_detail_order.setAdapter(orderAdapter);
                        firstAdapter = new NurseDetailFirstAdapter(NurseDetailActivity.this, totalList);
                        firstAdapter.notifyDataSetChanged();
                        xlv_nursedetail_orderFirst.setAdapter(firstAdapter);
                    }

                    // The detail section appears only after a successful reply.
                    linearLayout.setVisibility(View.VISIBLE);
                    // The "show more" row only appears with 3 or more history entries, because up
                    // to 2 are already shown. A missing hisList hides the row.
                    if (hisList == null || hisList.size() < 3) {
                        relativeLayout.setVisibility(View.GONE);
                    } else {
                        relativeLayout.setVisibility(View.VISIBLE);
                    }
                    // Re-registers the row's click handler on every reply. The handler reads
                    // hisList and hisList2 at tap time.
                    initClick();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void initClick() {
        relativeLayout.setOnClickListener(view -> {
            // Equal sizes mean the whole history is already shown. Otherwise, with more than 2
            // entries, the full list replaces the short one and the row hides. For example, 4
            // entries against 2 shown expands the grid to 4.
            if (hisList.size() == hisList2.size()) {
                showToast("已无更多信息");
            } else if (hisList.size() > 2 && hisList.size() != hisList2.size()) {
                overAdapter = new NurseDetailOverAdapter(NurseDetailActivity.this, hisList);
                System.out.println("hislist.size========" + hisList.size());
                overAdapter.notifyDataSetChanged();
                xlv_nurse_detail_over.setAdapter(overAdapter);
                relativeLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            default:
                break;
            // tv_right has this activity as its click listener only when cancelFlg is "1". It
            // opens BackCardActivity with the card's cardordersnapid.
            case R.id.tv_right:
                Intent intent = new Intent(this, BackCardActivity.class);
                intent.putExtra("cardordersnapid", cardordersnapid);
                startActivity(intent);

        }
    }


    @Override
    public String ActivityTAG() {
        return null;
    }
}
