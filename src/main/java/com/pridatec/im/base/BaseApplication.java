/*
 * Application subclass for the chat module. onCreate fills the static application, context and
 * package name, and registers the receiver for incoming-call broadcasts. The logged-in chat user
 * is kept in a static field that onOtherLogin clears. initlistener adds a connection listener
 * once, and that listener routes account removal and logins elsewhere to onOtherLogin. Network
 * requests run on a thread pool and report back through their listener.
 */
package com.pridatec.im.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;

import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.im.CallReceiver;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.pridatec.im.activity.MessageFriendListActivity;
import com.pridatec.im.util.IMUtil;
import com.pridatec.im.vo.IntoChatVo;
import com.pridatec.oasismedical.framework.network.HttpRequestAsyncTask;
import com.pridatec.oasismedical.framework.network.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天模块的应用程序基类：保存应用对象、当前聊天用户的参数和未销毁的聊天界面，发起聊天模块的网络请求。
 */
public class BaseApplication extends Application {

    /**
     * Set in onCreate; null before the application has been created.
     */
    public static BaseApplication application;
    public static Context appContext;
    /**
     * 应用包名，用来区分发消息的客户端
     */
    public static String packages;
    /**
     * 未销毁的聊天界面
     */
    public static List<Activity> unDestroyActivityList = new ArrayList<Activity>();

    /**
     * 当前登录聊天的用户（账号、密码、头像、名字、cid），未登录时为null
     */
    private static IntoChatVo chatVo;

    private MessageFriendListActivity.OnFriendAddClickListener onFriendAddClickListener;
    private boolean listenerInited;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        appContext = getApplicationContext();
        packages = getPackageName();
        // 聊天SDK的来电广播（应用发起通话时也发这一广播）由CallReceiver打开通话页面
        registerReceiver(new CallReceiver(),
                new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction()),
                Context.RECEIVER_NOT_EXPORTED);
    }

    public static IntoChatVo getChatVo() {
        return chatVo;
    }

    public static void setChatVo(IntoChatVo vo) {
        chatVo = vo;
    }

    public MessageFriendListActivity.OnFriendAddClickListener getOnFriendAddClickListener() {
        return onFriendAddClickListener;
    }

    /**
     * 网络请求，结果在主线程回调
     */
    public void requestNetWork(Request request, HttpRequestAsyncTask.OnCompleteListener listener) {
        HttpRequestAsyncTask asyncTask = new HttpRequestAsyncTask(listener);
        // THREAD_POOL_EXECUTOR lets several requests run in parallel instead of queueing on
        // AsyncTask's serial default executor.
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Request[]{request});
    }

    /**
     * 请求的auth参数，由info计算
     */
    public String getAuthString(String info) {
        return SoftApplication.softApplication.getAuthJsonObject(info);
    }

    /**
     * 聊天登录成功后注册连接监听：账号被移除（1）或在其他设备登录（2）时交给onOtherLogin处理
     */
    public void initlistener() {
        // The flag is never reset, so only one connection listener is ever added, however many
        // times this is called.
        if (listenerInited) {
            return;
        }
        listenerInited = true;
        EMClient.getInstance().addConnectionListener(new EMConnectionListener() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onDisconnected(int error) {
                // Other disconnect errors are ignored here.
                if (error == EMError.USER_REMOVED) {
                    onOtherLogin(1);
                } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                    onOtherLogin(2);
                }
            }
        });
    }

    /**
     * 聊天账号不可用（1：账号被移除，2：在其他设备登录或没有登录信息）：退出聊天并清除当前聊天用户
     */
    public void onOtherLogin(int type) {
        // The user is cleared before logging out, so getChatVo() returns null from here on. The
        // type argument does not change the outcome.
        chatVo = null;
        IMUtil.loginOut(null);
    }
}
