/*
 * Switches between two fragments in fl_content with a radio group. initView adds the first
 * fragment and records it in mFragment. Each checked change then hands the current fragment, the
 * target and a fresh transaction to TurnToActivityUtils.changFragment, and stores the fragment it
 * returns as the new current one.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.myzhanghao.fragment.MyQinYouFragment;
import com.brameria.oasismedical.myzhanghao.fragment.MyXinYongJiLuFragment;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 我的家庭健康亲友团界面
 */

public class JianKangQinYouActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener {

    @ViewInject(R.id.rg_radioGroup)
    RadioGroup rg_radioGroup;
    private MyQinYouFragment myQinYouFragment;
    private MyXinYongJiLuFragment myXinYongJiLuFragment;
    /**
     * The fragment currently shown; it must match what changFragment last returned, because it is
     * passed back as the one to replace.
     */
    private Fragment mFragment;
    private FragmentTransaction ft;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_jiankang_qinyou);
    }

    @Override
    public void initView() {
        setTitle("健康亲友团");
        // Injection fills rg_radioGroup, so it must come before the listener is set on it.
        ViewUtils.inject(this);
        rg_radioGroup.setOnCheckedChangeListener(this);
        myQinYouFragment = new MyQinYouFragment();
        myXinYongJiLuFragment = new MyXinYongJiLuFragment();
        mFragment = myQinYouFragment;
        ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_content, myQinYouFragment);

        ft.commit();
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each change needs a new transaction, because a committed one cannot be reused; this one
        // is not committed here but passed to changFragment, and unknown ids leave mFragment
        // unchanged.
        ft = getSupportFragmentManager().beginTransaction();
        switch (checkedId) {

            case R.id.rb_radio1:
                mFragment = TurnToActivityUtils.changFragment(mFragment, myQinYouFragment, ft);
                break;
            case R.id.rb_radio2:
                mFragment = TurnToActivityUtils.changFragment(mFragment, myXinYongJiLuFragment, ft);
                break;
            default:
                break;
        }

    }

    @Override
    public String ActivityTAG() {
        return "JianKangQinYouActivity";
    }
}
