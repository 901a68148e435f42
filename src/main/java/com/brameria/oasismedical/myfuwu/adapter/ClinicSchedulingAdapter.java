/*
 * Binds ClinicSchedulingBean entries to item_clinic_scheduling rows, showing a doctor name,
 * department, fee, head image and a check icon. A slot whose booked status is 0 is drawn greyed
 * out with a full label and no check icon, and its isselected flag is cleared. Any other status is
 * drawn bookable, and the check icon follows isselected. Views are cached in a ViewHolder on the
 * row tag.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.ClinicSchedulingBean;

public class ClinicSchedulingAdapter extends ArrayListAdapter<ClinicSchedulingBean> {

    /**
     * Kept as an Activity for inflating rows and reading color resources; image loading uses the
     * inherited mContext instead.
     */
    private Activity context;

    public ClinicSchedulingAdapter(Activity activity) {
        super(activity);
        this.context = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ClinicSchedulingBean info = getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_clinic_scheduling, null);
            holder = new ViewHolder();
            holder.tv_doctor_name = (TextView) convertView.findViewById(R.id.tv_doctor_name);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_cost = (TextView) convertView.findViewById(R.id.tv_cost);
            holder.tv_yiman = (TextView) convertView.findViewById(R.id.tv_yiman);
            holder.iv_check = (ImageView) convertView.findViewById(R.id.iv_checked);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_doctor_name.setText(info.getName());
        // The fee is the zhenfei label string followed by the book price.
        holder.tv_cost.setText(StringUtil.getIdString(R.string.zhenfei) + info.getBookprice());
        holder.tv_name.setText(info.getDeptname());
        RoundBitmapUtil.getInstance().displayImage(info.getHeadUrl(), holder.iv_head, mContext);

        // A booked status of 0 marks the slot as full, labelled "(已满)"; every other value is
        // treated as bookable.
        if (info.getBookedstatus() == 0) {
            holder.tv_yiman.setText("(已满)");
            holder.tv_yiman.setTextColor(context.getResources().getColorStateList(R.color.d0));
            holder.tv_doctor_name.setTextColor(context.getResources().getColorStateList(R.color.d0));
            holder.tv_name.setTextColor(context.getResources().getColorStateList(R.color.d0));
            holder.tv_cost.setTextColor(context.getResources().getColorStateList(R.color.d0));
            holder.tv_yiman.setVisibility(View.VISIBLE);
            holder.iv_check.setVisibility(View.GONE);
            // Clears the flag on the shared bean itself, so a full slot cannot stay selected for
            // whoever reads the list.
            info.isselected = false;
        } else {
            // Colors and visibility are set in both branches because a recycled row may still
            // carry the previous row's state.
            holder.tv_yiman.setTextColor(context.getResources().getColorStateList(R.color.black));
            holder.tv_doctor_name.setTextColor(context.getResources().getColorStateList(R.color.bg_blue)); // 蓝
            holder.tv_name.setTextColor(context.getResources().getColorStateList(R.color.black));
            holder.tv_cost.setTextColor(context.getResources().getColorStateList(R.color.black));
            holder.tv_yiman.setVisibility(View.GONE);
            holder.iv_check.setVisibility(View.VISIBLE);
        }
        // The check icon follows isselected; for a full slot the flag was just cleared and the
        // icon is hidden anyway.
        if (info.isselected) {
            holder.iv_check.setImageResource(R.drawable.check_selected);
        } else {
            holder.iv_check.setImageResource(R.drawable.check_default);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_yiman;
        TextView tv_doctor_name;
        TextView tv_name;
        TextView tv_cost;
        ImageView iv_check;
        public ImageView iv_head;
    }

    private String getTypeOfDay(String type) {
        if (type.equals("1")) {
            return StringUtil.getIdString(R.string.shangwu);
        } else if (type.equals(2)) {
            return StringUtil.getIdString(R.string.xiawu);
        } else {
            return StringUtil.getIdString(R.string.wanshang);
        }
    }
}
