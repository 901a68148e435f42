/*
 * Settings screen with a single checkbox bound to the boolean preference "recommend". initView
 * reads the preference when the view is built, treating an unset value as true. Each toggle is
 * written back at once, so the screen has no save step.
 */
package com.brameria.oasismedical.myzhanghao;

import android.view.View;
import android.widget.CheckBox;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.util.SharePreferenceUtils;

public class IndividuationActivity extends BaseActivity {
	private CheckBox mCbRecommend;

	@Override
	public void dealLogicBeforeInitView() {
		setTitle("个性化推荐");
		setWhiteStatusBarBg();
	}

	@Override
	public void initView() {
		mCbRecommend = findViewById(R.id.id_cb_ad_recommend);
		mCbRecommend.setChecked(SharePreferenceUtils.getInstance().getBoolean("recommend", true));
		mCbRecommend.setOnCheckedChangeListener((buttonView, isChecked) -> {
			SharePreferenceUtils.getInstance().put("recommend", isChecked);
		});
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_individuation);
	}

	@Override
	public void onClickEvent(View view) {

	}

	@Override
	public String ActivityTAG() {
		return null;
	}
}
