/*
 * Hosts a doctor list and a nurse list in one container, switched by two radio buttons labelled
 * 我的医生 and 我的护士. Both fragments are created in dealLogicBeforeInitView, and initView depends on
 * them already existing. initView shows the doctor fragment first in fl_content. Each radio change
 * then swaps the shown fragment through TurnToActivityUtils.changFragment.
 */
package com.brameria.oasismedical.myhonghua.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.myfuwu.fragment.MyDocListFragment;
import com.brameria.oasismedical.myfuwu.fragment.MyNurListFragment;
import com.brameria.oasismedical.util.TurnToActivityUtils;

public class MyDocOrNurListActivity extends BaseActivity {
	private RadioGroup rg_radioGroup;

	private RadioButton rb_radio1, rb_radio2;

	/**
	 * The fragment currently shown; it starts as docFragment and is then replaced by whatever
	 * changFragment returns, so it must stay in step with the checked button.
	 */
	private Fragment mFragment;

	private MyDocListFragment docFragment;

	private MyNurListFragment nurseFragment;

	/**
	 * Only used for the first add; later switches each begin their own transaction, because a
	 * committed FragmentTransaction cannot be committed again.
	 */
	private FragmentTransaction fm;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_chosefragment);
	}

	@Override
	public void dealLogicBeforeInitView() {
		docFragment = new MyDocListFragment();
		nurseFragment = new MyNurListFragment();
	}

	@Override
	public void initView() {
		rg_radioGroup = (RadioGroup) findViewById(R.id.rg_radioGroupnew);
		rb_radio1 = (RadioButton) findViewById(R.id.rb_radio1);
		rb_radio2 = (RadioButton) findViewById(R.id.rb_radio2);
		rb_radio1.setText("我的医生");
		rb_radio2.setText("我的护士");
		fm = getSupportFragmentManager().beginTransaction();

		rb_radio1.setChecked(true);
		rb_radio2.setChecked(false);
		mFragment = docFragment;
		fm.add(R.id.fl_content, mFragment);
		// commitAllowingStateLoss lets this first add go through even if the activity state has
		// already been saved.
		fm.commitAllowingStateLoss();
		rg_radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						FragmentTransaction ft = getSupportFragmentManager()
								.beginTransaction();
						switch (checkedId) {
						case R.id.rb_radio1:
							rb_radio1.setChecked(true);
							rb_radio2.setChecked(false);
							// Passes the current fragment, the target and the fresh transaction;
							// the return value becomes the current fragment for the next switch.
							mFragment = TurnToActivityUtils.changFragment(
									mFragment, docFragment, ft);
							break;
						case R.id.rb_radio2:
							rb_radio1.setChecked(false);
							rb_radio2.setChecked(true);
							mFragment = TurnToActivityUtils.changFragment(
									mFragment, nurseFragment, ft);
							break;
						}
					}
				});
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public String ActivityTAG() {
		return "MyDocOrNurListActivity";
	}
}
