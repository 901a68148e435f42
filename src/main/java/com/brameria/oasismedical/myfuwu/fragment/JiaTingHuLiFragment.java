/*
 * Shows a map of nearby nurses, with the user's own position drawn as a separate marker. When the
 * map is ready, the location manager starts reporting fixes, and each valid fix moves the camera
 * and the location marker. The nurse list is fetched from the network using the best coordinates
 * available, appended to nruseList, and drawn as round-avatar markers whose snippet holds the
 * nurse's index in that list. render and onInfoWindowClick read that index back to fill the info
 * window and to open the nurse's detail screen. Touch and map clicks hide an open info window, and
 * sensor events rotate the location marker's icon.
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
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.cacheimage.BitmapLoader;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean;
import com.brameria.oasismedical.myfuwu.bean.HuLiChanPingBean;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myfuwu.request.GetYiShengListRequest;
import com.brameria.oasismedical.myhonghua.response.GuanZhuReponse;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.widget.PopWindowSelect;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class JiaTingHuLiFragment extends BaseFragment implements
		PopWindowSelect.OnSelectListener, LocationSource, AMapLocationListener,
		AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener,
		AMap.OnMapClickListener, AMap.OnMapTouchListener, AMap.OnCameraChangeListener,
		SensorEventListener {

	private MapView mapView;

	private AMap aMap;
	private Marker mGPSMarker;
	private BitmapLoader loder;
	/**
	 * Set by activate and cleared by deactivate; onLocationChanged ignores fixes while it is null.
	 */
	private OnLocationChangedListener mListener;
	private LocationManagerProxy mAMapLocationManager;
	/**
	 * Every nurse received so far, in arrival order; marker snippets are positions in this list.
	 */
	private List<YiShengItemBean> nruseList = new ArrayList<YiShengItemBean>();
	private List<HuLiChanPingBean> list = new ArrayList<HuLiChanPingBean>();
	int i = 0;
	/**
	 * Marker last clicked; onTouch and onMapClick use it to hide its info window.
	 */
	private Marker currentMarker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_jiatinghuli_map, null);
		loder = BitmapLoader.getInstance(getActivity());
		mapView = (MapView) view.findViewById(R.id.map);
		// The MapView must get onCreate with the saved state before getMap is used; onResume,
		// onPause and onDestroy below forward the matching lifecycle calls.
		mapView.onCreate(savedInstanceState);// 此方法必须重写
		initView();
		// setUpmap runs only once per map view, which keeps the GPS marker and listeners
		// from being added twice to the same map.
		if (aMap != mapView.getMap()) {
			aMap = mapView.getMap();
			setUpmap();
		}
		aMap.getUiSettings().setZoomControlsEnabled(false);

		return view;
	}

	private void setUpmap() {
		aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
		// The anchor of 0.5, 0.5 centres the icon on the position, so the rotated icons set in
		// onSensorChanged turn about the user's point.
		mGPSMarker = aMap.addMarker(new MarkerOptions()
				.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
						.decodeResource(getResources(),
								R.drawable.location_marker))).anchor(0.5f, 0.5f));
		aMap.setOnCameraChangeListener(this);
		aMap.setOnMapTouchListener(this);
		aMap.setLocationSource(this);// 设置定位监听
		aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
		// With a LocationSource set, enabling the location layer makes the map call activate,
		// which starts the location updates.
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
		aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
		aMap.setOnMapClickListener(this);// 隐藏infoWindowAdapter
	}

	private void initView() {
		// Built before the first fetch because render uses it for the avatar in every info window:
		// a default avatar while loading, when empty or when loading fails, and corners rounded by
		// 100 px.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_avatar)
				.showImageForEmptyUri(R.drawable.default_avatar)
				.showImageOnFail(R.drawable.default_avatar).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(100)).build();

		getYiShengListData();
	}

	DisplayImageOptions options;

	/**
	 * 获得当前地址的护士
	 */
	private void getYiShengListData() {

		GetYiShengListRequest request = new GetYiShengListRequest();
		// Coordinates in order of preference: the last valid fix from onLocationChanged, then the
		// app-wide Location, then the strings saved in shared preferences.
		if (userLatitude != 0 && userLongitude != 0) {
			request.latitude = userLatitude + "";
			request.longitude = userLongitude + "";
		} else {
			if (SoftApplication.softApplication.location == null) {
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
		// The progress dialog appears only for a request whose page number is 1.
		if (request.pagenum == 1) {
			showProgressDialog();
		}
		Request net = RequestMaker.getInstance().getNearNurseRequest(request);
		getNetWorkDate(net, new OnNetWorkComplete<GuanZhuReponse>() {

			@Override
			public void onComplete(GuanZhuReponse response) {
				// A null or empty list leaves nruseList and the map unchanged, and network errors
				// are ignored.
				if (response.datalist != null) {
					if (response.datalist.size() > 0) {
						nruseList.addAll(response.datalist);
						addmarker(response.datalist);
					}
				}
			}

			@Override
			public void onNetError(String error) {
			}
		});
	}

	private void addmarker(List<YiShengItemBean> datalist) {
		addNumorMarker(datalist);
	}

	/**
	 * Builds one avatar marker per nurse; each marker's position comes from the nurse's latitude
	 * and longitude strings.
	 */
	private void addNumorMarker(final List<YiShengItemBean> datalist) {
		for (YiShengItemBean yiItemBean : datalist) {
			Log.e("wk", yiItemBean.head);
		}
		// Before any fix has arrived, userLatitude and userLongitude are still 0, so this puts the
		// location marker at 0, 0.
		mGPSMarker.setPosition(new LatLng(userLatitude, userLongitude));
		for (int i = 0; i < datalist.size(); i++) {
			final int index = i;
			// A non-null return is used at once below; a bitmap delivered later to the listener
			// goes through oneSetTitlehead with the same index.
			Bitmap bitmap = BitmapLoader.getInstance(getActivity()).loadBitmap(
					datalist.get(i).head, new BitmapLoader.OnBitmapLoadFinishedListener() {

						@Override
						public void onBitmapLoadFinished(Bitmap imageBitmap,
								String imageUrl) {
							oneSetTitlehead(datalist, imageBitmap, index);
						}
					});

			if (bitmap != null) {
				Log.e("wangxu", "bitmap != null;name="+datalist.get(i).name);
				// Used when the nurse has no latitude; a value that is present must parse as a
				// double or parseDouble throws.
				double latitude = 39.898148;
				if (StringUtil.isNotNull(datalist.get(i).latitude)) {
					latitude = Double.parseDouble(datalist.get(i).latitude);
				}
				double longitude = 116.398773;
				if (StringUtil.isNotNull(datalist.get(i).longitude)) {
					longitude = Double.parseDouble(datalist.get(i).longitude);
				}
				MarkerOptions markerOption = new MarkerOptions();
				markerOption.position(new LatLng(latitude, longitude));
				// The snippet is the loop index i, which render and onInfoWindowClick parse back
				// into nruseList.
				markerOption.title(datalist.get(i).name)
						.snippet(i + "");
				markerOption.draggable(true);// 设置Marker可拖动
				View infoContent = getLayoutInflater(null).inflate(
						R.layout.map_info_window4, null);
				ImageView bb = (ImageView) infoContent.findViewById(R.id.img);
				Bitmap bit = toRoundCorner(bitmap, 20);
				Rect rect = new Rect(0, 0, bit.getWidth(), bit.getHeight());
				// toRoundCorner leaves SRC_IN on the shared paint, and reset clears it; otherwise
				// the next circle drawn onto a transparent canvas in SRC_IN mode would produce
				// nothing, and the avatar with it.
				paint.reset();
				final Canvas canvas = new Canvas();
				canvas.drawBitmap(bit, rect, rect, paint);
				bb.setImageBitmap(bit);
				// The inflated map_info_window4 view holding the round avatar is rendered into the
				// marker's icon.
				markerOption.icon(BitmapDescriptorFactory.fromView(infoContent));
				markerOption.period(1);
				aMap.addMarker(markerOption);
				aMap.invalidate();
			} else {
				Log.e("wangxu", "bitmap==null");
			}
		}
	}

	/**
	 * Runs from the bitmap loader's callback with the loaded avatar and builds the same marker as
	 * addNumorMarker, for the single entry at index.
	 */
	public void oneSetTitlehead(final List<YiShengItemBean> datalist,
			Bitmap bitmap, int index) {
		// Only the entry of datalist at index gets a marker here; missing coordinates fall back
		// to the same default point as addNumorMarker.
		for (int i = index; i < index + 1; i++) {

			double latitude = 39.898148;
			if (StringUtil.isNotNull(datalist.get(i).latitude)) {
				latitude = Double.parseDouble(datalist.get(i).latitude);
			}
			double longitude = 116.398773;
			if (StringUtil.isNotNull(datalist.get(i).longitude)) {
				longitude = Double.parseDouble(datalist.get(i).longitude);
			}
			MarkerOptions markerOption = new MarkerOptions();
			markerOption.position(new LatLng(latitude, longitude));
			markerOption.title(datalist.get(i).name).snippet(i + "");
			markerOption.draggable(true);// 设置Marker可拖动
			View infoContent = getLayoutInflater(null).inflate(
					R.layout.map_info_window4, null);
			ImageView bb = (ImageView) infoContent.findViewById(R.id.img);
			Bitmap bit = toRoundCorner(bitmap, 20);
			Rect rect = new Rect(0, 0, bit.getWidth(), bit.getHeight());
			paint.reset();
			final Canvas canvas = new Canvas();
			canvas.drawBitmap(bit, rect, rect, paint);
			bb.setImageBitmap(bit);
			markerOption.icon(BitmapDescriptorFactory.fromView(infoContent));
			markerOption.period(1);
			aMap.addMarker(markerOption);
			aMap.invalidate();
		}
	}

	private Paint paint = new Paint();

	/**
	 * Crops the bitmap to a circle: it draws an opaque disc on a transparent canvas, then draws
	 * the image in SRC_IN mode, so image pixels survive only where the disc is. The centre and
	 * radius come from the width alone, so for a 100 by 80 bitmap the disc has radius 50 around
	 * 50, 50.
	 */
	private Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(output);
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getWidth() / 2,
				bitmap.getWidth() / 2, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * 让marker从上方弹跳落到lngs中第i个位置
	 */
	public void jumpPoint(final Marker marker, final int i) {
		// Animates the marker on the UI thread, starting 100 screen pixels above lngs entry i and
		// bouncing down onto it over 1500 ms, one frame every 16 ms. lngs must hold an entry at i.
		final Handler handler = new Handler();
		final long start = SystemClock.uptimeMillis();
		Projection proj = aMap.getProjection();
		Point startPoint = proj.toScreenLocation(lngs.get(i));
		startPoint.offset(0, -100);
		final LatLng startLatLng = proj.fromScreenLocation(startPoint);
		final Interpolator interpolator = new BounceInterpolator();
		handler.post(new Runnable() {

			@Override
			public void run() {
				long elapsed = SystemClock.uptimeMillis() - start;
				// Elapsed time is scaled to the interpolator input, so 750 ms gives 0.5, and t
				// blends linearly between the start point and the target; the runnable reposts
				// itself while t is below 1.
				float t = interpolator.getInterpolation(elapsed / 1500f);
				double lng = t * lngs.get(i).longitude + (1 - t)
						* startLatLng.longitude;
				double lat = t * lngs.get(i).latitude + (1 - t)
						* startLatLng.latitude;
				marker.setPosition(new LatLng(lat, lng));
				aMap.invalidate();
				if (t < 1.0) {
					handler.postDelayed(this, 16);
				}
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
		// Fetches again whenever no nurse has been stored yet, whether because the list came back
		// empty, the request failed, or it is still pending.
		if (nruseList.size() == 0) {
			getYiShengListData();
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
		return "jiatinghuli";
	}

	@Override
	public void onSelect(String id, String name) {

	}

	@Override
	public void onLocationChanged(Location arg0) {

	}

	@Override
	public void onProviderDisabled(String arg0) {

	}

	@Override
	public void onProviderEnabled(String arg0) {

	}

	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

	}

	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		new BitmapDescriptorFactory();
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.location_marker);
		// The marker drawable is decoded anew for each event and turned by event.values[0] degrees
		// about its centre.
		bitmap = adjustPhotoRotation(bitmap, event.values[0]);
		mGPSMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
		aMap.invalidate();

	}

	@Override
	public void onCameraChange(CameraPosition arg0) {

	}

	@Override
	public void onCameraChangeFinish(CameraPosition arg0) {

	}

	/**
	 * Returns the bitmap rotated about its centre with filtering, or null if creating it runs out
	 * of memory.
	 */
	private Bitmap adjustPhotoRotation(Bitmap bm, final float orientationDegree) {

		Matrix m = new Matrix();
		m.setRotate(orientationDegree, (float) bm.getWidth() / 2,
				(float) bm.getHeight() / 2);
		Bitmap bitmap = null;
		try {
			bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
					bm.getHeight(), m, true);
		} catch (OutOfMemoryError e) {
		}
		return bitmap;
	}

	/**
	 * Target positions for jumpPoint, indexed by its i argument.
	 */
	public List<LatLng> lngs = new ArrayList<LatLng>();
	/**
	 * Touch-down position, compared against later move events in onTouch.
	 */
	float x = 0;
	float y = 0;

	@Override
	public void onTouch(MotionEvent arg0) {

		switch (arg0.getAction()) {
		case MotionEvent.ACTION_DOWN:
			x = Math.abs(arg0.getX());
			y = Math.abs(arg0.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			if (currentMarker != null && currentMarker.isInfoWindowShown()) {
				float mx = Math.abs(arg0.getX());
				float my = Math.abs(arg0.getY());
				// A move of more than 1 px on either axis closes the info window; for example,
				// down at 100, 200 and a move to 101.5, 200 gives dx 1.5, which closes it.
				if (mx - x > 1 || mx - x < -1 || my - y > 1 || my - y < -1) {
					currentMarker.hideInfoWindow();
				}
			}
			break;
		case MotionEvent.ACTION_UP:

			break;
		case MotionEvent.ACTION_SCROLL:
			break;

		}
	}

	@Override
	public void onMapClick(LatLng arg0) {
		// A tap on empty map closes the info window of the last clicked marker.
		if (currentMarker != null && currentMarker.isInfoWindowShown()) {
			currentMarker.hideInfoWindow();
		}
	}

	@Override
	public boolean onMarkerClick(Marker arg0) {
		// Returning false keeps the map's default click handling, which shows the info window that
		// render fills.
		currentMarker = arg0;
		return false;
	}

	@Override
	public void onInfoWindowClick(Marker arg0) {
		
		// The snippet holds the index into nruseList set when the marker was built; markers made
		// in addNumorMarker use the loop index, so it matches only while nruseList grows by
		// appending one response per call. The location marker has no snippet and opens nothing.
		if (arg0.getSnippet() == null) {
			return;
		}
		YiShengItemBean yiItemBean = nruseList.get(Integer.parseInt(arg0.getSnippet()));
		if (yiItemBean != null) {
			DocOrNurseInfoBean bean = new DocOrNurseInfoBean();
			bean.stafftype = yiItemBean.stafftype;
			bean.accountid = yiItemBean.accountid;
			bean.nurseid = yiItemBean.nurseid;
			TurnToActivityUtils.DocOrNurseDetailActivity(getActivity(), bean,
					false, 1000);
		}
	}

	@Override
	public View getInfoContents(Marker arg0) {
		// Both adapter methods inflate map_info_window and fill it through render.
		View infoContent = getLayoutInflater(null).inflate(
				R.layout.map_info_window, null);
		render(arg0, infoContent);
		return infoContent;
	}

	@Override
	public View getInfoWindow(Marker arg0) {
		View infoContent = getLayoutInflater(null).inflate(
				R.layout.map_info_window, null);
		render(arg0, infoContent);
		return infoContent;
	}

	/**
	 * The last fix with non-zero coordinates; both stay 0 until one arrives, and
	 * getYiShengListData treats 0 as having no fix.
	 */
	double userLatitude;
	double userLongitude;

	@Override
	public void onLocationChanged(AMapLocation aLocation) {

		if (mListener != null && aLocation != null) {
			// A fix with a zero latitude or longitude counts as invalid: the camera goes to the
			// fallback point, and the stored user coordinates and location marker stay unchanged.
			if (aLocation.getLatitude() != 0 && aLocation.getLongitude() != 0) {
				userLatitude = aLocation.getLatitude();
				userLongitude = aLocation.getLongitude();
				// Zoom is set first and the centre second, so each valid fix shows the user at
				// level 13.
				aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
				aMap.moveCamera(CameraUpdateFactory
						.changeLatLng(new LatLng(aLocation.getLatitude(),
								aLocation.getLongitude())));
				mGPSMarker.setPosition(new LatLng(aLocation.getLatitude(),
						aLocation.getLongitude()));
			} else {
				aMap.moveCamera(CameraUpdateFactory
						.changeLatLng(new LatLng(39.898148, 116.398773)));
			}
		}
	}

	private void render(Marker arg0, View infoContent) {
		ImageView img = (ImageView) infoContent.findViewById(R.id.img);
		TextView title = (TextView) infoContent.findViewById(R.id.title);
		TextView snippet = (TextView) infoContent.findViewById(R.id.snippet);
		title.setText(arg0.getTitle());
		
		// Same index contract as onInfoWindowClick: the location marker has no snippet and shows
		// its title only; any other snippet must parse as an int within nruseList's size.
		if (arg0.getSnippet() == null) {
			return;
		}
		int i = Integer.parseInt(arg0.getSnippet());
		String workyear = nruseList.get(i).workyear;
		if (StringUtil.isNotNull(workyear)) {
			int intwork = Integer.parseInt(workyear);
			// workyear is bucketed in steps of 5; for example "12" falls in the 10 to 15 range and
			// shows 从业10年以上. The value must parse as an int.
			if (intwork < 5) {
				snippet.setText("从业5年内");
			} else if (intwork >= 5 && intwork < 10) {
				snippet.setText("从业5年以上");
			} else if (intwork >= 10 && intwork < 15) {
				snippet.setText("从业10年以上");
			} else if (intwork >= 15 && intwork < 20) {
				snippet.setText("从业15年以上");
			} else if (intwork >= 20 && intwork < 25) {
				snippet.setText("从业20年以上");
			} else if (intwork >= 25 && intwork < 30) {
				snippet.setText("从业25年以上");
			} else if (intwork >= 30 && intwork < 35) {
				snippet.setText("从业30年以上");
			} else if (intwork >= 35 && intwork < 40) {
				snippet.setText("从业35年以上");
			} else if (intwork >= 40 && intwork < 45) {
				snippet.setText("从业40年以上");
			} else if (intwork >= 45 && intwork < 50) {
				// From 50 years up, no bucket matches, and the snippet keeps the text from the
				// layout.
				snippet.setText("从业45年以上");
			}
		}
		// Loaded asynchronously into the info window's image view with the round-avatar options
		// from initView.
		ImageLoader.getInstance().displayImage(nruseList.get(i).head + "", img,
				options);
	}

	@Override
	public void activate(OnLocationChangedListener arg0) {
		mListener = arg0;
		// The location manager is created only once per activate and deactivate pair, so a
		// repeated activate does not register a second request.
		if (mAMapLocationManager == null) {
			mAMapLocationManager = LocationManagerProxy
					.getInstance(getActivity());
			// 第一个参数是定位provider，第三个参数距离间隔单位是米，第四个参数是定位监听者
			mAMapLocationManager.requestLocationData(
					"lbs", -1, 10, this);
		}
	}

	@Override
	public void deactivate() {
		mListener = null;
		// Updates are removed before the manager is destroyed, and nulling it lets the next
		// activate create a new one.
		if (mAMapLocationManager != null) {
			mAMapLocationManager.removeUpdates(this);
			mAMapLocationManager.destory();
		}
		mAMapLocationManager = null;
	}

}
