package com.brameria.oasismedical.myhonghua.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.myhonghua.fragment.ComboListFragment;
import com.brameria.oasismedical.myhonghua.fragment.ComboNoPayListFragment;

import butterknife.Unbinder;

/**
 * 套餐卡: two tabs over one content frame, the user's package cards (ComboListFragment) and the
 * unpaid package orders (ComboNoPayListFragment). The views are bound by ComboListActivity_ViewBinding.
 */
public class ComboListActivity extends BaseActivity {
	TextView tvCombo;
	TextView tvNoPay;
	FrameLayout llContent;
	View view_keyong;
	View view_taocan;
	View view_daifukuan;
	TextView tv_shipin;

	private Unbinder unbinder;
	private ComboListFragment comboListFragment;
	private ComboNoPayListFragment comboNoPayListFragment;
	private Fragment currentFragment;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_combo_list);
	}

	@Override
	public void dealLogicBeforeInitView() {
		this.setWhiteStatusBarBg();
	}

	@Override
	public void initView() {
		// This binds the fields above; they are null until it runs, so the listeners are set after
		// it.
		unbinder = new ComboListActivity_ViewBinding<ComboListActivity>(this, getWindow().getDecorView());
		setTitle("套餐卡");
		dealBack(this);
		tvCombo.setOnClickListener(this);
		tvNoPay.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		comboListFragment = new ComboListFragment();
		comboNoPayListFragment = new ComboNoPayListFragment();
		// currentFragment is still null here, so the combo list is added, not shown.
		showTab(true);
	}

	/**
	 * Shows one of the two lists in llContent and moves the underline to its tab. Each fragment is
	 * added once and afterwards only shown or hidden, so its list is kept.
	 */
	private void showTab(boolean isCombo) {
		Fragment target = isCombo ? comboListFragment : comboNoPayListFragment;
		// Tapping the current tab does nothing, so its fragment is never added twice.
		if (target == currentFragment) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (currentFragment != null) {
			ft.hide(currentFragment);
		}
		// Add on first show and only show afterwards; adding an added fragment again throws.
		if (target.isAdded()) {
			ft.show(target);
		} else {
			ft.add(R.id.ll_content, target);
		}
		ft.commit();
		currentFragment = target;
		tvCombo.setSelected(isCombo);
		tvNoPay.setSelected(!isCombo);
		// INVISIBLE, not GONE, keeps the tab row from shifting.
		view_taocan.setVisibility(isCombo ? View.VISIBLE : View.INVISIBLE);
		view_daifukuan.setVisibility(isCombo ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.tv_combo:
				showTab(true);
				break;
			case R.id.tv_no_pay:
				showTab(false);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// Null if initView never ran.
		if (unbinder != null) {
			unbinder.unbind();
		}
		super.onDestroy();
	}

	@Override
	public String ActivityTAG() {
		return "ComboListActivity";
	}
}
