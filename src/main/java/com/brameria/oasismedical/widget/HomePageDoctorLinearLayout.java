/*
 * Home-page tile that inflates one of two item layouts, loads an image into its ImageView through
 * RoundBitmapUtil, and on tap opens either the doctor list or the service list through
 * TurnToActivityUtils, passing its arguments as intent extras. setImage and the listener setters
 * rely on a constructor that inflated a layout and stored the Activity.
 */
package com.brameria.oasismedical.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.activity.DoctorListActivity;
import com.brameria.oasismedical.myfuwu.activity.HomePageServeListActivityForYang;
import com.brameria.oasismedical.util.TurnToActivityUtils;

/**
 * 首页医生线性布局
 */
public class HomePageDoctorLinearLayout extends LinearLayout {
	private Activity context;
	private ImageView iv_service_item;

	/**
	 * Inflates no layout and sets neither field, so the image and listener methods have no view to
	 * work on.
	 */
	public HomePageDoctorLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HomePageDoctorLinearLayout(Context context) {
		super(context);
		// The cast throws ClassCastException if the view is created with a context that is not an
		// Activity.
		this.context = (Activity) context;
		LayoutInflater.from(context).inflate(R.layout.item_home_doctor_service, this);
		iv_service_item = (ImageView) findViewById(R.id.iv_service_item);
	}

	/**
	 * serviceType is not read; this constructor only picks the service layout instead of the
	 * doctor layout.
	 */
	public HomePageDoctorLinearLayout(Context context,String serviceType) {
		super(context);
		this.context = (Activity) context;
		LayoutInflater.from(context).inflate(R.layout.item_home_service_serverr, this);
		iv_service_item = (ImageView) findViewById(R.id.iv_service_item);
	}


	public void setImage(String imageUrl) {
		// The string concatenation turns a null URL into "null" rather than passing null on.
		RoundBitmapUtil.getInstance().displayImage("" + imageUrl, iv_service_item,
				context);
	}

	/**
	 * Each call replaces the previous click listener; the values are sent under the keys deptid,
	 * flag, parainfo and citycode.
	 */
	public void setListener(final String deptid, final String parainfo,final String mCityCode,final String flag) {
		iv_service_item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("deptid", deptid);
					intent.putExtra("flag",flag);
					intent.putExtra("parainfo", parainfo);
					intent.putExtra("citycode", mCityCode);
					TurnToActivityUtils.turnToActivty(context, intent,
							DoctorListActivity.class);
			}
		});
	}

	/**
	 * parainfo is sent under the key "labletid", alongside the title.
	 */
	public void setListenerForServerList(final String title, final String parainfo) {
		iv_service_item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("title", title);
				intent.putExtra("labletid", parainfo);
				TurnToActivityUtils.turnToActivty(context, intent,
						HomePageServeListActivityForYang.class);
			}
		});
	}
}
