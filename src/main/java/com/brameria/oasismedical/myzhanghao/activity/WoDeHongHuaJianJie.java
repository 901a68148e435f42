/*
 * Hosts MineFragmentV2 in the fl_all container. The activity's only work is attaching that
 * fragment once in initView.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.myzhanghao.fragment.MineFragmentV2;

public class WoDeHongHuaJianJie extends BaseActivity {
private FrameLayout flt ;
private MineFragmentV2 myZhangHaoFragment;
private FragmentTransaction ft;
/**
 * Returned by ActivityTAG.
 */
private static final String TAG = "WoDeHongHuaJianie"; 
	
	@Override
	public String ActivityTAG() {
		return TAG;
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.geren_jianjie);
	}

	@Override
	public void dealLogicBeforeInitView() {
		
	}

	@Override
	public void initView() {
		// Adds MineFragment to fl_all on initView, reusing one already restored there so that no
		// second copy is stacked.
		Fragment existing = getSupportFragmentManager().findFragmentById(R.id.fl_all);
		if (existing instanceof MineFragmentV2) {
			myZhangHaoFragment = (MineFragmentV2) existing;
			return;
		}
		ft = getSupportFragmentManager().beginTransaction();
		myZhangHaoFragment = new MineFragmentV2();
		ft.add(R.id.fl_all, myZhangHaoFragment);
		// commitAllowingStateLoss commits even after the activity's state has been saved. If that
		// happens, this add can be missing after a later restore, in which case initView adds a
		// new fragment.
		ft.commitAllowingStateLoss();
	}

	@Override
	public void dealLogicAfterInitView() {
		
	}

	@Override
	public void onClickEvent(View v) {
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
