/*
 * Lists the VIP cards of the logged-in account and offers links to activate or buy one.
 * dealLogicBeforeInitView reads the account id and looks up the list and count views. initView
 * wires the empty-state link and the "激活" button that opens AddVipCardActivity.
 * dealLogicAfterInitView then requests the cards. A successful reply stores the buy-card URL used
 * by the empty-state link and switches between the card list and the empty view, writing the card
 * count into the header text.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.adapter.MyVipCardAdapter;
import com.brameria.oasismedical.myfuwu.response.MyVipCardResponse;
import com.brameria.oasismedical.myshequ.activity.WebActivity2;

/**
 * 我的vip卡
 *         ClassName: MyVipCardActivity
 */
public class MyVipCardActivity extends BaseActivity {
    ListView listview;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_vip_card);
    }

    @Override
    public void dealLogicBeforeInitView() {
        setWhiteStatusBarBg();
        listview = ((ListView) findViewById(R.id.listview));
        tvVipCount = ((TextView) findViewById(R.id.tv_vip_count));
        setTitle("VIP卡");
        // getUserInfo() is dereferenced directly, so this screen requires a logged-in user.
        accountid = softApplication.getUserInfo().accountid;
    }

    TextView tvVipCount;
    private LinearLayout ll_emputyView;
    private TextView tv_right;
    private TextView tv_emputy_button;
    private LinearLayout ll_listView;
    @Override
    public void initView() {
        ll_emputyView = ((LinearLayout) findViewById(R.id.ll_emputyView));
        ll_listView = ((LinearLayout) findViewById(R.id.ll_listView));
        tv_emputy_button = ((TextView) findViewById(R.id.tv_emputy_button));
        // Sets the underline flag on the paint so the empty-state button is drawn like a link.
        tv_emputy_button.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_right = ((TextView) findViewById(R.id.tv_right));
        tv_right.setText("激活");
        tv_right.setVisibility(View.VISIBLE);
        tv_emputy_button.setOnClickListener(this);
        // The adapter is created here but attached to the ListView only when a non-empty reply
        // arrives.
        adapter = new MyVipCardAdapter(this);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MyVipCardActivity.this , AddVipCardActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Stays null until a successful reply supplies it, and until then the empty-state button does
     * nothing.
     */
    private String buyClubCardUrl;

    @Override
    public void dealLogicAfterInitView() {
        getMyVipCardData(accountid);

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.tv_emputy_button:
                if (buyClubCardUrl != null){
                    WebActivity2.jumpWebActivity(this , buyClubCardUrl ,true);
                }
                break;
        }
    }

    private MyVipCardAdapter adapter;
    String accountid;
    private void getMyVipCardData(String accountid){
        getNetWorkDate(RequestMaker.getInstance().getMyVipCard(accountid), new HttpRequestAsyncTask.OnCompleteListener<MyVipCardResponse>() {
            @Override
            public void onComplete(MyVipCardResponse result, String resultString) {
                // Only code "0" is handled. A null result, any other code, or onError leaves the
                // screen in its layout state.
                if(result != null &&  result!=null && result.code.equals("0")){
                    //购买vip卡的地址
                    if (result.buyClubCardUrl != null){
                        buyClubCardUrl = result.buyClubCardUrl;
                    }
                    // A null card list leaves both visibility and the count text untouched.
                    if (result.userClubCards != null) {
                        //有数据
                        if (result.userClubCards.size() > 0){
                            ll_emputyView.setVisibility(View.GONE);
                            ll_listView.setVisibility(View.VISIBLE);
                            adapter.setList(result.userClubCards);
                            listview.setAdapter(adapter);
                            // For example, 3 cards give the text "我的vip卡(3)".
                            tvVipCount.setText("我的vip卡(" + result.userClubCards.size() + ")");
                        }
                        //没数据
                        else {
                            // An empty list still writes the count, giving "我的vip卡(0)".
                            tvVipCount.setText("我的vip卡(" + result.userClubCards.size() + ")");
                            ll_emputyView.setVisibility(View.VISIBLE);
                            ll_listView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }


    @Override
    public String ActivityTAG() {
        return null;
    }
}
