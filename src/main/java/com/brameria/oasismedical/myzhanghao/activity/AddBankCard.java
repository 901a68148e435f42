/*
 * Screen for adding a bank card. The user enters a cardholder name and a card number, and the bank
 * name is fetched from the server while the number is typed. Saving validates every field, then
 * posts the values together with the logged-in account id. A reply with code "0" sets RESULT_OK
 * and closes the screen. The agreement checkbox starts checked, so it only blocks saving if the
 * user unchecks it.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myhonghua.activity.XieYiJieMianThe;
import com.brameria.oasismedical.myzhanghao.response.BanknarcdNameS;
import com.brameria.oasismedical.util.TurnToActivityUtils;

public class AddBankCard extends BaseActivity {
	private EditText tv_chika_name;
	private EditText tv_chika_kahao;
	private EditText tv_chika_type;
	private CheckBox xieyi_queding;
	private TextView xieyi_view;
	private TextView go_baocun;

	@Override
	public void dealLogicBeforeInitView() {
	
	}

	@Override
	public void initView() {
		showTitle(AddBankCard.this, "添加银行卡");
		tv_chika_name = (EditText) findViewById(R.id.tv_chika_name);
		tv_chika_kahao = (EditText) findViewById(R.id.tv_chika_kahao);
		tv_chika_type = (EditText) findViewById(R.id.tv_chika_type);
		xieyi_queding = (CheckBox) findViewById(R.id.xieyi_queding);
		xieyi_view = (TextView) findViewById(R.id.xieyi_view);
		go_baocun = (TextView) findViewById(R.id.go_baocun);
		xieyi_queding.setChecked(true);
		xieyi_view.setOnClickListener(this);
		go_baocun.setOnClickListener(this);
		xieyi_queding.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				xieyi_queding.setChecked(isChecked);
			}
		});
		tv_chika_kahao.addTextChangedListener(new TextWatcher() {
			// Holds the text from the latest onTextChanged so that afterTextChanged can test its
			// length before deciding whether to look up the bank or truncate the number.
			public CharSequence tmp;
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				tmp = s;
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// look up the bank name once enough digits are typed
				if (tmp.length() > 5) {
					// Every edit that leaves more than five characters sends a fresh lookup, so
					// typing a 16-digit number fires eleven requests, one for each length from 6
					// through 16. The trimmed field text is sent, not the raw Editable.
					String s1 = tv_chika_kahao.getText().toString().trim();
					getBankCardTyp(s1);
				}
				// The lookup above runs before this cap, so typing a 21st character first sends a
				// lookup with 21 characters. The setText below then re-enters this watcher with 20
				// characters, which sends one more lookup but does not truncate again.
				if (tmp.length() > 20) {
					showToast("银行卡号最多不能超过20位");
					String s1 = s.toString().substring(0, 20);
					tv_chika_kahao.setText(s1);
					// By now the nested onTextChanged triggered by setText has replaced tmp with
					// the 20-character text, so the cursor lands at its end.
					tv_chika_kahao.setSelection(tmp.length());
				}

			}
		});
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.addbankcard_view);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.go_baocun:
				String name = tv_chika_name.getText().toString().trim();
				if (StringUtil.isNullOrEmpty(name)) {
					showToast("请填写姓名");
					return;
				}
				String cardno = tv_chika_kahao.getText().toString().trim();
				if (StringUtil.isNullOrEmpty(cardno)) {
					showToast("请输入卡号");
					return;
				}
				// Because the watcher caps input at 20 characters, a number that reaches this
				// check is in practice 15 to 20 characters long; 14 or fewer is rejected.
				if (cardno.length() < 15 || cardno.length() > 25) {
					showToast("请输入 正确银行卡号");
					return;
				}
				// getBankCardTyp writes the looked-up bank name into this field, so it is normally
				// filled once a recognised number has been typed.
				String carddes = tv_chika_type.getText().toString().trim();
				if (StringUtil.isNullOrEmpty(carddes)) {
					showToast("银行名称不能为空");
					return;
				}
				if (!xieyi_queding.isChecked()) {
					showToast("请先同意协议");
					return;
				}
				String accountid = SoftApplication.softApplication.getUserInfo().accountid;

				// Only a reply with code "0" closes the screen. Any other code, a null reply or a
				// network error leaves the screen open with no message, so the user can press save
				// again.
				getNetWorkDate(RequestMaker.getInstance().setAddBankCardMessage( accountid, name, carddes, cardno), new OnNetWorkComplete<SubBaseResponse>() {
					@Override
					public void onComplete(SubBaseResponse data) {
						if (data != null) {
							if (data.code.equals("0")) {
								showToast("保存成功");
								// Lets an opener that used startActivityForResult tell a saved
								// card apart from the user backing out.
								setResult(RESULT_OK);
								finish();
							}
						}
					}

					@Override
					public void onNetError(String msg) {

					}
				});
				break;
			case R.id.xieyi_view:
				TurnToActivityUtils.turnToActivty(this, new Intent(), XieYiJieMianThe.class);
				break;
		}
	}

	/**
	 * Asks the server for the bank matching accountNo. A blank banlname in the reply is shown as
	 * an invalid-number toast; otherwise the name fills the bank field. Null replies and network
	 * errors change nothing.
	 */
	private void getBankCardTyp(String accountNo) {
		getNetWorkDate(RequestMaker.getInstance().getBankTheName( accountNo), new OnNetWorkComplete<BanknarcdNameS>() {
			@Override
			public void onComplete(BanknarcdNameS data) {
				if (data != null) {
					if (StringUtil.isNullOrEmpty(data.banlname)) {
						showToast("请输入正确的银行卡号");
					} else {
						tv_chika_type.setText(data.banlname);
					}
				}
			}

			@Override
			public void onNetError(String msg) {

			}
		});
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

	@Override
	public void dealLogicAfterInitView() {
	}



}
