/*
 * Lets the user search customers by mobile number and add one to the group whose id arrives in the
 * intent extra "groupId". A search tap, an Enter key press, a pull-to-refresh or a load-more first
 * sets pageNum and refreshOrLoadmore, then calls requestData. requestData posts the keyword and
 * page on OkHttp's worker thread and hands the result back to the UI thread. There, page 1
 * replaces the shared list and later pages extend it before the adapter is notified. The adapter
 * calls addMember after the user confirms, and a successful add posts a refreshGroupInfo event and
 * clears the search.
 */
package com.brameria.oasismedical.tencentIM.group;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.oasismedical.util.ToastUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.tencentIM.bean.GroupMemberAllBean;
import com.brameria.oasismedical.tencentIM.bean.GroupMemberBean;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.OKHelper;
import com.brameria.oasismedical.util.DialogUtils;
import com.brameria.oasismedical.util.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.qcloud.tuikit.tuichat.interfaces.InputClickListener;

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
import org.simple.eventbus.EventBus;

public class MessageGroupUserMemberAddActivity extends BaseActivity {
    RecyclerView recyclerview;
    SmartRefreshLayout refreshLayout;
    EditText search_tv;
    TextView search_click;
    ConstraintLayout search_cl;

    /**
     * Number of rows asked for per request; the failure handler also uses it to turn a row count
     * back into a page count.
     */
    private int pageSize = 50;
    /**
     * One-based page sent with the next request; page 1 makes the response replace the list
     * instead of appending to it.
     */
    private int pageNum = 1;
    /**
     * 0 means a fresh search or refresh and 1 means load-more; both response handlers read it to
     * choose which pull indicator to finish and how to treat the page number.
     */
    private int refreshOrLoadmore = 0;

    public List<GroupMemberBean> selectedList = new ArrayList<>();

