/*
 * List adapter that shows each chat room's name in an inflated row. The list can be replaced
 * through setList.
 */
package com.pridatec.im.adaper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oasismedical.comment_lib.R;
import com.pridatec.im.vo.ChatRoomBean;

import java.util.List;

/**
 * 病友会（聊天室）列表，每行显示聊天室名称
 */
public class BingYouHuiAdapter extends BaseAdapter {
    private Activity context;
    private List<ChatRoomBean> list;

    public BingYouHuiAdapter(Activity context, List<ChatRoomBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<ChatRoomBean> list) {
        // Does not call notifyDataSetChanged; the caller must do that after replacing the list.
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView are only reached when the count is
        // above zero.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating without a parent means the layout_ attributes on the row's root view are
            // ignored.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_bingyouhui, null);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        tv_name.setText(list.get(position).getName());
        return convertView;
    }
}
