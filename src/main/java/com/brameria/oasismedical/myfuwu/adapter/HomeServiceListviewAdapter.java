/*
 * Shows one image per HomeServiceListviewInfoBean, loading its picaddr URL into the row with
 * Glide. Rows are inflated against the parent and reuse a holder cached in the view tag. The list,
 * inflater and context come from ArrayListAdapter.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.HomeServiceListviewInfoBean;

public class HomeServiceListviewAdapter extends ArrayListAdapter<HomeServiceListviewInfoBean> {

    public HomeServiceListviewAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holders;
        if (null == convertView) {
            holders = new ViewHolder();
            // Inflating with the parent but without attaching lets the layout's own layout params
            // apply to the row.
            convertView = inflater.inflate(R.layout.item_home_list_service, parent, false);
            holders.iv_service_item = (ImageView) convertView.findViewById(R.id.iv_service_item);
            convertView.setTag(holders);
        } else {
            holders = (ViewHolder) convertView.getTag();
        }
        HomeServiceListviewInfoBean currentHomeServiceListviewInfoBean = getItem(position);
        // When the item is null the row is returned as it is, image included.
        if (null == currentHomeServiceListviewInfoBean) {
            return convertView;
        }
        String imageUrl = currentHomeServiceListviewInfoBean.picaddr;

        Glide.with(mContext).load(imageUrl).into(holders.iv_service_item);
        return convertView;
    }

    /**
     * Caches the row's image view so a recycled row skips findViewById.
     */
    public static class ViewHolder {


        private ImageView iv_service_item;
    }

}
