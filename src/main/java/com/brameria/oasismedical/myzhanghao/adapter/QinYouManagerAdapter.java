/*
 * Lists family members to pick from. Each row shows the name, the relation type in parentheses,
 * sex and phone. A check icon shows the member's isselected flag. Whether the icon is visible at
 * all depends on the constructor flag.
 */
package com.brameria.oasismedical.myzhanghao.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanMemberBean;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.viewholder.ViewHolder;

/***
 * 亲友选择
 */
public class QinYouManagerAdapter extends ArrayListAdapter<ChengYuanMemberBean> {
    /**
     * Stays false with the one-argument constructor, so the check icon is hidden.
     */
    private boolean isShowIcon;

    public QinYouManagerAdapter(Activity context) {
        super(context);

    }
    public QinYouManagerAdapter(Activity context,boolean isShowIcon) {
        super(context);
        this.isShowIcon=isShowIcon;

    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_qinyou, null);
        }

        TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
        TextView tv_type = ViewHolder.get(convertView, R.id.tv_type);
        ImageView iv_check = ViewHolder.get(convertView, R.id.iv_check);

        LinearLayout ll_sex = ViewHolder.get(convertView, R.id.ll_sex);

        TextView tv_sex = ViewHolder.get(convertView, R.id.tv_sex2);

        TextView tv_phone = ViewHolder.get(convertView, R.id.tv_phone2);
        ChengYuanMemberBean memberBean = getItem(position);
        // Both branches set visibility so that a recycled row never keeps the state of an earlier
        // one.
        if (isShowIcon) {
            iv_check.setVisibility(View.VISIBLE);
        }else {
            iv_check.setVisibility(View.GONE);
        }
        tv_name.setText(memberBean.name+"");
        tv_type.setText("("+DictionaryUtils.getValuesByCode(memberBean.relationtype+"")+")");
        // ll_sex is hidden when the member has no sexcode and shown otherwise, since rows are
        // recycled.
        if (StringUtil.isNullOrEmpty(memberBean.sexcode)) {
            ll_sex.setVisibility(View.GONE);
        }else {
            ll_sex.setVisibility(View.VISIBLE);
        }
        // The sex text is filled even while ll_sex is hidden, since the label and its visibility
        // are set separately.
        tv_sex.setText(DictionaryUtils.getValuesByCode(memberBean.sexcode+""));
        tv_phone.setText(memberBean.mobile+"");


        // isselected is read again on every getView, so a changed flag shows once the row is
        // redrawn.
        if (memberBean.isselected) {
            iv_check.setImageResource(R.drawable.check_selected);
        }else {
            iv_check.setImageResource(R.drawable.check_default);
        }


        return convertView;
    }

}
