/*
 * Binds the views of the pending-payment layout: patient fields, times, fee, two row layouts, a
 * price, a tip and a submit text. It reads nothing from its intent and fills no text, so every
 * view keeps what the layout defines. Only the info image and the submit text get a click
 * listener.
 */
package com.brameria.oasismedical.myhuizhen.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;

/**
 * 待付款界面
 */
public class UnpaidActivity extends BaseActivity {

    private ImageView iv_unpaid_info;
    private TextView tv_unpaid_name;
    private TextView tv_unpaid_sex;
    private TextView tv_unpaid_age;
    private TextView tv_unpaid_result;
    private TextView tv_unpaid_ordertime;
    private TextView tv_unpaid_deadlinetime;
    private TextView tv_unpaid_fee;
    private RelativeLayout rl_unpaid_setout;
    private RelativeLayout rl_unpaid_pay;
    private TextView tv_unpaid_orderprice;
    private TextView tv_unpaid_tip;
    private TextView tv_unpaid_submit;

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_unpaid);
    }

    @Override
    public void initView() {
        iv_unpaid_info = (ImageView) findViewById(R.id.iv_unpaid_info);
        tv_unpaid_name = (TextView) findViewById(R.id.tv_unpaid_name);
        tv_unpaid_sex = (TextView) findViewById(R.id.tv_unpaid_sex);
        tv_unpaid_age = (TextView) findViewById(R.id.tv_unpaid_age);
        tv_unpaid_result = (TextView) findViewById(R.id.tv_unpaid_result);
        tv_unpaid_ordertime = (TextView) findViewById(R.id.tv_unpaid_ordertime);
        tv_unpaid_deadlinetime = (TextView) findViewById(R.id.tv_unpaid_deadlinetime);
        tv_unpaid_fee = (TextView) findViewById(R.id.tv_unpaid_fee);
        rl_unpaid_setout = (RelativeLayout) findViewById(R.id.rl_unpaid_setout);
        rl_unpaid_pay = (RelativeLayout) findViewById(R.id.rl_unpaid_pay);
        tv_unpaid_orderprice = (TextView) findViewById(R.id.tv_unpaid_orderprice);
        tv_unpaid_tip = (TextView) findViewById(R.id.tv_unpaid_tip);
        tv_unpaid_submit = (TextView) findViewById(R.id.tv_unpaid_submit);

        // Passing this requires the activity to be a View.OnClickListener; neither row layout gets
        // a listener here.
        iv_unpaid_info.setOnClickListener(this);
        tv_unpaid_submit.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {

    }


    @Override
    public void onClickEvent(View v) {
        v.getId();

    }

    @Override
    public String ActivityTAG() {
        return null;
    }
}
