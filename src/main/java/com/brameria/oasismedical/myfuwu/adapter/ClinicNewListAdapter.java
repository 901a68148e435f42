/*
 * Binds ClinicListBean entries to item_clinclist rows, with views cached in a ViewHolder on the
 * row tag. Each row shows the clinic image with an error fallback, name, a star rating parsed from
 * text, address, phone, distance, and a department line that is shown or hidden. The constructor
 * stores a longitude and latitude pair in its own fields.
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
import com.brameria.oasismedical.myfuwu.bean.ClinicListBean;

public class ClinicNewListAdapter extends ArrayListAdapter<ClinicListBean> {

    private String longtitude;
    private String latitude;

    public ClinicNewListAdapter(Activity activity, String longtitude, String latitude) {
        super(activity);
        this.longtitude = longtitude;
        this.latitude = latitude;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ClinicListBean info = getItem(position);

        ViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_clinclist, null);
            holder = new ViewHolder();

            holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.ratb_serstarts = (RatingBar) convertView.findViewById(R.id.ratb_serstarts);
            holder.tv_deptname = (TextView) convertView.findViewById(R.id.tv_deptname);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Loads the head image with icon_clinic_error as the fallback drawable, passing 200 and
        // 150 as extra sizing arguments.
        RoundBitmapUtil.getInstance().displayImageByDefult(info.head, holder.iv_icon, R.drawable.icon_clinic_error, mContext, 200, 150);

        holder.tv_name.setText(info.name);
        float rating = 0.0f;
        // The star text is parsed as a float. For example, "4.5" gives 4.5f. A null star throws
        // NullPointerException and "abc" throws NumberFormatException; both are caught and leave
        // the rating at 0.
        try {
            rating = Float.parseFloat(info.star);
        } catch (Exception e) {
            rating = 0.0f;
        }
        holder.ratb_serstarts.setRating(rating);

        holder.tv_address.setText(info.address);
        // String concatenation turns a null phone into the label followed by "null".
        holder.tv_phone.setText("电话:" + info.phone);
        holder.tv_distance.setText(info.distance);
        if (info.specDepts != null) {
            // Set visible explicitly because a recycled row may have been hidden. INVISIBLE keeps
            // the line's height, so rows stay the same size.
            holder.tv_deptname.setVisibility(View.VISIBLE);
            // Concatenating with "" turns specDepts into its string form.
            holder.tv_deptname.setText("" + info.specDepts);
        } else {
            holder.tv_deptname.setVisibility(View.INVISIBLE);
        }

        // Binds the image, name, rating and distance a second time. The image call uses the
        // overload without the size arguments, and the text and rating written here replace the
        // identical values set above.
        RoundBitmapUtil.getInstance().displayImageByDefult(info.head, holder.iv_icon, R.drawable.icon_clinic_error, mContext);
        holder.tv_name.setText(info.name);
        float rating1 = 0.0f;
        try {
            rating1 = Float.parseFloat(info.star);
        } catch (Exception e) {
            rating1 = 0.0f;
        }
        holder.ratb_serstarts.setRating(rating1);
        holder.tv_distance.setText(info.distance);

        return convertView;
    }

    class ViewHolder {
        public TextView tv_distance;
        public ImageView iv_icon;
        public TextView tv_name;
        public RatingBar ratb_serstarts;
        public TextView tv_deptname;
        public TextView tv_address;
        public TextView tv_phone;
    }
}
