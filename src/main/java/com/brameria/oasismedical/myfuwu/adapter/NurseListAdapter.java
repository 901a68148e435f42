/*
 * Shows the user's nurses in a list, each row with avatar, name, position title, a bespeak count
 * and a star rating from a MyHomeCareNurse. The right-hand button opens WebActivityForHome on a
 * page built from the app config's h_oasiapp_address and the nurse's person id. The app config is
 * read once in the constructor and shared by every row's button.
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

/**
 * 我的护士列表
 */
public class NurseListAdapter extends ArrayListAdapter<MyHomeCareNurse> {
	Activity context;
    private AppInfo appConfigInfo;

    public NurseListAdapter(Activity context) {
		super(context);
		this.context = context;
        // Fetched once here and reused by every row's click listener.
        appConfigInfo = AppConfig.getAppConfigInfo(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			// inflater and mContext are inherited from ArrayListAdapter; the item is inflated
			// without a parent.
			convertView = inflater.inflate(R.layout.item_nurselist, null);
			holder.iv_avatar =  (ImageView) convertView.findViewById(R.id.iv_avatar_myHomeCareNurse_item);
			holder.tv_name =  (TextView) convertView.findViewById(R.id.tv_personName_myHomeCareNurse_item);
			holder.tv_type =  (TextView) convertView.findViewById(R.id.tv_positionTitle_myHomeCareNurse_item);
			holder.rb_average =  (RatingBar) convertView.findViewById(R.id.ratb_serstarts_myHomeCareNurse_item);
			holder.tv_bespeak =  (TextView) convertView.findViewById(R.id.tv_bespeak_myHomeCareNurse_item);
			holder.tv_btn_right =  (TextView) convertView.findViewById(R.id.btn_right_myHomeCareNurse_item);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final MyHomeCareNurse myHomeCareNurse = getItem(position);
		holder.tv_name.setText(myHomeCareNurse.getPersonName());
		holder.tv_type.setText(myHomeCareNurse.getPositionTitle());
		// Concatenating with "" yields a String, so setText never receives a bare number that it
		// could treat as a resource id.
		holder.tv_bespeak.setText(myHomeCareNurse.getBespeak()+"");
		holder.rb_average.setRating(Float.valueOf(myHomeCareNurse.getAverStar()));
		RoundBitmapUtil.getInstance().displayImage(myHomeCareNurse.getHeadImg(), holder.iv_avatar, mContext);
       // The listener is replaced on every bind so a recycled row opens the page of the nurse it
       // now shows.
       holder.tv_btn_right.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The button does nothing while shopMallAddress is null, even though the URL is
               // built from h_oasiapp_address.
               if(appConfigInfo.shopMallAddress != null){
                   Intent intent = new Intent(context,WebActivityForHome.class);
                   Log.i("NurseList","------appConfigInfo.shopMallAddress------"+appConfigInfo.shopMallAddress);
                   // The parts are concatenated as-is, e.g. an address ending in "/" and person id
                   // 42 give that address followed by "uniapp/?staffid=42".
                   intent.putExtra("webInfo", appConfigInfo.h_oasiapp_address +"uniapp/?staffid="+myHomeCareNurse.getPersonId());
                   intent.putExtra("ifNavigation", "0");
                   context.startActivity(intent);
               }
           }
       });
		return convertView;
	}

    /**
     * One holder per inflated row, stored in the row's tag so recycled rows skip the findViewById
     * lookups.
     */
    public static class ViewHolder {
        private ImageView iv_avatar;
        private TextView tv_name;
        private TextView tv_type;
        private RatingBar rb_average;
        private TextView tv_bespeak;
        private TextView tv_btn_right;
    }

}
