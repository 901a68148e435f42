/*
 * Binds GroupStaffUser rows into member cards: a role label from Utils.getNameForType, a
 * Glide-loaded avatar with a fallback image, the name, a profession/department line and a hospital
 * line, each with "-" placeholders. Tapping a card opens WebActivityForHome on an H5 page built
 * from the app's address, the account id and the member type. getHospitalInfo separately fetches
 * staff info over the shared OkHttp client while a loading dialog is shown. On code 0 it maps the
 * "data" object to a GroupMemberBean; otherwise it toasts the server message.
 */
package com.brameria.oasismedical.tencentIM.group;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.oasismedical.util.ToastUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.tencentIM.bean.GroupMemberBean;
import com.brameria.oasismedical.tencentIM.bean.GroupStaffUser;
import com.brameria.oasismedical.tencentIM.view.MyRoundJiaoImageView;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.OKHelper;
import com.brameria.oasismedical.util.DialogUtils;
import com.brameria.oasismedical.util.GsonUtil;
import com.brameria.oasismedical.util.Utils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class GroupMemberInfoAdapter extends BaseQuickAdapter<GroupStaffUser, BaseViewHolder> {
    private int orderStatusType;
    public int totalUnreadNum = 0;
    private Activity activity;

    public GroupMemberInfoAdapter(Activity activity, int layoutResId, List<GroupStaffUser> staffUsers, int orderStatusType) {
        super(layoutResId, staffUsers);
        this.orderStatusType = orderStatusType;
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GroupStaffUser item) {
        ConstraintLayout relativeLayout = helper.getView(R.id.relativeLayout);
        TextView emptyView = helper.getView(R.id.empty_view);
        TextView hospitalInfoView = helper.getView(R.id.hospital_info);
        TextView masterName = helper.getView(R.id.group_master_name);
        // In this adapter the empty view is always hidden and the role label always shown; its
        // text comes from memberType converted to a string.
        emptyView.setVisibility(View.GONE);
        masterName.setVisibility(View.VISIBLE);

        masterName.setText(Utils.getNameForType(item.getMemberType() + ""));

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转H5
                Intent intent1 = new Intent(activity, WebActivityForHome.class);
                // The page URL is the app's h_oasiapp_address plus a fixed path, with accountid
                // and staffType (taken from memberType) appended as query values.
                intent1.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().h_oasiapp_address + "patient/homecareStudio/index?accountid=" + item.getAccountId() + "&staffType=" + item.getMemberType());
                intent1.putExtra("ifNavigation", "1");
                activity.startActivity(intent1);
            }
        });
        MyRoundJiaoImageView imageView = helper.getView(R.id.message_image);
        // A radius of 100 is passed to the image view for its rounded corners.
        imageView.setAllRadius(100);
        //设置图片
        try {
            // Load failures show im_chat_list_head_boy through error(); only exceptions thrown
            // while setting up the request reach the catch, and they are rethrown unchecked.
            Glide.with(imageView.getContext()).load(item.getMemberPhoto()).apply(new RequestOptions().error(R.drawable.im_chat_list_head_boy)).into(imageView);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }


        helper.setText(R.id.group_name, item.getMemberName());

        // Four cases: profession and department joined by two spaces, either one alone, or "-"
        // when both are null. For example, profession "A" with a null department shows "A". Empty
        // strings are not null and display as empty.
        if (item.getProfName() == null) {
            if (item.getDeptName() == null) {
                helper.setText(R.id.group_content, "-");
            } else {
                helper.setText(R.id.group_content, item.getDeptName() + "");
            }
        } else {
            if (item.getDeptName() == null) {
                helper.setText(R.id.group_content, item.getProfName() + "");
            } else {
                helper.setText(R.id.group_content, item.getProfName() + "  " + item.getDeptName() + "");
            }
        }

        // A hospital level is wrapped in 【】 before the hospital name. For example, level "L" with
        // a null hospital shows "【L】-", and both null shows "-".
        if (item.getHospitalLevel() == null) {
            if (item.getHospital() == null) {
                helper.setText(R.id.group_hospital, "-");
            } else {
                helper.setText(R.id.group_hospital, item.getHospital() + "");
            }
        } else {
            if (item.getHospital() == null) {
                helper.setText(R.id.group_hospital, "【" + item.getHospitalLevel() + "】-");
            } else {
                helper.setText(R.id.group_hospital, "【" + item.getHospitalLevel() + "】" + item.getHospital() + "");
            }
        }
    }

    public void getHospitalInfo(GroupStaffUser item) {
        // The request is built from the gw_oasisapp base with accountId and staffType (the member
        // type) as query values.
        String url = SoftApplication.softApplication.getAppInfo().gw_oasisapp + "doctors/snapshot/staffInfo" + "?accountId=" + item.getAccountId() + "&staffType=" + item.getMemberType();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        // Without an activity there is no UI thread or dialog host, so the method returns before
        // showing the dialog or sending the request.
        if (activity == null) {
            return;
        }
        // The dialog is closed in both onResponse and onFailure.
        DialogUtils.showLoadingDialog(activity, "");
        OKHelper.getInstance().okHttpClient.
                newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp calls this off the main thread, so the dialog is dismissed inside
                        // runOnUiThread.
                        Log.i("GroupMemberInfo", "------未服务预约单---服务异常----===" + e.getMessage());
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.dismissDialog();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // Dismissal, body reading, JSON parsing and toasting all run in one
                        // UI-thread runnable. Dismissal comes first inside the try, so the dialog
                        // closes even when parsing later throws.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    DialogUtils.dismissDialog();
                                    String json = response.body().string();
                                    Log.i("GroupMemberInfo", "------换绑手机号---成功----===" + json);
                                    JSONObject jsonObject1 = new JSONObject(json);
                                    // optInt yields 0 when "code" is absent. Such a reply takes
                                    // the success branch, and getJSONObject then throws if "data"
                                    // is missing; the exception is caught and printed.
                                    int code = jsonObject1.optInt("code");
                                    if (code == 0) {
                                        JSONObject jsonData = jsonObject1.getJSONObject("data");
                                        GroupMemberBean memberBean = GsonUtil.getGsonInfo().fromJson(jsonData.toString(), GroupMemberBean.class);
                                    } else {
                                        // optString yields an empty string when "message" is
                                        // absent, so the toast may be blank.
                                        ToastUtil.showToast(activity, jsonObject1.optString("message"));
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
