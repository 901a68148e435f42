/*
 * Lists the user's family care groups from the server and adds data from the matching IM group
 * conversation to each. getGroupList posts a request. On success it rebuilds groupList with a
 * count header in front of the groups and calls loadMessageInfo. That method fetches every group
 * conversation, copies the unread count, last-message preview, time and @ tips into the matching
 * GroupListBean entries, and refreshes the adapter. Pull-to-refresh repeats the whole fetch. The
 * conversation listener, added in initView and removed in onDestroy, repeats only loadMessageInfo.
 */
package com.brameria.oasismedical.tencentIM.group;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.pridatec.oasismedical.util.ToastUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.tencentIM.bean.GroupListBean;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.OKHelper;
import com.brameria.oasismedical.util.GsonUtil;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家医保健小组：我的家庭保健团队列表（第一行为团队总数），每个团队显示最后一条消息、时间、未读数和@提示，点击进入群聊
 */
public class MessageHomeGroupChatListActivity extends BaseActivity {
    private static final String TAG = MessageHomeGroupChatListActivity.class.getSimpleName();

    /**
     * Views are looked up in initView and used later inside the network callbacks.
     */
    SwipeRefreshLayout srlGroup;
    RecyclerView rlvList;
    LinearLayout llLeft;
    TextView tvTitle;

    /**
     * Formats last-message times to the second, unlike the minute-level format in
     * CommonMessageListAdapter.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * This is the adapter's own backing list. After a successful response, index 0 is the count
     * header and the server's groups follow.
     */
    private List<GroupListBean> groupList = new ArrayList<>();
    private CommonHomeGroupMessageListAdapter adapter;

