/*
 * Shows every member of one group in two sections: family members and care-team staff.
 * dealLogicBeforeInitView reads the groupId and isSelfDoctor extras. initView sets up a
 * five-column family grid and a vertical staff list, each backed by its own list.
 * dealLogicAfterInitView posts groupId to the group-info endpoint. On success the response is
 * parsed on the UI thread into GroupInfoBean. Its counts title the two sections, and its member
 * lists replace the adapters' contents.
 */
package com.brameria.oasismedical.tencentIM.group;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.oasismedical.util.ToastUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.tencentIM.bean.GroupInfoBean;
import com.brameria.oasismedical.tencentIM.bean.GroupStaffUser;
import com.brameria.oasismedical.tencentIM.bean.GroupUser;
import com.brameria.oasismedical.tencentIM.view.MyRoundJiaoImageView;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.OKHelper;
import com.brameria.oasismedical.util.GsonUtil;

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
 * 小组的全部成员：全部家庭成员和全部保健团队成员（点击团队成员打开其工作室页面）
 */
public class MessageHomeGroupInfoAllActivity extends BaseActivity {
    /**
     * Section headings that show the family-member count and the staff count.
     */
    TextView user_name_tv, hospitial_name_tv;
    RecyclerView rlv_user, rlv_staff;

    /**
     * The group to load; it is replaced by the "groupId" extra, which is null if the extra is
     * absent.
     */
    private String groupId = "";
    /**
     * Taken from the "isSelfDoctor" extra, false by default; it changes only the staff heading
     * text.
     */
    private Boolean isSelfDoctor = false;
    /**
     * Backing lists for the two adapters; showMembers clears and refills them in place.
     */
    private List<GroupUser> groupUsers = new ArrayList<>();
    private List<GroupStaffUser> staffUsers = new ArrayList<>();
    private BaseQuickAdapter<GroupUser, BaseViewHolder> userAdapter;
    private GroupMemberInfoAdapter staffAdapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_message_home_group_info_all);
    }

    @Override
    public void dealLogicBeforeInitView() {
        groupId = getIntent().getStringExtra("groupId");
        isSelfDoctor = getIntent().getBooleanExtra("isSelfDoctor", false);
    }

    @Override
    public void initView() {
        setTitle("全部成员");
        user_name_tv = (TextView) findViewById(R.id.user_name_tv);
        hospitial_name_tv = (TextView) findViewById(R.id.hospitial_name_tv);
        rlv_user = (RecyclerView) findViewById(R.id.rlv_user);
        rlv_staff = (RecyclerView) findViewById(R.id.rlv_staff);

        // Family members are shown five per row.
        rlv_user.setLayoutManager(new GridLayoutManager(this, 5));
        userAdapter = new BaseQuickAdapter<GroupUser, BaseViewHolder>(R.layout.layout_group_info_member, groupUsers) {
            @Override
            protected void convert(BaseViewHolder helper, GroupUser item) {
                MyRoundJiaoImageView member_image = helper.getView(R.id.member_image);
                member_image.setAllRadius(100);
                // A null or empty photo uses the default avatar directly. A URL that fails to load
                // falls back to the same image through Glide's error option.
                if (item.getMemberPhoto() == null || item.getMemberPhoto().isEmpty()) {
                    member_image.setImageResource(R.drawable.im_chat_list_head_boy);
                } else {
                    Glide.with(MessageHomeGroupInfoAllActivity.this)
                            .load(item.getMemberPhoto())
                            .apply(new RequestOptions().error(R.drawable.im_chat_list_head_boy))
                            .into(member_image);
                }
                helper.setText(R.id.member_name, item.getMemberName());
            }
        };
        rlv_user.setAdapter(userAdapter);

        rlv_staff.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        staffAdapter = new GroupMemberInfoAdapter(this, R.layout.item_group_hospital_member_list, staffUsers, 0);
        rlv_staff.setAdapter(staffAdapter);
    }

    @Override
    public void dealLogicAfterInitView() {
        getGroupInfo();
    }

    private void getGroupInfo() {
        String url = SoftApplication.softApplication.getAppInfo().newserverTestAddress + "patc/guestsGroup/getGroupInfo";
        JSONObject params = new JSONObject();
        try {
            // The group ID is the only request field, and the token header is built the same way
            // as in the group-list request.
            params.put("groupId", groupId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
        Request request = new Request.Builder().addHeader(SharedPrefHelper.getInstance().getUserTokenName(),
                SharedPrefHelper.getInstance().getUserHeaderToken()).url(url).post(requestBody).build();
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure is only logged, so both sections stay empty and the headings keep their
                // layout text.
                Log.i("devtag", "------getGroupInfo----===" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read off the UI thread; parsing and view updates run through
                // runOnUiThread.
                final String jsondata = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(jsondata);
                            // A code of 0, or a missing code that optInt reads as 0, means
                            // success; any other code shows the server message as a toast.
                            if (json.optInt("code") == 0) {
                                // Gson maps the data object. A missing object or a parse error
                                // ends in the catch, and nothing is shown.
                                GroupInfoBean groupInfoBean = GsonUtil.getGsonInfo().fromJson(json.getJSONObject("data").toString(), GroupInfoBean.class);
                                showMembers(groupInfoBean);
                            } else {
                                ToastUtil.showToast(MessageHomeGroupInfoAllActivity.this, json.optString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private void showMembers(GroupInfoBean groupInfoBean) {
        // The counts come from server fields, not from list sizes, so a heading can differ from
        // the number of rows shown.
        user_name_tv.setText("我的家庭成员（" + groupInfoBean.getGroupUserCount() + "人）");
        // Only the heading changes for a private-doctor group; the staff list is filled the same
        // way.
        if (isSelfDoctor) {
            hospitial_name_tv.setText("私人医生服务成员（" + groupInfoBean.getStaffUserCount() + "人）");
        } else {
            hospitial_name_tv.setText("保健团队成员（" + groupInfoBean.getStaffUserCount() + "人）");
        }
        groupUsers.clear();
        // A null member list leaves that section empty after the clear.
        if (groupInfoBean.getGroupUser() != null) {
            groupUsers.addAll(groupInfoBean.getGroupUser());
        }
        userAdapter.notifyDataSetChanged();
        staffUsers.clear();
        if (groupInfoBean.getStaffUser() != null) {
            staffUsers.addAll(groupInfoBean.getStaffUser());
        }
        staffAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public String ActivityTAG() {
        return MessageHomeGroupInfoAllActivity.class.getSimpleName();
    }
}
