/*
 * Wraps the Baidu location and search SDKs for the app. getLocation creates a LocationClient, and
 * init picks options by network type and registers myListener1, which caches each fix in
 * SoftApplication and SharedPrefHelper and then passes it to the caller's OnBDLocationListener.
 * Reverse geocoding writes province, city and district into static fields shared by every
 * instance, and street fields on the instance. POI keyword searches fill a caller's ListView
 * through SearchAdapter and resize it with setListViewHeightBasedOnChildren. Static helpers check
 * whether GPS or network location is on and open the system location settings.
 */
package com.brameria.oasismedical.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.pridatec.oasismedical.util.NetUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.myfuwu.adapter.SearchAdapter;
import com.brameria.oasismedical.widget.HhylDialog;

import java.util.ArrayList;
import java.util.List;

public class LocationUtil implements BDLocationListener {
	private Context context;
	/**
	 * 获取定位
	 */
	public LocationClient locationClient;
	/**
	 * Replaced by setLocationOption with a fresh option, which is the one handed to
	 * locationClient.
	 */
	private LocationClientOption Locationclientoption;

	/**
	 * Set by getLocation(OnBDLocationListener) and called with each fix after it has been cached;
	 * while null, fixes are only cached.
	 */
	private OnBDLocationListener onBDLocationListener;
	private onGetLocationListener getLocationListener;

	public interface onGetLocationListener {
		public void onGetLocation(BDLocation location);
	}

	BMapManager bMapManager;

	/**
	 * Static, so a reverse geocode on one instance changes the values every LocationUtil and every
	 * static reader sees; the street fields stay per instance.
	 */
	public static String provice, city, district;
	private String street, streetNumber;

	public String getProvice() {
		return provice;
	}