    @Override
    public String ActivityTAG() {
        return TAG;
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_message_home_group_chat_list);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        srlGroup = findViewById(R.id.srl_group);
        rlvList = findViewById(R.id.rlv_list);
        llLeft = findViewById(R.id.ll_left);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("家医保健小组");
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rlvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter gets groupList itself, not a copy, so later clear and addAll calls show up
        // after notifyDataSetChanged.
        adapter = new CommonHomeGroupMessageListAdapter(R.layout.item_home_group_message_list, groupList, this);
        rlvList.setAdapter(adapter);
        srlGroup.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe fetches the groups again; both network callbacks stop the spinner.
                getGroupList();
            }
        });
        // 新消息到达时刷新每个团队的消息摘要
        V2TIMManager.getConversationManager().addConversationListener(v2TIMConversationListener);
    }

    @Override
    public void dealLogicAfterInitView() {
        getGroupList();
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * 从服务器获取我的家庭保健团队
     */
    private void getGroupList() {
        String url = SoftApplication.softApplication.getAppInfo().newserverTestAddress + "patc/guestsGroup/getGroupList";
        JSONObject params = new JSONObject();
        try {
            // The body asks only for groups of type "guests". The header name and token both come
            // from SharedPrefHelper.
            params.put("groupType", "guests");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
        Request request = new Request.Builder().addHeader(SharedPrefHelper.getInstance().getUserTokenName(),
                SharedPrefHelper.getInstance().getUserHeaderToken()).url(url).post(requestBody).build();
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only logged. The spinner is stopped through runOnUiThread because
                // OkHttp calls back on a background thread.
                Log.i(TAG, "------getGroupList----===" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        srlGroup.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the UI thread, and only the resulting string goes to
                // runOnUiThread.
                final String jsondata = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        srlGroup.setRefreshing(false);
                        try {
                            JSONObject json = new JSONObject(jsondata);
                            // A code of 0 means success, and so does a missing code, which optInt
                            // reads as 0. Any other code shows the server's message as a toast and
                            // leaves the list as it was.
                            if (json.optInt("code") == 0) {
                                // Gson maps the data array into GroupListBean objects. A missing
                                // array or a parse error goes to the catch below before the list
                                // is cleared, so the old rows stay.
                                List<GroupListBean> groups = GsonUtil.getGsonInfo().fromJson(json.getJSONArray("data").toString(),
                                        new TypeToken<List<GroupListBean>>() {
                                        }.getType());
                                // The header row carries only the group count as text, for example
                                // "3" for three groups. Its groupId is never set here, and
                                // loadMessageInfo relies on that to skip it.
                                GroupListBean header = new GroupListBean();
                                header.setTotalNumber(groups.size() + "");
                                // Clearing and refilling the same list object keeps the adapter
                                // bound to it.
                                groupList.clear();
                                groupList.add(header);
                                groupList.addAll(groups);
                                adapter.notifyDataSetChanged();
                                // Message data is fetched only after the list holds the new
                                // groups, because it is matched to them by group ID.
                                loadMessageInfo();
                            } else {
                                ToastUtil.showToast(MessageHomeGroupChatListActivity.this, json.optString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * 用群会话填入每个团队的最后一条消息、时间、未读数和@提示
     */
    private void loadMessageInfo() {
        V2TIMConversationListFilter filter = new V2TIMConversationListFilter();
        filter.setConversationType(V2TIMConversation.V2TIM_GROUP);
        // Starting at 0 with a count of Integer.MAX_VALUE asks for all group conversations in one
        // call.
        V2TIMManager.getConversationManager().getConversationListByFilter(filter, 0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                // Every conversation is compared with every list entry, so the work grows as
                // conversations times groups. An entry with no matching conversation keeps its
                // earlier values.
                for (V2TIMConversation conversation : v2TIMConversationResult.getConversationList()) {
                    for (GroupListBean group : groupList) {
                        // Skips the header row and any entry whose groupId is missing.
                        if (group.getGroupId() == null || !group.getGroupId().equals(conversation.getGroupID())) {
                            continue;
                        }
                        group.setUnreadMsgCount(conversation.getUnreadCount());
                        V2TIMMessage lastMessage = conversation.getLastMessage();
                        if (lastMessage != null) {
                            // Fallback preview for message types other than text, voice and image.
                            String content = "您收到一条消息";
                            if (lastMessage.getTextElem() != null && lastMessage.getTextElem().getText() != null) {
                                content = lastMessage.getTextElem().getText();
                            } else if (lastMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                                content = "[语音]";
                            } else if (lastMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                                content = "图片";
                            }
                            group.setMessageContent(content);
                            // The timestamp is in seconds; multiplying by 1000 gives milliseconds.
                            group.setCreatTime(dateFormat.format(new Date(lastMessage.getTimestamp() * 1000)));
                        }
                        boolean atMe = false;
                        boolean atAll = false;
                        // A conversation can hold several @ entries; only whether any @me entry
                        // and any @all entry exist matters.
                        for (V2TIMGroupAtInfo atInfo : conversation.getGroupAtInfoList()) {
                            if (atInfo.getAtType() == V2TIMGroupAtInfo.V2TIM_AT_ME) {
                                atMe = true;
                            } else if (atInfo.getAtType() == V2TIMGroupAtInfo.V2TIM_AT_ALL) {
                                atAll = true;
                            }
                        }
                        // Four outcomes: neither kind gives an empty tip, one kind gives its own
                        // tag, and both kinds give the two tags joined.
                        String atTips = "";
                        if (atMe && !atAll) {
                            atTips = "[有人@我]";
                        } else if (!atMe && atAll) {
                            atTips = "[@所有人]";
                        } else if (atMe && atAll) {
                            atTips = "[有人@我][@所有人]";
                        }
                        group.setAtTips(atTips);
                        // A non-empty tip is put in front of messageContent, so the @ notice is
                        // read before the message text.
                        if (!atTips.isEmpty()) {
                            group.setMessageContent(atTips + group.getMessageContent());
                        }
                    }
                }
                // The adapter is refreshed once, after all matches, and not once per group.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String desc) {
                // Errors are only logged; the list keeps the values it had.
                Log.d(TAG, "======code:" + code);
            }
        });
    }

    /**
     * Any new or changed conversation reloads the data for all conversations, not only the changed
     * ones.
     */
    V2TIMConversationListener v2TIMConversationListener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            super.onNewConversation(conversationList);
            loadMessageInfo();
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            super.onConversationChanged(conversationList);
            loadMessageInfo();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener pairs with the add in initView, so it no longer fires for this
        // finished Activity.
        V2TIMManager.getConversationManager().removeConversationListener(v2TIMConversationListener);
    }
}
