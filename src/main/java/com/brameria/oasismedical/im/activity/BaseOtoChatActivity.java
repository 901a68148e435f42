/*
 * Base activity for a one-to-one chat, group chat or chat room screen built on the Hyphenate SDK.
 * Subclasses supply the target and type through setChatVo and setChartType; onCreate stores the
 * target in StaticChatObject, closes the screen if the id is empty, then runs initView, initHX and
 * afterInitView in that order. initHX opens the local conversation, joining the room first for
 * chat rooms. When the client is not logged in a login starts whose success runs initHX again, and
 * onDestroy restores the placeholder targets.
 */
package com.brameria.oasismedical.im.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.base.StaticChatObject;
import com.pridatec.im.inferface.BaseChatInterface;
import com.pridatec.im.util.IMUtil;
import com.pridatec.im.util.LoginUtil;
import com.pridatec.im.vo.ChatActivityType;
import com.pridatec.im.vo.IntoChatVo;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.ToastUtil;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseOtoChatActivity extends FragmentActivity implements BaseChatInterface{
	public ChatActivityType chattype;
	public EMConversation conversation;
	public IntoChatVo intoChatVo; 
	private InputMethodManager manager;
	private TextView titleTextView;
	private LinearLayout rightLayout;
	private TextView rightTextView;
	private MyConnectionListener connectionListener;
	/**
	 * Used by onCreate's login: success repeats initHX now that the client is logged in; failure
	 * posts a toast to the UI thread, then hides the keyboard and closes the screen.
	 */
	public LoginUtil.onLoginCallBack onclick =new LoginUtil.onLoginCallBack() {
		
		@Override
		public void onSuccess() {
			initHX();
		}
		
		@Override
		public void OnError(int code, String error) {
			 runOnUiThread(new Runnable() {
	                public void run() {
	                    try {
								Thread.sleep(10);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}  
	                	ToastUtil.showToast2(BaseOtoChatActivity.this, "暂未开通聊天功能");
	                	
	                }
	            });
			 
			 hideKeyboard();
				finish();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		BaseApplication.unDestroyActivityList.add(this);
		
		intoChatVo = setChatVo();
		chattype = setChartType();
		if(chattype == ChatActivityType.ObjChart )
		{
			 // The target is stored before validation; a null object or id stores the placeholder
			 // "chatno", which onDestroy also restores.
			 StaticChatObject.chatObj = intoChatVo == null || intoChatVo.getObjUserName() == null ? "chatno" : intoChatVo.getObjUserName();
				if(intoChatVo==null||StringUtil.isNullOrEmpty(intoChatVo.getObjUserName()))
				{
					ToastUtil.showToast(this, "该用户暂未开通聊天");
					finish();
					return;
				}
		}
		if(chattype==ChatActivityType.GroupChart)
		{
			 StaticChatObject.groupObj = intoChatVo == null || intoChatVo.getGroupid() == null ? "groupno" : intoChatVo.getGroupid();
				if(intoChatVo==null||StringUtil.isNullOrEmpty(intoChatVo.getGroupid()))
				{
					ToastUtil.showToast(this, "该群组暂未开放");
					finish();
					return;
				}
		}
		if(chattype==ChatActivityType.ChartRoom)
		{
			 StaticChatObject.chatroom = intoChatVo == null || intoChatVo.getGroupid() == null ? "chatroomno" : intoChatVo.getGroupid();
			if(intoChatVo==null||StringUtil.isNullOrEmpty(intoChatVo.getGroupid()))
			{
				ToastUtil.showToast(this, "该聊天室暂未开放");
				finish();
				return;
			}
		}
				
		
		// initHX runs before the login check below, so without a login it runs now and again from
		// onclick.onSuccess.
		initView();
		initHX();
		// These views are found only for the three chat types; otherwise they stay null and
		// setTitle does nothing.
		if(chattype == ChatActivityType.GroupChart||chattype == ChatActivityType.ObjChart||chattype==ChatActivityType.ChartRoom )
		{
			titleTextView = (TextView) findViewById(R.id.tv_title);
			rightLayout = (LinearLayout) findViewById(R.id.ll_right);
			rightTextView = (TextView) findViewById(R.id.tv_right);
		}
		afterInitView();
		if(!LoginUtil.isLogin())
		{
			// The chat object must carry both a username and password, while the credentials sent
			// are read from SharedPrefHelper; otherwise BaseApplication.onOtherLogin(2) is called.
			if(intoChatVo!=null&&!(StringUtil.isNullOrEmpty(intoChatVo.getCurrentUsername())|| StringUtil.isNullOrEmpty(intoChatVo.getCurrentPassword())))
			{
				LoginUtil.login(SharedPrefHelper.getInstance().getCurrenthxaccount(),SharedPrefHelper.getInstance().getCurrenthxpassword(),onclick,intoChatVo.getCid(),intoChatVo.getEname());
			}else
				BaseApplication.application.onOtherLogin(2);
		}else
		{
			// The connection listener is registered only when already logged in at creation.
			connectionListener = new MyConnectionListener();
			EMClient.getInstance().addConnectionListener(connectionListener);
		}
	}
	
	private void initHX() {
		// Any other chat type only runs initIm, leaving conversation null.
		if(chattype==ChatActivityType.GroupChart)
		{
			try {
				getChartHistory();
				initIm();
			} catch (Exception e) {
				ToastUtil.showToast(this, "加入群组失败");
				finish();
			}
			
		}
		else if(chattype==ChatActivityType.ChartRoom)
		{
					try
					{
						// The room is joined first; conversation and initIm are set up only in the
						// success callback, and a join error or thrown exception closes the
						// screen.
						IMUtil.joinChartRoom(this,intoChatVo.getGroupid(), new IMUtil.OnJoinChartRoom() {
							
							@Override
							public void onSuccess(EMChatRoom type) {
								getChartHistory();
								initIm();
							}
							
							@Override
							public void onError(int error, String errorMsg) {
								finish();
							}
						});
					}catch(Exception e)
					{
						finish();
					}
		}
		else if(chattype==ChatActivityType.ObjChart)
		{
			getChartHistory();
			initIm();
		}
		else 
			initIm();
	}
	private class MyConnectionListener implements EMConnectionListener {
		
		@Override
		public void onConnected() {

		}

		@Override
		public void onDisconnected(final int error) {
			// Account removal or a login on another device closes the screen through the UI
			// thread; other disconnect codes are ignored.
			if(error == EMError.USER_REMOVED){
				// 帐号已经被移除
				 runOnUiThread(new Runnable() {
                     public void run() {
                    	 finish();
                     }
                 });
			}else if (error ==EMError.USER_LOGIN_ANOTHER_DEVICE) {
				// 帐号在其他设备登录
				 runOnUiThread(new Runnable() {
                     public void run() {
                    	 finish();
                     }
                 });
            } 			
		}
	}
	private void getChartHistory() {
		if(chattype==ChatActivityType.GroupChart)
		{
			// The final true asks the SDK to create the conversation if it does not exist; groups
			// and rooms are keyed by group id, one-to-one chats by the peer's user name.
			conversation = EMClient.getInstance().chatManager().getConversation(intoChatVo.getGroupid(), EMConversation.EMConversationType.GroupChat, true);
		}else if(chattype==ChatActivityType.ChartRoom)
			conversation = EMClient.getInstance().chatManager().getConversation(intoChatVo.getGroupid(), EMConversation.EMConversationType.ChatRoom, true);
		else if(chattype==ChatActivityType.ObjChart)
			conversation = EMClient.getInstance().chatManager().getConversation(intoChatVo.getObjUserName(), EMConversation.EMConversationType.Chat, true);
	}
	
	/**
	 * Loads up to pagesize older messages before msgid from the local database, needing
	 * conversation set by getChartHistory; any other chat type gets an empty list.
	 */
	public List<EMMessage> LoadMoreHistory(String msgid,int pagesize)
	{
		List<EMMessage> tempmessages = new ArrayList<>();
		if(chattype==ChatActivityType.GroupChart)
		{
			tempmessages =	conversation.loadMoreMsgFromDB(msgid, pagesize);
		}
		else if(chattype==ChatActivityType.ChartRoom)
			tempmessages =	conversation.loadMoreMsgFromDB(msgid, pagesize);
		else if(chattype==ChatActivityType.ObjChart)
			tempmessages =	conversation.loadMoreMsgFromDB(msgid, pagesize);
			return tempmessages;
	}
	@Override
	protected void onDestroy() {
		// connectionListener is null when the activity started without a login, so nothing is
		// removed then.
		if(connectionListener!=null)
			EMClient.getInstance().removeConnectionListener(connectionListener);
		try
		{
			if(chattype==ChatActivityType.ObjChart)
				 StaticChatObject.chatObj  ="chatno";
				if(chattype==ChatActivityType.GroupChart)
				 StaticChatObject.groupObj  ="groupno";
				if(chattype==ChatActivityType.ChartRoom)
				 StaticChatObject.chatroom  ="chatroomno";
		}catch(Exception e)
		{
			
		}
		super.onDestroy();
	}

	public void hideKeyboard(){

		// Hides only when the window is not already in the hidden soft-input state and some view
		// has focus, since the token comes from the focused view.
		if(getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){
			if(getCurrentFocus()!=null) {
				manager.hideSoftInputFromWindow(getCurrentFocus().
						getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	public void showKeyboard(){

		if(getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){
			if(getCurrentFocus()!=null) {
				manager.hideSoftInputFromWindow(getCurrentFocus().
						getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	public void setTitle(String title){
		if(titleTextView!=null) {
			titleTextView.setText(title);
		}
	}
	public void back(View v){
		hideKeyboard();
		finish();
	}

}