    /**
     * The adapter is given this same list object, so rows change by clearing or appending here and
     * then calling notifyDataSetChanged; every change to it runs on the UI thread.
     */
    private List<GroupMemberBean> list = new ArrayList<>();
    private GroupUserMemberListAdapter groupMemberListAdapter;
    /**
     * Filled from the intent when the view is set up and sent with each add request;
     * getStringExtra returns null when the extra is absent.
     */
    private String groupId = "";
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_message_group_user_member_add);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        recyclerview = findViewById(R.id.recyclerview);
        refreshLayout = findViewById(R.id.refreshLayout);
        search_tv = findViewById(R.id.search_tv);
        search_click = findViewById(R.id.search_click);
        search_cl = findViewById(R.id.search_cl);
    }

    @Override
    public void dealLogicAfterInitView() {
        setTitle("邀请新成员");
        // Registration happens before any request can start, and onDestroy unregisters so the bus
        // drops its reference to the finished activity.
        EventBus.getDefault().register(this);
        groupId = getIntent().getStringExtra("groupId");
        recyclerview.setLayoutManager(new LinearLayoutManager(MessageGroupUserMemberAddActivity.this, LinearLayoutManager.VERTICAL, false));
        // Passing this activity lets the adapter's confirm dialog call addMember, and passing list
        // lets the request handlers change the shown rows directly.
        groupMemberListAdapter = new GroupUserMemberListAdapter(MessageGroupUserMemberAddActivity.this, R.layout.item_group_user_member_list, list);
        recyclerview.setAdapter(groupMemberListAdapter);
        initListenner();
    }

    private void initListenner() {
        search_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search starts again from page 1, as a refresh does, so its rows replace the
                // earlier results.
                pageNum = 1;
                refreshOrLoadmore = 0;
                requestData(true);
            }
        });
        // Only the key-down of Enter starts a search and consumes the event; the key-up and every
        // other key return false, so the EditText still handles them.
        search_tv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    pageNum = 1;
                    refreshOrLoadmore = 0;
                    requestData(true);
                    return true;
                }
                return false;
            }
        });

        groupMemberListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {

            }
        });
        groupMemberListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; a failed load-more steps it back.
                pageNum++;
                refreshOrLoadmore = 1;
                  requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                refreshOrLoadmore = 0;
                requestData(false);
                // Load-more stays off while page 1 is being reloaded, so no load-more can start
                // meanwhile; the success and failure handlers for the refresh turn it back on.
                refreshLayout.setEnableLoadmore(false);
            }
        });
    }

    /**
     * 按手机号分页搜索客户
     */
    public void requestData(Boolean isShowDialog) {
        // Posts a JSON body of mobile, pageSize and pageNum, taken from the search box and the
        // current page state, with the stored user token as a header.
        String url = SoftApplication.softApplication.getAppInfo().gw_oasisapp + "uc/sys/list";
        JSONObject json = new JSONObject();
        String keyword = search_tv.getText().toString();
        // An empty keyword stops here with a toast, before the loading dialog opens or any request
        // is built.
        if (keyword.isEmpty()){
            showToast("搜索条件不能为空！");
            return;
        }

        try {
            json.put("mobile",keyword);
            json.put("pageSize", pageSize);
            json.put("pageNum", pageNum);
            DialogUtils.showLoadingDialog(MessageGroupUserMemberAddActivity.this, "");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        Request request = new Request.Builder()
                .addHeader(SharedPrefHelper.getInstance().getUserTokenName(), SharedPrefHelper.getInstance().getUserHeaderToken())
                .url(url)
                .post(body)
                .build();
        Call call = OKHelper.getInstance().okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call closes the loading dialog and ends the pull; the rows stay, and
                // the page number goes back to the pages they hold.
                Log.i("groupMember", "------未服务预约单---服务异常----===" + e.getMessage());
                MessageGroupUserMemberAddActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissDialog();
                        if (refreshOrLoadmore == 1) {
                            refreshLayout.finishLoadmore();
                            pageNum--;
                        } else {
                            refreshLayout.finishRefresh();
                            // Example: with 120 rows and pageSize 50, (120 + 49) / 50 = 3, the
                            // last page already held; with 0 rows the result is 0.
                            pageNum = (list.size() + pageSize - 1) / pageSize;
                            refreshLayout.setEnableLoadmore(true);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // OkHttp calls back on a worker thread, so the body is read here and all list and
                // view work is posted to the UI thread.
                final String json;
                try {
                    // Reading the body can itself throw; that case goes to onFailure so the dialog
                    // and pull state are reset the same way as a failed call.
                    json = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                MessageGroupUserMemberAddActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            DialogUtils.dismissDialog();
                            Log.i("groupMember", "------换绑手机号---成功----===" + json);
                            JSONObject jsonObject = new JSONObject(json);
                            // A code of 0 counts as success; optInt also gives 0 when the code
                            // field is absent.
                            if (jsonObject.optInt("code") == 0) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                GroupMemberAllBean groupMemberAllBean = GsonUtil.getGsonInfo().fromJson(data.toString(), GroupMemberAllBean.class);
                                // Page 1 replaces the rows and later pages append. Example: page 1
                                // gives 50 of 120, page 2 brings the list to 100, and page 3
                                // brings it to 120.
                                if (pageNum == 1)
                                    list.clear();
                                list.addAll(groupMemberAllBean.getList());
                                groupMemberListAdapter.notifyDataSetChanged();

                                // An empty list after the merge means the search matched no one,
                                // so a dialog tells the user the customer must register before
                                // being added.
                                if (list.size() == 0) {
                                    DialogUtils.showCustomerDialog(MessageGroupUserMemberAddActivity.this, "未查到客户信息，请客户在“安康在线问诊“小程序或“安康健康“APP，注册账号后，添加客户!", new InputClickListener() {
                                        @Override
                                        public void onClick(String msg) {
                                        }
                                    });
                                }

                                if (refreshOrLoadmore == 1) {
                                    refreshLayout.finishLoadmore();
                                } else {
                                    refreshLayout.finishRefresh();
                                    // A refresh turns load-more back on after onRefresh switched
                                    // it off.
                                    refreshLayout.setEnableLoadmore(true);
                                }
                                // This check comes after the re-enable above, so reaching the
                                // server's total switches load-more off again; in the example,
                                // that happens once the list holds 120 rows.
                                if (list.size() == groupMemberAllBean.getTotal())
                                    refreshLayout.setEnableLoadmore(false);
                            } else {
                                // A non-zero code shows the server's message and keeps the rows
                                // and page number as they were.
                                ToastUtil.showToast(MessageGroupUserMemberAddActivity.this, jsonObject.optString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    public void addMember(GroupMemberBean groupMemberBean) {
        // Sends groupId, a fixed memberType of 1001 and the customer's account id string, to a
        // different base address than the search uses.
        String url = SoftApplication.softApplication.getAppInfo().newserverTestAddress + "patc/guestsGroupMember/addFamilyCustomer";
        JSONObject json = new JSONObject();

        try {
            json.put("groupId",groupId);
            json.put("memberType",1001);
            json.put("memberId",groupMemberBean.getAccountIdStr());
            DialogUtils.showLoadingDialog(MessageGroupUserMemberAddActivity.this, "");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        Request request = new Request.Builder()
                .addHeader(SharedPrefHelper.getInstance().getUserTokenName(), SharedPrefHelper.getInstance().getUserHeaderToken())
                .url(url)
                .post(body)
                .build();
        Call call = OKHelper.getInstance().okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed add only closes the loading dialog; the search results stay on screen
                // so the user can confirm again.
                Log.i("groupMember", "------未服务预约单---服务异常----===" + e.getMessage());
                MessageGroupUserMemberAddActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissDialog();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String json = response.body().string();
                MessageGroupUserMemberAddActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            DialogUtils.dismissDialog();
                            Log.i("groupMember", "------换绑手机号---成功----===" + json);
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.optInt("code") == 0) {
                                showToast("添加成功");
                                // The refreshGroupInfo event tells EventBus subscribers that the
                                // group changed. The search box and results are then cleared, and
                                // since every search resets pageNum to 1, the next search starts
                                // afresh.
                                EventBus.getDefault().post(true, "refreshGroupInfo");
                                search_tv.setText("");
                                list.clear();
                                groupMemberListAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showToast(MessageGroupUserMemberAddActivity.this, jsonObject.optString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public String ActivityTAG() {
        return MessageHomeGroupChatListActivity.class.getSimpleName();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
