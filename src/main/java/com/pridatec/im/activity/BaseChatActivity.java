/*
 * Opens a chat screen whose target and kind are supplied by a subclass, and closes it if that
 * target is missing or the IM connection is lost. onCreate asks the subclass hooks for an
 * IntoChatVo and a ChatActivityType, writes the current target into StaticChatObject, and finishes
 * early when the id for that type is empty. It then runs initView, initHX, the title lookups and
 * afterInitView in that order. Finally it either logs in or, if already logged in, attaches a
 * connection listener. initHX opens the conversation (joining a chat room first) before calling
 * initIm, and onDestroy resets the StaticChatObject marker for the type.
 */
package com.pridatec.im.activity;

import android.content.Context;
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
import com.oasismedical.comment_lib.R;

public abstract class BaseChatActivity extends FragmentActivity implements BaseChatInterface {

    public IntoChatVo intoChatVo;   //进入聊天所需的参数实例，赋值操作在子类中进行
    /**
     * Stays null for the direct-chat type, and for a chat room until the join succeeds, because
     * only getChartHistory assigns it.
     */
    public EMConversation conversation; //当前会话
    public ChatActivityType chattype;   //当前聊天大类型

    private TextView titleTextView, rightTextView;
    private LinearLayout rightLayout;

    private InputMethodManager manager;
    /**
     * Only created when already logged in during onCreate; otherwise it stays null and onDestroy
     * skips the removal.
     */
    private MyConnectionListener connectionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        BaseApplication.unDestroyActivityList.add(this);

        // Both hooks run before any view setup, and either may return null, which the checks below
        // handle.
        intoChatVo = setChatVo();
        chattype = setChartType();
        if (chattype == ChatActivityType.ObjChart) { //判断会话类型
            // The marker is written before validation, and only a null name maps to "chatno"; an
            // empty name "" is stored as "" and the screen then closes.
            StaticChatObject.chatObj = intoChatVo == null || intoChatVo.getObjUserName() == null ? "chatno" : intoChatVo.getObjUserName();
            if (intoChatVo == null || StringUtil.isNullOrEmpty(intoChatVo.getObjUserName())) {
                ToastUtil.showToast(this, "该用户暂未开通聊天");
                // The return skips all view and IM setup, but onDestroy still runs later and
                // resets the marker.
                finish();
                return;
            }
        }
        if (chattype == ChatActivityType.GroupChart) { //判断是否已经开通群聊
            // Group chats and chat rooms both take their id from getGroupid.
            StaticChatObject.groupObj = intoChatVo == null || intoChatVo.getGroupid() == null ? "groupno" : intoChatVo.getGroupid();
            if (intoChatVo == null || StringUtil.isNullOrEmpty(intoChatVo.getGroupid())) {
                ToastUtil.showToast(this, "该群组暂未开放");
                finish();
                return;
            }
        }
        if (chattype == ChatActivityType.ChartRoom) { //判断是否已经开放聊天室
            StaticChatObject.chatroom = intoChatVo == null || intoChatVo.getGroupid() == null ? "chatroomno" : intoChatVo.getGroupid();
            if (intoChatVo == null || StringUtil.isNullOrEmpty(intoChatVo.getGroupid())) {
                ToastUtil.showToast(this, "该聊天室暂未开放");
                finish();
                return;
            }
        }
        // Title views are looked up only after initView and initHX; if the ids are not in the
        // current layout, findViewById returns null and setTitle does nothing.
        initView();
        initHX();

