/*
 * Hosts one of two community fragments in R.id.fl_tent. initView adds QYSQFragment when a user is
 * logged in, a company is stored and the user's companyid is non-empty. Otherwise it adds
 * FQYSQFragment. setQYSQFragment later replaces whatever is shown with QYSQFragment carrying a
 * Company argument.
 */
package com.brameria.oasismedical.myshequ.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.bean.Company;
import com.brameria.oasismedical.qiyeshequ.fragment.FQYSQFragment;
import com.brameria.oasismedical.qiyeshequ.fragment.QYSQFragment;

/**
 * 企业社区
 */
public class QiYeSheQuActivity extends BaseActivity {
	private final static String TAG = "QiYeSheQuActivity";
	Fragment mFragment;
	private QYSQFragment qysqfragment;
	private FQYSQFragment fqysqfragment;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.qiyeshequactivity_add);
	}

	@Override
	public void initView() {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		qysqfragment = new QYSQFragment();
		fqysqfragment = new FQYSQFragment();

		// All three checks must pass. A missing user, a missing stored company or an empty
		// companyid all lead to FQYSQFragment.
		if (softApplication.getUserInfo() != null && SharedPrefHelper.getInstance().getUserCompany() != null
				&& !StringUtil.isNullOrEmpty(softApplication.getUserInfo().companyid)) {
			transaction.add(R.id.fl_tent, qysqfragment);
			// commitAllowingStateLoss lets the commit go ahead even after the state has been
			// saved. The cost is that the change may be lost on restore.
			transaction.commitAllowingStateLoss();
		} else {
			transaction.add(R.id.fl_tent, fqysqfragment);
			transaction.commitAllowingStateLoss();
		}
	}
	

	public void setQYSQFragment(Company company) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// initView already creates the instance, so this branch only matters if it is called
		// before initView.
		if (qysqfragment == null) {
			qysqfragment = new QYSQFragment();
		}
		Bundle bundle = new Bundle();
        // The Serializable company goes under key "company" on the same fragment instance,
        // replacing any earlier bundle.
        bundle.putSerializable("company", company);
        qysqfragment.setArguments(bundle);
		transaction.replace(R.id.fl_tent, qysqfragment);
		// A plain commit, unlike initView. It throws if it runs after the activity's state has
		// been saved.
		transaction.commit();
	}


	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public String ActivityTAG() {
		return TAG;
	}

	@Override
	public void dealLogicBeforeInitView() {

	}
}
