package com.brameria.oasismedical.myhonghua.activity;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.myhonghua.fragment.EditVIPCardFragment;

/**
 * 绑定会员卡: hosts the card number and password form. A successful bind returns RESULT_OK so the
 * card list that opened this screen reloads.
 */
public class AddVipCardActivity extends BaseActivity implements EditVIPCardFragment.OnEditFinishListener {
	private EditVIPCardFragment editVIPCardFragment;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_add_vip_card);
	}

	@Override
	public void dealLogicBeforeInitView() {
		this.setWhiteStatusBarBg();
	}

	@Override
	public void initView() {
		setTitle("绑定会员卡");
		dealBack(this);
		editVIPCardFragment = new EditVIPCardFragment();
		// The listener must be in place before the form can be submitted.
		editVIPCardFragment.editVIPCardFragment(this);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.fl_content, editVIPCardFragment);
		// commit is asynchronous, so the fragment attaches after initView returns.
		ft.commit();
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
	}

	/**
	 * Called by the fragment once the bind succeeds.
	 */
	@Override
	public void OnSuccess() {
		showToast("绑定成功");
		// RESULT_OK tells the opener to reload; leaving by back keeps the default canceled result.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public String ActivityTAG() {
		return "AddVipCardActivity";
	}
}
