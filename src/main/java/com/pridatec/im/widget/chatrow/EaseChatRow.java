package com.pridatec.im.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.hyphenate.chat.EMMessage;
import com.oasismedical.comment_lib.R;
import com.pridatec.im.vo.IntoChatVo;
import com.pridatec.im.widget.EaseChatMessageList;

/**
 * 消息列表中的一行：子类加载布局（onInflatView）、找到控件（onFindViewById）并显示消息（onSetUpView）。
 * 发送状态的进度条和状态图标、气泡和头像的点击由这里处理。
 */
public abstract class EaseChatRow extends LinearLayout {

    protected LayoutInflater inflater;
    protected Context context;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;
    protected IntoChatVo chatVo;

    /**
     * 发送中的进度条
     */
    protected ProgressBar progressBar;
    /**
     * 发送失败的状态图标
     */
    protected ImageView statusView;
    protected View bubbleLayout;
    protected ImageView userAvatarView;

    protected EaseChatMessageList.MessageListItemClickListener itemClickListener;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter, IntoChatVo chatVo) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.chatVo = chatVo;
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        onInflatView();
        if (progressBar == null) {
            progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        }
        if (statusView == null) {
            statusView = (ImageView) findViewById(R.id.msg_status);
        }
        if (bubbleLayout == null) {
            bubbleLayout = findViewById(R.id.bubble);
        }
        if (userAvatarView == null) {
            userAvatarView = (ImageView) findViewById(R.id.iv_userhead);
        }
        onFindViewById();
    }

    /**
     * 行被复用时换上新的消息并重新显示
     */
    public void setUpView(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        onSetUpView();
        setClickListener();
    }

    private void setClickListener() {
        if (bubbleLayout != null) {
            bubbleLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null && itemClickListener.onBubbleClick(message)) {
                        return;
                    }
                    onBubbleClick();
                }
            });
            bubbleLayout.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleLongClick(message);
                    }
                    return true;
                }
            });
        }
        if (statusView != null) {
            statusView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onResendClick(message);
                    }
                }
            });
        }
        if (userAvatarView != null) {
            userAvatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarClick(message.getFrom());
                    }
                }
            });
        }
    }

    /**
     * 发送中的消息在状态变化时刷新本行。聊天服务在发送时就给出结果，并通知消息列表刷新，所以这里只在消息仍在发送中时刷新一次。
     */
    protected void setMessageSendCallback() {
        if (message.status() == EMMessage.Status.INPROGRESS) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (message.status() != EMMessage.Status.INPROGRESS) {
                        onUpdateView();
                    }
                }
            });
        }
    }

    /**
     * 加载布局
     */
    protected abstract void onInflatView();

    /**
     * 找到控件
     */
    protected abstract void onFindViewById();

    /**
     * 消息状态变化后刷新
     */
    protected abstract void onUpdateView();

    /**
     * 显示消息
     */
    protected abstract void onSetUpView();

    /**
     * 气泡点击（列表的监听没有处理时）
     */
    protected abstract void onBubbleClick();
}
