/*
 * Shows nearby nurses as avatar markers on a Baidu map, using a MapView when Build.MODEL is "MI 3"
 * and a TextureMapView otherwise, with both paths sharing one BaiduMap handle. onCreateView
 * inflates the layout, registers this fragment as the map's listener in setUpmap and starts
 * location in initView; the location listener feeds the my-location layer and moves the camera.
 * Once the map reports loaded, the default nurse avatar URL is fetched and then the nurse list
 * near the user, and each item becomes a marker whose extra info holds its index into nurseList.
 * When a pan ends at a new center, nurses around it are fetched, new ones appended and markers
 * added from mStart onward. Tapping a marker opens an info window with name, department or phone
 * and a years-of-practice label, and tapping that window opens the detail screen.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Build;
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

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.pridatec.oasismedical.util.NetUtil;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.cacheimage.BitmapLoader;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myfuwu.request.GetYiShengListRequest;
import com.brameria.oasismedical.myfuwu.response.DefaultHeadIconResponse;
import com.brameria.oasismedical.myhonghua.response.GuanZhuReponse;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.widget.PopWindowSelect;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Every map event (status change, touch, marker click, map click, my-location click, loaded) is
 * routed to methods of this instance by setUpmap.
 */
public class JiaTingHuLiWithBaiduMapFragmentMi3 extends BaseFragment implements PopWindowSelect.OnSelectListener,
		SensorEventListener, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapStatusChangeListener,
		BaiduMap.OnMapTouchListener, BaiduMap.OnMarkerClickListener, BaiduMap.OnMyLocationClickListener,
		BaiduMap.OnMapClickListener {

	/**
	 * Set only when the model is not "MI 3", so the lifecycle methods pick the view with the same
	 * model check.
	 */
	private TextureMapView bmapView; // 百度地图控件
	/**
	 * Set only when Build.MODEL equals "MI 3".
	 */
	private MapView bMapView3; // 小米3用的
	/**
	 * Taken from whichever map view was inflated; all overlays, info windows and camera changes go
	 * through it.
	 */
	private BaiduMap mBaiduMap; // 百度地图对象
	// 定位相关
	private LocationClient locationClient; // 定位SDK的核心类
	private LocationClientOption Locationclientoption; // 配置定位SDK参数
	/**
	 * Entry i belongs to the marker whose "num" extra is i; render and the info-window click read
	 * it by that index, so its order must match the order markers were created in.
	 */
	private List<YiShengItemBean> nurseList = new ArrayList<YiShengItemBean>();
	BitmapDescriptor mCurrentMarker = null;
	/**
	 * Gates the camera move to the user's fix in myListener.
	 */
	boolean isFirstLoc = true; // 是否首次定位
	private Marker mGPSMarker; // GPS位置
	private Marker currentMarker;
	/**
	 * Camera target taken from the location fix.
	 */
	private LatLng ll;// 起始点的坐标
	/**
	 * Zero means no fix to getYiShengListData(String), which then falls back to the application's
	 * location or the coordinates saved in preferences.
	 */
	double userLatitude, userLongitude;// 获取本地定位的经纬度
	/**
	 * Receives fixes from locationClient, pushes each into the my-location layer, and zooms the
	 * camera onto it.
	 */
	public BDLocationListener myListener = new BDLocationListener() {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Returns before touching mBaiduMap when the fix is null or the map view for this
			// model was not created.
			if (!Build.MODEL.equals("MI 3")) { // 不是小米3手机
				if (location == null || bmapView == null) {
					return;
				}
			} else {
				if (location == null || bMapView3 == null) {
					return;
				}
			}
			// Direction is a fixed 100 degrees rather than a sensor reading; the accuracy radius
			// sizes the circle drawn around the dot.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);

			// Animates the camera to the fix at zoom level 14.
			if (isFirstLoc) {
				isFirstLoc = true;
				// 设置起始点
				ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory
						.newLatLngZoom(ll, 14);
				mBaiduMap.animateMapStatus(u);
			}
		}
	};
	/**
	 * Template view for every nurse marker icon; its ImageView is changed before each
	 * BitmapDescriptorFactory.fromView call, which renders the view as it is at that moment, so
	 * each marker gets its own picture.
	 */
	private View mInfoContent = null;
	DisplayImageOptions options;
	/**
	 * Filled by the default-icon response; read by render and onMapStatusChangeFinish.
	 */
	private String mDefaultHeadIconUrl = "";
	/**
	 * Count of list entries already turned into markers; addNumorMarker starts at it and then sets
	 * it to the list size, so later calls draw only new entries.
	 */
	private int mStart = 0;
	/**
	 * Shared drawing state; toRoundCorner sets anti-alias, color and a transfer mode on it, and
	 * the marker builders reset it afterwards.
	 */
	private Paint paint = new Paint();
	/**
	 * jumpPoint reads lngs by index, so it needs an entry at the index it is given.
	 */
	public List<LatLng> lngs = new ArrayList<LatLng>(); // 跳动用的list

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;
		// This model check must agree with the one in myListener and the lifecycle methods, since
		// only one of the two map view fields is ever set.
		if (Build.MODEL.equals("MI 3")) {// 小米3用MapView
			view = inflater.inflate(R.layout.activity_jiatinghuli_map, null);
			bMapView3 = (MapView) view.findViewById(R.id.bmapView);
			if (bMapView3 != null) {
				// The view's onCreate gets the application context and saved state before getMap
				// is called.
				bMapView3.onCreate(getActivity().getApplicationContext(),
						savedInstanceState);
			}
			mBaiduMap = bMapView3.getMap();
			// setUpmap needs mBaiduMap to register listeners, and initView then starts location,
			// whose listener writes to mBaiduMap.
			setUpmap();
			initView();
		} else { // 其他机型用TextureMapView

			view = inflater.inflate(R.layout.activity_jiatinghuli_map2, null);
			bmapView = (TextureMapView) view.findViewById(R.id.bmapView);
			if (bmapView != null) {
				bmapView.onCreate(getActivity().getApplicationContext(),
						savedInstanceState);
			}
			mBaiduMap = bmapView.getMap();
			setUpmap();
			initView();
		}
		return view;
	}

	/**
	 * 设置定位的参数
	 */
	private void setLocationOption() {
		// Options must be applied with setLocOption before locationClient.start() in initView.
		Locationclientoption = new LocationClientOption();
		Locationclientoption.setOpenGps(true);// 打开gps
		Locationclientoption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置高精度定位模式
		// bd09ll is the Baidu latitude/longitude system the map draws in, so fixes can be placed
		// without conversion.
		Locationclientoption.setCoorType("bd09ll");// 设置坐标类型
		Locationclientoption.setScanSpan(0); // 设置定位时间隔
		Locationclientoption.setIsNeedAddress(true);
		Locationclientoption.setNeedDeviceDirect(true); // 设置方向
		locationClient.setLocOption(Locationclientoption);
	}

	/**
	 * 显示设备位置
	 * 
	 * @param ll
	 */
	private void setBaiduMap(LatLng ll) {

		// 构建Marker图标
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromBitmap(BitmapFactory.decodeResource(getResources(),
						R.drawable.location_marker));
		// 构建MarkerOption，用于在地图上添加Marker
		OverlayOptions option = new MarkerOptions().position(ll).icon(bitmap)
				.anchor(0.5f, 0.5f);
		// 在地图上添加Marker，并显示
		mBaiduMap.addOverlay(option);
	}

	/**
	 * 设置地图参数
	 */
	private void setUpmap() {
		// 设置为普通地图
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// 开启缩放手势
		mBaiduMap.getUiSettings().setZoomGesturesEnabled(true);
		// onMapStatusChangeFinish refetches nurses whenever a pan ends at a new center.
		mBaiduMap.setOnMapStatusChangeListener(this);
		// 设置OnTouch监听事件
		mBaiduMap.setOnMapTouchListener(this);
		// 设置我的位置点击监听事件
		mBaiduMap.setOnMyLocationClickListener(this);
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// 监听标记被点击
		mBaiduMap.setOnMarkerClickListener(this);
		// 地图点击监听
		mBaiduMap.setOnMapClickListener(JiaTingHuLiWithBaiduMapFragmentMi3.this);

		mBaiduMap.setMyLocationEnabled(true);

		// onMapLoaded starts the network chain: default icon first, then the nurse list.
		mBaiduMap.setOnMapLoadedCallback(this);

	}

	/**
	 * Must run after mBaiduMap is set, since the location listener registered here writes to it.
	 */
	private void initView() {
		// Marker弹出界面层的布局
		mInfoContent = getLayoutInflater(null).inflate(
				R.layout.map_info_window4, null);
		// Round avatars, with the default avatar shown while loading, for an empty URI and on
		// failure; cached in memory and on disk.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_avatar)
				.showImageForEmptyUri(R.drawable.default_avatar)
				.showImageOnFail(R.drawable.default_avatar).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(100)).build();

		// 定位
		locationClient = new LocationClient(getActivity()
				.getApplicationContext());
		// The listener is registered before start() so the first fix is delivered to it.
		locationClient.registerLocationListener(myListener); // 注册监听函数
		setLocationOption();
		locationClient.start();
	}

	/**
	 * Only a non-null response whose code is "0" stores the URL and continues to the list request;
	 * any other result, or a network error, leaves the map without nurse markers.
	 */
	private void getDefaultHeadIconForNurse() {
		BaseFragment.OnNetWorkComplete<DefaultHeadIconResponse> callback = new BaseFragment.OnNetWorkComplete<DefaultHeadIconResponse>() {
			@Override
			public void onComplete(DefaultHeadIconResponse pResult) {
				if (pResult != null && pResult.code.equals("0")) {
					mDefaultHeadIconUrl = pResult.propertyvalue;
					// 得到默认头像URL之后获取列表
					getYiShengListData(pResult.propertyvalue);
				}
			}

			@Override
			public void onNetError(String pUrl) {

			}
		};
		getNetWorkDate(RequestMaker.getInstance().getDefaultHeadIconForClient(
				"nurse"), callback);
	}

	/**
	 * Picks coordinates in order: the fields userLatitude/userLongitude if both are non-zero, else
	 * the application's location, else the values saved in preferences. The callback replaces
	 * nurseList and draws markers from mStart.
	 */
	private void getYiShengListData(final String defaultHeadIconUrl) {
		GetYiShengListRequest yishengRequest = new GetYiShengListRequest();
		// Both must be non-zero, so a fix with latitude 0 or longitude 0 is treated as missing.
		if (userLatitude != 0 && userLongitude != 0) {
			yishengRequest.latitude = "" + userLatitude;
			yishengRequest.longitude = "" + userLongitude;
		} else {
			if (SoftApplication.softApplication.location == null) {
				yishengRequest.latitude = SharedPrefHelper.getInstance()
						.getLatitude();
				yishengRequest.longitude = SharedPrefHelper.getInstance()
						.getLongitude();
			} else {
				yishengRequest.latitude = SoftApplication.softApplication
						.location.getLatitude() + "";
				yishengRequest.longitude = SoftApplication.softApplication
						.location.getLongitude() + "";
			}
		}
		// The progress dialog is shown only when the fresh request's page number is 1.
		if (yishengRequest.pagenum == 1) {
			showProgressDialog();
		}
		BaseFragment.OnNetWorkComplete<GuanZhuReponse> callback = new BaseFragment.OnNetWorkComplete<GuanZhuReponse>() {

			@Override
			public void onNetError(String pUrl) {
			}

			@Override
			public void onComplete(GuanZhuReponse pResult) {
				// A null or empty list keeps the previous nurseList and markers.
				if (pResult.datalist != null && pResult.datalist.size() > 0) {
					// nurseList is cleared, markers are drawn from the response list, and only
					// then is the list copied in, so marker index i matches nurseList entry i.
					nurseList.clear();
					addNumorMarker(pResult.datalist, mStart, defaultHeadIconUrl);
					nurseList.addAll(pResult.datalist);
				}
			}
		};
		getNetWorkDate(RequestMaker.getInstance().getNearNurseRequest(
				yishengRequest), callback);

	}

	/**
	 * Adds one marker per item from start to the end, storing each index under "num". With a
	 * default icon URL the loader's return value is used at once if non-null, and its finished
	 * callback also builds a marker for that index through oneSetTitlehead; without a URL the
	 * bundled head drawable is used.
	 */
	private void addNumorMarker(final List<YiShengItemBean> datalist,
			int start, final String defaultHeadIconUrl) {
		// Set before the loop, so a 12-item list drawn from 8 leaves mStart at 12 and the next
		// call starts at 12.
		mStart = datalist.size();
		for (int i = start; i < datalist.size(); i++) {
			Bitmap bitmap = null;
			if (!StringUtil.isNullOrEmpty(defaultHeadIconUrl)) {
				// Copy of the loop index captured by the load callback.
				final int index = i;
				bitmap = BitmapLoader.getInstance(getActivity()).loadBitmap(
						defaultHeadIconUrl,
						new BitmapLoader.OnBitmapLoadFinishedListener() {
							@Override
							public void onBitmapLoadFinished(Bitmap bm,
									String url) {
								oneSetTitlehead(datalist, bm, index);
							}
						});
			} else {
				bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.weidenglu_head);
			}
			if (bitmap != null) {
				// Fallback position for items without coordinates; a parse error keeps whatever
				// was set before it, e.g. a valid latitude with a bad longitude gives that
				// latitude and the fallback longitude.
				double datalistLat = 39.898148, datalistLng = 116.398773;
				try {
					if (StringUtil.isNotNull(datalist.get(i).latitude)) {
						datalistLat = Double.parseDouble(datalist.get(i).latitude);
					}
					if (StringUtil.isNotNull(datalist.get(i).longitude)) {
						datalistLng = Double.parseDouble(datalist.get(i).longitude);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				MarkerOptions markerOptions = new MarkerOptions();
				markerOptions.position(new LatLng(datalistLat, datalistLng)); // 位置
				markerOptions.title(datalist.get(i).name);
				markerOptions.draggable(false); // 设置是否允许拖放，默认不允许
				// The template ImageView is changed in place; fromView below renders its current
				// state, so the image must be set first.
				ImageView iv = (ImageView) mInfoContent.findViewById(R.id.img);
				//头像设置为圆形
				bitmap = toRoundCorner(bitmap, 20);
				Rect rect1 = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
				paint.reset();
				Canvas canvas1 = new Canvas();
				canvas1.drawBitmap(bitmap, rect1, rect1, paint);
				iv.setImageBitmap(bitmap);
				// 将View添加到覆盖物中，用于显示在地图上
				markerOptions.icon(BitmapDescriptorFactory
						.fromView(mInfoContent)); // 设置将要展示的图片
				markerOptions.period(1);

				// The stored index lets onMarkerClick find the matching nurseList entry.
				Bundle bundle = new Bundle();
				bundle.putInt("num", i);
				// 在地图上添加Marker
				mBaiduMap.addOverlay(markerOptions).setExtraInfo(
						bundle);
			} else {
				// A null bitmap from the loader means no marker now; the load-finished callback
				// may still add one through oneSetTitlehead.
				Log.e("maptag", "bitmap==null && bitmap url = "
						+ datalist.get(i).head + " name = "
						+ datalist.get(i).name);
			}
		}
	}

	/**
	 * Builds the same marker as addNumorMarker for one item from a loaded bitmap, but with no
	 * coordinate fallback: a missing or unparsable latitude or longitude throws, is caught, and no
	 * marker is added for that item.
	 */
	public void oneSetTitlehead(final List<YiShengItemBean> datalist, Bitmap bm, final int i) {
		//设置头像
		try {
			double datalistLat = Double.parseDouble(datalist.get(i).latitude);
			double datalistLng = Double.parseDouble(datalist.get(i).longitude);
			MarkerOptions markerOptions = new MarkerOptions();
			markerOptions.position(new LatLng(datalistLat, datalistLng)); // 位置
			markerOptions.title(datalist.get(i).name);
			markerOptions.draggable(false); // 设置是否允许拖放，默认不允许
			ImageView iv = (ImageView) mInfoContent.findViewById(R.id.img);
			//头像设置为圆形
			bm = toRoundCorner(bm, 20);
			Rect rect1 = new Rect(0, 0, bm.getWidth(), bm.getHeight());
			paint.reset();
			Canvas canvas1 = new Canvas();
			canvas1.drawBitmap(bm, rect1, rect1, paint);
			iv.setImageBitmap(bm);
			// 将View添加到覆盖物中，用于显示在地图上
			markerOptions.icon(BitmapDescriptorFactory
					.fromView(mInfoContent)); // 设置将要展示的图片
			markerOptions.period(1);

			Bundle bundle = new Bundle();
			bundle.putInt("num", i);
			// 在地图上添加Marker
			mBaiduMap.addOverlay(markerOptions).setExtraInfo(
					bundle);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Draws a filled circle centered at (w/2, w/2) with radius w/2 on a transparent ARGB_8888
	 * copy, then draws the bitmap with SRC_IN so only pixels inside the circle remain. A 120x120
	 * avatar gets a circle at (60, 60) of radius 60; the transfer mode stays on the shared paint
	 * until reset.
	 */
	private Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		int color = 0xff424242;
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

		paint.setAntiAlias(true);
		// Starts from a fully transparent canvas so everything outside the circle stays clear.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		int x = bitmap.getWidth();

		canvas.drawCircle(x / 2, x / 2, x / 2, paint);
		// SRC_IN keeps bitmap pixels only where the circle was drawn.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/** 跳动 */
	public void jumpPoint(final Marker marker, final int i) {
		final Handler handler = new Handler();
		final long start = SystemClock.uptimeMillis();
		Projection proj = mBaiduMap.getProjection();
		// Projects the target to screen, moves it 100 pixels up (screen y grows downward), and
		// converts back, giving the drop's start point.
		Point startPoint = proj.toScreenLocation(lngs.get(i));
		startPoint.offset(0, -100);
		final LatLng startLatLng = proj.fromScreenLocation(startPoint);
		final long duration = 1500;

		final Interpolator interpolator = new BounceInterpolator();
		handler.post(new Runnable() {
			@Override
			public void run() {
				long elapsed = SystemClock.uptimeMillis() - start;
				// elapsed/duration runs from 0 to 1 over 1500 ms, e.g. 750 ms gives 0.5 before the
				// bounce curve is applied.
				float t = interpolator.getInterpolation((float) elapsed
						/ duration);
				// Blends start and target by t: t = 0 puts the marker at the start point and t = 1
				// on its target.
				double lng = t * lngs.get(i).longitude + (1 - t)
						* startLatLng.longitude;
				double lat = t * lngs.get(i).latitude + (1 - t)
						* startLatLng.latitude;
				marker.setPosition(new LatLng(lat, lng));

				// Reposts every 16 ms while t is below 1.0.
				if (t < 1.0) {
					handler.postDelayed(this, 16);
				}
			}
		});
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		BitmapDescriptorFactory factory = new BitmapDescriptorFactory();
		// 方向传感器
		adjustPhotoRotation(BitmapFactory.decodeResource(
				getResources(), R.drawable.location_marker),
				event.values[0]);
	}

	/** 旋转图片 */
	private Bitmap adjustPhotoRotation(Bitmap bm, final float orientationDegree) {
		Matrix m = new Matrix();
		// Rotation pivots on the bitmap center, e.g. (20, 30) for a 40x60 image.
		m.setRotate(orientationDegree, (float) bm.getWidth() / 2,
				(float) bm.getHeight() / 2);
		// 将其属性匹配给Bitmap

		try {
			return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
					bm.getHeight(), m, true);
		} catch (java.lang.OutOfMemoryError ex) {
			return null;
		}
	}

	/**
	 * Touch-down position, compared against during moves.
	 */
	float x = 0, y = 0;

	/**
	 * 手指滑动地图时隐藏信息窗
	 */
	@Override
	public void onTouch(MotionEvent event) {
		// A move of more than 1 pixel on either axis from the down point hides the info window,
		// but only after a marker was clicked and while it is visible; down at (100, 200) then
		// move to (101.5, 200) hides it.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			x = Math.abs(event.getX());
			y = Math.abs(event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			if (currentMarker != null) {
				if (currentMarker.isVisible()) {
					float x1 = Math.abs(event.getX());
					float y1 = Math.abs(event.getY());
					if (x1 - x > 1 || x1 - x < -1 || y1 - y > 1
							|| y1 - y < -1)
						mBaiduMap.hideInfoWindow(); // 当手指滑动地图的时候infowindow消失
				}
			}
			break;
		}
	}

	/**
	 * 地图点击的监听事件
	 */
	@Override
	public void onMapClick(LatLng arg0) {
		// Only a previously clicked, visible marker leads to hiding the window.
		if (currentMarker != null) {
			if (currentMarker.isVisible()) {
				mBaiduMap.hideInfoWindow(); // 当手指点击地图infowindow消失
			}
		}
	}

	/**
	 * 标记点被点击时候的监听事件，点击后会弹出护士信息
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		// Every nurse marker is added with a "num" bundle, and this lookup relies on it.
		int num = marker.getExtraInfo().getInt("num");
		currentMarker = marker;
		// A fresh info view per click, separate from the marker icon template.
		final View v = getLayoutInflater(null).inflate(R.layout.map_info_window, null);
		// Without a network only a toast appears; returning true marks the click as handled either
		// way.
		if (NetUtil.isNetAvailable(getActivity())) {
			render(currentMarker, v, num);
		} else {
			showToast("网络出问题啦,数据加载不到了...");
		}
		return true;
	}
	/**
	 * 填充信息窗界面
	 * 
	 * @param marker
	 * @param v
	 */
	private void render(Marker marker, View v, final int i) {
		ImageView img = (ImageView) v.findViewById(R.id.img);
		TextView title = (TextView) v.findViewById(R.id.title);
		TextView price = (TextView) v.findViewById(R.id.snippet);
		title.setText(marker.getTitle());
		price.setVisibility(View.VISIBLE);
		// Department wins over phone, and the work-year label below replaces both whenever
		// workyear is set.
		String deptname = nurseList.get(i).deptname;
		if (StringUtil.isNotNull(deptname)) {
			price.setText(nurseList.get(i).deptname);
		} else {
			price.setText(nurseList.get(i).phone);
		}
		String workyear = nurseList.get(i).workyear; // 工作年限
		if (StringUtil.isNotNull(workyear)) {
			int workyear_int = 0;
			try {
				workyear_int = Integer.parseInt(workyear);
			} catch (Exception e) {

			}
			// Years are bucketed by fives: 12 gives 2 and "从业10年以上", 50 or more gives "从业50年以上",
			// and 0 to 4, negative or unparsable values give "从业5年内".
			int start_int = workyear_int / 5;
			if (start_int > 0) {
				if (workyear_int >= start_int * 5) {
					if (workyear_int >= 50) {
						price.setText("从业50年以上");
					} else {
						price.setText("从业" + start_int * 5 + "年以上");
					}
				}
			} else {
				price.setText("从业5年内");
			}
		}
		try {
			// The window image uses the default avatar URL, not a per-nurse image.
			if (!StringUtil.isNullOrEmpty(mDefaultHeadIconUrl))
				RoundBitmapUtil.getInstance().displayImageByNoHead(
						mDefaultHeadIconUrl, img, getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 在显示Marker的位置显示弹出框
		showInfoWindow(marker, v, i);
	}

	/**
	 * 显示信息窗，点击后跳转到详情
	 * 
	 * @param marker
	 */
	public void showInfoWindow(Marker marker, View v, final int i) {
		LatLng ll = marker.getPosition();
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// i is fixed when the window is shown, and nurseList is read when the window is
				// clicked.
				YiShengItemBean data = nurseList.get(i);
				if (data != null) {
					DocOrNurseInfoBean docOrNurseBean = new DocOrNurseInfoBean();
					docOrNurseBean.stafftype = data.stafftype;
					docOrNurseBean.accountid = data.accountid;
					docOrNurseBean.nurseid = data.nurseid;
					TurnToActivityUtils.DocOrNurseDetailActivity(getActivity(),
							docOrNurseBean, false, 1000);
				}
			}
		});
		// Measured before attachment so the window offset can be computed.
		int height = getViewHeight(v);
		// The vertical offset is half the measured height, negated; a 200-pixel view gives -100.
		InfoWindow mInfoWindow = new InfoWindow(v, ll, -height / 2);
		// Recenters the map on the marker before showing the window.
		moveToMapCenter(ll);
		mBaiduMap.showInfoWindow(mInfoWindow);
	}

	/**
	 * 重新测量view高度
	 * 
	 * @param v
	 * @return
	 */
	private int getViewHeight(View v) {
		// UNSPECIFIED on both axes lets the detached view report its natural height.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		v.measure(w, h);
		return v.getMeasuredHeight();
	}

	/**
	 * 将地图中心移到指定位置
	 * 
	 * @param latLng
	 */
	public void moveToMapCenter(LatLng latLng) {
		MapStatus mMapStatus = new MapStatus.Builder().target(latLng).build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);
		// Applies the new center at once, without animation.
		mBaiduMap.setMapStatus(mMapStatusUpdate);
	}

	@Override
	public void onMapLoaded() {
		// The data chain starts only once the map has loaded.
		getDefaultHeadIconForNurse();
	}

	@Override
	public void onMapStatusChange(MapStatus arg0) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus arg0) {
		// Compares the new center, as strings, with the last one; a change in either coordinate
		// refetches around the new center, and the first finish always does because both start
		// empty.
		boolean isUpDateUI = false;
		String latitude = arg0.target.latitude + "";
		String longitude = arg0.target.longitude + "";
		if (!latitude.equals(flaglatitude)) {
			isUpDateUI = true;
		}
		if (!longitude.equals(flaglongitude)) {
			isUpDateUI = true;
		}
		if (isUpDateUI) {
			flaglatitude = latitude;
			flaglongitude = longitude;
			getYiShengListData(arg0.target.latitude + "",
					arg0.target.longitude + "", mDefaultHeadIconUrl);
		}
	}

	/**
	 * Last center that triggered a fetch, as strings; empty until the first pan finishes.
	 */
	private String flaglatitude = "", flaglongitude = "";

	@Override
	public void onMapStatusChangeStart(MapStatus arg0) {

	}

	@Override
	public boolean onMapPoiClick(MapPoi arg0) {
		return false;
	}

	@Override
	public boolean onMyLocationClick() {
		return false;
	}

	/**
	 * Fetches around the given center and merges: items not already in nurseList (by
	 * YiShengItemBean.equals) are appended, and markers are added only from mStart, so existing
	 * markers stay in place.
	 */
	private void getYiShengListData(final String latitude,
			final String longitude, final String defaultHeadIconUrl) {
		GetYiShengListRequest yishengRequest = new GetYiShengListRequest();
		yishengRequest.latitude = "" + latitude;
		yishengRequest.longitude = "" + longitude;
		BaseFragment.OnNetWorkComplete<GuanZhuReponse> callback = new BaseFragment.OnNetWorkComplete<GuanZhuReponse>() {

			@Override
			public void onNetError(String pUrl) {
			}

			@Override
			public void onComplete(GuanZhuReponse pResult) {
				if (pResult.datalist != null && pResult.datalist.size() > 0) {
					for (YiShengItemBean item : pResult.datalist) {
						if (!nurseList.contains(item)) {
							nurseList.add(item);
						}
					}
					// With 10 entries and mStart at 10, three new items grow the list to 13 and
					// markers are drawn for indexes 10 to 12.
					if (mStart < nurseList.size()) {
						addNumorMarker(nurseList, mStart, defaultHeadIconUrl);
					}
				}
			}
		};
		getNetWorkDate(RequestMaker.getInstance().getNearNurseRequest(
				yishengRequest), callback);

	}

	@Override
	public void onResume() {
		// Forwards the lifecycle call to the one map view created in onCreateView, chosen by the
		// same model check, before the superclass call.
		if (Build.MODEL.equals("MI 3")) {// 小米3
			bMapView3.onResume();
		} else {
			bmapView.onResume();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		if (Build.MODEL.equals("MI 3")) {// 小米3
			bMapView3.onPause();
		} else {
			bmapView.onPause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (Build.MODEL.equals("MI 3")) {// 小米3
			bMapView3.onDestroy();
		} else {
			bmapView.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public String FragmentTAG() {
		return "jiatinghuli";
	}

	@Override
	public void onSelect(String name, String id) {

	}

}
