/*
 * Shows the user's recent conversations, as returned by IMUtil, with each one's counterpart name,
 * unread count and a preview of its last message. The list is reloaded when the fragment's
 * activity is created and again on every onResume. An empty-state panel replaces the list when
 * there is nothing to show. The counterpart's name and avatar are read from attributes on the last
 * message. Tapping a row opens the chat screen with the logged-in chat user's details taken from
 * BaseApplication.
 */
package com.pridatec.im.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.oasismedical.comment_lib.R;
import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.base.BaseFragment;
import com.pridatec.im.util.IMUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息：最近的单聊会话，按最后一条消息的时间排列；点击进入聊天
 */
public class ChatAllHistoryFragment extends BaseFragment {

    /**
     * Views and the adapter are bound in onActivityCreated and stay null before it runs.
     */
    private ListView listView;
    private LinearLayout ll_null;
    private TextView tv_title;
    private TextView tv_button;
    private ConversationAdapter adapter;

    public ChatAllHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_conversation_history, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        ll_null = (LinearLayout) getView().findViewById(R.id.ll_null);
        tv_title = (TextView) getView().findViewById(R.id.tv_title);
        tv_button = (TextView) getView().findViewById(R.id.tv_button);
        listView = (ListView) getView().findViewById(R.id.list);
        adapter = new ConversationAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMConversation conversation = adapter.getItem(position);
                EMMessage lastMessage = conversation.getLastMessage();
                // 对方的名字和头像取自消息的扩展属性：收到的消息为发送人自己的，发出的消息为obj开头的
                boolean received = lastMessage.direct() == EMMessage.Direct.RECEIVE;
                // Missing attributes give an empty name and avatar here. List rows instead fall
                // back to the conversation id.
                String objEname = lastMessage.getStringAttribute(received ? "ename" : "objename", "");
                String objAvatar = lastMessage.getStringAttribute(received ? "avatar" : "objavatar", "");
                // Requires the chat user held by BaseApplication to be set. onOtherLogin sets it
                // to null.
                IMUtil.intoChartActivity(getActivity(), BaseApplication.getChatVo().getCurrentUsername(), BaseApplication.getChatVo().getCurrentPassword(),
                        conversation.conversationId(), BaseApplication.getChatVo().getAvatar(), BaseApplication.getChatVo().getEname(), objEname, BaseApplication.getChatVo().getCid(), objAvatar);
            }
        });
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is null until onActivityCreated has run. On first display this call repeats the
        // refresh done there.
        if (adapter != null) {
            refresh();
        }
    }

    private void refresh() {
        // The returned list is used directly by the adapter and must not be null.
        List<EMConversation> conversations = IMUtil.loadConversationsWithRecentChat();
        adapter.setConversations(conversations);
        if (conversations.size() > 0) {
            ll_null.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            ll_null.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            // The empty panel's title is set and its button hidden each time, because the panel's
            // layout may hold other defaults.
            tv_title.setText("暂无消息");
            tv_button.setVisibility(View.GONE);
        }
    }

    @Override
    public String FragmentTAG() {
        return "ChatAllHistoryFragment";
    }

    private static class ConversationAdapter extends BaseAdapter {
        private final Context context;
        /**
         * Starts as an empty list so getCount works before the first setConversations. After that,
         * the list passed in is kept as it is, not copied.
         */
        private List<EMConversation> conversations = new ArrayList<EMConversation>();

        ConversationAdapter(Context context) {
            this.context = context;
        }

        void setConversations(List<EMConversation> conversations) {
            this.conversations = conversations;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled rows are reused. android.R.layout.simple_list_item_2 provides the text1
                // and text2 views filled below.
                convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            EMConversation conversation = getItem(position);
            EMMessage lastMessage = conversation.getLastMessage();
            boolean received = lastMessage.direct() == EMMessage.Direct.RECEIVE;
            // The title uses the counterpart name from the message attributes, or the conversation
            // id if the attribute is missing. It then adds the unread count in full-width
            // parentheses, e.g. name（3）.
            String name = lastMessage.getStringAttribute(received ? "ename" : "objename", conversation.conversationId());
            int unread = conversation.getUnreadMsgCount();
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(unread > 0 ? name + "（" + unread + "）" : name);
            String content;
            // Text messages show their text and images show a fixed label. Any other message type
            // is labelled as voice.
            switch (lastMessage.getType()) {
                case TXT:
                    content = ((EMTextMessageBody) lastMessage.getBody()).getMessage();
                    break;
                case IMAGE:
                    content = "[图片]";
                    break;
                default:
                    content = "[语音]";
                    break;
            }
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(content);
            return convertView;
        }
    }
}
