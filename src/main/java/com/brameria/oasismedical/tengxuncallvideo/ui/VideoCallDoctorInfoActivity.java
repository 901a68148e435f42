/*
 * Screen whose only work is setting its content view from activity_videoall_doinfo. Every other
 * BaseActivity hook has an empty body, so no views are bound and clicks do nothing.
 */
package com.brameria.oasismedical.tengxuncallvideo.ui;

import android.view.View;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;

public class VideoCallDoctorInfoActivity extends BaseActivity {

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void setContentLayout() {
        this.setContentView(R.layout.activity_videoall_doinfo);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    /**
     * Returns null, so any caller of ActivityTAG gets no tag for this screen.
     */
    @Override
    public String ActivityTAG() {
        return null;
    }
}
