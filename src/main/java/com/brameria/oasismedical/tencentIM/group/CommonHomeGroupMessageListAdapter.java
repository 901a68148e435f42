/*
 * Binds GroupListBean rows into one of two layouts. A row with a non-empty group id becomes a
 * group chat entry showing its name, a shortened time, the last message, unread badges and
 * owner/finished tags, and tapping it opens TUIGroupChatActivity2 for that group. Any other row
 * becomes a single summary line showing a total count. The group name is drawn in one of two
 * containers, chosen by how many lines it needs; that line count is measured once after layout and
 * cached on the item so later binds reuse it.
 */
package com.brameria.oasismedical.tencentIM.group;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.tencentIM.TUIGroupChatActivity2;
import com.brameria.oasismedical.tencentIM.bean.GroupListBean;
import com.brameria.oasismedical.util.DateUtil;
import com.brameria.oasismedical.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class CommonHomeGroupMessageListAdapter extends BaseQuickAdapter<GroupListBean, BaseViewHolder> {
    private int orderStatusType;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public int totalUnreadNum = 0;
    private String groupId = "";
    private boolean isJianKangZX = false;
    /**
     * Date-only pattern, used only to produce today's date for comparison in changeDate.
     */
    SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    MessageHomeGroupChatListActivity activity;
    List<GroupListBean> list;

    public CommonHomeGroupMessageListAdapter(int layoutResId, @Nullable List<GroupListBean> data, MessageHomeGroupChatListActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
        list = data;
    }

    /**
     * Shortens a "date time" string for the list. If it contains a space and today's date, only
     * the time part is kept; otherwise only the part before the first space is kept. For example,
     * "<today> 09:15:00" gives "09:15:00" and "<other day> 09:15:00" gives "<other day>". A string
     * with no space is returned whole. The contains check matches today's date anywhere in the
     * string. Null input would throw, so convert only calls this after a null check.
     */
    private String changeDate(String createTime) {
        if (createTime.isEmpty()) {
            return "";
        }

        String timeDate = DateUtil.getCurrentDate(dateFormat1);
        if ((createTime.contains(" ") && createTime.contains(timeDate))) {
            return createTime.split(" ")[1];
        } else {
            return createTime.split(" ")[0];
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GroupListBean item) {
        RelativeLayout llMessageInfo = helper.getView(R.id.message_info_rl);
        TextView tvTotalCount = helper.getView(R.id.total_count);
        // The presence of a group id alone decides whether this row is a chat entry or the summary
        // line.
        if (item.getGroupId() != null && !item.getGroupId().isEmpty()) {
            tvTotalCount.setVisibility(View.GONE);
            llMessageInfo.setVisibility(View.VISIBLE);

            final String sessionName = item.getGroupName();
            helper.setText(R.id.tv_user_name_sex_age, sessionName);

            String time = "";
            if (item.getCreatTime() != null) {
                time = changeDate(item.getCreatTime());
                helper.setText(R.id.tv_time, time);
            }

            String messageContent = "";
            if (item.getMessageContent() != null && !item.getMessageContent().isEmpty()) {
                messageContent = item.getMessageContent();
            }
            // When an @ tip exists, the message and tip go to StringUtil.AddColorTag with the
            // colour #E1380A instead of being set as plain text.
            if (item.getAtTips() != null && !item.getAtTips().isEmpty()) {
                TextView textView = helper.getView(R.id.tv_message_content);
                StringUtil.AddColorTag(textView, messageContent, item.getAtTips(), "#E1380A");
            } else {
                helper.setText(R.id.tv_message_content, messageContent);
            }

            RelativeLayout relativeLayout = helper.getView(R.id.relativeLayout);
            TextView tv_unread_num = helper.getView(R.id.tv_unread_num);
            TextView tv_unread_num1 = helper.getView(R.id.tv_unread_num1);
            helper.setText(R.id.tv_user_name_sex_age1, item.getGroupName());
            helper.setText(R.id.tv_user_name_sex_age2, item.getGroupName());
            // Both badge views always show the same count; a count of zero or less hides both.
            if (item.getUnreadMsgCount() > 0) {
                tv_unread_num.setVisibility(View.VISIBLE);
                tv_unread_num1.setVisibility(View.VISIBLE);
                tv_unread_num.setText(item.getUnreadMsgCount() + "");
                tv_unread_num1.setText(item.getUnreadMsgCount() + "");
            } else {
                tv_unread_num.setVisibility(View.GONE);
                tv_unread_num1.setVisibility(View.GONE);
            }

            // Owner tags get a true flag only when isMaster is 1. A finished group (status 2) gets
            // a trailing space after the tag text.
            if (item.getIsMaster() == 1) {
                helper.setGone(R.id.group_lead, true);
                helper.setGone(R.id.group_lead1, true);
                if (item.getStatus() == 2) {
                    helper.setText(R.id.group_lead, " (群主) ");
                    helper.setText(R.id.group_lead1, " (群主) ");
                } else {
                    helper.setText(R.id.group_lead, " (群主)");
                    helper.setText(R.id.group_lead1, " (群主)");
                }

            } else {
                helper.setGone(R.id.group_lead, false);
                helper.setGone(R.id.group_lead1, false);
            }

            // Status 2 alone drives both "finished" markers.
            if (item.getStatus() == 2) {
                helper.setGone(R.id.group_finish, true);
                helper.setGone(R.id.group_finish1, true);
            } else {
                helper.setGone(R.id.group_finish, false);
                helper.setGone(R.id.group_finish1, false);
            }
            // Default container flags, set before the line count is known; the measured or cached
            // count below may overwrite them.
            helper.setGone(R.id.group_name_cl, false);
            helper.setGone(R.id.group_name_cl1, true);
            helper.setGone(R.id.tv_user_name_sex_age1, true);
            helper.setGone(R.id.tv_user_name_sex_age2, false);
            TextView userNameTv = helper.getView(R.id.tv_user_name_sex_age1);
            // A lineCount of 0 or -1 means not yet measured. post defers the check until the
            // TextView has been laid out, because getLineCount is only meaningful after layout.
            // Storing the result on the item lets later binds take the else branch without waiting
            // for layout.
            if (item.lineCount == 0 || item.lineCount == -1) {
                // 监听第一个TextView是否超出一行
                userNameTv.post(new Runnable() {
                    @Override
                    public void run() {
                        // 当TextView测量完大小后，判断是否超出边界
                        int lineCount = userNameTv.getLineCount();
                        // 记录行数
                        item.lineCount = lineCount;
                        // A name needing more than one line, say 2, gets flags group_name_cl1
                        // true, group_name_cl false, label1 false and label2 true; a one-line name
                        // only swaps the two containers.
                        if (lineCount > 1) {
                            helper.setGone(R.id.group_name_cl1, true);
                            helper.setGone(R.id.group_name_cl, false);
                            helper.setGone(R.id.tv_user_name_sex_age1, false);
                            helper.setGone(R.id.tv_user_name_sex_age2, true);
                        } else {
                            helper.setGone(R.id.group_name_cl, true);
                            helper.setGone(R.id.group_name_cl1, false);
                        }
                    }
                });
            } else {
                if (item.lineCount > 1) {
                    helper.setGone(R.id.group_name_cl1, true);
                    helper.setGone(R.id.group_name_cl, false);
                    helper.setGone(R.id.tv_user_name_sex_age1, false);
                    helper.setGone(R.id.tv_user_name_sex_age2, true);
                } else {
                    helper.setGone(R.id.group_name_cl, true);
                    helper.setGone(R.id.group_name_cl1, false);
                }

            }

            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group id is sent both as groupId and as chatId, with chatType 2; isOver
                    // is true exactly when status is 2.
                    Intent intent = new Intent(activity, TUIGroupChatActivity2.class);
                    intent.putExtra("isHomeGroup", true);
                    intent.putExtra("isOver", item.getStatus() == 2);
                    intent.putExtra("groupId", item.getGroupId());
                    intent.putExtra("chatId", item.getGroupId());
                    intent.putExtra("chatType", 2);
                    activity.startActivity(intent);
                }
            });
        } else {
            // Summary row: the chat views are hidden and only the total-count text is shown.
            tvTotalCount.setVisibility(View.VISIBLE);
            llMessageInfo.setVisibility(View.GONE);
            tvTotalCount.setText("您有" + item.getTotalNumber() + "个家庭保健团队 ");
        }
    }
}
