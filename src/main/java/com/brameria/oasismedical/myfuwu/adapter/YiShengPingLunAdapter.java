/*
 * Binds YiShengPingLunItemBean items from the list held by ArrayListAdapter into rows showing
 * avatar, name, time, text and star rating. Views are fetched through the shared ViewHolder.get
 * helper on every bind, and the base class supplies inflater, mContext and getItem.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.YiShengPingLunItemBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

public class YiShengPingLunAdapter extends ArrayListAdapter<YiShengPingLunItemBean> {

    public YiShengPingLunAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_yishengpinglun, null);
        }
        ImageView img_userHeader = ViewHolder.get(convertView, R.id.img_userHeader);
        TextView tv_Name = ViewHolder.get(convertView, R.id.tv_Name);
        TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
        TextView tv_content = ViewHolder.get(convertView, R.id.tv_content);
        RatingBar ratingBar = ViewHolder.get(convertView, R.id.item_rating_bar);

        YiShengPingLunItemBean itemBean = getItem(position);

        RoundBitmapUtil.getInstance().displayImage(itemBean.iconpath, img_userHeader, mContext);
        tv_Name.setText(itemBean.name);
        // createtime is shown as the raw string, with no date formatting.
        tv_time.setText(itemBean.createtime);
        tv_content.setText(itemBean.content);
        try {
            // leveltype is parsed as an integer, e.g. 5 gives five stars; if parsing throws, the
            // exception is swallowed and the bar keeps whatever rating it already had.
            ratingBar.setRating(Integer.parseInt(itemBean.leveltype));
        } catch (Exception e) {
        }

        return convertView;
    }

}
