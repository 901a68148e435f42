/*
 * Displays group conversations in a pull-to-refresh list, keeping only those whose group profile
 * has a group_type custom entry. loadMsgChatList pages group conversations using nextSeq, then
 * fetches the profiles of that page's groups and appends the matching conversations to
 * conversationList. On the first page it clears the list first. The initial load, pull-to-refresh,
 * and new or changed conversation events all reset pageNum to 0 and reload, while load-more
 * continues from the stored nextSeq. The conversation listener is registered in initView and
 * removed in onDestroy.
 */
package com.brameria.oasismedical.tencentIM;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息会话列表
 */
public class MessageChatListActivity extends BaseActivity {
    SmartRefreshLayout srlTuwen;

    RecyclerView rlvList;
    LinearLayout llLeft;
    TextView tvTitle;
    private static final String TAG = MessageChatListActivity.class.getSimpleName();
    /**
     * Page size is passed to the SDK together with nextSeq as the paging position.
     */
    private int pageSize = 100;
    /**
     * 0 means first page: the query starts at position 0 and the profile callback clears
     * conversationList before adding rows.
     */
    private int pageNum = 0;
    /**
     * The paging position returned by the last successful query, used as the start of the next
     * load-more.
     */
    private long nextSeq = 0;
    private int refreshOrLoadmore = 0;//0 刷新  1加载更多
    private CommonMessageListAdapter commonMessageListAdapter;
    /**
     * conversationList is the list given to the adapter in initView; it is changed in place and
     * followed by notifyDataSetChanged.
     */
    private List conversationList = new ArrayList();


