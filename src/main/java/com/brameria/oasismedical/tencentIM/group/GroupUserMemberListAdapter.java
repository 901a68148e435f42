/*
 * Shows one row per customer found by the search, with the name and mobile number in one label and
 * an add button. Tapping the button opens a confirmation dialog over the owning activity.
 * Confirming passes that row's bean to the activity's addMember, which sends the network request.
 * The adapter holds only the list it was given, so rows change when the activity changes that list
 * and notifies the adapter.
 */
package com.brameria.oasismedical.tencentIM.group;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.tencentIM.bean.GroupMemberBean;
import com.brameria.oasismedical.util.DialogUtils;
import com.tencent.qcloud.tuikit.tuichat.interfaces.InputClickListener;

import java.util.List;

public class GroupUserMemberListAdapter extends BaseQuickAdapter<GroupMemberBean, BaseViewHolder> {
    private MessageGroupUserMemberAddActivity activity;
    private int orderStatusType;
    public GroupUserMemberListAdapter(MessageGroupUserMemberAddActivity activity, int layoutResId, List<GroupMemberBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }
    public int totalUnreadNum = 0;

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberBean item) {
        // Name and mobile share a single text view, separated by four spaces.
        helper.setText(R.id.group_name, item.getName() + "    " + item.getMobile());

        TextView add_member = helper.getView(R.id.add_member);
        // Views are recycled, so each bind replaces the earlier listener and the click acts on the
        // item the row now shows.
        add_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showCustomerDialog(activity, "请确认是否将该客户拉到当前家庭保健组？", new InputClickListener() {
                    @Override
                    public void onClick(String msg) {
                        activity.addMember(item);
                    }
                });
            }
        });
    }
}
