/*
 * Shows the user's appointments by hosting one MyYuYueFragment in the fl_content container and
 * acting as its frame. initView either finds the fragment the fragment manager already holds or
 * adds a new one. onActivityResult forwards every result to that fragment, so initView must have
 * run before any result arrives. The back arrow finishes the screen, first opening MainActivity
 * when the launching intent carries a "from" extra of "OK".
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.content.Intent;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.myhonghua.fragment.MyYuYueFragment;
import com.brameria.oasismedical.util.TurnToActivityUtils;

/**
 * 我的预约
 */
public class MyYuYueActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	private MyYuYueFragment historyFragment;
	@SuppressWarnings("unused")
	private FragmentTransaction ft;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_my_yuyue);
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		setTitle("我的预约");
		// Looking the fragment up first means a recreated activity reuses the one the fragment
		// manager restored instead of adding a second fragment to the same container.
		historyFragment = (MyYuYueFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
		if (historyFragment == null) {
			historyFragment = new MyYuYueFragment();
			ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.fl_content, historyFragment);
			ft.commit();
		}
		findViewById(R.id.ll_left).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public String ActivityTAG() {
		return "我的医护";
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	}

	@Override
	public void onClick(View v) {
		if (v.getId()==R.id.ll_left) {
			String stringExtra = getIntent().getStringExtra("from");
			// Only the exact value "OK" routes back to MainActivity; a missing or different extra
			// just closes this screen.
			if (!StringUtil.isNullOrEmpty(stringExtra) && "OK".equals(stringExtra)) {
				TurnToActivityUtils.turnToActivty(this, new Intent(), MainActivity.class);
			}
			finish();
		}
	}
	
	@Override
	public void onClickEvent(View v) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are passed on so the fragment handles its own request codes; this activity keeps
		// no result logic of its own.
		historyFragment.onActivityResult(requestCode, resultCode, data);	
	}
}
