/*
 * Contract for a chat screen: IM and view setup hooks, an incoming-message callback, and methods
 * supplying its IntoChatVo and ChatActivityType.
 */
package com.pridatec.im.inferface;

import com.pridatec.im.vo.ChatActivityType;
import com.pridatec.im.vo.IntoChatVo;
import com.hyphenate.chat.EMMessage;

public interface BaseChatInterface
{
	
	void initIm();
	void afterInitView();	
	void initView();
	
	void onMessageGetListener(String msgId,String username, EMMessage emMessage,ChatActivityType activityType);
	
	
	IntoChatVo setChatVo();
	ChatActivityType setChartType();
	
}
