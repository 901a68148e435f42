/*
 * Turns a list of PlaceIndexListItemBean entries into rows that show an avatar, a name, a comment,
 * a short time and a signed score. getView inflates place_index_list_item only when no recycled
 * row is passed in. It caches that row's child views in a ViewHolder kept as the view's tag, then
 * passes the item at that position and the holder to initDataToView. The inflater, mContext and
 * getItem it relies on come from ArrayListAdapter.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.PlaceIndexListItemBean;

public class PlaceIndexListAdapter extends ArrayListAdapter<PlaceIndexListItemBean> {

    public PlaceIndexListAdapter(Activity cont) {
        super(cont);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder = null;
        if (v == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the root's XML layout parameters are not applied.
            v = inflater.inflate(R.layout.place_index_list_item, null);
            holder.index_item_head_icon = (ImageView) v.findViewById(R.id.index_item_head_icon);
            holder.index_item_tv_nickname = (TextView) v.findViewById(R.id.index_item_tv_nickname);
            holder.index_item_tv_pinglun = (TextView) v.findViewById(R.id.index_item_tv_pinglun);
            holder.index_time = (TextView) v.findViewById(R.id.index_time);
            holder.index_apppronstatus = (TextView) v.findViewById(R.id.index_apppronstatus) ;
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        PlaceIndexListItemBean bean = getItem(position);
        initDataToView(bean , holder);
        return v;
    }

    /**
     * Does nothing when either argument is null. The avatar is loaded through RoundBitmapUtil, and
     * the time is formatted by DateUtil.getShortTime.
     */
    private void initDataToView(PlaceIndexListItemBean bean, ViewHolder holder) {
        if (bean != null && holder != null)
        {
            RoundBitmapUtil.getInstance().displayImage(bean.iconpath, holder.index_item_head_icon, mContext) ;
            holder.index_item_tv_nickname.setText(bean.name);
            holder.index_item_tv_pinglun.setText(bean.comment);
            holder.index_time.setText(DateUtil.getShortTime(bean.createtime));
            String type = bean.type ;
            // When StringUtil.isNotNull rejects type, the status text is left as it was.
            // Integer.valueOf throws NumberFormatException if type is not a whole number.
            if (StringUtil.isNotNull(type)){
                int ty = Integer.valueOf(type).intValue() ;
                // With score 5, type 1 shows "+5", type 2 shows "-5" and type 0 clears the text.
                // Any other number sets nothing, so the row keeps its earlier text.
                switch (ty){
                    case 0 :
                        holder.index_apppronstatus.setText("");
                        break;
                    case 1 :
                        holder.index_apppronstatus.setText("+" + bean.score);
                        break;
                    case 2 :
                        holder.index_apppronstatus.setText("-" + bean.score);
                        break;
                }
            }
        }
    }

    /**
     * Holds the row's child views, so getView looks them up only once per inflated row.
     */
    public static class  ViewHolder {
        ImageView index_item_head_icon ;
        TextView index_item_tv_nickname ;
        TextView index_item_tv_pinglun ;
        TextView index_time ;
        public TextView index_apppronstatus;
    }
}
