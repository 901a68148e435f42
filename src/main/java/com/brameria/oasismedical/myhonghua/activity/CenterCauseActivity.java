package com.brameria.oasismedical.myhonghua.activity;

import com.brameria.oasismedical.tencentIM.MessageChatListActivity;

/**
 * 消息中心: the name that notifications, the push banner, the mine page and the home page open.
 * The screen is the group conversation list of tencentIM.MessageChatListActivity; while it is in
 * front BaseActivity shows no new-message popup.
 */
public class CenterCauseActivity extends MessageChatListActivity {

	@Override
	public String ActivityTAG() {
		// An own tag, so this screen is told apart from MessageChatListActivity.
		return "CenterCauseActivity";
	}
}
