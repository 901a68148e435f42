/*
 * Shows a consultation summary string, passed in the intent under "ConsultationSummarize", in a
 * single text view under the title "会诊总结".
 */
package com.brameria.oasismedical.myhuizhen.activity;

import android.view.View;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;

public class GroupSummaryDetailActivity extends BaseActivity {

    private TextView tv_show_group_summary_detail;

    private String consultationSummarize;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_group_summary_detail);

    }

    @Override
    public void dealLogicBeforeInitView() {
        consultationSummarize = getIntent().getStringExtra("ConsultationSummarize");

    }

    @Override
    public void initView() {
        showTitle(this, "会诊总结");
        tv_show_group_summary_detail = (TextView) findViewById(R.id.tv_show_group_summary_detail);
    }

    @Override
    public void dealLogicAfterInitView() {
        // A missing extra leaves the view's layout text in place, while an empty string clears it.
        if (consultationSummarize != null) {

            tv_show_group_summary_detail.setText(consultationSummarize);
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
