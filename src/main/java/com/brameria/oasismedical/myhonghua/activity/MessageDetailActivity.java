/*
 * Shows one message's title, body and, for messages with details, four label/value rows. The id
 * arrives as an intent extra in dealLogicBeforeInitView, the views are bound in initView, and only
 * then does dealLogicAfterInitView fetch the message with that id and the logged-in account id.
 * The request callback writes into those views, so binding must come first. showDetail picks the
 * left-column label texts from the message's mold and stafftype, while the right column always
 * shows the same four detail fields.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.view.View;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.bean.GetMyMessageBean;
import com.brameria.oasismedical.myfuwu.response.GetMessageInfoResponse;

public class MessageDetailActivity extends BaseActivity {

	/**
	 * Message id from the "id" extra; null if the extra is missing, and it is passed unchanged to
	 * the request.
	 */
	private String id;

	private TextView tv_left_1, tv_left_2, tv_left_3, tv_left_4;

	private TextView tv_right_1, tv_right_2, tv_right_3, tv_right_4;

	private TextView tv_message_title, tv_message_content;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_message_detail);

	}

	@Override
	public void dealLogicBeforeInitView() {
		id = getIntent().getStringExtra("id");

	}

	@Override
	public void initView() {
		setTitle("服务详情");
		tv_message_title = (TextView) findViewById(R.id.tv_message_title);
		tv_message_content = (TextView) findViewById(R.id.tv_message_content);
		tv_left_1 = (TextView) findViewById(R.id.tv_left_1);
		tv_left_2 = (TextView) findViewById(R.id.tv_left_2);
		tv_left_3 = (TextView) findViewById(R.id.tv_left_3);
		tv_left_4 = (TextView) findViewById(R.id.tv_left_4);
		tv_right_1 = (TextView) findViewById(R.id.tv_right_1);
		tv_right_2 = (TextView) findViewById(R.id.tv_right_2);
		tv_right_3 = (TextView) findViewById(R.id.tv_right_3);
		tv_right_4 = (TextView) findViewById(R.id.tv_right_4);

	}

	@Override
	public void dealLogicAfterInitView() {
		getDetailData();
	}

	private void getDetailData() {

		// softApplication.getUserInfo() is dereferenced directly, so this screen expects a
		// logged-in user. The response handling matches MessageNoticeDetailActivity except that it
		// also fills the detail rows.
		getNetWorkDate(RequestMaker.getInstance().getMessageInfo(id,
				softApplication.getUserInfo().accountid),
				new HttpRequestAsyncTask.OnCompleteListener<GetMessageInfoResponse>() {

					@Override
					public void onComplete(GetMessageInfoResponse t,
							String resultString) {
						// The dialog is dismissed before any branching, so it closes on success,
						// on an error code and on a null response alike.
						dismissProgressDialog();
						if (t != null) {
							// Only code "0" counts as success. Any other code shows the server's
							// msg, and a null response or onError shows the generic server-error
							// toast.
							if (t.code.equals("0")) {
								if (t.result != null) {

									// Each field is set only when non-null, so a missing field
									// leaves the layout's default text in place.
									if (t.result.name != null) {
										tv_message_title.setText(t.result.name);

									}
									if (t.result.content != null) {

										tv_message_content
												.setText(t.result.content);
									}
									// showDetail dereferences result.detail, so it is called only
									// when detail exists.
									if (t.result.detail != null) {
										showDetail(t.result);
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

	/**
	 * Chooses the four left labels by mold (1, 2 or 3) and by whether stafftype equals "1006",
	 * whose labels name a nurse rather than a doctor; any other mold leaves all eight rows
	 * untouched. For example, mold 3 with a null stafftype takes the else branch and gets the
	 * doctor labels, while the right column still shows staffname, clinicname, bookedtime and
	 * clinicaddress.
	 */
	protected void showDetail(GetMyMessageBean result) {

		if (1 == result.mold) {
			// With the literal on the left, a null stafftype falls to the else branch instead of
			// throwing.
			if ("1006".equals(result.detail.stafftype)) { // 优选护士
				tv_left_1.setText("优选护士: ");
				tv_left_2.setText("所属医院: ");
				tv_left_3.setText("服务时间: ");
				tv_left_4.setText("服务地址: ");
				tv_right_1.setText(result.detail.staffname);
				tv_right_2.setText(result.detail.clinicname);
				tv_right_3.setText(result.detail.bookedtime);
				tv_right_4.setText(result.detail.clinicaddress);
			} else {
				tv_left_1.setText("优选医生: ");
				tv_left_2.setText("所属医院: ");
				tv_left_3.setText("服务时间: ");
				tv_left_4.setText("服务地址: ");
				tv_right_1.setText(result.detail.staffname);
				tv_right_2.setText(result.detail.clinicname);
				tv_right_3.setText(result.detail.bookedtime);
				tv_right_4.setText(result.detail.clinicaddress);
			}
		} else if (2 == result.mold) {
			// In mold 2 the two branches differ only in the fourth label.
			if ("1006".equals(result.detail.stafftype)) {
				tv_left_1.setText("诊      费: ");
				tv_left_2.setText("工作室名称: ");
				tv_left_3.setText("服务时间: ");
				tv_left_4.setText("服务地址: ");
				tv_right_1.setText(result.detail.staffname);
				tv_right_2.setText(result.detail.clinicname);
				tv_right_3.setText(result.detail.bookedtime);
				tv_right_4.setText(result.detail.clinicaddress);

			} else {

				tv_left_1.setText("诊      费: ");
				tv_left_2.setText("工作室名称: ");
				tv_left_3.setText("服务时间: ");
				tv_left_4.setText("诊所地址: ");
				tv_right_1.setText(result.detail.staffname);
				tv_right_2.setText(result.detail.clinicname);
				tv_right_3.setText(result.detail.bookedtime);
				tv_right_4.setText(result.detail.clinicaddress);
			}
		} else if (3 == result.mold) {

			if ("1006".equals(result.detail.stafftype)) {
				tv_left_1.setText("门诊护士: ");
				tv_left_2.setText("所属医院: ");
				tv_left_3.setText("服务时间: ");
				tv_left_4.setText("服务地址: ");
				tv_right_1.setText(result.detail.staffname);
				tv_right_2.setText(result.detail.clinicname);
				tv_right_3.setText(result.detail.bookedtime);
				tv_right_4.setText(result.detail.clinicaddress);
			} else {
				tv_left_1.setText("门诊医生: ");
				tv_left_2.setText("所属医院: ");
				tv_left_3.setText("服务时间: ");
				tv_left_4.setText("门诊地址: ");
				tv_right_1.setText(result.detail.staffname);
				tv_right_2.setText(result.detail.clinicname);
				tv_right_3.setText(result.detail.bookedtime);
				tv_right_4.setText(result.detail.clinicaddress);
			}

		}

	}

	@Override
	public String ActivityTAG() {
		return "消息详情页面";
	}

	@Override
	public void onClickEvent(View v) {

	}

}
