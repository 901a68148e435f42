/*
 * Shows one clinic on a map and hands route planning to another app. The intent extras are read
 * and the coordinates parsed before the views exist; once the views are bound, the name and
 * address are filled in, and a marker is placed and the map centred only when a point was parsed.
 * Tapping the navigation text builds a geo: URI and opens whichever installed app handles it. The
 * map view's resume, pause and destroy are forwarded from the activity's own callbacks.
 */
package com.brameria.oasismedical.map;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;

/**
 * 诊所位置与导航：地图上标出 latitude/longitude 给出的位置，显示诊所名称（clinicName）和
 * 详细地址（detailAddress）；“导航”交给手机上的地图应用（geo: 链接）规划路线。
 */
public class BaiduLocationPlanMapActivity extends BaseActivity {

	private MapView bmapView;
	private BaiduMap mBaiduMap;
	private TextView tv_clinic_name;
	private TextView tv_detail_address;

	/**
	 * Set only in dealLogicBeforeInitView; whether it is null decides both whether a marker is
	 * drawn and which geo: form navigation uses.
	 */
	private LatLng clinicLatLng;
	private String clinicName;
	private String detailAddress;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_baidu_location_plan_map);
	}

	@Override
	public void dealLogicBeforeInitView() {
		Intent intent = getIntent();
		clinicName = intent.getStringExtra("clinicName");
		detailAddress = intent.getStringExtra("detailAddress");
		String latitude = intent.getStringExtra("latitude");
		String longitude = intent.getStringExtra("longitude");
		// 页面可能只给出经纬度中的一个，缺一个或不是数字时不标点
		if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
			try {
				// For example "31.2" and "121.5" become a point at 31.2, 121.5, while "abc"
				// throws, is logged and leaves the point null.
				clinicLatLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void initView() {
		dealBack(this);
		setTitle(TextUtils.isEmpty(clinicName) ? "位置" : clinicName);
		bmapView = (MapView) findViewById(R.id.bmapView);
		bmapView.onCreate(getApplicationContext(), null);
		mBaiduMap = bmapView.getMap();
		tv_clinic_name = (TextView) findViewById(R.id.tv_clinic_name);
		tv_detail_address = (TextView) findViewById(R.id.tv_detail_address);
		// The activity itself is the click listener, and onClickEvent routes this view to
		// startNavigation.
		findViewById(R.id.tv_navigation).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		tv_clinic_name.setText(clinicName == null ? "" : clinicName);
		tv_detail_address.setText(detailAddress == null ? "" : detailAddress);
		if (clinicLatLng != null) {
			MarkerOptions markerOptions = new MarkerOptions().position(clinicLatLng)
					.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
							R.drawable.location_marker)))
					.title(clinicName).anchor(0.5f, 0.5f);
			mBaiduMap.addOverlay(markerOptions);
			// Zoom level 16 centres the map on the marker just added.
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(clinicLatLng, 16));
		}
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.tv_navigation) {
			startNavigation();
		}
	}

	/**
	 * 用手机上的地图应用规划到诊所的路线：有经纬度时按坐标，否则按名称和地址搜索
	 */
	private void startNavigation() {
		// A missing name or address is treated as empty, so the label never contains the text
		// "null".
		String label = (clinicName == null ? "" : clinicName) + (detailAddress == null ? "" : detailAddress);
		String geo;
		if (clinicLatLng != null) {
			// With a point at 31.2, 121.5 and label "A" this gives geo:31.2,121.5?q=31.2,121.5(A),
			// with the label passed through Uri.encode.
			geo = "geo:" + clinicLatLng.latitude + "," + clinicLatLng.longitude + "?q=" + clinicLatLng.latitude
					+ "," + clinicLatLng.longitude + "(" + Uri.encode(label) + ")";
		} else {
			geo = "geo:0,0?q=" + Uri.encode(label);
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geo));
		// Checking for a handling activity first avoids the ActivityNotFoundException that
		// startActivity throws when no app accepts the intent; the user gets a toast instead.
		if (intent.resolveActivity(getPackageManager()) != null) {
			startActivity(intent);
		} else {
			showToast("未找到可以导航的地图应用");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		bmapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		bmapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		bmapView.onDestroy();
	}

	@Override
	public String ActivityTAG() {
		return "BaiduLocationPlanMapActivity";
	}
}