	/**
	 * Writes the shared static through the instance, so the value changes for all instances, not
	 * just this one.
	 */
	public void setProvice(String provice) {
		this.provice = provice;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getStreetNumber() {
		return streetNumber;
	}

	public void setStreetNumber(String streetNumber) {
		this.streetNumber = streetNumber;
	}

	public LocationUtil(Context context) {
		this.context = context;
	}

	public LocationUtil(Context context, onGetLocationListener getLocationListener) {
		this.getLocationListener = getLocationListener;
		this.context = context;
	}

	/**
	 * Agrees to the SDK privacy terms before the client is created. If construction throws on a
	 * first call, locationClient stays null and no request starts, so no callback ever reaches the
	 * listener.
	 */
	public void getLocation() {
		LocationClient.setAgreePrivacy(true);//新增协议的定位
		try {
			locationClient = new LocationClient(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (locationClient == null)
			return;
		init();

	}

	public void getLocation(OnBDLocationListener onBDLocationListener) {
		// Stored before the request starts, so the first fix already reaches the listener.
		this.onBDLocationListener = onBDLocationListener;
		getLocation();
	}

	/**
	 * On Wi-Fi the client starts at once. Otherwise it starts only when GPS is enabled; with GPS
	 * off nothing is registered or started, so no fix and no callback arrive.
	 */
	private void init() {
		Locationclientoption = new LocationClientOption();
		if (NetUtil.isWifi(context)) {
			Locationclientoption.setOpenGps(false);
			setLocationOption();
			locationClient.registerLocationListener(myListener1);
			locationClient.start();
		} else {

			Locationclientoption.setOpenGps(true);
			if (NetUtil.isGPSEnable(context)) {
				setLocationOption();
				locationClient.registerLocationListener(myListener1);
				locationClient.start();
			}
		}
	}

	/**
	 * High-accuracy mode, bd09ll coordinates, and address and device direction turned on, so fixes
	 * carry the city and address fields that myListener1 reads.
	 */
	private void setLocationOption() {
		Locationclientoption = new LocationClientOption();
		Locationclientoption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		Locationclientoption.setCoorType("bd09ll");
		Locationclientoption.setIsNeedAddress(true);
		Locationclientoption.setNeedDeviceDirect(true);
		locationClient.setLocOption(Locationclientoption);
	}

	/**
	 * Offers to open the general settings screen. If starting that activity throws, a toast asks
	 * the user to open it by hand. The negative button does nothing.
	 */
	private void showGPSDialog() {
		HhylDialog dialog = new HhylDialog(context, new HhylDialog.HhylDialogclickLitener() {

			@Override
			public void onOkButtonClick(View v) {
				Intent intent = new Intent();
				intent.setAction(android.provider.Settings.ACTION_SETTINGS);
				try {
					context.startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(context, "进入设置页面失败，请手动进入设置页面打开GPS", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onChanceButtonClick(View v) {

			}
		});
		dialog.show();
		dialog.setdialogText("此次操作建议使用gps定位，是否打开？", "是", "否", false);
	}

	/**
	 * Receives each fix from locationClient. The log text depends on getLocType: GPS fixes add
	 * speed, satellites, altitude and direction; network fixes add address and operator; the error
	 * types add only a description.
	 */
	private BDAbstractLocationListener myListener1 = new BDAbstractLocationListener() {

		@Override
		public void onReceiveLocation(BDLocation location) {
			//此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
			//以下只列举部分获取经纬度相关（常用）的结果信息
			StringBuffer sb = new StringBuffer(256);
			sb.append("time : ");
			sb.append(location.getTime());
			sb.append("\nerror code : ");
			sb.append(location.getLocType());
			sb.append("\nlatitude : ");
			sb.append(location.getLatitude());
			sb.append("\nlontitude : ");
			sb.append(location.getLongitude());
			sb.append("\nradius : ");
			sb.append(location.getRadius());
			if (location.getLocType() == BDLocation.TypeGpsLocation) {
				sb.append("\nspeed : ");
				sb.append(location.getSpeed());// 单位：公里每小时
				sb.append("\nsatellite : ");
				sb.append(location.getSatelliteNumber());
				sb.append("\nheight : ");
				sb.append(location.getAltitude());// 单位：米
				sb.append("\ndirection : ");
				sb.append(location.getDirection());// 单位度
				sb.append("\naddr : ");
				sb.append(location.getAddrStr());
				sb.append("\ndescribe : ");
				sb.append("gps定位成功");

			} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
				sb.append("\naddr : ");
				sb.append(location.getAddrStr());
				//运营商信息
				sb.append("\noperationers : ");
				sb.append(location.getOperators());
				sb.append("\ndescribe : ");
				sb.append("网络定位成功");

			} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
				sb.append("\ndescribe : ");
				sb.append("离线定位成功，离线定位结果也是有效的");
			} else if (location.getLocType() == BDLocation.TypeServerError) {
				sb.append("\ndescribe : ");
				sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
			} else if (location.getLocType() == BDLocation.TypeNetWorkException) {
				sb.append("\ndescribe : ");
				sb.append("网络不同导致定位失败，请检查网络是否通畅");
			} else if (location.getLocType() == BDLocation.TypeCriteriaException) {
				sb.append("\ndescribe : ");
				sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
			}
			Log.i("BaiduLocationApiDem", sb.toString());
			// For each non-null fix, the location is kept app-wide in SoftApplication, and
			// latitude and longitude are saved as strings, so 39.9 becomes "39.9".
			if (location != null) {
				SoftApplication.softApplication.location = location;
				SharedPrefHelper.getInstance().setLatitude(location.getLatitude() + "");
				SharedPrefHelper.getInstance().setLongitude(location.getLongitude() + "");
				// replace drops every 市 character, so 上海市 is saved as 上海.
				if (location.getCity() != null) {// 保存定位城市的名字（去掉“市”）
					SharedPrefHelper.getInstance().setLocationCity(location.getCity().replace("市", ""));
				}
				location.getCityCode();
				Log.i("locdebug", "=======arg0.getLatitude() ========" + location.getLatitude()
						+ "=======arg0.getLongitude() ========" + location.getLongitude());
				int i = location.getLocationWhere();
				SharedPrefHelper.getInstance().setLocationIsInCn(i);
				// The caller is notified last, so a listener that reads SharedPrefHelper sees this
				// fix's values.
				if (onBDLocationListener != null) {
					onBDLocationListener.onReceiveLocation(location);
				}
			}
		}
	};
	/**
	 * Same caching as myListener1, without the log text or the saved city name; init registers
	 * myListener1, not this one.
	 */
	private BDLocationListener myListener = new BDLocationListener() {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				SoftApplication.softApplication.location = location;
				SharedPrefHelper.getInstance().setLatitude(location.getLatitude() + "");
				SharedPrefHelper.getInstance().setLongitude(location.getLongitude() + "");
				location.getCityCode();
				Log.i("locdebug", "=======arg0.getLatitude() ========" + location.getLatitude()
						+ "=======arg0.getLongitude() ========" + location.getLongitude());
				Log.i("locdebug", "=======arg0.getCity" + location.getCityCode());
				Log.i("locdebug", "=======arg0.getCity" + location.getCity());
				int i = location.getLocationWhere();
				SharedPrefHelper.getInstance().setLocationIsInCn(i);
				if (onBDLocationListener != null) {
					onBDLocationListener.onReceiveLocation(location);
				}
			}
		}

	};

	/**
	 * Callback for getLocation(OnBDLocationListener), called only after the fix has been cached.
	 */
	public interface OnBDLocationListener {
		public void onReceiveLocation(BDLocation location);
	}

	/**
	 * Both are reassigned on every reverse geocode call, so the latest call's GeoCoder and option
	 * replace earlier ones.
	 */
	private ReverseGeoCodeOption option = new ReverseGeoCodeOption();
	private GeoCoder geo = GeoCoder.newInstance();

	/**
	 * 根据经纬度得到城市
	 * 
	 * @param latlong
	 *            经纬度
	 */
	public void onUpLoadLocation(final LatLng latlong) {
		// Nothing is returned. Results arrive later in the listener, which fills the province,
		// city and district statics and the street fields only when getAddressDetail is non-null.
		Log.i("locdebug", "===========onGetReverseGeoCodeResult=======" + latlong.latitude + "=====" + latlong.longitude);

		geo = GeoCoder.newInstance();
		option = new ReverseGeoCodeOption();
		option.location(latlong);
		geo.reverseGeoCode(option);
		geo.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				Log.i("locdebug", "===========onGetReverseGeoCodeResult=======");
				ReverseGeoCodeResult.AddressComponent address = result.getAddressDetail();
				if (address != null) {
					provice = address.province;
					city = address.city;
					district = address.district;
					street = address.street;
					streetNumber = address.streetNumber;
					setCity(city);
					System.out.println("反编码---" + address.province + address.city + address.district);
					System.out.println("省市区00---" + provice + city + district);
				}

			}

			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {
				System.out.println("省市区00---" + result.getAddress());

			}
		});
		geo.reverseGeoCode(new ReverseGeoCodeOption().location(latlong));

	}

	/**
	 * Returns whatever the static city holds when the method is called. The reverse geocode result
	 * reaches the listener later and only then updates city, so the new value appears on a later
	 * read.
	 */
	public String getUpLoadCity(final LatLng latlong) {
		geo = GeoCoder.newInstance();
		option = new ReverseGeoCodeOption();
		option.location(latlong);
		geo.reverseGeoCode(option);
		geo.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				ReverseGeoCodeResult.AddressComponent address = result.getAddressDetail();
				if (address != null) {
					city = address.city;
				}
			}

			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {

			}
		});

		return city;

	}

	/**
	 * 根据poi搜索
	 */
	public void getBaiduPoiSearch(CharSequence text, String cityName, final ListView listview, final Context context, final Drawable drawable) {
		// The keyword is trimmed; a blank keyword hides the list and starts no search.
		final String Streetname = text.toString().trim();
		if (!com.pridatec.oasismedical.util.StringUtil.isNullOrEmpty(Streetname)) {
			listview.setVisibility(View.VISIBLE);
			// Searches by keyword inside cityName. Results fill listview through SearchAdapter in
			// mode 1, and the list height is recomputed so the list can sit inside a scroll view.
			PoiSearch search = PoiSearch.newInstance();
			PoiCitySearchOption option = new PoiCitySearchOption();
			option.city(cityName);
			option.keyword(Streetname);// 按关键字在城市内搜索
			search.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
				List<PoiInfo> listString = new ArrayList<PoiInfo>();
				List<String> listAddress = new ArrayList<String>();

				@Override
				public void onGetPoiResult(PoiResult result) {
					// A null result or a null POI list leaves the list on screen as it was.
					if (result != null && result.getAllPoi() != null) {

						// Clears the listener's own list, so each result replaces the previous
						// items instead of adding to them.
						listString.clear();
						for (PoiInfo str : result.getAllPoi()) {
							listString.add(str);
							SearchAdapter adapter = new SearchAdapter(context, listString, 1);
							listview.setAdapter(adapter);
							adapter.notifyDataSetChanged();
							setListViewHeightBasedOnChildren(listview, drawable);
						}

					}
				}

				@Override
				public void onGetPoiDetailResult(PoiDetailResult result) {
					listAddress.add(result.getAddress());

				}

				@Override
				public void onGetPoiIndoorResult(PoiIndoorResult result) {

				}

				@Override
				public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
				}

			});
			search.searchInCity(option);
			search.searchInCity(option);
		} else {
			listview.setVisibility(View.GONE);
		}

	}

	/**
	 * Same search as the five-argument version, but the caller also passes an empty-state layout
	 * and a second layout whose visibility follows each result.
	 */
	public void getBaiduPoiSearch(CharSequence text, String cityName, final ListView listview, final Context context, final Drawable drawable, final LinearLayout empty_choseAddress_new_location_ll, final LinearLayout choseAddress_new_location_ll) {
		final String Streetname = text.toString().trim();
		if (!com.pridatec.oasismedical.util.StringUtil.isNullOrEmpty(Streetname)) {
			listview.setVisibility(View.VISIBLE);
			PoiSearch search = PoiSearch.newInstance();
			PoiCitySearchOption option = new PoiCitySearchOption();
			option.city(cityName);
			option.keyword(Streetname);// 按关键字在城市内搜索
			search.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
				List<PoiInfo> listString = new ArrayList<PoiInfo>();
				List<String> listAddress = new ArrayList<String>();

				@Override
				public void onGetPoiResult(PoiResult result) {
					// A null result changes nothing on screen.
					if (result != null) {
						listString.clear();
						// A missing or empty POI list shows the empty-state layout and hides both
						// the list and the second layout.
						if (result.getAllPoi() == null || result.getAllPoi().size() == 0) {
							empty_choseAddress_new_location_ll.setVisibility(View.VISIBLE);
							choseAddress_new_location_ll.setVisibility(View.GONE);
							listview.setVisibility(View.GONE);
						} else {
							// Whenever POIs are found, both layouts are hidden and only the list
							// shows.
							empty_choseAddress_new_location_ll.setVisibility(View.GONE);
							choseAddress_new_location_ll.setVisibility(View.GONE);
							listview.setVisibility(View.VISIBLE);
							for (PoiInfo str : result.getAllPoi()) {
								listString.add(str);
								SearchAdapter adapter = new SearchAdapter(context, listString, 1);
								listview.setAdapter(adapter);
								adapter.notifyDataSetChanged();
								setListViewHeightBasedOnChildren(listview, drawable);
							}
						}

					}
				}

				@Override
				public void onGetPoiDetailResult(PoiDetailResult result) {
					listAddress.add(result.getAddress());

				}

				@Override
				public void onGetPoiIndoorResult(PoiIndoorResult result) {

				}

				@Override
				public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

				}

			});
			search.searchInCity(option);
			search.searchInCity(option);
		} else {
			listview.setVisibility(View.GONE);
		}

	}

	/**
	 * @Title: setListViewHeightBasedOnChildren
	 * @Description:ListView适配scrollview
	 * @param listView
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView, Drawable drawable) {
		// Sizes the list to its full content so it can sit inside a ScrollView without scrolling
		// itself. Does nothing when there is no list or no adapter.
		if (listView == null) {
			return;
		}
		// 获取listview的adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		// Each row is built fresh and measured with measure(0, 0), which leaves it unconstrained,
		// so its height comes from the row layout alone.
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider between each pair of rows: 3 rows of 100 px with a 2 px divider give
		// 300 + 2 × 2 = 304 px. The divider height used is the one in place before the next lines
		// set it to 1.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setDivider(drawable);
		listView.setDividerHeight(1);
		listView.setLayoutParams(params);
	}

	/**
	 * 判断是否开启了定位服务
	 * 
	 * @param context
	 * @return false，gps和网络定位服务都被关闭，需要打开
	 */
	public static boolean checkLocationService(Context context) {
		// True when either GPS or network location is on; false only when both are off.
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean isOpenGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean isOpenNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		return isOpenGps || isOpenNetwork;
	}

	/**
	 * 跳转系统中打开或关闭定位服务的页面
	 * 
	 * @param context
	 */
	public static void openLocationSetting(Context context) {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// NEW_TASK lets this start from a context that is not an activity, such as the
		// application.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 显示开启GPS定位服务的dialog
	 * 
	 * 
	 * @param context
	 */
	public static void showOpenLocationDialog(final Activity context) {
		// Touches outside do not close the dialog. Cancel only dismisses it; OK opens the location
		// settings and then dismisses it.
		final Dialog dialog = new Dialog(context, R.style.Theme_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.common_two_dialog);
		((TextView) dialog.findViewById(R.id.textView2)).setText("打开定位开关");
		((TextView) dialog.findViewById(R.id.tv_message1)).setText("请点击设置打开定位服务");
		TextView tv_cancle = (TextView) dialog.findViewById(R.id.tv_cancle);
		TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openLocationSetting(context);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Required by BDLocationListener and left empty; fixes from the client that init starts reach
	 * myListener1 instead.
	 */
	@Override
	public void onReceiveLocation(BDLocation location) {
	}
}
