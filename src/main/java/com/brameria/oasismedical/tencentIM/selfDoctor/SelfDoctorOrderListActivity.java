/*
 * Loads the signed-in user's private-doctor service groups from the server and shows them in a
 * pull-to-refresh list. getOrderList posts the request, and its callback refills orderList on the
 * UI thread and then notifies the adapter. The list is loaded once after the views are set up and
 * again on each swipe refresh. Tapping a row opens that group's chat, and the row's service-info
 * view opens the group details. The adapter and the response handler share orderList, so the list
 * must be changed in place.
 */
package com.brameria.oasismedical.tencentIM.selfDoctor;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.pridatec.oasismedical.util.ToastUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.tencentIM.TUIGroupChatActivity2;
import com.brameria.oasismedical.tencentIM.bean.GroupListBean;
import com.brameria.oasismedical.tencentIM.group.MessageHomeGroupInfoActivity;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.OKHelper;
import com.brameria.oasismedical.util.GsonUtil;
import com.tencent.imsdk.v2.V2TIMConversation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 私人医生：我购买的私人医生服务（服务名称、服务时间、状态），点击进入与医生团队的群聊，"服务信息"打开服务详情
 */
public class SelfDoctorOrderListActivity extends BaseActivity {
    private static final String TAG = SelfDoctorOrderListActivity.class.getSimpleName();

    SwipeRefreshLayout srlOrder;
    RecyclerView rlvList;
    LinearLayout llLeft;
    TextView tvTitle;
    TextView tvEmpty;

    /**
     * The same instance is handed to the adapter below, so it must be refilled in place with clear
     * and addAll; assigning a new list here would leave the adapter showing the old rows.
     */
    private List<GroupListBean> orderList = new ArrayList<>();
    private BaseQuickAdapter<GroupListBean, BaseViewHolder> adapter;

    @Override
    public String ActivityTAG() {
        return TAG;
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_self_doctor_order_list);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        srlOrder = findViewById(R.id.srl_order);
        rlvList = findViewById(R.id.rlv_list);
        llLeft = findViewById(R.id.ll_left);
        tvTitle = findViewById(R.id.tv_title);
        tvEmpty = findViewById(R.id.tv_empty);
        tvTitle.setText("私人医生");
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rlvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Each row shows the group name, the start and end times joined by "至", and a status text.
        adapter = new BaseQuickAdapter<GroupListBean, BaseViewHolder>(R.layout.item_self_doctor_order, orderList) {
            @Override
            protected void convert(BaseViewHolder helper, final GroupListBean item) {
                helper.setText(R.id.tv_group_name, item.getGroupName());
                helper.setText(R.id.tv_service_time, item.getStartTime() + " 至 " + item.getEndTime());
                // Only status 2 counts as ended; any other value, including 0 or 1, is shown as in
                // service.
                helper.setText(R.id.tv_status, item.getStatus() == 2 ? "已结束" : "服务中");
                // The listener is set again on every bind because row views are recycled, and the
                // final item ties the click to the row now bound.
                helper.getView(R.id.tv_service_info).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SelfDoctorOrderListActivity.this, MessageHomeGroupInfoActivity.class);
                        intent.putExtra("groupId", item.getGroupId());
                        intent.putExtra("isSelfDoctor", true);
                        startActivity(intent);
                    }
                });
            }
        };
        // The position indexes orderList directly, which holds because the adapter was built on
        // that same list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupListBean item = orderList.get(position);
                Intent intent = new Intent(SelfDoctorOrderListActivity.this, TUIGroupChatActivity2.class);
                // isOver uses the same status-2 rule as the row text, so a row shown as ended
                // opens its chat as ended.
                intent.putExtra("isOver", item.getStatus() == 2);
                intent.putExtra("groupId", item.getGroupId());
                intent.putExtra("groupType", "private_doctor");
                intent.putExtra("groupName", item.getGroupName());
                // The group id serves as the chat id, and the chat type marks it as a group
                // conversation.
                intent.putExtra("chatId", item.getGroupId());
                intent.putExtra("chatType", V2TIMConversation.V2TIM_GROUP);
                startActivity(intent);
            }
        });
        rlvList.setAdapter(adapter);
        srlOrder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOrderList();
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        // The first load runs here, after initView, because the callback touches srlOrder, adapter
        // and tvEmpty, which only exist once the views are bound.
        getOrderList();
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * 从服务器获取我的私人医生服务
     */
    private void getOrderList() {
        String url = SoftApplication.softApplication.getAppInfo().newserverTestAddress + "patc/guestsGroup/getGroupList";
        JSONObject params = new JSONObject();
        try {
            // put throws only for a null key or a non-finite number, and neither can occur with
            // these constant values.
            params.put("groupType", "private_doctor");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
        // Both the header name and the token value come from SharedPrefHelper, so the request
        // carries the signed-in user's token.
        Request request = new Request.Builder().addHeader(SharedPrefHelper.getInstance().getUserTokenName(),
                SharedPrefHelper.getInstance().getUserHeaderToken()).url(url).post(requestBody).build();
        // enqueue runs the call off the main thread and calls back on an OkHttp worker thread,
        // which is why every view change below goes through runOnUiThread.
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the spinner is stopped; the list and the empty view
                // keep what they showed before.
                Log.i(TAG, "------getOrderList----===" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        srlOrder.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the worker thread, because string() does I/O and
                // closes the body; only the finished string is handed to the UI thread.
                final String jsondata = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner is stopped before parsing so that it also stops when parsing
                        // throws.
                        srlOrder.setRefreshing(false);
                        try {
                            JSONObject json = new JSONObject(jsondata);
                            // optInt returns 0 when "code" is missing or not a number, so such a
                            // reply also takes the success branch.
                            if (json.optInt("code") == 0) {
                                // getJSONArray throws when "data" is missing or is not an array;
                                // the catch below then leaves the old rows in place.
                                List<GroupListBean> orders = GsonUtil.getGsonInfo().fromJson(json.getJSONArray("data").toString(),
                                        new TypeToken<List<GroupListBean>>() {
                                        }.getType());
                                orderList.clear();
                                orderList.addAll(orders);
                                adapter.notifyDataSetChanged();
                                // The empty view appears only after a successful reply with no
                                // items; errors leave it unchanged.
                                tvEmpty.setVisibility(orderList.isEmpty() ? View.VISIBLE : View.GONE);
                            } else {
                                // optString returns an empty string when "message" is missing, so
                                // the toast may be blank.
                                ToastUtil.showToast(SelfDoctorOrderListActivity.this, json.optString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }
}
