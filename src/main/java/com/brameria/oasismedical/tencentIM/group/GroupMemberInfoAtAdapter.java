/*
 * Member picker for choosing chat users from GroupStaffUser rows. The caller-owned isShowMap entry
 * "isShowSelectMore" chooses the mode at both bind and click time. In multi-select mode each row
 * shows a check control, and toggling it adds or removes the member in the shared chatUserMap,
 * keyed by tencentImUserId with the member name as value. In single mode a tap adds the member,
 * passes the whole map to the ChatClickListener and dismisses the dialog. Each bind restores the
 * check state from chatUserMap, so recycled rows reflect the current selection.
 */
package com.brameria.oasismedical.tencentIM.group;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.tencentIM.bean.GroupStaffUser;
import com.brameria.oasismedical.tencentIM.view.AiQinImageState;
import com.brameria.oasismedical.tencentIM.view.MyRoundJiaoImageView;

import java.util.LinkedHashMap;
import java.util.List;

public class GroupMemberInfoAtAdapter extends BaseQuickAdapter<GroupStaffUser, BaseViewHolder> {
    private int orderStatusType;
    public int totalUnreadNum = 0;
    private Activity activity;
    /**
     * Shared with the caller and mutated in place by clicks and check changes; insertion order
     * records the order members were picked.
     */
    private LinkedHashMap<String, String> chatUserMap;
    private Dialog dialog;
    private ChatClickListener confirmListener;
    /**
     * Must contain "isShowSelectMore": get returns null for a missing key, and unboxing that null
     * in an if throws.
     */
    private LinkedHashMap<String, Boolean> isShowMap;

    public GroupMemberInfoAtAdapter(Activity activity, int layoutResId, List<GroupStaffUser> staffUsers, LinkedHashMap<String, String> chatUserMap, LinkedHashMap<String, Boolean> isShowMap, Dialog dialog, ChatClickListener confirmListener) {
        super(layoutResId, staffUsers);
        this.orderStatusType = orderStatusType;
        this.activity = activity;
        this.chatUserMap = chatUserMap;
        this.isShowMap = isShowMap;
        this.dialog = dialog;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GroupStaffUser item) {
        ConstraintLayout relativeLayout = helper.getView(R.id.relativeLayout);
        AiQinImageState aiQinImageState = helper.getView(R.id.member_selct);
        TextView emptyView = helper.getView(R.id.empty_view);
        TextView hospitalInfoView = helper.getView(R.id.hospital_info);
        TextView masterName = helper.getView(R.id.group_master_name);
        if (isShowMap.get("isShowSelectMore")) {
            aiQinImageState.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            aiQinImageState.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        // The intro label text is fixed for every row.
        hospitalInfoView.setText("简介");
        // The owner label shows only for isMaster 1.
        if (item.getIsMaster() == 1) {
            masterName.setVisibility(View.VISIBLE);
        }else{
            masterName.setVisibility(View.GONE);
        }

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowMap.get("isShowSelectMore")) {
                    // Flips the control, then reads the new state back to decide between adding
                    // and removing the member.
                    aiQinImageState.setCheck(!aiQinImageState.isIsCheck());
                    if (aiQinImageState.isIsCheck()) {
                        chatUserMap.put(item.getTencentImUserId(), item.getMemberName());
                    } else {
                        chatUserMap.remove(item.getTencentImUserId());
                    }
                } else {
                    // Single mode adds this member to any entries already in the map, so the
                    // listener receives every member chosen so far, not just this one.
                    chatUserMap.put(item.getTencentImUserId(), item.getMemberName());
                    confirmListener.onClick(chatUserMap);
                    dialog.dismiss();
                }
            }
        });
        // Mirrors changes made directly on the check control into chatUserMap, using the same key
        // as the row click.
        aiQinImageState.setListener(new AiQinImageState.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isCheck) {

                if (isCheck) {
                    chatUserMap.put(item.getTencentImUserId(), item.getMemberName());
                } else {
                    chatUserMap.remove(item.getTencentImUserId());
                }

            }
        });
        // Re-derives the check state from the map on every bind; without this, a recycled view
        // would keep the previous row's check.
        aiQinImageState.setCheck(chatUserMap.containsKey(item.getTencentImUserId()));
        MyRoundJiaoImageView imageView = helper.getView(R.id.message_image);
        imageView.setAllRadius(100);
        //设置图片
        try {
            Glide.with(imageView.getContext()).load(item.getMemberPhoto()).apply(new RequestOptions().error(R.drawable.im_chat_list_head_boy)).into(imageView);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }


        helper.setText(R.id.group_name, item.getMemberName());

        // Same four-case profession/department text as the member card adapter, with "-" when both
        // are null.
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

        // Hospital level is bracketed in 【】 ahead of the hospital name, falling back to "-" parts
        // when values are null.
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
}
