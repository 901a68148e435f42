package com.brameria.oasismedical.myshequ.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myshequ.bean.MyMessage;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * Message list rows showing an avatar, name, time, a preview that depends on msgType, and an
 * unread badge.
 */
public class MyMsgAdapter extends ArrayListAdapter<MyMessage>
{

    public MyMsgAdapter(Activity context)
    {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_msg_videocall, null);
        }
        MyMessage item = getItem(position);
        ImageView iv_header = ViewHolder.get(convertView, R.id.circleImageView);
        RoundBitmapUtil.getInstance().displayImage(item.userHeader, iv_header, mContext);
        ((TextView) ViewHolder.get(convertView, R.id.tv_name)).setText(item.name);
        ((TextView) ViewHolder.get(convertView, R.id.tv_time)).setText(item.time);
        TextView tv_msg = ViewHolder.get(convertView, R.id.tv_msg);
        // Type 1 shows the text, 2 and 3 show fixed labels, and other types leave the text the
        // recycled row already had.
        switch (item.msgType)
        {
            case 1:
                tv_msg.setText(item.content);
                break;
            case 2:
                tv_msg.setText("语音");
                break;
            case 3:
                tv_msg.setText("图片");
                break;
        }
        TextView tv_count = ViewHolder.get(convertView, R.id.tv_count);
        // The badge is hidden at zero but never set back to visible, so a recycled row that was
        // hidden stays hidden even with unread items.
        if (item.unReadCount > 0)
        {
            tv_count.setText("" + item.unReadCount);
        } else
        {
            tv_count.setVisibility(View.GONE);
        }
        return convertView;
    }
}
