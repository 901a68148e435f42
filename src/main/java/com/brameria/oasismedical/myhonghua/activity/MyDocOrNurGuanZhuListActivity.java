/*
 * Hosts two fragments in R.id.fl_content and switches between them using two tab-like text views.
 * Both fragments are created in dealLogicBeforeInitView so that initView can add the doctor list
 * as the first one shown. Each tab click recolours the tabs and swaps which underline view is
 * visible. It then hands the current and target fragments to TurnToActivityUtils.changFragment and
 * keeps whatever that returns in mFragment.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.myfuwu.fragment.MyGuanzhuDocterListFragment;
import com.brameria.oasismedical.myfuwu.fragment.MyGuanzhuNurListFragment;
import com.brameria.oasismedical.util.TurnToActivityUtils;

public class MyDocOrNurGuanZhuListActivity extends BaseActivity {
	/**
	 * Fragment currently in the container; it is passed to changFragment as the one to switch away
	 * from.
	 */
	private Fragment mFragment;
	private MyGuanzhuDocterListFragment docFragment;
	private MyGuanzhuNurListFragment nurseFragment;
	/**
	 * Used only for the initial add. Later switches open their own transactions because a
	 * committed transaction cannot be reused.
	 */
	private FragmentTransaction fm;

	private TextView rb_radio1, rb_radio2;
	private View view_yiyuan, view_yisheng;

	private LinearLayout ll_left;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_chosefragment);

	}

	@Override
	public void dealLogicBeforeInitView() {
		docFragment = new MyGuanzhuDocterListFragment();
		nurseFragment = new MyGuanzhuNurListFragment();
	}

	@Override
	public void initView() {
		ll_left = (LinearLayout) findViewById(R.id.ll_left);
		ll_left.setOnClickListener(this);
		rb_radio1 = (TextView) findViewById(R.id.rb_radio1);
		rb_radio2 = (TextView) findViewById(R.id.rb_radio2);
		view_yiyuan = findViewById(R.id.view_yiyuan);
		view_yisheng = findViewById(R.id.view_yisheng);

		// This initial state matches the doctor fragment added below: rb_radio2 takes the
		// highlight colour and view_yiyuan is shown.
		rb_radio2.setTextColor(Color.argb(255, 0, 205, 114));
		rb_radio1.setTextColor(Color.argb(255, 40, 41, 47));
		view_yiyuan.setVisibility(View.VISIBLE);
		view_yisheng.setVisibility(View.INVISIBLE);

		rb_radio1.setOnClickListener(this);
		rb_radio2.setOnClickListener(this);

		fm = getSupportFragmentManager().beginTransaction();
		fm.add(R.id.fl_content, mFragment = docFragment);

		// commitAllowingStateLoss commits even if the activity state has already been saved, where
		// commit would throw.
		fm.commitAllowingStateLoss();

	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public String ActivityTAG() {

		return "MyDocOrNurListActivity";
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		// rb_radio2 maps to the doctor list and rb_radio1 to the nurse list. Each case sets the
		// colours and underline that the other case undoes.
		case R.id.rb_radio2:
			view_yiyuan.setVisibility(View.VISIBLE);
			view_yisheng.setVisibility(View.INVISIBLE);
			rb_radio2.setTextColor(Color.argb(255, 0, 205, 114));
			rb_radio1.setTextColor(Color.argb(255, 40, 41, 47));
			FragmentTransaction instTransaction = getSupportFragmentManager()
					.beginTransaction();

			mFragment = TurnToActivityUtils.changFragment(mFragment,
					docFragment, instTransaction);
			break;
		case R.id.rb_radio1:
			rb_radio1.setTextColor(Color.argb(255, 0, 205, 114));
			rb_radio2.setTextColor(Color.argb(255, 40, 41, 47));
			view_yisheng.setVisibility(View.VISIBLE);
			view_yiyuan.setVisibility(View.INVISIBLE);

			FragmentTransaction change = getSupportFragmentManager()
					.beginTransaction();

			mFragment = TurnToActivityUtils.changFragment(mFragment,
					nurseFragment, change);

			break;
		case R.id.ll_left:
			finish();
			break;

		default:
			break;
		}
	}

}
