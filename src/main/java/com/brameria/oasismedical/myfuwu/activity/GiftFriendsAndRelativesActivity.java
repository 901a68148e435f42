/*
 * Collects a recipient's name, relation, mobile and a message, checks the name and the mobile, and
 * sends one request that gives away the card named by the "cardid" and "cardno" extras. The card
 * title shown comes from the "title" extra. On success it shows a toast, returns RESULT_OK and
 * closes; on any failure the form stays open with the entered values and a toast.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.VerifyCheck;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;

/**
 * 赠送亲友：把购买的服务卡（cardid、cardno）送给填写的亲友，附一句留言。
 */
public class GiftFriendsAndRelativesActivity extends BaseActivity {

	private EditText et_name;
	private EditText et_relation;
	private EditText et_mobile;
	private EditText et_message;
	/**
	 * Read before the views are built and sent unchanged; null if the extras are missing.
	 */
	private String cardid;
	private String cardno;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_gift_friends);
	}

	@Override
	public void dealLogicBeforeInitView() {
		cardid = getIntent().getStringExtra("cardid");
		cardno = getIntent().getStringExtra("cardno");
	}

	@Override
	public void initView() {
		setTitle("赠送亲友");
		TextView tv_card_title = (TextView) findViewById(R.id.tv_card_title);
		String title = getIntent().getStringExtra("title");
		tv_card_title.setText(StringUtil.getNoNullSting(title));
		et_name = (EditText) findViewById(R.id.et_name);
		et_relation = (EditText) findViewById(R.id.et_relation);
		et_mobile = (EditText) findViewById(R.id.et_mobile);
		et_message = (EditText) findViewById(R.id.et_message);
		findViewById(R.id.btn_give).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.btn_give) {
			// Inputs are trimmed, so a name made only of spaces counts as empty.
			String name = et_name.getText().toString().trim();
			String mobile = et_mobile.getText().toString().trim();
			if (StringUtil.isNullOrEmpty(name)) {
				showToast("请输入亲友姓名");
				return;
			}
			// Only the name and the mobile are checked; relation and message may be empty strings.
			if (!VerifyCheck.isMobilePhoneVerify(mobile)) {
				showToast("请输入正确的手机号");
				return;
			}
			give(name, et_relation.getText().toString().trim(), mobile, et_message.getText().toString().trim());
		}
	}

	private void give(String name, String relation, String mobile, String message) {
		showProgressDialog();
		// The request takes cardno before cardid, the reverse of the field order, so keep the
		// arguments in this order.
		getNetWorkDate(RequestMaker.getInstance().giveGiftToRelativesAndFriends(cardno, cardid, name, relation,
				mobile, message), new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result, String resultString) {
						// The dialog is closed in both callbacks, so no outcome leaves it showing.
						dismissProgressDialog();
						if (result != null && "0".equals(result.code)) {
							showToast("赠送成功");
							// No data Intent is attached; the caller receives only the result
							// code.
							setResult(RESULT_OK);
							finish();
						} else {
							// A null result shows the generic text, otherwise the server's msg is
							// shown. The inputs are kept, so the user can try again.
							showToast(result == null ? "服务器异常" : result.msg);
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
		return null;
	}

}
