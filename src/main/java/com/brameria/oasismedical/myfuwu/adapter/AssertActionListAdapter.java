/*
 * Builds rows for a list of AssertActionsListItemBean on top of ArrayListAdapter. It inflates
 * item_assertactionlist and caches its image and three text views in a ViewHolder stored as the
 * row's tag.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.AssertActionsListItemBean;

public class AssertActionListAdapter extends ArrayListAdapter<AssertActionsListItemBean> {

    public AssertActionListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // 没有可复用的视图或复用视图属于其他位置时重新创建
        if (convertView == null || ((ViewHolder) convertView.getTag()).flag != position) {
            ViewHolder holder = new ViewHolder();
            holder.flag = position;
            v = inflater.inflate(R.layout.item_assertactionlist, null);
            holder.ci_ass_friend_item = (ImageView) v.findViewById(R.id.ci_ass_friend_item);
            holder.tv_item_friends_nickname = (TextView) v.findViewById(R.id.tv_item_friends_nickname);
            holder.tv_item_friends_comment = (TextView) v.findViewById(R.id.tv_item_friends_comment);
            holder.tv_item_friends_score = (TextView) v.findViewById(R.id.tv_item_friends_score);
            v.setTag(holder);
        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
        }
        return v;
    }

    public static class ViewHolder {
        /**
         * Position the row view was built for; the reuse check above compares against it.
         */
        int flag;
        ImageView ci_ass_friend_item;
        TextView tv_item_friends_nickname;
        TextView tv_item_friends_comment;
        TextView tv_item_friends_score;
    }

}
