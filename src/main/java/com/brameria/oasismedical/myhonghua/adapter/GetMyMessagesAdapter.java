/*
 * Binds a list of GetMyMessageBean entries to list rows, one row per element in list order.
 * getView reuses a recycled row when one is passed in, and keeps that row's child views in a
 * ViewHolder stored as its tag. It then fills the row from the bean: a read-state icon, a
 * shortened creation time, the detail's name and content, and staff, hospital and time lines
 * chosen by mold and stafftype. The list is kept by reference, so getCount and getView read its
 * current contents.
 */
package com.brameria.oasismedical.myhonghua.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.GetMyMessageBean;

import java.util.List;

public class GetMyMessagesAdapter extends BaseAdapter {
    private Context context;
    private List<GetMyMessageBean> list;


    public GetMyMessagesAdapter(Context context, List<GetMyMessageBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a row's id changes whenever items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Only a fresh row is inflated and searched; a recycled row already carries the holder set
        // as its tag below, and the cast in the else branch relies on every row coming from this
        // branch.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_message_sub_service, null);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_product = (TextView) convertView.findViewById(R.id.tv_product);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_hospital = (TextView) convertView.findViewById(R.id.tv_hospital);
            holder.tv_service_time = (TextView) convertView.findViewById(R.id.tv_service_time);
            holder.item_iv = (ImageView) convertView.findViewById(R.id.item_iv);
            holder.tv_read = (ImageView) convertView.findViewById(R.id.tv_read);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetMyMessageBean bean = list.get(position);

        // Any readstatus other than this exact literal, including null, shows the weidu drawable;
        // calling equals on the literal keeps a null status from throwing.
        if ("已读".equals(bean.readstatus)) {
            Drawable yidu = context.getResources().getDrawable(R.drawable.yidu);
            holder.tv_read.setImageDrawable(yidu);
        } else {
            Drawable weidu = context.getResources().getDrawable(R.drawable.weidu);
            holder.tv_read.setImageDrawable(weidu);
        }
        // createtime must be non-null and at least 16 characters long, or substring throws; a
        // 19-character value keeps only its first 16 characters.
        holder.tv_time.setText(bean.createtime.substring(0, 16));

        // detail is used here and below without a null check, so every bean needs a non-null
        // detail; a null homecarename gives an empty type text.
        if (null != bean.detail.homecarename) {
            holder.tv_type.setText(bean.detail.homecarename);
        } else {
            holder.tv_type.setText("");
        }
        holder.tv_product.setText(bean.content);

        // Views are recycled, and tv_name and tv_hospital are only set on some paths, so the texts
        // are cleared first: a mold other than 1, 2 or 3, an unmatched stafftype, or a null
        // clinicname leaves them empty.
        holder.tv_name.setText("");
        holder.tv_hospital.setText("");
        holder.tv_service_time.setText("");
        // Molds 1 and 3 share their name prefixes and differ only in the hospital prefix, while
        // mold 2 shares mold 1's hospital prefix but has its own name prefixes; in every mold only
        // stafftype 1005 or 1006 sets a name.
        if (1 == bean.mold) {
            if ("1005".equals(bean.detail.stafftype)) {
                holder.tv_name.setText("优选医生: " + bean.detail.staffname);
            } else if ("1006".equals(bean.detail.stafftype)) {
                holder.tv_name.setText("优选护士: " + bean.detail.staffname);
            }

            if (bean.detail.clinicname != null) {
                holder.tv_hospital.setText("所属医院: " + bean.detail.clinicname);
            }
            // bookedtime is joined without a check, so a null value shows as the text null after
            // the prefix.
            holder.tv_service_time.setText("服务时间: " + bean.detail.bookedtime);

        } else if (2 == bean.mold) {
            if ("1005".equals(bean.detail.stafftype)) {
                holder.tv_name.setText("就诊医生: " + bean.detail.staffname);
            } else if ("1006".equals(bean.detail.stafftype)) {
                holder.tv_name.setText("就诊护士: " + bean.detail.staffname);
            }
            if (bean.detail.clinicname != null) {
                holder.tv_hospital.setText("所属医院: " + bean.detail.clinicname);
            }
            holder.tv_service_time.setText("服务时间: " + bean.detail.bookedtime);
        } else if (3 == bean.mold) {
            if ("1005".equals(bean.detail.stafftype)) {
                holder.tv_name.setText("优选医生: " + bean.detail.staffname);
            } else if ("1006".equals(bean.detail.stafftype)) {
                holder.tv_name.setText("优选护士: " + bean.detail.staffname);
            }
            if (bean.detail.clinicname != null) {
                holder.tv_hospital.setText("就诊医院: " + bean.detail.clinicname);
            }
            holder.tv_service_time.setText("服务时间: " + bean.detail.bookedtime);
        }
        // The icon is loaded on every bind, also for molds outside 1 to 3, into the ImageView that
        // the recycled row last used.
        Glide.with(context)
                .load(bean.detail.homecareicon)
                .into(holder.item_iv);


        return convertView;
    }

    /**
     * Caches one row's eight child views so that recycled rows skip findViewById.
     */
    public class ViewHolder {
        TextView tv_time;
        TextView tv_type;
        TextView tv_product;
        TextView tv_name;
        TextView tv_hospital;
        TextView tv_service_time;
        ImageView item_iv;
        ImageView tv_read;
    }
}
