/*
 * Shows a plain message's title and content, fetched by the id passed in the "id" intent extra.
 * The id is read before the views are bound, and the request starts only after binding, because
 * its callback writes into those views. It sends the same getMessageInfo request as
 * MessageDetailActivity but uses only name and content.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.view.View;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.response.GetMessageInfoResponse;

public class MessageNoticeDetailActivity extends BaseActivity {

	private String id;

	private TextView tv_message_title, tv_message_content;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_message_notice_detail);

	}

	@Override
	public void dealLogicBeforeInitView() {
		// Null when the extra is absent; it goes into the request unchanged.
		id = getIntent().getStringExtra("id");

	}

	@Override
	public void initView() {
		setTitle("消息详情");
		tv_message_title = (TextView) findViewById(R.id.tv_message_title);
		tv_message_content = (TextView) findViewById(R.id.tv_message_content);

	}

	@Override
	public void dealLogicAfterInitView() {
		getDetailData();
	}

	private void getDetailData() {
		getNetWorkDate(RequestMaker.getInstance().getMessageInfo(id,
				softApplication.getUserInfo().accountid),
				new HttpRequestAsyncTask.OnCompleteListener<GetMessageInfoResponse>() {

					@Override
					public void onComplete(GetMessageInfoResponse t,
							String resultString) {
						dismissProgressDialog();
						if (t != null) {
							// Only code "0" fills the views. Other codes toast the server's msg,
							// and a null response or a network error toasts a generic server-error
							// text.
							if (t.code.equals("0")) {
								if (t.result != null) {
									if (t.result != null) {

										if (t.result.name != null) {
											tv_message_title
													.setText(t.result.name);

										}
										if (t.result.content != null) {
											tv_message_content
													.setText(t.result.content);
										}

									}

								}
							} else {
								showToast(t.msg);
							}
						} else {
							showToast("服务器异常");
						}
					}

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");
					}
				});
	}


	@Override
	public String ActivityTAG() {
		return "消息详情页面";
	}

	@Override
	public void onClickEvent(View v) {

	}

}
