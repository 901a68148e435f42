/*
 * Hosts StepFragment2 inside the layout's content container. setContentLayout inflates the layout
 * and adds the fragment in the same call, so the container exists before the transaction commits.
 * The remaining hooks only set the title or do nothing.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import android.view.View;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.myzhanghao.activity.step.StepFragment2;

public class JiBuQiActivity extends BaseActivity {
    StepFragment2 stepFragment;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_jibuqi);

        stepFragment = new StepFragment2();
        getSupportFragmentManager().beginTransaction().add(R.id.content, stepFragment).commit();
    }

    @Override
    public void initView() {
        setTitle("计步器");
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public String ActivityTAG() {
        return "JiBuQiActivity";
    }
}
