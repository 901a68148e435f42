/*
 * Menu screen with two rows: rl_1 opens MyJianKangActivity and rl_2 opens JianKangQinYouActivity,
 * both through TurnToActivityUtils with an empty intent. initView registers the activity as the
 * click listener of both rows, and onClickEvent picks the target by view id.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.content.Intent;
import android.view.View;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.myzhanghao.activity.JianKangQinYouActivity;
import com.brameria.oasismedical.myzhanghao.activity.MyJianKangActivity;
import com.brameria.oasismedical.util.TurnToActivityUtils;

/**
 * @describe  健康资产的activity
 */
public class MyJianKangZiChanActivity extends BaseActivity {

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_jiankangzichan);
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		setTitle("健康资产");
		findViewById(R.id.rl_1).setOnClickListener(this);
		findViewById(R.id.rl_2).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.rl_1:
			// The intent carries no extras, so the target screen gets no data from here.
			TurnToActivityUtils.turnToActivty(this, new Intent(),
					MyJianKangActivity.class);
			break;
		case R.id.rl_2:
			// 跳转到健康亲友的activity
			TurnToActivityUtils.turnToActivty(this, new Intent(),
					JianKangQinYouActivity.class);
			break;
		}
	}

	@Override
	public String ActivityTAG() {
		return getResources().getString(R.string.jiankangzichan);
	}
}