    @Override
    public String ActivityTAG() {
        return TAG;
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_message_chat_list);
    }

    @Override
    public void initView() {
        srlTuwen = findViewById(R.id.srl_tuwen);
        rlvList = findViewById(R.id.rlv_list);
        llLeft = findViewById(R.id.ll_left);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("消息中心");

        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rlvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with an empty list, and rows appear only after the first profile
        // fetch succeeds.
        commonMessageListAdapter = new CommonMessageListAdapter(R.layout.item_message_chat_list, conversationList, this);
        rlvList.setAdapter(commonMessageListAdapter);
        srlTuwen.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNum is only a counter here; the SDK call receives nextSeq as its position
                // argument.
                pageNum++;
                refreshOrLoadmore = 1;
                loadMsgChatList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 0;
                refreshOrLoadmore = 0;
                loadMsgChatList();
                // Load-more stays off until the query returns; the success and error paths turn it
                // back on unless the result reports it is finished.
                srlTuwen.setEnableLoadmore(false);
            }
        });

        // The listener field is assigned in its initializer, so it is already set here;
        // conversation events then trigger a reload from the first page.
        V2TIMManager.getConversationManager().addConversationListener(v2TIMConversationListener);
    }

    /**
     * 获取群会话
     */
    private void loadMsgChatList() {
        V2TIMConversationListFilter v2TIMConversationListFilter = new V2TIMConversationListFilter();
        v2TIMConversationListFilter.setConversationType(V2TIMConversation.V2TIM_GROUP);
        // Example: the first load passes 0 and gets back nextSeq N with isFinished false, so the
        // next load-more passes N with pageSize 100.
        V2TIMManager.getConversationManager().getConversationListByFilter(v2TIMConversationListFilter, pageNum == 0 ? 0 : nextSeq, pageSize, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                // nextSeq is saved before the profile fetch starts, so a load-more that fires
                // before the profiles arrive still uses the new position.
                nextSeq = v2TIMConversationResult.getNextSeq();
                List<V2TIMConversation> v2TIMConversationList = v2TIMConversationResult.getConversationList();
                Log.d("loadMsgChatList11", "========v2TIMConversationList:" + v2TIMConversationList.size());
                List<String> groupIdList = new ArrayList<>();
                for (V2TIMConversation item : v2TIMConversationList) {
                    if (item == null || item.getGroupID() == null) {
                        continue;
                    }
                    // groupIdList follows the page's order, minus entries with no group ID.
                    groupIdList.add(item.getGroupID());
                }
                V2TIMManager.getGroupManager().getGroupsInfo(groupIdList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResult) {
                       // The clear happens inside the profile callback, so old rows stay on screen
                       // until the new profiles arrive.
                       if(pageNum == 0){
                           conversationList.clear();
                       }
                        // Entry i of the profile results is paired with conversation i of the
                        // page. A conversation is kept only when its profile has custom info with
                        // a group_type entry.
                        for (int i=0;i<v2TIMGroupInfoResult.size();i++) {
                            V2TIMGroupInfo groupInfo = v2TIMGroupInfoResult.get(i).getGroupInfo();
                            if (groupInfo == null || groupInfo.getCustomInfo() == null || groupInfo.getCustomInfo().get("group_type") == null) {
                               continue;
                            }
                            Log.d("v2TIMGroupInfoResults","============group_type:"+String.valueOf(groupInfo.getCustomInfo().get("group_type")));
                            conversationList.add(v2TIMConversationList.get(i));
                        }
                        commonMessageListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.d("V2TIMMessage", "======code:" + i);
                    }
                });
                // The spinner is closed right after the profile fetch starts, not when it
                // completes.
                if (refreshOrLoadmore == 1) {
                    srlTuwen.finishLoadmore();
                } else {
                    srlTuwen.finishRefresh();
                    srlTuwen.setEnableLoadmore(true);
                }
                //没有更多数据
                if (v2TIMConversationResult.isFinished()) {
                    // This check comes after the re-enable above, so on the last page it leaves
                    // load-more off.
                    srlTuwen.setEnableLoadmore(false);
                }
            }

            @Override
            public void onError(int i, String s) {
                Log.d("loadMsgChatList11", "======code:" + i + " msg:" + s);
                // The error path closes the spinner the same way, so the UI never stays in a
                // loading state.
                if (refreshOrLoadmore == 1) {
                    srlTuwen.finishLoadmore();
                } else {
                    srlTuwen.finishRefresh();
                    srlTuwen.setEnableLoadmore(true);
                }
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        // First load, with pageNum and refreshOrLoadmore still at 0.
        loadMsgChatList();
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Only new and changed conversations cause a reload; the other events just call the base
     * implementation.
     */
    V2TIMConversationListener v2TIMConversationListener = new V2TIMConversationListener() {

        @Override
        public void onSyncServerStart() {
            super.onSyncServerStart();
        }

        @Override
        public void onSyncServerFinish() {
            super.onSyncServerFinish();
        }

        @Override
        public void onSyncServerFailed() {
            super.onSyncServerFailed();
        }

        @Override
        public void onNewConversation(List<V2TIMConversation> v2TIMConversationList) {
            super.onNewConversation(v2TIMConversationList);
            //新会话
            pageNum = 0;
            refreshOrLoadmore = 0;
            // Reloads from the first page just like pull-to-refresh, with load-more disabled until
            // the query returns.
            loadMsgChatList();
            srlTuwen.setEnableLoadmore(false);
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> v2TIMConversationList) {
            super.onConversationChanged(v2TIMConversationList);
            //群会话更新
            pageNum = 0;
            refreshOrLoadmore = 0;
            loadMsgChatList();
            // Same reset as for a new conversation, so any group update rebuilds the list from
            // position 0.
            srlTuwen.setEnableLoadmore(false);
        }

        @Override
        public void onConversationDeleted(List<String> conversationIDList) {
            super.onConversationDeleted(conversationIDList);
        }

        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            super.onTotalUnreadMessageCountChanged(totalUnreadCount);

        }

        @Override
        public void onUnreadMessageCountChangedByFilter(V2TIMConversationListFilter filter, long totalUnreadCount) {
            super.onUnreadMessageCountChangedByFilter(filter, totalUnreadCount);

        }

        @Override
        public void onConversationGroupCreated(String groupName, List<V2TIMConversation> conversationList) {
            super.onConversationGroupCreated(groupName, conversationList);
        }

        @Override
        public void onConversationGroupDeleted(String groupName) {
            super.onConversationGroupDeleted(groupName);
        }

        @Override
        public void onConversationGroupNameChanged(String oldName, String newName) {
            super.onConversationGroupNameChanged(oldName, newName);
        }

        @Override
        public void onConversationsAddedToGroup(String groupName, List<V2TIMConversation> conversationList) {
            super.onConversationsAddedToGroup(groupName, conversationList);
        }

        @Override
        public void onConversationsDeletedFromGroup(String groupName, List<V2TIMConversation> conversationList) {
            super.onConversationsDeletedFromGroup(groupName, conversationList);
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (v2TIMConversationListener != null) {
            // Pairs with the registration in initView, so events stop arriving once the activity
            // is destroyed.
            V2TIMManager.getConversationManager().removeConversationListener(v2TIMConversationListener);
        }

    }
}
