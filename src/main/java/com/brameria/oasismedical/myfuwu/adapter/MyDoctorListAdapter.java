/*
 * Lists MyHomeCareNurse entries with an avatar, name, position title, a bespeak count and an
 * average-star rating, reusing rows through a ViewHolder kept in the view's tag. The app
 * configuration is read once in the constructor. Tapping a row's right-hand button uses that
 * configuration to build a web address carrying the person's id, then opens WebActivityForHome on
 * it.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.framework.config.AppConfig;
import com.brameria.oasismedical.framework.config.AppInfo;
import com.brameria.oasismedical.myfuwu.bean.MyHomeCareNurse;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;

public class MyDoctorListAdapter extends ArrayListAdapter<MyHomeCareNurse> {
    Activity context;
    private AppInfo appConfigInfo;

    public MyDoctorListAdapter(Activity context) {
        super(context);
        this.context = context;
        // Read once here; the click handler below uses this snapshot, so later config changes are
        // not seen by an existing adapter.
        appConfigInfo = AppConfig.getAppConfigInfo(context);

    }


    public static class ViewHolder {
        private ImageView iv_avatar;
        private TextView tv_name;
        private TextView tv_type;
        private RatingBar rb_average;
        private TextView tv_bespeak,tv_btn_right;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHold = null;
        if (convertView == null) {
            // Child views are found once per inflated row and kept in the holder that is set as
            // the tag.
            viewHold = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_nurselist,null);
            viewHold.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar_myHomeCareNurse_item);
            viewHold.tv_name = (TextView) convertView.findViewById(R.id.tv_personName_myHomeCareNurse_item);
            viewHold.tv_type = (TextView) convertView.findViewById(R.id.tv_positionTitle_myHomeCareNurse_item);
            viewHold.rb_average = (RatingBar) convertView.findViewById(R.id.ratb_serstarts_myHomeCareNurse_item);
            viewHold.tv_bespeak = (TextView) convertView.findViewById(R.id.tv_bespeak_myHomeCareNurse_item);
            viewHold.tv_btn_right= (TextView) convertView.findViewById(R.id.btn_right_myHomeCareNurse_item);
            convertView.setTag(viewHold);
        }else {
            viewHold = (ViewHolder) convertView.getTag();
        }
        final MyHomeCareNurse myHomeCareNurse = getItem(position);
        viewHold.tv_name.setText(myHomeCareNurse.getPersonName());
        viewHold.tv_type.setText(myHomeCareNurse.getPositionTitle());
        // Concatenation yields a String, so setText treats the value as text whatever type
        // getBespeak returns.
        viewHold.tv_bespeak.setText(myHomeCareNurse.getBespeak()+"");
        // Float.valueOf converts getAverStar() into the float that RatingBar.setRating takes.
        viewHold.rb_average.setRating(Float.valueOf(myHomeCareNurse.getAverStar()));
        RoundBitmapUtil.getInstance().displayImage(myHomeCareNurse.getHeadImg(),viewHold.iv_avatar, mContext);
        // myHomeCareNurse is final, so the listener, which is replaced on every bind, opens the
        // page for the item bound at this position.
        viewHold.tv_btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping does nothing while shopMallAddress is null; the URL itself starts from
                // h_oasiapp_address, e.g. base B and person id 7 give B followed by
                // "uniapp/?staffid=7&type=1".
                if (appConfigInfo.shopMallAddress != null) {
                    Intent intent = new Intent(context, WebActivityForHome.class);
                    Log.i("zhu", "------appConfigInfo.shopMallAddress------" + appConfigInfo.shopMallAddress);
                    intent.putExtra("webInfo", appConfigInfo.h_oasiapp_address + "uniapp/?staffid="+myHomeCareNurse.getPersonId()+"&type=1");
                    // The flag is passed as the string "0", not as a number.
                    intent.putExtra("ifNavigation", "0");
                    // Started from the stored Activity, so the Intent needs no new-task flag.
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

}
