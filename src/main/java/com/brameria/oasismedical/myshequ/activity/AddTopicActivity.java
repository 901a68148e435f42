/*
 * Lets the user write a forum topic with a title and body and post it to the server; after a
 * successful post, or when leaving, it opens a web page listing topics for the current account and
 * company and closes itself. dealLogicAfterInitView builds that page address once from the app's
 * server address and the logged-in user's data, and both onBackPressed and the success callback
 * reuse it. The two header areas and the post button share onClickEvent; the right area and the
 * button run the same checks and send the same request.
 */
package com.brameria.oasismedical.myshequ.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.ClearEditText;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;

/**
 * 发布帖子
 * 
 */
public class AddTopicActivity extends BaseActivity {
	private LinearLayout ll_topic_left;
	private LinearLayout ll_topic_right;
	private Button topic_button;
	private ClearEditText topic_title;
	private ClearEditText topic_content;
	private String webinfo;
	private String accountid;
	private String companyid;
	private String name;
	private String type;
	private String title;
	private String content;

	/**
	 * 设置布局
	 */
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_add_topic);
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		ll_topic_left = (LinearLayout) findViewById(R.id.ll_topic_left);
		ll_topic_right = (LinearLayout) findViewById(R.id.ll_topic_right);
		topic_button = (Button) findViewById(R.id.topic_button);
		topic_title = (ClearEditText) findViewById(R.id.topic_title);
		topic_content = (ClearEditText) findViewById(R.id.topic_content);
		ll_topic_left.setOnClickListener(this);
		ll_topic_right.setOnClickListener(this);
		topic_button.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {

		String calculateWebServerAddress = softApplication.getAppInfo().serverAddress;
		accountid = SoftApplication.softApplication.getUserInfo().accountid;
		companyid = SoftApplication.softApplication.getUserInfo().companyid;
		name = SoftApplication.softApplication.getUserInfo().name;
		// Sent with the request as the topic type; it matches the type=1 part of webinfo.
		type = "1";
		// For example, account A1 and company C2 give the server address followed by
		// oasisbbs/topic/A1?companyid=C2&type=1&html&app.
		webinfo = calculateWebServerAddress + "oasisbbs/topic/" + accountid + "?companyid=" + companyid + "&type=1&html&app";
	}

	// 添加帖子内容
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.ll_topic_left:
				onBackPressed();
				break;
			case R.id.ll_topic_right:
				// The flag is written before any check, so it is set even when the post is then
				// rejected.
				SharedPrefHelper.getInstance().setJianKangZiXun(true);
				title = topic_title.getText().toString().trim();
				if (StringUtil.isNullOrEmpty(title)) {
					showToast("请填写标题");
					return;
				}
				// The title is trimmed first; 20 characters pass and 21 are rejected, counted as
				// UTF-16 units, so each common Chinese character counts as one.
				if (title.length() > 20) {
					showToast("标题太长了");
					return;
				}
				content = topic_content.getText().toString().trim();
				if (StringUtil.isNullOrEmpty(content)) {
					showToast("请填写内容");
					return;
				}
				addTopic(webinfo, title, content);

				break;
			case R.id.topic_button:
				SharedPrefHelper.getInstance().setJianKangZiXun(true);
				title = topic_title.getText().toString().trim();
				if (StringUtil.isNullOrEmpty(title)) {
					showToast("请填写标题");
					return;
				}
				if (title.length() > 20) {
					showToast("标题太长了");
					return;
				}
				content = topic_content.getText().toString().trim();
				if (StringUtil.isNullOrEmpty(content)) {
					showToast("请填写内容");
					return;
				}
				addTopic(webinfo, title, content);
				break;
		}
	}

	/**
	 * webinfo is final so the anonymous callback can use it. Only a non-null response with code
	 * "0" sets RESULT_OK, opens the topic page and closes this screen; any other response leaves
	 * the form open for another try.
	 */
	public void addTopic(final String webinfo, String title, String content) {
		getNetWorkDate(RequestMaker.getInstance().setAddTopic(accountid, companyid, type, title, content),
				new OnNetWorkComplete<SubBaseResponse>() {

					@Override
					public void onNetError(String msg) {

					}

					@Override
					public void onComplete(SubBaseResponse response) {
						if (response != null) {
							if (response.code.equals("0")) {
								setResult(RESULT_OK);
								WebActivity2.jumpWebActivity(AddTopicActivity.this, webinfo, true);
								finish();
							}
						}
					}
				});

	}

	/**
	 * Leaving without posting also opens the topic page, so the user lands on the list either way.
	 */
	@Override
	public void onBackPressed() {
		SharedPrefHelper.getInstance().setJianKangZiXun(true);
		WebActivity2.jumpWebActivity(AddTopicActivity.this, webinfo, true);
		finish();
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

}
