/*
 * Shows a Baidu map of nearby clinics and doctors as round avatar markers, and opens a detail
 * screen when one is picked. onCreateView picks a MapView or a TextureMapView by device model,
 * wires the map callbacks and starts a location client whose fixes go to myListener. When the map
 * finishes loading, two default-avatar requests run; each success chains into a nearby-list
 * request, whose results are appended to nurseList and drawn as markers tagged with their list
 * index. A marker tap reads that index back to fill and show an info window, which map taps or
 * touch moves hide. Lifecycle calls are forwarded to whichever map view was created, and the
 * location client is stopped when the view is destroyed.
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
import android.hardware.SensorManager;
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
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.pridatec.oasismedical.util.NetUtil;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.cacheimage.BitmapLoader;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.myfuwu.activity.ClinicDetailActivity;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myfuwu.request.GetYiShengListRequest;
import com.brameria.oasismedical.myfuwu.response.DefaultHeadIconResponse;
import com.brameria.oasismedical.myhonghua.response.GuanZhuReponse;
import com.brameria.oasismedical.myhonghua.response.ZhenSuoListRespon;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.widget.PopWindowSelect;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 就诊服务找医生主页面
 * 
 */
public class ZhenLiaoFuWuWithBaiduMapFragmentMi3 extends BaseFragment implements
		PopWindowSelect.OnSelectListener, BDLocationListener, SensorEventListener,
		BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapTouchListener,
		BaiduMap.OnMarkerClickListener, BaiduMap.OnMyLocationClickListener, BaiduMap.OnMapClickListener {

	/**
	 * Assigned only when the device model is "MI 3"; bmapView is assigned on every other model,
	 * and each lifecycle method picks between the two with the same model test.
	 */
	private MapView bMapView3;
	private TextureMapView bmapView;

	private BaiduMap mBaiduMap;// 百度地图实例
	private Marker mGPSMarker;// 当前GPS标记

	/** 医生，护士列表 */
	private List<YiShengItemBean> nurseList = new ArrayList<YiShengItemBean>();
	/**
	 * Read before each marker is placed; when true, the parsed server coordinates go through
	 * convertToBD09 first.
	 */
	private boolean isConvertToBD09 = false;// 是否将GPS/国测局坐标转化为百度坐标

	BitmapDescriptor mCurrentMarker = null;

	boolean isFirstLoc = true;

	private LatLng ll;

	private LocationClient locationClient;
	private LocationClientOption Locationclientoption;

	/**
	 * First choice for the query position in both list requests; while either value is exactly 0.0
	 * the requests fall back to the application's location, then to stored preferences.
	 */
	double userLatitude;
	double userLongitude;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;
		// The branches differ only in layout and map view class; in both, mBaiduMap must be
		// assigned before setUpmap, which configures it.
		if (android.os.Build.MODEL.equals("MI 3")) {
			view = inflater.inflate(R.layout.activity_jiatinghuli_map, null);
			bMapView3 = (MapView) view.findViewById(R.id.bmapView);
			if (bMapView3 != null) {
				bMapView3.onCreate(getActivity().getApplicationContext(),
						savedInstanceState);
			}
			mBaiduMap = bMapView3.getMap();
			setUpmap();
			initView();

		} else {
			view = inflater.inflate(R.layout.activity_jiatinghuli_map2, null);
			bmapView = (TextureMapView) view.findViewById(R.id.bmapView);
			if (bmapView != null) {
				bmapView.onCreate(getActivity().getApplicationContext(),
						savedInstanceState);
			}
			// This takes the map instance of the newly created view, as the "MI 3" branch does.
			mBaiduMap = bmapView.getMap();
			setUpmap();
			initView();
		}
		return view;
	}

	/**
	 * 在地图上添加回到用户定位的标志
	 */
	private void setBaiduMap(LatLng point) {

		// An anchor of 0.5, 0.5 centres the icon on the given point rather than hanging it from
		// its bottom edge.
		MarkerOptions markerOptions = new MarkerOptions()
				.position(point)
				.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
						.decodeResource(getResources(),
								R.drawable.location_marker))).anchor(0.5f,
						0.5f);

		mBaiduMap.addOverlay(markerOptions);

	}

	/**
	 * Specify the location manager！
	 */
	private void setLocationOption() {
		Locationclientoption = new LocationClientOption();
		Locationclientoption.setOpenGps(true);// 打开GPS
		Locationclientoption
				.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式 高精度
		// Asking for bd09ll makes fixes match the map's own coordinate system, so myListener
		// passes them to the map unconverted.
		Locationclientoption.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
		Locationclientoption.setIsNeedAddress(true);
		Locationclientoption.setNeedDeviceDirect(true);
		locationClient.setLocOption(Locationclientoption);
	}

	/**
	 * Registers this fragment for map status, touch, my-location, marker, click and load
	 * callbacks, then creates, configures and starts the location client. setLocationOption must
	 * come after the client is created, because it calls setLocOption on it. Fixes reach
	 * myListener, not this fragment's own onReceiveLocation.
	 */
	private void setUpmap() {
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);// 设置百度地图类型
		mBaiduMap.getUiSettings().setZoomGesturesEnabled(true);// 开启缩放手势
		mBaiduMap.setOnMapStatusChangeListener(this);
		mBaiduMap.setOnMapTouchListener(this);
		mBaiduMap.setOnMyLocationClickListener(this);
		mBaiduMap.setMyLocationEnabled(true);
		mBaiduMap.setOnMarkerClickListener(this);
		mBaiduMap.setOnMapClickListener(this);
		mBaiduMap.setMyLocationEnabled(true);
		// onMapLoaded, fired through this callback, is what starts every network request here, so
		// no markers appear before the map has loaded.
		mBaiduMap.setOnMapLoadedCallback(this);
		locationClient = new LocationClient(getActivity()
				.getApplicationContext());
		locationClient.registerLocationListener(myListener);
		setLocationOption();
		locationClient.start();// 开启定位
	}

	/**
	 * 设置头像
	 */
	DisplayImageOptions options;

	private void initView() {
		// Avatar display options that show default_avatar while loading, for an empty URI and on
		// failure, cached in memory and on disc as RGB_565.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_avatar)
				.showImageForEmptyUri(R.drawable.default_avatar)
				.showImageOnFail(R.drawable.default_avatar).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(10)
				.resetViewBeforeLoading(true).considerExifParams(true).build();

	}

	/**
	 * 获取默认头像(医生已经诊所默认头像
	 * 
	 */
	private void getDefaultHeadIconForDoctor() {
		// Only a response with code "0" stores the doctor avatar URL and goes on to the doctor
		// list, so a failed request or any other code leaves doctors off the map.
		getNetWorkDate(RequestMaker.getInstance()
				.getDefaultHeadIconForClient("doctor"),
				new OnNetWorkComplete<DefaultHeadIconResponse>() {

					@Override
					public void onComplete(DefaultHeadIconResponse response) {
						if (response != null && response.code.equals("0")) {
							mDefaultDoctorHeadIconUrl = response.propertyvalue;
							getYiShengListData(mDefaultDoctorHeadIconUrl);
						}
					}

					@Override
					public void onNetError(String msg) {

					}
				});
	}

	private String mDefaultDoctorHeadIconUrl = "";// 默认医生/护士头像网络路径
	private String mDefaultClinicHeadIconUrl = "";// 默认诊所头像网络路径

	/**
	 * 获取默认头像(医生已经诊所默认头像
	 * 
	 */
	private void getDefaultHeadIconForClinic() {
		// Same chain as for doctors: code "0" stores the clinic avatar URL and then fetches the
		// clinic list with it; anything else stops here.
		getNetWorkDate(RequestMaker.getInstance()
				.getDefaultHeadIconForClient("clinic"),
				new OnNetWorkComplete<DefaultHeadIconResponse>() {

					@Override
					public void onComplete(DefaultHeadIconResponse response) {
						if (response != null && response.code.equals("0")) {
							mDefaultClinicHeadIconUrl = response.propertyvalue;
							getZhenSuoListData(mDefaultClinicHeadIconUrl);
						}
					}

					@Override
					public void onNetError(String msg) {

					}
				});
	}

	/**
	 * 获取个人医生列表
	 * 
	 */
	private void getYiShengListData(final String icon) {
		// Coordinates are chosen in order: the user fields when both are non-zero, else the
		// application's location, else the strings kept in SharedPrefHelper. With userLatitude 0.0
		// and no application location, the stored values are sent.
		GetYiShengListRequest request = new GetYiShengListRequest();
		if (userLatitude != 0.0 && userLongitude != 0.0) {
			request.latitude = userLatitude + "";
			request.longitude = userLongitude + "";
		} else {
			if (SoftApplication.softApplication.location == null) {// 定位数据为空
				request.latitude = SharedPrefHelper.getInstance().getLatitude();
				request.longitude = SharedPrefHelper.getInstance()
						.getLongitude();
			} else {
				request.latitude = SoftApplication.softApplication.location
						.getLatitude() + "";
				request.longitude = SoftApplication.softApplication.location
						.getLongitude() + "";
			}
		}

		request.customerid = "-1";
		// The progress dialog is shown only for the first page of results.
		if (request.pagenum == 1) {
			showProgressDialog();
		}
		// The customer id "-1" is passed directly, with longitude given before latitude in the
		// argument order.
		getNetWorkDate(RequestMaker.getInstance().getNearDoctorRequest("-1",
				request.longitude, request.latitude),
				new OnNetWorkComplete<GuanZhuReponse>() {

					@Override
					public void onNetError(String msg) {

					}

					@Override
					public void onComplete(GuanZhuReponse reponse) {
						// A null or empty list appends nothing and draws nothing.
						if (reponse.datalist != null
								&& reponse.datalist.size() > 0) {
							// Markers are drawn over the whole of nurseList, as for clinics, so that
							// each "num" index is a position in nurseList, which render() reads.
							nurseList.addAll(reponse.datalist);
							addNumorMarker(nurseList, icon);

						}
					}
				});
	}

	/**
	 * 附近诊所列表获取
	 * 
	 */
	private void getZhenSuoListData(final String clinicIcon) {
		// Uses the same coordinate fallback order as getYiShengListData.
		GetYiShengListRequest request = new GetYiShengListRequest();
		if (userLatitude != 0.0 && userLongitude != 0.0) {
			request.latitude = userLatitude + "";
			request.longitude = userLongitude + "";
		} else {
			if (SoftApplication.softApplication.location == null) {// 定位数据为空
				request.latitude = SharedPrefHelper.getInstance().getLatitude();
				request.longitude = SharedPrefHelper.getInstance()
						.getLongitude();
			} else {
				request.latitude = SoftApplication.softApplication.location
						.getLatitude() + "";
				request.longitude = SoftApplication.softApplication.location
						.getLongitude() + "";
			}
		}

		request.customerid = "-1";
		if (request.pagenum == 1) {
			showProgressDialog();
		}
		getNetWorkDate(RequestMaker.getInstance().getNearClinicRequest(
				request.longitude, request.latitude),
				new OnNetWorkComplete<ZhenSuoListRespon>() {

					@Override
					public void onNetError(String msg) {
					}

					@Override
					public void onComplete(ZhenSuoListRespon respon) {
						// A null or empty clinic list leaves nurseList and the map unchanged.
						if (respon.dataList != null
								&& respon.dataList.size() > 0) {
							nurseList.addAll(respon.dataList);
							addNumorMarker(nurseList, clinicIcon);

						}
					}
				});
	}

	/** 添加标记 */
	private void addNumorMarker(List<YiShengItemBean> datalist1,
			final String url) {
		// For each item an icon bitmap is chosen: the local weidenglu_head image when the URL is
		// empty, otherwise whatever BitmapLoader returns now. The loader's callback later places a
		// marker through oneSetTitlehead with the same index. A marker is added in this loop only
		// when a bitmap is available at once.
		final List<YiShengItemBean> datalist = datalist1;
		for (int i = 0; i < datalist.size(); i++) {

			// Held in a final so the asynchronous load callback tags its marker with this item's
			// position in the list.
			final int index = i;

			YiShengItemBean shengItemBean = datalist.get(i);

			Bitmap bitmap = null;
			if (StringUtil.isNullOrEmpty(url)) {
				bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.weidenglu_head);

			} else {
				bitmap = BitmapLoader.getInstance(getActivity()).loadBitmap(url,
						new BitmapLoader.OnBitmapLoadFinishedListener() {

                    @Override
                    public void onBitmapLoadFinished(Bitmap bitmap2, String iconUrl) {
                        System.out.println(index + "  index");
                        oneSetTitlehead(datalist, bitmap2, index);
                    }
                });
			}

			if (bitmap != null) {
				double la = 0;
				double lon = 0;
				LatLng ll2 = null;
				// Server coordinates arrive as strings and are parsed to doubles here.
				try {
					la = Double.parseDouble(shengItemBean.latitude);
					lon = Double.parseDouble(shengItemBean.longitude);
					ll2 = new LatLng(la, lon);
				} catch (Exception e) {

				}
				MarkerOptions option = new MarkerOptions();
				LatLng point = ll2;
				if (isConvertToBD09) {
					point = convertToBD09(point);
				}
				option.position(point);
				// Doctors are titled by doctorname when it is set; otherwise the item's name is
				// used.
				option.title(StringUtil.isNotNull(shengItemBean.doctorname) ? shengItemBean.doctorname
						: shengItemBean.name);
				option.draggable(false);
				final View marker_infowindow = getLayoutInflater(null).inflate(
						R.layout.map_info_window3, null);
				ImageView head_img = (ImageView) marker_infowindow
						.findViewById(R.id.img);
				// toRoundCorner clips the avatar to a circle before it is placed in the marker
				// layout.
				Bitmap bitmap1 = toRoundCorner(bitmap, 14);
				Rect rect = new Rect(0, 0, bitmap1.getWidth(),
						bitmap1.getHeight());

				// Clearing the paint removes the SRC_IN transfer mode that toRoundCorner leaves on
				// the shared paint.
				paint.reset();
				Canvas canvas = new Canvas();
				canvas.drawBitmap(bitmap1, rect, rect, paint);
				BitmapDrawable bDrawable = new BitmapDrawable(bitmap1);

				head_img.setImageDrawable(bDrawable);
				// fromView renders the inflated layout, avatar included, into a static marker
				// image.
				option.icon(BitmapDescriptorFactory
						.fromView(marker_infowindow));
				option.period(1);

				Bundle bundle = new Bundle();
				// onMarkerClick reads "num" back to find this item in nurseList.
				bundle.putInt("num", i);
				mBaiduMap.addOverlay(option).setExtraInfo(bundle);
			}
		}

	}

	/**
	 * 地图坐标转换工具类:用于将GPS坐标、国测局坐标、搜狗坐标、图吧坐标转换成百度坐标
	 * 
	 */
	public LatLng convertToBD09(LatLng point) {
		// Treats the input as COMMON coordinates and returns the converter's BD09 result.
		LatLng newpoint = null;
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordinateConverter.CoordType.COMMON);
		converter.coord(point);
		newpoint = converter.convert();
		return newpoint;
	}

	/**
	 * 设置一个覆盖物
	 * 
	 * @param datalist2
	 */
	public void oneSetTitlehead(List<YiShengItemBean> datalist2,
			Bitmap bitmap, int index) {

		// Unlike the loop in addNumorMarker, parsing here has no try block, so a non-numeric
		// coordinate throws out of the load callback.
		double la = Double.parseDouble(datalist2.get(index).latitude);
		double lon = Double.parseDouble(datalist2.get(index).longitude);
		LatLng ll2 = new LatLng(la, lon);
		MarkerOptions option = new MarkerOptions();
		LatLng point = ll2;
		if (isConvertToBD09) {
			point = convertToBD09(point);
		}
		// 设置position属性
		option.position(point);

		// 设置title属性
		option.title(datalist2.get(index).name);

		// 设置draggable属性
		option.draggable(false);
		// 设置icon属性
		final View marker_infowindow = getLayoutInflater(null).inflate(
				R.layout.map_info_window4, null);

		ImageView head_img = (ImageView) marker_infowindow
				.findViewById(R.id.img);
		// This path uses the map_info_window4 layout and the bitmap the loader delivered.
		Bitmap bitmap1 = toRoundCorner(bitmap, 20);
		Rect rect = new Rect(0, 0, bitmap1.getWidth(), bitmap1.getHeight());

		paint.reset();
		Canvas canvas = new Canvas();
		canvas.drawBitmap(bitmap1, rect, rect, paint);

		head_img.setImageBitmap(bitmap1);
		option.icon(BitmapDescriptorFactory.fromView(marker_infowindow));
		option.period(1);

		Bundle bundle = new Bundle();
		bundle.putInt("num", index);
		mBaiduMap.addOverlay(option).setExtraInfo(bundle);

	}

	private Paint paint = new Paint();

	/**
	 * Builds a same-sized ARGB_8888 bitmap that is transparent outside a circle. For an 80×80
	 * input, the circle is centred at (40, 40) with radius 40, and only source pixels inside it
	 * are kept.
	 */
	private Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		int color = 0xff424242;
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		float radius1 = bitmap.getWidth() / 2;
		canvas.drawCircle(radius1, radius1, radius1, paint);

		// SRC_IN keeps the bitmap's pixels only where the circle was painted; the mode stays set
		// on the shared paint until a caller resets it.
		paint.setXfermode(new PorterDuffXfermode(
				PorterDuff.Mode.SRC_IN));

		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * 为覆盖物设置动画
	 * 
	 * @param marker
	 * @param i
	 */
	public void jumpPoint(final Marker marker, final int i) {
		// Drops the marker from 100 screen pixels above lngs.get(i) onto that point over 1500 ms
		// with a bounce, stepping about every 16 ms on this handler's thread.
		final Handler handler = new Handler();
		final long start = SystemClock.uptimeMillis();// 开始时间
		Projection proj = mBaiduMap.getProjection();

		Point startPoint = proj.toScreenLocation(lngs.get(i));
		startPoint.offset(0, -100);
		// The raised start is computed in screen space and then mapped back to a map coordinate,
		// so the drop height is the same at any zoom.
		final LatLng startLatLng = proj.fromScreenLocation(startPoint);
		final long duration = 1500;

		final Interpolator interpolator = new BounceInterpolator();
		handler.post(new Runnable() {
			@Override
			public void run() {
				long elapsed = SystemClock.uptimeMillis() - start;
				// t blends start and target: at 0 ms t is 0 and the marker sits at startLatLng; as
				// t reaches 1.0 it sits on the target.
				float t = interpolator.getInterpolation((float) elapsed
						/ duration);
				double lng = t * lngs.get(i).longitude + (1 - t)
						* startLatLng.longitude;
				double lat = t * lngs.get(i).latitude + (1 - t)
						* startLatLng.latitude;
				marker.setPosition(new LatLng(lat, lng));
				// Reposting stops once the interpolated t is no longer below 1.0.
				if (t < 1.0) {
					handler.postDelayed(this, 16);
				}
			}
		});
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	public List<LatLng> lngs = new ArrayList<LatLng>();

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Each sensor event decodes location_marker again, rotates it by values[DATA_X] degrees
		// and sets it as the GPS marker's icon.
		BitmapDescriptorFactory descriptorFactory = new BitmapDescriptorFactory();
		Bitmap bitmap = adjustPhotoRotation(BitmapFactory.decodeResource(
				getResources(), R.drawable.location_marker),
				event.values[SensorManager.DATA_X]);
		BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
				.fromBitmap(bitmap);
		mGPSMarker.setIcon(bitmapDescriptor);
	}

	/**
	 * 
	 * @param orientationDegree
	 *            传过来的方向——角度
	 * @return 返回需要显示的图标
	 */
	private Bitmap adjustPhotoRotation(Bitmap bm,
			final float orientationDegree) {

		// Rotation is about the bitmap centre; createBitmap filters the result, and null is
		// returned if it runs out of memory.
		Matrix m = new Matrix();
		m.setRotate(orientationDegree, (float) bm.getWidth() / 2,
				(float) bm.getHeight() / 2);
		try {
			return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),
					m, true);
		} catch (OutOfMemoryError ex) {

		}
		return null;
	}

	
	@Override
	public void onMapStatusChange(MapStatus arg0) {

	}

	@Override
	public void onMapStatusChangeFinish(MapStatus arg0) {

	}

	@Override
	public void onMapStatusChangeStart(MapStatus arg0) {

	}

	// 触碰地图开始
	float x = 0, y = 0;

	@Override
	public void onTouch(MotionEvent m) {
		// A press records where it started; a move hides the info window only while a shown marker
		// exists and the finger has moved more than 1 pixel on either axis from the press.
		switch (m.getAction()) {
		case MotionEvent.ACTION_DOWN:
			x = Math.abs(m.getX());
			y = Math.abs(m.getY());
			break;
		case MotionEvent.ACTION_MOVE:

			if (currentMarker != null && currentMarker.isVisible()) {
				float x1 = Math.abs(m.getX());
				float y1 = Math.abs(m.getY());
				float f = x1 - x;
				// Example: a press at (100, 200) and a move to (101.5, 200) give f = 1.5, which
				// exceeds 1, so the window closes.
				if (f > 1 || f < -1 || y1 - y > 1 || y1 - y < -1) {
					mBaiduMap.hideInfoWindow();
				}
			}

			break;
		case MotionEvent.ACTION_UP:

			break;

		default:
			break;
		}

	}

	@Override
	public boolean onMyLocationClick() {
		return false;
	}

	@Override
	public void onReceiveLocation(BDLocation arg0) {

	}

	@Override
	public boolean onMapPoiClick(MapPoi arg0) {
		return false;
	}

	@Override
	public void onMapClick(LatLng arg0) {
		// Tapping bare map closes the info window when a visible marker is selected.
		if (currentMarker != null && currentMarker.isVisible()) {
			mBaiduMap.hideInfoWindow();
		}
	}

	private Marker currentMarker = null;

	@Override
	public boolean onMarkerClick(Marker arg0) {
		// The "num" index set when the marker was added points into nurseList; returning true
		// marks the tap as handled.
		int index = arg0.getExtraInfo().getInt("num");
		currentMarker = arg0;
		View marker_infowindow = getLayoutInflater(null).inflate(
				R.layout.map_info_window2, null);
		// Without a network only a toast is shown, and no info window appears.
		if (NetUtil.isNetAvailable(getActivity())) {
			render(currentMarker, marker_infowindow, index);
		} else {
			showToast("网络出问题啦,数据加载不到了...");
		}
		return true;
	}

	private void render(Marker marker1, View view, int i) {
		ImageView img = (ImageView) view.findViewById(R.id.img);
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView snippet = (TextView) view.findViewById(R.id.snippet);
		// The title and snippet depend on deptname. With a deptname the window shows doctorname
		// and deptname; without one it shows name and phone.
		title.setText(StringUtil.isNotNull(nurseList.get(i).deptname) ? nurseList
				.get(i).doctorname
				: nurseList.get(i).name);
		snippet.setVisibility(View.VISIBLE);
		snippet.setText(StringUtil.isNotNull(nurseList.get(i).deptname) ? nurseList
				.get(i).deptname
				: nurseList.get(i).phone);

		// A non-empty doctorid marks a doctor and picks the doctor default avatar; anything else
		// gets the clinic default.
		if (StringUtil.isNotNull(nurseList.get(i).doctorid)) {
			RoundBitmapUtil.getInstance().displayImageByNoHead(""+mDefaultDoctorHeadIconUrl, img, getActivity());
		} else {
			RoundBitmapUtil.getInstance().displayImageByNoHead(""+mDefaultClinicHeadIconUrl, img, getActivity());
		}
		showInfoWindow(marker1, view, i);
	}

	public void showInfoWindow(Marker marker, View view, final int i) {

		LatLng latLng = marker.getPosition();
		View.OnClickListener listener1 = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clicking the window opens the doctor detail screen by doctorid when one is set;
				// otherwise it opens ClinicDetailActivity with clinicId and distance extras.
				if (true) {
					YiShengItemBean item = nurseList.get(i);
					if (StringUtil.isNotNull(item.doctorid)) {
						if (item != null) {
							String id = item.doctorid;
							TurnToActivityUtils
									.DoctorOrNurseDetailActivity(
											getActivity(), id,
											true);
						}
					} else {
						if (item != null) {
							Intent intent = new Intent();
							intent.putExtra("clinicId", item.clinicid);
							intent.putExtra("distance", item.distance);
							TurnToActivityUtils.turnToActivty(getActivity(),
									intent, ClinicDetailActivity.class);
						}
					}
				}
			}
		};
		view.setOnClickListener(listener1);
		// The window is offset up by half its measured height: a 120-pixel view gives an offset of
		// -60.
		int height = getViewHeight(view);
		InfoWindow readMapTextView = new InfoWindow(view, latLng, -height / 2);
		
		// Re-centres the map on the marker, keeping the rest of the map status, before the window
		// is shown.
		MapStatus ms = new MapStatus.Builder().target(latLng).build();
		MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(ms);
		mBaiduMap.setMapStatus(msu);
		// 显示InfoWindow
		mBaiduMap.showInfoWindow(readMapTextView);
	}

	private int getViewHeight(View view) {
		// UNSPECIFIED specs let the detached view report its natural height, since it has not been
		// laid out yet.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return view.getMeasuredHeight();
	}

	@Override
	public void onMapLoaded() {
		// The clinic avatar request starts first, but the two chains run independently, and their
		// markers appear in whatever order the responses return.
		getDefaultHeadIconForClinic();
		getDefaultHeadIconForDoctor();
	}

	@Override
	public void onResume() {
		// The same model test as onCreateView routes each lifecycle call to the map view that
		// actually exists.
		if (android.os.Build.MODEL.equals("MI 3")) {
			bMapView3.onResume();
		} else {
			bmapView.onResume();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		if (android.os.Build.MODEL.equals("MI 3")) {
			bMapView3.onPause();
		} else {
			bmapView.onPause();
		}
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		// Unregistering and stopping the client here keeps myListener from receiving fixes after
		// the view is gone.
		locationClient.unRegisterLocationListener(myListener);
		locationClient.stop();
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		if (android.os.Build.MODEL.equals("MI 3")) {
			bMapView3.onDestroy();
		} else {
			bmapView.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void onSelect(String value, String lastValue) {

	}

	@Override
	public String FragmentTAG() {
		return "zhenliaofuwu";
	}

	/** 定位信息获取监听器 */
	public BDLocationListener myListener = new BDLocationListener() {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A fix is ignored when it is null or when this model's map view was never created.
			if (android.os.Build.MODEL.equals("MI 3")) {
				if (location == null || bMapView3 == null) {
					return;
				}
			} else {
				if (location == null || bmapView == null) {
					return;
				}
			}

			// Accuracy comes from the fix radius, while the direction is fixed at 100 rather than
			// read from the device.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius()).direction(100)// 方向
					.latitude(location.getLatitude())// 纬度
					.longitude(location.getLongitude())// 经度
					.build();

			mBaiduMap.setMyLocationData(locData); // 设置定位数据
			// isFirstLoc is cleared after the first fix, so only that fix re-centres the map at zoom 14.
			if (isFirstLoc) {// 第一次进来定位
				isFirstLoc = false;
				ll = new LatLng(location.getLatitude(), location
						.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll,
						14f);

				mBaiduMap.animateMapStatus(u);
			}
		}
	};

}
