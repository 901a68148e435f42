/*
 * Shows a consultation order's booking details from the OrderDetailAllBean passed under the
 * "orderDetailAllBean_data" intent extra: creation time, expected date range, fee, mode, expert
 * and expected address. The bean is read in dealLogicBeforeInitView and the text views are found
 * in initView. dealLogicAfterInitView then copies each field into its view, so it needs both
 * earlier steps done first.
 */
package com.brameria.oasismedical.myhuizhen.activity;

import android.view.View;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.myhuizhen.bean.OrderDetailAllBean;

public class GroupClentOrderInfoActivity extends BaseActivity {

    private TextView tv_time_group_clent_order_info;
    private TextView tv_time_except_group_clent_order_info;
    private TextView tv_filling_fee_group_clent_order_info;
    private TextView tv_group_way_clent_order_info;
    private TextView tv_expert_group_clent_order_info;
    private TextView tv_adress_group_clent_order_info;

    /**
     * Stays null when the intent carries no such extra, and then no view is filled.
     */
    private OrderDetailAllBean orderDetailAllBean;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_group_clent_order_info);

    }

    @Override
    public void dealLogicBeforeInitView() {
        orderDetailAllBean = (OrderDetailAllBean) getIntent().getSerializableExtra("orderDetailAllBean_data");
    }

    @Override
    public void initView() {
        showTitle(this, "预约信息");
        tv_time_group_clent_order_info = (TextView) findViewById(R.id.tv_time_group_clent_order_info);
        tv_time_except_group_clent_order_info = (TextView) findViewById(R.id.tv_time_except_group_clent_order_info);
        tv_filling_fee_group_clent_order_info = (TextView) findViewById(R.id.tv_filling_fee_group_clent_order_info);
        tv_group_way_clent_order_info = (TextView) findViewById(R.id.tv_group_way_clent_order_info);
        tv_expert_group_clent_order_info = (TextView) findViewById(R.id.tv_expert_group_clent_order_info);
        tv_adress_group_clent_order_info = (TextView) findViewById(R.id.tv_adress_group_clent_order_info);
    }

    @Override
    public void dealLogicAfterInitView() {
        if (orderDetailAllBean != null) {
            // Creation time and fee are checked only for null: an empty string is shown as it is,
            // and a null leaves the layout's own text.
            if (orderDetailAllBean.getCreateTime() != null) {
                tv_time_group_clent_order_info.setText(orderDetailAllBean.getCreateTime());
            }

            if (orderDetailAllBean.getConsultationStartDate() != null && orderDetailAllBean.getConsultationEndDate() != null) {
                // Keeps the part of each value before its first space and joins start and end with
                // " -- "; if either is null, "未填写" is shown instead.
                tv_time_except_group_clent_order_info.setText(orderDetailAllBean.getConsultationStartDate().split(" ")[0] + " -- " + orderDetailAllBean.getConsultationEndDate().split(" ")[0]);
            }else{

                tv_time_except_group_clent_order_info.setText("未填写");
            }

            if (orderDetailAllBean.getConsultationPrePrice() != null) {
                tv_filling_fee_group_clent_order_info.setText(orderDetailAllBean.getConsultationPrePrice());
            }

            // Mode, expert and address share one rule: a null or empty value shows "未填写" instead.
            if (orderDetailAllBean.getConsultationModeStr() != null && !orderDetailAllBean.getConsultationModeStr().equals("")) {
                tv_group_way_clent_order_info.setText(orderDetailAllBean.getConsultationModeStr());
            } else {
                tv_group_way_clent_order_info.setText("未填写");
            }

            if (orderDetailAllBean.getConsultationExpert() != null && !orderDetailAllBean.getConsultationExpert().equals("")) {
                tv_expert_group_clent_order_info.setText(orderDetailAllBean.getConsultationExpert());
            } else {
                tv_expert_group_clent_order_info.setText("未填写");
            }

            if (orderDetailAllBean.getExpectConsultationAddress() != null && !orderDetailAllBean.getExpectConsultationAddress().equals("")) {
                tv_adress_group_clent_order_info.setText(orderDetailAllBean.getExpectConsultationAddress());
            } else {
                tv_adress_group_clent_order_info.setText("未填写");
            }


        }


    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public String ActivityTAG() {
        return null;
    }


}
