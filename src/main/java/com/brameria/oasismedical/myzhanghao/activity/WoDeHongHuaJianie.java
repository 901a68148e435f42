/*
 * Hosts a single MineFragmentV2 in the fl_all container of the geren_jianjie layout. initView
 * either reuses the instance the fragment manager already holds there or adds a new one. The other
 * setup hooks are left empty.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.myzhanghao.fragment.MineFragmentV2;

public class WoDeHongHuaJianie extends BaseActivity {

    private FrameLayout flt;
    private MineFragmentV2 myZhangHaoFragment;
    private FragmentTransaction ft;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.geren_jianjie);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        // After recreation the fragment manager has already restored the fragment into fl_all, so
        // adding another would stack a duplicate on top of it; the existing one is kept instead.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_all) instanceof MineFragmentV2) {
            myZhangHaoFragment = (MineFragmentV2) getSupportFragmentManager().findFragmentById(R.id.fl_all);
            return;
        }
        ft = getSupportFragmentManager().beginTransaction();
        myZhangHaoFragment = new MineFragmentV2();
        ft.add(R.id.fl_all, myZhangHaoFragment);
        // Commits even after state has been saved, so the add may be lost on restore rather than
        // throwing; a MineFragment already restored in the container is reused instead.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public String ActivityTAG() {
        return null;
    }
}
