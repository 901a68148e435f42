package com.pridatec.im.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.pridatec.im.base.HXConstants;
import com.pridatec.im.vo.IntoChatVo;
import com.pridatec.im.widget.chatrow.EaseChatRow;
import com.pridatec.im.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息列表：下拉刷新控件里的ListView，显示一个会话的全部消息。
 * 自定义的消息行由EaseCustomChatRowProvider提供，其余的消息用默认行显示（文字、图片、语音）。
 */
public class EaseChatMessageList extends RelativeLayout {

    /**
     * 消息行的点击
     */
    public interface MessageListItemClickListener {
        void onResendClick(EMMessage message);

        /**
         * @return true：点击已处理
         */
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);
    }

    /**
     * Main-looper handler. refresh may be called from any thread, and the adapter work is posted
     * here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private MessageAdapter messageAdapter;
    private EMConversation conversation;
    private IntoChatVo chatVo;
    private EaseCustomChatRowProvider customChatRowProvider;
    private MessageListItemClickListener itemClickListener;

    public EaseChatMessageList(Context context) {
        super(context);
        initView(context);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        listView.setDivider(null);
        // New data scrolls the list down only when the last row was already in view.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        swipeRefreshLayout.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param chatVo             进入聊天的参数
     * @param toChatUsername     对方账号（群聊、聊天室为群号、聊天室号）
     * @param chatType           HXConstants.CHATTYPE_GROUP、CHATTYPE_CHATROOM，其余为单聊
     * @param chatRowProvider    自定义消息行，可为null
     */
    public void init(IntoChatVo chatVo, String toChatUsername, int chatType, EaseCustomChatRowProvider chatRowProvider) {
        this.chatVo = chatVo;
        this.customChatRowProvider = chatRowProvider;
        // Any other chatType value opens a single chat.
        EMConversation.EMConversationType type = EMConversation.EMConversationType.Chat;
        if (chatType == HXConstants.CHATTYPE_GROUP) {
            type = EMConversation.EMConversationType.GroupChat;
        } else if (chatType == HXConstants.CHATTYPE_CHATROOM) {
            type = EMConversation.EMConversationType.ChatRoom;
        }
        // true creates the conversation if none exists, so it is non-null afterwards.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);
        messageAdapter = new MessageAdapter();
        listView.setAdapter(messageAdapter);
        // First load, scrolled to the last message.
        refreshSelectLast();
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 重新读取会话的消息并刷新
     */
    public void refresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // messageAdapter is null before init, so calls before then do nothing.
                if (messageAdapter != null) {
                    messageAdapter.reload();
                }
            }
        });
    }

    /**
     * 刷新并滚动到最后一条
     */
    public void refreshSelectLast() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (messageAdapter != null) {
                    messageAdapter.reload();
                    if (messageAdapter.getCount() > 0) {
                        // Last index, e.g. 20 messages selects 19. An empty list is skipped.
                        listView.setSelection(messageAdapter.getCount() - 1);
                    }
                }
            }
        });
    }

    private class MessageAdapter extends BaseAdapter {
        /**
         * Type 0 is received and type 1 is sent. Custom types start at 2.
         */
        private static final int TYPE_RECEIVED = 0;
        private static final int TYPE_SENT = 1;
        private static final int BUILT_IN_TYPES = 2;

        private List<EMMessage> messages = new ArrayList<EMMessage>();

        void reload() {
            // Copies the conversation's messages. Marking them all read here is what clears the
            // unread count in the history list.
            messages = new ArrayList<EMMessage>(conversation.getAllMessages());
            conversation.markAllMessagesAsRead();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Must cover every type getItemViewType returns. Provider types 1..n map to 2..n+1,
            // e.g. 3 custom types gives a count of 5 and types 2, 3, 4.
            int custom = customChatRowProvider != null ? customChatRowProvider.getCustomChatRowTypeCount() : 0;
            return BUILT_IN_TYPES + custom;
        }

        @Override
        public int getItemViewType(int position) {
            EMMessage message = getItem(position);
            if (customChatRowProvider != null) {
                int customType = customChatRowProvider.getCustomChatRowType(message);
                // A value of 0 or less falls back to the built-in sent or received row.
                if (customType > 0) {
                    return BUILT_IN_TYPES + customType - 1;
                }
            }
            return message.direct() == EMMessage.Direct.SEND ? TYPE_SENT : TYPE_RECEIVED;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            // ListView only passes a recycled view of the same type. A built-in row is reused only
            // for the same direction, which its layout was built for.
            EaseChatRow row = (EaseChatRow) convertView;
            if (row == null) {
                if (getItemViewType(position) >= BUILT_IN_TYPES) {
                    // Types from 2 up occur only when a provider is set.
                    row = customChatRowProvider.getCustomChatRow(message, position, this);
                } else {
                    row = new DefaultChatRow(getContext(), message, position, this, chatVo);
                }
            }
            // Binds the current message on every call, recycled rows included.
            row.setUpView(message, position, itemClickListener);
            return row;
        }
    }

    /**
     * 默认的消息行：发出的靠右，收到的靠左；文字显示正文，图片显示图片，语音显示时长，点击播放
     */
    private static class DefaultChatRow extends EaseChatRow {
        private TextView contentView;
        private ImageView imageView;
        private MediaPlayer mediaPlayer;

        DefaultChatRow(Context context, EMMessage message, int position, BaseAdapter adapter, IntoChatVo chatVo) {
            super(context, message, position, adapter, chatVo);
        }

        @Override
        protected void onInflatView() {
            // 8dp in pixels, e.g. 24 at density 3.
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            setOrientation(HORIZONTAL);
            setPadding(padding, padding, padding, padding);
            // Sent messages sit at the end side, received ones at the start.
            setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.START | Gravity.CENTER_VERTICAL);
            progressBar = new ProgressBar(context);
            statusView = new ImageView(context);
            statusView.setImageResource(android.R.drawable.stat_notify_error);
            LinearLayout bubble = new LinearLayout(context);
            bubble.setOrientation(VERTICAL);
            bubble.setPadding(padding, padding, padding, padding);
            contentView = new TextView(context);
            imageView = new ImageView(context);
            // 120dp square, e.g. 360 px at density 3.
            int imageSize = (int) (120 * getResources().getDisplayMetrics().density);
            bubble.addView(contentView);
            bubble.addView(imageView, new LinearLayout.LayoutParams(imageSize, imageSize));
            bubbleLayout = bubble;
            // Progress and error icons are attached only on sent rows, before the bubble.
            if (message.direct() == EMMessage.Direct.SEND) {
                addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                addView(statusView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            } else {
                addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }

        @Override
        protected void onFindViewById() {
        }

        @Override
        protected void onSetUpView() {
            // Both views are reset first because the row may be recycled from another message
            // type.
            imageView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            switch (message.getType()) {
                case TXT:
                    contentView.setText(((EMTextMessageBody) message.getBody()).getMessage());
                    break;
                case IMAGE:
                    contentView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    Glide.with(context).load(((EMImageMessageBody) message.getBody()).getLocalUrl()).into(imageView);
                    break;
                case VOICE:
                    // e.g. length 5 shows [语音] 5".
                    contentView.setText("[语音] " + ((EMVoiceMessageBody) message.getBody()).getLength() + "\"");
                    break;
                default:
                    break;
            }
            // Group and chat-room messages received with a non-empty "ename" get a prefix, e.g.
            // "A：hello".
            String name = message.getStringAttribute("ename", "");
            // 群聊、聊天室收到的文字前显示发送人的名字
            if (message.getChatType() != EMMessage.ChatType.Chat && message.direct() == EMMessage.Direct.RECEIVE && !TextUtils.isEmpty(name)) {
                contentView.setText(name + "：" + contentView.getText());
            }
            // The spinner shows while sending, and the error icon after a failed send.
            progressBar.setVisibility(message.status() == EMMessage.Status.INPROGRESS ? View.VISIBLE : View.GONE);
            statusView.setVisibility(message.status() == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
        }

        @Override
        protected void onUpdateView() {
            // Status changes re-render through the adapter.
            adapter.notifyDataSetChanged();
        }

        @Override
        protected void onBubbleClick() {
            // Only voice messages react to a bubble tap.
            if (message.getType() != EMMessage.Type.VOICE) {
                return;
            }
            try {
                // The previous player is released first, so this row plays one clip at a time. Any
                // error, such as a missing file, is printed and nothing plays.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(((EMVoiceMessageBody) message.getBody()).getLocalUrl());
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
