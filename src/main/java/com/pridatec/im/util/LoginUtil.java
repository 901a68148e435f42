/*
 * Logs into the Hyphenate IM service and remembers the phone, account id and name in static
 * fields. login checks the network, reports success at once when the SDK already has a logged-in
 * session, and otherwise logs in, loads groups and conversations, sets the nickname and starts the
 * app's listeners.
 */
package com.pridatec.im.util;

import android.util.Log;

import com.pridatec.im.base.BaseApplication;
import com.pridatec.oasismedical.util.NetUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

public class LoginUtil {
	/**
	 * Overwritten by both login methods before any network check, even when the login later fails.
	 */
	public static String myphone,aid,ename;
	private static boolean islogin, isConnected;

	public static void loginIM(final String currentUsername,final String currentPassword,final onLoginCallBack loginCallBack , String aids, String enames) {
		myphone=currentUsername.trim();
		aid=aids;
		ename=enames;
		login(currentUsername, currentPassword, loginCallBack, aids, enames);
	}
	public static void login(final String currentUsername,final String currentPassword,final onLoginCallBack loginCallBack, String aids, String enames) {
		myphone=currentUsername.trim();
		aid=aids;
		ename=enames;
		if (!NetUtil.isNetDeviceAvailable(BaseApplication.appContext)) {
			loginCallBack.OnError(1,"无网络连接");
		}else{
			
				isConnected();
				IMLogUtil.e("islogin", isLogin()+"");
		   // An existing SDK session skips the login call, so groups and conversations aren't
		   // reloaded and initlistener isn't called on this path.
		   if (isLogin()){
			    loginCallBack.onSuccess();
			   
		   }else{
			EMClient.getInstance().login(currentUsername.trim(),currentPassword.trim(),new EMCallBack() {//回调
				@Override
				public void onSuccess() {
					
					EMClient.getInstance().groupManager().loadAllGroups();
					
					EMClient.getInstance().chatManager().loadAllConversations();
					if (loginCallBack!=null) {
						// The nickname is only updated when a callback was supplied.
						EMClient.getInstance().updateCurrentUserNick(ename);
                        loginCallBack.onSuccess();
					}
					// initlistener runs after the caller's onSuccess returns.
					BaseApplication.application.initlistener();
					myphone=currentUsername.trim();
				}
				
				@Override
				public void onProgress(int progress, String status) {}
				
				@Override
				public void onError(final int code, final String message) {
					Log.i("logindebug", "登录信息"+currentUsername.trim());
					Log.i("logindebug", "登录失败 code:"+code+" message="+message);
					
					if (loginCallBack!=null) {
						loginCallBack.OnError(code,message);
					}
				}
			});
		    }
		}
	}
	public interface onLoginCallBack {

		void onSuccess();
		void OnError(final int code, final String message);
	}





	public static boolean isLogin()
	{
		islogin=	EMClient.getInstance().isLoggedInBefore();
		return islogin;
	}

	public static boolean isConnected()
	{
		isConnected=EMClient.getInstance().isConnected();
		return isConnected;
	}


}
