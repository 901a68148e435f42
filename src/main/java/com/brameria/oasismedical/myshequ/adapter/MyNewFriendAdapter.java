/*
 * Lists friend requests and reports taps on the accept and refuse buttons through
 * OnItemAddClickListener, with true for accept and false for refuse. Each row first gets fresh
 * listeners bound to its own bean. It is then shaped by who sent the request and by its status
 * code. Requests the current user sent, and received ones with status 1188 or 1189, show only a
 * white status label from DictionaryUtils with no click action. A received request with status
 * 1187 shows both buttons.
 */
package com.brameria.oasismedical.myshequ.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myshequ.bean.MyNewFriendMsgBean;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.viewholder.ViewHolder;

public class MyNewFriendAdapter extends ArrayListAdapter<MyNewFriendMsgBean>
{
    /**
     * Read once when the adapter is created; getView dereferences its accountid, so a user must be
     * logged in by then.
     */
    UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
    private OnItemAddClickListener onItemAddClickListener;
    /** Text of the add button as inflated from the layout. */
    private CharSequence addButtonText;

    public MyNewFriendAdapter(Activity context)
    {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_mynew_friend, null);
            // Captured from the first freshly inflated row, before any bind changes its text, so a
            // recycled row that showed a status label can get its button text back.
            if (addButtonText == null)
            {
                addButtonText = ((TextView) convertView.findViewById(R.id.tv_add)).getText();
            }
        }
        final MyNewFriendMsgBean bean = getItem(position);
        TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
        TextView tv_desc = ViewHolder.get(convertView, R.id.tv_desc);
        TextView tv_add = ViewHolder.get(convertView, R.id.tv_add);
        TextView tv_refused = ViewHolder.get(convertView, R.id.tv_jujue);
        // Listeners are replaced on every bind so a recycled row reports its current bean; the
        // branches below may then clear the one on tv_add.
        tv_add.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (onItemAddClickListener != null)
                {
                    onItemAddClickListener.onAddClick(bean, true);
                }
            }
        });
        tv_refused.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (onItemAddClickListener != null)
                {
                    onItemAddClickListener.onAddClick(bean, false);
                }
            }
        });
        // The current user sent the request when accountid1 is theirs, so the other party's name2
        // and usertype2 are shown.
        if (bean.accountid1.equals(userInfo.accountid))// 自己发起的申请
        {
            tv_name.setText(bean.name2);
            tv_desc.setText(bean.usertype2);
            tv_add.setText(DictionaryUtils.getValuesByCode(bean.status));
            tv_add.setBackgroundResource(R.color.white);
            tv_refused.setVisibility(View.GONE);
            tv_add.setOnClickListener(null);
        } else// 别人发起的申请
        {
            tv_name.setText(SoftApplication.softApplication.getUserInfo().equals(bean.name1) ? bean.name2 : bean.name1);

            // For a status other than 1187, 1188 or 1189, none of the branches below runs. The row
            // then keeps the text, background and visibility of its previous bind.
            tv_desc.setText(bean.usertype1);
            // Status 1187 shows both buttons. The listeners set above stay active, and tv_add
            // shows its layout text again.
            if ("1187".equals(bean.status))
            {
                tv_add.setText(addButtonText);
                tv_add.setBackgroundResource(R.drawable.normal_btn_selector);
                tv_refused.setBackgroundResource(R.drawable.normal_btn_selector);
                tv_refused.setVisibility(View.VISIBLE);
            } else if ("1188".equals(bean.status))
            {
                tv_add.setOnClickListener(null);
                tv_add.setText(DictionaryUtils.getValuesByCode(bean.status));
                tv_refused.setVisibility(View.GONE);
                tv_add.setBackgroundResource(R.color.white);
            } else if ("1189".equals(bean.status))
            {
                tv_add.setOnClickListener(null);
                tv_add.setText(DictionaryUtils.getValuesByCode(bean.status));
                tv_add.setBackgroundResource(R.color.white);
                tv_refused.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * A null listener is allowed; taps are then ignored.
     */
    public void setOnItemAddClickListener(OnItemAddClickListener onItemAddClickListener)
    {
        this.onItemAddClickListener = onItemAddClickListener;
    }

    /**
     * 点击了同意和拒绝
     */
    public interface OnItemAddClickListener
    {
        public void onAddClick(MyNewFriendMsgBean bean, boolean isAgree);
    }
}
