/*
 * Shows nearby doctors and clinics as markers on an AMap 2D map and opens a detail screen when a
 * marker's info window is tapped. onResume requests the doctor list and the clinic list when
 * nothing is loaded yet, and both responses are appended to nruseList. addNumorMarker then walks
 * the new entries with the shared cursor i. Each entry whose avatar is already cached gets a
 * marker at once; any other entry gets one from the bitmap loader's callback through
 * oneSetTitlehead. Each marker's snippet holds its position in nruseList, which render and
 * onInfoWindowClick parse back to find the entry. The map's location source calls activate, and
 * each location fix then sets the user coordinates, the camera and the location marker.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.pridatec.oasismedical.util.DictionaryUtils;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.cacheimage.BitmapLoader;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.myfuwu.activity.ZhenSuoDetailActivity;
import com.brameria.oasismedical.myfuwu.bean.HuLiChanPingBean;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myfuwu.request.GetYiShengListRequest;
import com.brameria.oasismedical.myhonghua.response.GuanZhuReponse;
import com.brameria.oasismedical.myhonghua.response.ZhenSuoListRespon;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.widget.PopWindowSelect;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ZhenLiaoFuWuFragment extends BaseFragment implements
		PopWindowSelect.OnSelectListener, LocationSource, AMapLocationListener,
		AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener,
		AMap.OnMapClickListener, AMap.OnMapTouchListener, AMap.OnCameraChangeListener,
		SensorEventListener {

	private AMap aMap;
	private MapView mapView;
	private LocationSource.OnLocationChangedListener mListener;
	private LocationManagerProxy mAMapLocationManager;
	private Marker mGPSMarker;
	private Marker currentMarker;
	private MarkerOptions markerOption, markerOption2;
	private Marker marker2;

	/**
	 * Both network responses are appended here, so a marker's snippet index stays valid only while
	 * nothing is removed from or reordered in this list.
	 */
	private List<YiShengItemBean> nruseList = new ArrayList<YiShengItemBean>();// 附近的医生和诊所

	private List<HuLiChanPingBean> list = new ArrayList<HuLiChanPingBean>();
	/**
	 * Stays zero until onLocationChanged gets a non-zero fix; the fetch methods treat zero as
	 * having no fix yet.
	 */
	double userLatitude;
	double userLongitude;

	DisplayImageOptions options;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mapView.onCreate must run before getMap, and setUpmap must run before initView, because
		// initView may add markers and addNumorMarker moves mGPSMarker, which setUpmap creates.
		View view = inflater.inflate(R.layout.activity_jiatinghuli_map, null);
		mapView = (MapView) view.findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);// 此方法必须重写
		aMap = mapView.getMap();
		setUpmap();
		initView();

		aMap.getUiSettings().setZoomControlsEnabled(false);

		return view;
	}

	/**
	 * 设置一些amap的属性
	 */
	private void setUpmap() {
		// Anchor (0.5, 0.5) puts the centre of the icon on the point, so the icon can also be
		// rotated about that point in onSensorChanged.
		mGPSMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.location_marker))).anchor(0.5f, 0.5f));
		aMap.setOnCameraChangeListener(this);
		aMap.setOnMapTouchListener(this);
		// Registering this fragment as the location source, together with
		// setMyLocationEnabled(true), is what leads the map to call activate and start location
		// updates.
		aMap.setLocationSource(this);// 设置定位监听
		aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
		aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
		aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
		aMap.setOnMapClickListener(this);

	}

	@Override
	public void onSelect(String id, String name) {
	}

	/**
	 * Shared cursor for addNumorMarker. It is reset only when the view is recreated, so otherwise
	 * each call only walks entries from where the previous call stopped; entries already passed
	 * are not revisited when the list grows.
	 */
	int i = 0;
	private void initView() {
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_avatar) // 传入真头像默认也显示默认图片
				.showImageForEmptyUri(R.drawable.default_avatar)
				.showImageOnFail(R.drawable.default_avatar).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(10) // int
																			// delayInMillis
																			// 为你的动画效果加入的延时才显示
				.resetViewBeforeLoading(true).considerExifParams(true).build();

		// The first request is sent from onResume; when the view is recreated, entries already
		// loaded are added to the new map.
		if (nruseList.size() > 0) {
			i = 0;
			addmarker(nruseList);
		}

	}
	
	private void getYiShengListData() {
		// 当定位经纬度为0时 处理方法1.取城市经纬度传值给后台 2.重新获取经纬度
		GetYiShengListRequest listRequest = new GetYiShengListRequest();
		// Coordinates are chosen in this order: the fix stored by onLocationChanged if both values
		// are non-zero, then the application's stored location, then the strings saved in shared
		// preferences.
		if (userLatitude != 0 && userLongitude != 0) {
			listRequest.latitude = userLatitude + "";
			listRequest.longitude = userLongitude + "";
		} else {
			if (SoftApplication.softApplication.location == null) {
				listRequest.latitude = SharedPrefHelper.getInstance()
						.getLatitude();
				listRequest.longitude = SharedPrefHelper.getInstance()
						.getLongitude();
			} else {
				listRequest.latitude = SoftApplication.softApplication.location
						.getLatitude() + "";
				listRequest.longitude = SoftApplication.softApplication.location
						.getLongitude() + "";
			}
		}

		listRequest.customerid = "-1";
		// The progress dialog is shown only when the request's page number is 1.
		if (listRequest.pagenum == 1) {
			showProgressDialog();
		}
		// The request takes longitude before latitude, the reverse of the field order above.
		Request request = RequestMaker.getInstance().getNearDoctorRequest("-1",
				listRequest.longitude, listRequest.latitude);
		getNetWorkDate(request, new OnNetWorkComplete<GuanZhuReponse>() {
			@Override
			public void onComplete(GuanZhuReponse response) {
				// An empty or missing list adds nothing, so the cursor stays where it was.
				if(response.datalist!=null&&response.datalist.size()>0){
				nruseList.addAll(response.datalist);
				addmarker(nruseList);
				}
			}

			@Override
			public void onNetError(String errorMsg) {

			}

		});

	}
	/**
	 * Same coordinate fallback as getYiShengListData, but the clinic request is sent instead. Its
	 * entries go into the same nruseList, so which response arrives first decides the indices.
	 */
	private void getZhenSuoListData() {
		// 当定位经纬度为0时 处理方法1.取城市经纬度传值给后台 2.重新获取经纬度
		GetYiShengListRequest listRequest = new GetYiShengListRequest();
		if (userLatitude != 0 && userLongitude != 0) {
			listRequest.latitude = userLatitude + "";
			listRequest.longitude = userLongitude + "";
		} else {
			if (SoftApplication.softApplication.location == null) {
				listRequest.latitude = SharedPrefHelper.getInstance()
						.getLatitude();
				listRequest.longitude = SharedPrefHelper.getInstance()
						.getLongitude();
			} else {
				listRequest.latitude = SoftApplication.softApplication.location
						.getLatitude() + "";
				listRequest.longitude = SoftApplication.softApplication.location
						.getLongitude() + "";
			}
		}

		listRequest.customerid = "-1";
		if (listRequest.pagenum == 1) {
			showProgressDialog();
		}
		// Unlike the doctor request, this request takes no customer id.
		Request request = RequestMaker.getInstance().getNearClinicRequest(listRequest.longitude, listRequest.latitude);
		getNetWorkDate(request, new OnNetWorkComplete<ZhenSuoListRespon>() {
			@Override
			public void onComplete(ZhenSuoListRespon response) {
				if(response.dataList!=null&&response.dataList.size()>0){
					nruseList.addAll(response.dataList);
					addmarker(nruseList);
				}
			}

			@Override
			public void onNetError(String errorMsg) {

			}

		});

	}

	private void addmarker(List<YiShengItemBean> datalist) {
		addNumorMarker(datalist);
	}

	/**
	 * 向地图添加marker
	 */
	private void addNumorMarker(final List<YiShengItemBean> datalist) {
		// Walks the whole list for logging, while markers below are added only from cursor i
		// onward.
		for(YiShengItemBean b:datalist){
			Log.e("wk", b.head);
		}
		// Moves the location marker to the coordinates last stored by onLocationChanged.
		mGPSMarker.setPosition(new LatLng(userLatitude, userLongitude));
		while(i<datalist.size()){
			Log.e("wangxu", i+"datalist.size(="+datalist.size());
			// Example: if 5 doctors are loaded and then 3 clinics arrive, the cursor is already at
			// 5, so this loop handles only positions 5 to 7.
			final YiShengItemBean bean = datalist.get(i);
			// The position is copied into a final local so the load callback adds its marker for
			// this entry even after the cursor has moved on.
			final int index = i;
			BitmapLoader bl = BitmapLoader.getInstance(getActivity());
			Bitmap b = bl.loadBitmap(
					bean.head,
					new BitmapLoader.OnBitmapLoadFinishedListener() {

						@Override
						public void onBitmapLoadFinished(
								Bitmap imageBitmap, String imageUrl) {
							// The loaded bitmap is applied to this bean's entry.
							oneSetTitlehead(datalist, imageBitmap, index);
							Log.e("wangxu", "onBitmapLoadFinished" + ";name="+bean.name);
						}
					});
			// 返回已有缓存则直接得到，否则返回null，并开启异步线程请求网络
			if(b!=null){
				Log.e("wangxu", "bitmap" + "!=null;name="+bean.name);
				// Double.parseDouble throws on a null or non-numeric coordinate string, which
				// stops the loop at this entry.
				double latitude = Double.parseDouble(bean.latitude);
				double longitude = Double.parseDouble(bean.longitude);
			
			
			MarkerOptions markerOption = new MarkerOptions();
			markerOption.position(new LatLng(latitude, longitude));
			// A doctor's name is preferred as the title. The snippet records the cursor, which is
			// this entry's position in nruseList.
			markerOption.title(
					StringUtil.isNotNull(bean.doctorname) ? bean.doctorname
							: bean.name).snippet(i+"");
			markerOption.draggable(true);

			View view = getLayoutInflater(null).inflate(
					R.layout.map_info_window3, null);
			ImageView bb = (ImageView) view.findViewById(R.id.img);



			// Crops the avatar to a circle before it is placed in the marker layout.
			Bitmap bit = toRoundCorner(b, 14);
			Rect rect = new Rect(0, 0, bit.getWidth(), bit.getHeight());

			Canvas canvas = new Canvas();
			paint.reset();
			canvas.drawBitmap(bit, rect, rect, paint);
			bb.setImageDrawable(new BitmapDrawable(bit));

			// An entry with a doctor id shows its avatar view as the icon; any other entry is a
			// clinic and shows the fixed clinic drawable.
			if (StringUtil.isNotNull(bean.doctorid)) {// 医生
				markerOption.icon(BitmapDescriptorFactory
						.fromView(view));
			} else {	// 诊所

				markerOption.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.datouzhenh));
			}

			markerOption.period(1);
			aMap.addMarker(markerOption);
			aMap.invalidate();
		}else{
			Log.e("wangxu","bitmap"+"==null");
		}
			// The cursor advances whether or not a marker was added, so a later call never
			// revisits this entry.
			i=i+1;
		}
	}

	/**
	 * The loop runs once, for the entry at index, which gets the marker and snippet index.
	 */
	public void oneSetTitlehead(List<YiShengItemBean> datalist, Bitmap b, int index) {
		// Unlike the cached path, the title here is always the entry's name, and the avatar view
		// is used as the icon even for clinic entries.
		for (int i = index; i < index + 1; i++) {
			double latitude = Double.parseDouble(datalist.get(i).latitude);
			double longitude = Double.parseDouble(datalist.get(i).longitude);
			MarkerOptions markerOption = new MarkerOptions();
			markerOption.position(new LatLng(latitude, longitude));
			markerOption.title(datalist.get(i).name).snippet(i + "");
			markerOption.draggable(true);

			View view = getLayoutInflater(null).inflate(
					R.layout.map_info_window4, null);
			ImageView bb = (ImageView) view.findViewById(R.id.img);

			// Uses the map_info_window4 layout and passes 20 where the cached path passes 14.
			Bitmap bit = toRoundCorner(b, 20);
			Rect rect = new Rect(0, 0, bit.getWidth(), bit.getHeight());

			Canvas canvas = new Canvas();
			paint.reset();
			canvas.drawBitmap(bit, rect, rect, paint);
			bb.setImageBitmap(bit);
			markerOption.icon(BitmapDescriptorFactory.fromView(view));
			
			markerOption.period(1);
			aMap.addMarker(markerOption);
			aMap.invalidate();
		}

	}

	/**
	 * Shared by toRoundCorner and both marker builders. toRoundCorner leaves a SRC_IN transfer
	 * mode on it, which callers clear with reset.
	 */
	private Paint paint = new Paint();

	/**
	 * Draws an opaque circle as wide as the bitmap, centred at half the width on both axes, then
	 * draws the bitmap with SRC_IN so only pixels inside the circle are kept. Example: a 120x120
	 * avatar gives a circle of radius 60 at (60, 60); for a width of 121, integer division gives
	 * 60 as well.
	 */
	private Bitmap toRoundCorner(Bitmap bitmap, int pixels) {

		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;

		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

		paint.setAntiAlias(true);

		canvas.drawARGB(0, 0, 0, 0);

		paint.setColor(color);

		int x = bitmap.getWidth();

		canvas.drawCircle(x / 2, x / 2, x / 2, paint);

		// The transfer mode is set only after the circle is drawn, so the circle is painted
		// normally and acts as the mask for the bitmap drawn next.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;

	}

	/**
	 * 向地图添加marker
	 */

	private void addClinicMarker(List<YiShengItemBean> datalist) {
		mGPSMarker.setPosition(new LatLng(userLatitude, userLongitude));
		for (int i = 0; i < datalist.size(); i++) {
			final YiShengItemBean bean = datalist.get(i);
			double latitude = Double.parseDouble(bean.latitude);
			double longitude = Double.parseDouble(bean.longitude);
			markerOption2 = new MarkerOptions();

			markerOption2.position(new LatLng(latitude, longitude));
			markerOption2.title(bean.name).snippet(i+"");
			markerOption2.draggable(true);
			markerOption2.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.map_iaon_zhensuo));
			// 设置marker平贴地图效果
			markerOption2.period(1);
			marker2 = aMap.addMarker(markerOption2);
		}

	}

	/**
	 * 让marker从目标点上方100像素处弹跳落下
	 */
	public void jumpPoint(final Marker marker, final int i) {
		final Handler handler = new Handler();
		final long start = SystemClock.uptimeMillis();
		// lngs must hold an entry at index i. The start point is that target moved 100 screen
		// pixels up and converted back to map coordinates.
		Projection proj = aMap.getProjection();
		Point startPoint = proj.toScreenLocation(lngs.get(i));
		startPoint.offset(0, -100);
		final LatLng startLatLng = proj.fromScreenLocation(startPoint);
		final Interpolator interpolator = new BounceInterpolator();

		handler.post(new Runnable() {
			@Override
			public void run() {
				long elapsed = SystemClock.uptimeMillis() - start;
				// Elapsed time over 1500 ms is fed to the bounce interpolator. With t at 0 the
				// marker is at the raised start, and with t at 1 it is on the target.
				float t = interpolator.getInterpolation(elapsed
						/ 1500f);
				double lng = t * lngs.get(i).longitude + (1 - t)
						* startLatLng.longitude;
				double lat = t * lngs.get(i).latitude + (1 - t)
						* startLatLng.latitude;
				marker.setPosition(new LatLng(lat, lng));
				aMap.invalidate();
				// Reposts itself about every 16 ms until the interpolated value reaches 1.
				if (t < 1.0) {
					handler.postDelayed(this, 16);
				}
			}
		});
	}

	public List<LatLng> lngs = new ArrayList<LatLng>();

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();

		// Fetches only while the list is empty, so returning to the fragment does not append the
		// same entries again.
		if (nruseList.size() == 0) {
			getYiShengListData();
			getZhenSuoListData();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();

	}

	@Override
	public String FragmentTAG() {
		return "zhenliaofuwu";
	}

	@Override
	public void onLocationChanged(Location location) {
	};

	@Override
	public void onProviderDisabled(String provider) {}

	@Override
	public void onProviderEnabled(String provider) {}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Each sensor event decodes the location icon again and rotates it by the event's first
		// value, in degrees, about its centre.
		BitmapDescriptorFactory descriptorFactory = new BitmapDescriptorFactory();
		Bitmap ic1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.location_marker);
		ic1 = adjustPhotoRotation(ic1, event.values[0]);
		mGPSMarker.setIcon(BitmapDescriptorFactory
				.fromBitmap(ic1));
		aMap.invalidate();
	}
	private Bitmap adjustPhotoRotation(Bitmap bm, final float orientationDegree) {
		Matrix m = new Matrix();
		m.setRotate(orientationDegree, (float) bm.getWidth() / 2,
				(float) bm.getHeight() / 2);
		Bitmap bitmap = null;
		// If the rotated copy runs out of memory the error is swallowed and the method returns
		// null.
		try {
			bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),
					m, true);
		} catch (OutOfMemoryError e) {
		}
		return bitmap;
	}
	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
	}

	@Override
	public void onCameraChangeFinish(CameraPosition postion) {
	}

	/**
	 * 监听手势滑动 手指滑动时隐藏当前显示的信息窗口
	 */
	float x = 0;
	float y = 0;
	@Override
	public void onTouch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			x = Math.abs(event.getX());
			y = Math.abs(event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			if (currentMarker != null && currentMarker.isInfoWindowShown()) {
				float mx = Math.abs(event.getX());
				float my = Math.abs(event.getY());
				// Any move of more than one pixel on either axis hides the shown window. Example:
				// down at (100, 200), then a move to (101.5, 200) gives a difference of 1.5 and
				// hides it.
				if (((mx - x) > 1) || ((mx - x) < -1) || ((my - y) > 1)
						|| ((my - y) < -1)) {
					currentMarker.hideInfoWindow();
				}
			}
			break;

		}
	}

	@Override
	public void onMapClick(LatLng arg0) {
		// 当窗口显示 点击mapView 窗口让其消失
		if (currentMarker != null && currentMarker.isInfoWindowShown()) {
			currentMarker.hideInfoWindow();
		}
	}

	@Override
	public void onInfoWindowClick(Marker arg0) {
		// The snippet holds the nruseList index set when the marker was added; the location
		// marker has none and opens nothing.
		if (arg0.getSnippet() == null) {
			return;
		}
		// parseInt throws if a snippet is not a number, and get throws if the index is no longer
		// in nruseList.
		int ii = Integer.parseInt(arg0.getSnippet());
		final YiShengItemBean bean = nruseList.get(ii);
		// A doctor id opens the doctor detail screen. Otherwise the clinic id and distance are
		// passed to the clinic detail screen.
		if (StringUtil.isNotNull(bean.doctorid)) {// 医生
			if (bean != null) {
				String docId = bean.doctorid;
				TurnToActivityUtils.DocOrNurseDetailActivity2(getActivity(),
						docId, true);
			}
		} else {
			if (bean != null) {
				Intent intent = new Intent();
				intent.putExtra("clinicId", bean.clinicid);
				intent.putExtra("distance", bean.distance);
				TurnToActivityUtils.turnToActivty(getActivity(), intent,
						ZhenSuoDetailActivity.class);
			}
		}

	}

	@Override
	public boolean onMarkerClick(Marker arg0) {
		currentMarker = arg0;
		// Returning false lets the map go on with its own click handling, such as showing the info
		// window.
		return false;
	}

	/**
	 * Both adapter methods build the same view. Because getInfoWindow returns a non-null view,
	 * that view supplies the whole window.
	 */
	@Override
	public View getInfoContents(Marker marker) {
		View view = getLayoutInflater(null).inflate(R.layout.map_info_window2,
				null);
		render(marker, view);
		return view;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		View view = getLayoutInflater(null).inflate(R.layout.map_info_window2,
				null);
		render(marker, view);
		return view;
	}

	private void render(Marker marker, View view) {

		ImageView img = (ImageView) view.findViewById(R.id.img);
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView snippet = (TextView) view.findViewById(R.id.snippet);

		String str = marker.getSnippet();// 标识
		// The location marker has no snippet, so its window is returned without any text or image
		// filled in.
		if (str == null) {
			return;
		}
		int i = Integer.parseInt(str);

		title.setText(marker.getTitle());
		snippet.setVisibility(View.VISIBLE);
		// Shows the department name when there is one, and otherwise the phone number.
		snippet.setText(StringUtil.isNotNull(nruseList.get(i).deptname) ? nruseList
				.get(i).deptname : nruseList.get(i).phone);

		String staffType = DictionaryUtils
				.getValuesByCode(nruseList.get(i).stafftype);

		// The avatar is loaded by URL into the window's image view.
		RoundBitmapUtil.getInstance().displayImage(
				nruseList.get(i).head + "", img);

	}

	@Override
	public void onLocationChanged(AMapLocation arg0) {
		// Fixes are ignored unless activate has stored a listener, so nothing is applied between
		// deactivate and the next activate.
		if (mListener != null && arg0 != null) {
			// A fix with a zero latitude or longitude leaves the stored coordinates unchanged and
			// only centres the map on fixed fallback coordinates.
			if (arg0.getLatitude() != 0 && arg0.getLongitude() != 0) {
				userLatitude = arg0.getLatitude();
				userLongitude = arg0.getLongitude();

				// The zoom is applied first and the centre second, so each fix resets both the
				// zoom level and the centre.
				aMap.moveCamera(CameraUpdateFactory.zoomTo(13f)); // 地图放大比例
				aMap.moveCamera(CameraUpdateFactory
						.changeLatLng(new LatLng(arg0.getLatitude(), arg0
								.getLongitude()))); // 地图中心显示的经纬度
				mGPSMarker.setPosition(new LatLng(arg0.getLatitude(), arg0.getLongitude()));//设置定位图标的点

			} else {
				aMap.moveCamera(CameraUpdateFactory
						.changeLatLng(new LatLng(39.898148, 116.398773)));
			}
		}
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		mListener = listener;
		// The manager is created only once per activation. deactivate sets it back to null, so the
		// next activate starts a fresh one.
		if (mAMapLocationManager == null) {
			mAMapLocationManager = LocationManagerProxy
					.getInstance(getActivity());
			// 第一个参数是定位provider，第二个参数是时间间隔，第三个参数距离间隔单位是米，第四个参数是定位监听者
			mAMapLocationManager.requestLocationData(
					"lbs", -1, 10, this);

		}
		
	}

	@Override
	public void deactivate() {
		// Clearing the listener first makes any fix still being delivered ignored, and then
		// updates are stopped and the manager is released.
		mListener = null;
		if (mAMapLocationManager != null) {
			mAMapLocationManager.removeUpdates(this);
			mAMapLocationManager.destory();
		}
		mAMapLocationManager = null;
	}
}
