/*
 * Shows clinic rows with a name, address, distance and a check image marking the selected one,
 * backed by a list the caller hands in. setData swaps that list and asks the list view to redraw,
 * and rows are reused through a ViewHolder kept in the view's tag.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.ClinicItemBean;

import java.util.ArrayList;
import java.util.List;

public class HosAddressAdapter<T> extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<T> mList;

    public HosAddressAdapter(Context context, List<T> mList) {
        mInflater = LayoutInflater.from(context);
        setData(mList);
    }

    /**
     * A null list is replaced by an empty one so getCount gives 0; a non-null list is kept by
     * reference, so changes the caller makes appear only after notifyDataSetChanged.
     */
    public void setData(List<T> list) {
        if (list == null) {
            mList = new ArrayList<T>();
        } else {
            mList = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when items are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            vh = new ViewHolder();
            // Inflated against parent without attaching, so the row takes the list's layout
            // params.
            convertView = mInflater.inflate(R.layout.item_hosaddress, parent, false);
            vh.tv_hosname = (TextView) convertView.findViewById(R.id.tv_hosname);
            vh.tv_hosaddress = (TextView) convertView.findViewById(R.id.tv_hosaddress);
            vh.tv_hosdistance = (TextView) convertView.findViewById(R.id.tv_hosdistance);
            vh.iv_check= (ImageView) convertView.findViewById(R.id.iv_check);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Each item is cast to ClinicItemBean whatever T is, so the list must hold ClinicItemBean
        // objects or this throws ClassCastException.
        ClinicItemBean itemBean = (ClinicItemBean) mList.get(position);

        vh.tv_hosname.setText(itemBean.name);
        // Concatenation with an empty string makes a null address show as the text "null".
        vh.tv_hosaddress.setText("" + itemBean.address);
        vh.tv_hosdistance.setText(itemBean.distance);
        // Both branches set an image, so a recycled row never keeps the previous clinic's check
        // state.
        if(itemBean.isselect){
            vh.iv_check.setImageResource(R.drawable.check_selected);
        }else{
            vh.iv_check.setImageResource(R.drawable.check_default);
        }

        return convertView;
    }

    private class ViewHolder {
        private TextView tv_hosname;
        private TextView tv_hosaddress;
        private TextView tv_hosdistance;
        private ImageView iv_check;

    }

}