        // For any other chat type the title fields stay null.
        if (chattype == ChatActivityType.GroupChart || chattype == ChatActivityType.ObjChart || chattype == ChatActivityType.ChartRoom) {
            //设置标题
            titleTextView = (TextView) findViewById(R.id.tv_title);
            rightLayout = (LinearLayout) findViewById(R.id.ll_right);
            rightTextView = (TextView) findViewById(R.id.tv_right);
        }
        afterInitView();
        // Without stored credentials, onOtherLogin(2) is called and no listener is attached. After
        // a successful login, initHX runs a second time through onclick.
        if (!LoginUtil.isLogin()) {//如果未登录
            if (intoChatVo != null && !StringUtil.isNullOrEmpty(intoChatVo.getCurrentUsername()) && !StringUtil.isNullOrEmpty(intoChatVo.getCurrentPassword())) {
                LoginUtil.login(intoChatVo.getCurrentUsername(), intoChatVo.getCurrentPassword(), onclick, intoChatVo.getCid(), intoChatVo.getEname());
            } else {
                BaseApplication.application.onOtherLogin(2);
            }
        } else {
            //api已登录
            connectionListener = new MyConnectionListener();
            EMClient.getInstance().addConnectionListener(connectionListener);
        }
    }

    /**
     * 登录结果的回调
     */
    public LoginUtil.onLoginCallBack onclick = new LoginUtil.onLoginCallBack() {
        @Override
        public void onSuccess() {
            // Repeats the conversation fetch and initIm that already ran once in onCreate.
            initHX();
        }

        @Override
        public void OnError(int code, String message) {
            // Only the toast is posted to the UI thread; hideKeyboard and finish below run
            // directly on the callback's thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(10);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    ToastUtil.showToast2(BaseChatActivity.this, "暂未开通聊天功能");
                }
            });

            hideKeyboard();
            finish();
        }
    };

    //环信的操作
    private void initHX() {
        // For a group, an exception from the conversation lookup or initIm shows a toast and
        // closes the screen.
        if (chattype == ChatActivityType.GroupChart) { //如果是群聊
            try {
                getChartHistory();
                initIm();
            } catch (Exception e) {
                ToastUtil.showToast(this, "加入群组失败");
                finish();
            }
        } else if (chattype == ChatActivityType.ChartRoom) { //如果点击进入的是聊天室
            try {

                // The conversation and initIm wait until the join callback succeeds; a failed join
                // closes the screen without a message.
                IMUtil.joinChartRoom(this, intoChatVo.getGroupid(), new IMUtil.OnJoinChartRoom() {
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
            } catch (Exception e) {
                finish();
            }

        } else if (chattype == ChatActivityType.ObjChart) { //如果进入单聊
            getChartHistory();
            initIm();
        } else {
            //直聊
            initIm();
        }
    }

    //获取聊天历史记录
    private void getChartHistory() {
        // createIfNotFind is true, so a first visit to a target still returns a conversation.
        // Types other than these three leave conversation unchanged.
        if (chattype == ChatActivityType.GroupChart) { //如果是群聊
            /**
             * 参数说明：
             * conversationId:会话ID，单聊则是对方用户名，群聊则是群房间号，聊天室则是聊天室ID
             * type:会话类型
             * createIfNotFind:	如果会话不存在，是否创建该会话
             *
             */
            conversation = EMClient.getInstance().chatManager().getConversation(intoChatVo.getGroupid(), EMConversation.EMConversationType.GroupChat, true);
        } else if (chattype == ChatActivityType.ChartRoom) { //如果点击进入的是聊天室

            conversation = EMClient.getInstance().chatManager().getConversation(intoChatVo.getGroupid(), EMConversation.EMConversationType.ChatRoom, true);

        } else if (chattype == ChatActivityType.ObjChart) { //如果进入单聊
            conversation = EMClient.getInstance().chatManager().getConversation(intoChatVo.getObjUserName(), EMConversation.EMConversationType.Chat, true);
        }
    }


    @Override
    protected void onDestroy() {
        if (connectionListener != null) {
            EMClient.getInstance().removeConnectionListener(connectionListener);
        }
        // Only the marker for this activity's own type is reset to its default, such as "groupno"
        // for a group.
        try {

            if (chattype == ChatActivityType.ObjChart) {
                StaticChatObject.chatObj = "chatno";
            }
            if (chattype == ChatActivityType.GroupChart) {
                StaticChatObject.groupObj = "groupno";
            }
            if (chattype == ChatActivityType.ChartRoom) {
                StaticChatObject.chatroom = "chatroomno";
            }
        } catch (Exception e) {
        }
        super.onDestroy();

    }

    //隐藏键盘
    public void hideKeyboard() {
        // The keyboard is left alone when the window's softInputMode is SOFT_INPUT_STATE_HIDDEN.
        // Hiding needs a focused view's window token, so nothing happens when no view has focus.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //设置标题
    public void setTitle(String title) {
        // Null for chat types whose title views were never looked up.
        if(titleTextView!=null){
            titleTextView.setText(title);
        }
    }

    //点击关闭触发的事件
    public void back(View view) {
        hideKeyboard();
        finish();
    }

    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(final int error) {
            // Only a removed account or a login from another device closes the screen; other
            // disconnect codes are ignored. finish is posted with runOnUiThread.
            if (error == EMError.USER_REMOVED) {
                //帐号已经被移除
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                //帐号在其他设备登陆
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }
    }
}
