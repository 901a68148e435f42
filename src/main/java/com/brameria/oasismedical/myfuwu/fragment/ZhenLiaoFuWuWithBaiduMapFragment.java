/*
 * A map screen that shows the user's position and nearby doctors and clinics as round-avatar
 * markers. When the map finishes loading, it asks the server for a default avatar URL for clinics
 * and one for doctors. Each successful reply then starts a nearby-list request, and its results
 * are appended to the shared nurseList. addNumorMarker draws markers only for entries added since
 * the last pass, and tags each marker with its index into nurseList. Tapping a marker looks up
 * that index, shows an info window, and opens the doctor or clinic page on a further tap.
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
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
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
import com.brameria.oasismedical.myfuwu.activity.DoctorWorkRoomActivity;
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
 * Serves as its own listener for map status, touch, marker, map-click and location-click events;
 * setUpmap registers these on the map, so they only fire after onCreateView has run.
 */
public class ZhenLiaoFuWuWithBaiduMapFragment extends BaseFragment
        implements PopWindowSelect.OnSelectListener, BDLocationListener, SensorEventListener, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapTouchListener, BaiduMap.OnMarkerClickListener, BaiduMap.OnMyLocationClickListener, BaiduMap.OnMapClickListener {
    private TextureMapView bmapView;
    private BaiduMap mBaiduMap;
    /**
     * Holds doctors and clinics together in arrival order and is only ever appended to, so the
     * "num" index stored in each marker's extra info keeps pointing at the same entry for the life
     * of the fragment.
     */
    private List<YiShengItemBean> nurseList = new ArrayList<>();
    /**
     * 记录百度真实的gps坐标
     */
    private LatLng ll;
    /**
     * Only when this is true are server coordinates passed through convertToBD09 before placing a
     * marker; otherwise they are used as received.
     */
    private boolean isConvertToBD09 = false;
    /**
     * 当前地点击点 纬度
     */
    double userLatitude;
    /**
     * 当前地点击点 经度
     */
    double userLongitude;
    BitmapDescriptor mCurrentMarker = null;
    boolean isFirstLoc = true; // 是否首次定位
    /**
     * The listener actually registered with locationClient, so all location fixes arrive here
     * rather than in the fragment's own onReceiveLocation.
     */
    public BDLocationListener myListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A fix can still arrive while the view is being torn down; checking for a null result
            // or a missing map view returns early instead of touching the map.
            if (bdLocation == null || bmapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // The latest fix is kept in these two fields so the later doctor and clinic requests
            // search around it; until the first fix arrives they stay 0.
            userLatitude = bdLocation.getLatitude();
            userLongitude = bdLocation.getLongitude();
            // Only the first fix moves the camera: it animates to that point at zoom 14. Later
            // fixes move just the location dot, so the user can pan freely.
            if (isFirstLoc) {
                isFirstLoc = false;
                ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, 14);
                mBaiduMap.animateMapStatus(u);
            }
        }
    };
    // 百度地图定位初始化
    private LocationClient locationClient;
    // LocationMode
    private LocationClientOption Locationclientoption;
    private Marker mGPSMarker;
    private String mDefaultDoctorHeadIconUrl = "";
    private String mDefaultClinicHeadIconUrl = "";
    /**
     * Positions read by jumpPoint, indexed the same way as the index passed to it.
     */
    public List<LatLng> lngs = new ArrayList<>();
    /**
     * Lets addNumorMarker start where it left off. Example: five clinics arrive first, so markers
     * 0 to 4 are drawn and this becomes 5. Then three doctors are appended, and only indices 5 to
     * 7 get new markers.
     */
    private int markedCount; // nurseList 中已标到地图上的条数

    /**
     * Adds a plain marker centred on the point (anchor 0.5, 0.5). It sets no extra info, unlike
     * the avatar markers.
     */
    private void setBaiduMap(LatLng m) {
        MarkerOptions mMarkerOption = new MarkerOptions().position(m).icon(BitmapDescriptorFactory.fromBitmap((BitmapFactory.decodeResource(getResources(),
                R.drawable.location_marker)))).anchor(0.5f, 0.5f);
        mBaiduMap.addOverlay(mMarkerOption);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned root is attached by the fragment framework.
        View rootView = inflater.inflate(R.layout.activity_jiatinghuli_map2, null);
        bmapView = (TextureMapView) rootView.findViewById(R.id.bmapView);
        if (bmapView != null) {
            // The map view is created with the application context rather than the activity.
            bmapView.onCreate(getActivity().getApplicationContext(), savedInstanceState);
        }
        if (bmapView != null) {
            mBaiduMap = bmapView.getMap();
        }
        // setUpmap needs mBaiduMap and starts location immediately, while initView only prepares
        // image options. Markers wait for the map-loaded callback either way.
        setUpmap();
        initView();
        return rootView;
    }

    /**
     * Must run after locationClient is built and before start(). The bd09ll coordinate type
     * matches the map's own system, so fixes can be placed on the map without conversion.
     */
    private void setLocationOption() {
        Locationclientoption = new LocationClientOption();
        Locationclientoption.setOpenGps(true);
        Locationclientoption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        Locationclientoption.setCoorType("bd09ll");
        Locationclientoption.setIsNeedAddress(true);
        Locationclientoption.setNeedDeviceDirect(true);
        locationClient.setLocOption(Locationclientoption);

    }

    /**
     * 初始化地图
     */
    private void setUpmap() {
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.getUiSettings().setZoomGesturesEnabled(true);
        mBaiduMap.setOnMapStatusChangeListener(this);
        mBaiduMap.setOnMapTouchListener(this);// 该接口只能代码中设置
        mBaiduMap.setOnMyLocationClickListener(this);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMarkerClickListener(this);
        mBaiduMap.setOnMapClickListener(this);
        mBaiduMap.setMyLocationEnabled(true);
        // Marker loading hangs off this callback. onMapLoaded fires the avatar requests, and those
        // lead on to the list requests and marker drawing.
        mBaiduMap.setOnMapLoadedCallback(this); // 地图加载完成后，再开始处理marker
        locationClient = new LocationClient(getActivity().getApplicationContext());
        // 注册监听
        locationClient.registerLocationListener(myListener);
        setLocationOption();
        // 开始定位
        locationClient.start();

    }

    /**
     * Shared display options that fall back to default_avatar while loading, for an empty URI, or
     * on failure. Images are cached in memory and on disk.
     */
    private void initView() {
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_avatar)
                .showImageForEmptyUri(R.drawable.default_avatar).showImageOnFail(R.drawable.default_avatar)
                .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(10)
                .resetViewBeforeLoading(true).considerExifParams(true).build();
    }

    /**
     * The doctor list is requested only after this succeeds with code "0". A network error or any
     * other code is silently dropped, and then no doctor markers appear.
     */
    private void getDefaultHeadIconForDoctor() {
        getNetWorkDate(RequestMaker.getInstance().getDefaultHeadIconForClient("doctor"),
                new OnNetWorkComplete<DefaultHeadIconResponse>() {
                    @Override
                    public void onComplete(DefaultHeadIconResponse response) {
                        if (response != null && response.code.equals("0")) {
                            mDefaultDoctorHeadIconUrl = response.propertyvalue;
                            getYiShengListData(mDefaultDoctorHeadIconUrl);
                        }
                    }
                    @Override
                    public void onNetError(String error) {

                    }
                });
    }

    /**
     * Mirrors the doctor chain: a successful default clinic avatar leads to getZhenSuoListData,
     * and any failure leaves the map without clinic markers.
     */
    private void getDefaultHeadIconForClinic() {
        getNetWorkDate(RequestMaker.getInstance().getDefaultHeadIconForClient("clinic"),
                new OnNetWorkComplete<DefaultHeadIconResponse>() {
                    @Override
                    public void onComplete(DefaultHeadIconResponse response) {
                        if (response != null && response.code.equals("0")) {
                            mDefaultClinicHeadIconUrl = response.propertyvalue;
                            getZhenSuoListData(mDefaultClinicHeadIconUrl);
                        }
                    }

                    @Override
                    public void onNetError(String error) {

                    }
                });
    }

    /**
     * Chooses the search centre in this order: the live fix held in userLatitude/userLongitude,
     * then the application's stored location, then the coordinates saved in shared preferences.
     */
    private void getYiShengListData(final String defaultHeadIconUrl) {
        GetYiShengListRequest getLocYiShengRequest = new GetYiShengListRequest();
        // A coordinate of exactly 0 counts as "no fix yet". This is the usual case when the map
        // loads before the first location callback.
        if (userLatitude != 0 && userLongitude != 0) {
            getLocYiShengRequest.latitude = userLatitude + "";
            getLocYiShengRequest.longitude = userLongitude + "";
        } else {
            if (SoftApplication.softApplication.location == null) {
                getLocYiShengRequest.latitude = SharedPrefHelper.getInstance().getLatitude();
                getLocYiShengRequest.longitude = SharedPrefHelper.getInstance().getLongitude();
            } else {
                getLocYiShengRequest.latitude = SoftApplication.softApplication.location.getLatitude() + "";
                getLocYiShengRequest.longitude = SoftApplication.softApplication.location.getLongitude() + "";
            }
        }
        // The request object only carries the chosen coordinates as strings into
        // getNearDoctorRequest, which is given "-1" directly as the customer id.
        getLocYiShengRequest.customerid = "-1";

        if (getLocYiShengRequest.pagenum == 1) {
            showProgressDialog();
        }
        // 请求附近的医生
        getNetWorkDate(RequestMaker.getInstance().getNearDoctorRequest("-1", getLocYiShengRequest.longitude,
                getLocYiShengRequest.latitude), new OnNetWorkComplete<GuanZhuReponse>() {
            @Override
            public void onComplete(GuanZhuReponse reponse) {
                // Empty or missing lists are ignored. A non-empty list is appended to the shared
                // nurseList before markers are added, so the new entries get the next free
                // indices.
                if (reponse.datalist != null && reponse.datalist.size() > 0) {
                    nurseList.addAll(reponse.datalist);
                    addNumorMarker(nurseList, defaultHeadIconUrl);
                }
            }
            @Override
            public void onNetError(String error) {
            }
        });
    }

    /**
     * Follows the same coordinate fallback as getYiShengListData, but requests nearby clinics. The
     * clinics go into the same nurseList, so their indices interleave with the doctors' in
     * whichever order the replies arrive.
     */
    private void getZhenSuoListData(final String headIconUrl) {
        GetYiShengListRequest getLocYiShengRequest = new GetYiShengListRequest();
        if (userLatitude != 0 && userLongitude != 0) {
            getLocYiShengRequest.latitude = userLatitude + "";
            getLocYiShengRequest.longitude = userLongitude + "";
        } else {
            if (SoftApplication.softApplication.location == null) {
                getLocYiShengRequest.latitude = SharedPrefHelper.getInstance().getLatitude();
                getLocYiShengRequest.longitude = SharedPrefHelper.getInstance().getLongitude();
            } else {
                getLocYiShengRequest.latitude = SoftApplication.softApplication.location.getLatitude() + "";
                getLocYiShengRequest.longitude = SoftApplication.softApplication.location.getLongitude() + "";
            }
        }
        getLocYiShengRequest.customerid = "-1";
        if (getLocYiShengRequest.pagenum == 1) {
            showProgressDialog();
        }
        getNetWorkDate(RequestMaker.getInstance().getNearClinicRequest(getLocYiShengRequest.longitude, getLocYiShengRequest.latitude),
                new OnNetWorkComplete<ZhenSuoListRespon>() {
                    @Override
                    public void onComplete(ZhenSuoListRespon respon) {
                        if (respon.dataList != null && respon.dataList.size() > 0) {
                            nurseList.addAll(respon.dataList);
                            addNumorMarker(nurseList, headIconUrl);
                        }
                    }

                    @Override
                    public void onNetError(String error) {
                    }
                });
    }

    DisplayImageOptions options;

    /**
     * Every entry in a batch gets the same avatar, headIconUrl, since callers pass a default URL.
     * When that URL is empty, the bundled weidenglu_head image is used instead.
     */
    private void addNumorMarker(final List<YiShengItemBean> datalist, String headIconUrl) {
        // Starts at markedCount so entries that already have markers are not drawn twice when the
        // second list arrives.
        for (int i = markedCount; i < datalist.size(); i++) {
            Rect localRect;
            Bitmap headBitmap = null;
            final int index = i;
            YiShengItemBean yiShengItemBean = datalist.get(i);
            // If the loader hands back a bitmap right away, the marker is built in this loop. When
            // the loader later finishes, oneSetTitlehead builds a marker for the same index from
            // the delivered bitmap, with a different layout.
            if (!StringUtil.isNullOrEmpty(headIconUrl)) {
                headBitmap = BitmapLoader.getInstance(getActivity()).loadBitmap(headIconUrl,
                        new BitmapLoader.OnBitmapLoadFinishedListener() {
                            @Override
                            public void onBitmapLoadFinished(Bitmap bitmap, String url) {
                                oneSetTitlehead(datalist, bitmap, index);
                            }
                        });
            } else
                headBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weidenglu_head);

            if (headBitmap != null) {
                LatLng ll2;
                // Double.parseDouble throws for null as well as for malformed text, and both are
                // caught. Such an entry is skipped without a marker, but its index in nurseList is
                // still used up.
                try {
                    double latitude2 = Double.parseDouble(yiShengItemBean.latitude);
                    double longitude2 = Double.parseDouble(yiShengItemBean.longitude);
                    ll2 = new LatLng(latitude2, longitude2);
                } catch (Exception e) {
                    ll2 = null;
                }
                if (ll2 == null) {
                    continue;
                }

                MarkerOptions options = new MarkerOptions();
                if (isConvertToBD09) {
                    options.position(convertToBD09(ll2));
                } else {
                    options.position(ll2);
                }
                // The marker title prefers doctorname and falls back to name, so clinic entries
                // show their name.
                options.title(StringUtil.isNotNull(yiShengItemBean.doctorname) ? yiShengItemBean.doctorname
                        : yiShengItemBean.name);
                options.draggable(false);
                // 返回view 当然也可以是 Bitmap资源文件
                View view = getLayoutInflater(null).inflate(R.layout.map_info_window3, null);
                ImageView head = (ImageView) view.findViewById(R.id.img);

                // The avatar is clipped to a circle and placed in the map_info_window3 layout. The
                // whole view is then turned into the marker icon by
                // BitmapDescriptorFactory.fromView.
                Bitmap bitmap = toRoundCorner(headBitmap, 14);
                localRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                // toRoundCorner leaves a SRC_IN transfer mode on the shared paint. Resetting it
                // here means the next avatar's circle is drawn with the default mode again.
                paint.reset();
                new Canvas().drawBitmap(bitmap, localRect, localRect, paint);
                head.setImageDrawable(new BitmapDrawable(bitmap));

                options.icon(BitmapDescriptorFactory.fromView(view));
                options.period(1);
                // The stored index is what onMarkerClick reads back to find the entry in
                // nurseList.
                Bundle bundle = new Bundle();
                bundle.putInt("num", i);
                Overlay mMarker = mBaiduMap.addOverlay(options);
                mMarker.setExtraInfo(bundle);
            }
        }
        // Set to the full list size even when some entries were skipped for bad coordinates, so
        // those entries are never retried.
        markedCount = datalist.size();
    }

    /**
     * Converts coordinates of the COMMON type into the map's own system, using a new converter for
     * each call.
     */
    public LatLng convertToBD09(LatLng sourceLatLng) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        converter.coord(sourceLatLng);
        return converter.convert();
    }


    /**
     * Builds the marker for one entry once its avatar bitmap is available. It uses the
     * map_info_window4 layout and always uses name for the title. Entries with unparseable
     * coordinates are dropped by returning early.
     */
    public void oneSetTitlehead(final List<YiShengItemBean> datalist, Bitmap headBitmap, int index) {
        LatLng ll2;
        try {
            double latitude2 = Double.parseDouble(datalist.get(index).latitude);
            double longitude2 = Double.parseDouble(datalist.get(index).longitude);
            ll2 = new LatLng(latitude2, longitude2);
        } catch (Exception e) {
            return;
        }
        MarkerOptions options = new MarkerOptions();
        if (isConvertToBD09) {
            options.position(convertToBD09(ll2));
        } else {
            options.position(ll2);
        }
        options.title(datalist.get(index).name);
        options.draggable(false);
        // 返回view 当然也可以是 Bitmap资源文件
        View view = getLayoutInflater(null).inflate(R.layout.map_info_window4, null);

        ImageView head = (ImageView) view.findViewById(R.id.img);
        Bitmap bitmap = toRoundCorner(headBitmap, 20);

        Rect localRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.reset();
        new Canvas().drawBitmap(bitmap, localRect, localRect, paint);
        head.setImageBitmap(bitmap);

        options.icon(BitmapDescriptorFactory.fromView(view));
        options.period(1);
        Bundle bundle = new Bundle();
        // Stores the same "num" index as addNumorMarker, so a tap resolves to the same nurseList
        // entry.
        bundle.putInt("num", index);
        Overlay mMarker = mBaiduMap.addOverlay(options);
        mMarker.setExtraInfo(bundle);

    }


    /**
     * Shared between toRoundCorner and the marker builders, so its state carries over between
     * calls until reset.
     */
    private Paint paint = new Paint();

    // 把图片裁成圆形，roundPx 未被使用
    private Bitmap toRoundCorner(Bitmap bitmap, int roundPx) {
        // Draws an opaque circle onto a transparent ARGB_8888 canvas, then draws the bitmap with
        // SRC_IN so only pixels inside the circle survive. Example: for an 80×80 avatar the circle
        // has centre (40, 40) and radius 40, so the corners become transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // 以下是画圆
        float f = bitmap.getWidth() / 2;
        // The centre and radius both come from the width. Integer division happens before the
        // float conversion, so a width of 81 gives 40.
        canvas.drawCircle(f, f, f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Bounces the marker down onto its position at lngs.get(index). It runs on the calling
     * thread's Handler, starting 100 screen pixels above the target.
     */
    public void jumpPoint(final Marker marker, final int index) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = mBaiduMap.getProjection();
        Point startPoint = proj.toScreenLocation(lngs.get(index));
        // Screen y grows downward, so an offset of -100 moves the start point up. It is converted
        // back to a LatLng so the animation can work in map coordinates.
        startPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 1500;// 指定时间内完成
        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
                         @Override
                         public void run() {
                             // 根据时间计算和开始时间的延时
                             long elapsed = SystemClock.uptimeMillis() - start;
                             // Elapsed time over the 1500 ms duration gives the input: 0 at the
                             // start, 0.5 at 750 ms. The BounceInterpolator turns it into t.
                             float t = interpolator.getInterpolation((float) elapsed / duration);
                             // Linear blend between start and target: t = 0 puts the marker at the
                             // raised start point, and t = 1 puts it on the target.
                             double lng = t * lngs.get(index).longitude + (1 - t) * startLatLng.longitude;
                             double lat = t * lngs.get(index).latitude + (1 - t) * startLatLng.latitude;
                             marker.setPosition(new LatLng(lat, lng));

                             // 定义跳动频率
                             if (t < 1.0) {
                                 // Re-posts about every 16 ms, roughly one frame, until t reaches
                                 // 1 or more, and then stops.
                                 handler.postDelayed(this, 16);
                             }
                         }
                     }
        );
    }

    /**
     * Touch-down coordinates from onTouch, compared against later move events.
     */
    float x = 0;
    float y = 0;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Treats values[0] as degrees. It decodes the location_marker image on every event, rotates it
     * by that angle, and sets it as mGPSMarker's icon.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        BitmapDescriptorFactory localBitmapDescriptorFactory = new BitmapDescriptorFactory();
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.location_marker);
        Bitmap locBitmap = adjustPhotoRotation(bmp, event.values[0]);
        mGPSMarker.setIcon(localBitmapDescriptorFactory.fromBitmap(locBitmap));
    }

    /**
     * Rotates about the bitmap's centre and returns a new bitmap. It returns null instead of
     * throwing when memory runs out.
     */
    private Bitmap adjustPhotoRotation(Bitmap bm, float orientationDegree) {
        Bitmap localBitmap = null;
        Matrix m = new Matrix();
        m.setRotate(orientationDegree, (float) bm.getWidth() / 2, (float) bm.getHeight() / 2);
        try {
            localBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
            return localBitmap;
        } catch (OutOfMemoryError ex) {
            return null;
        }
    }

    /**
     * Not registered with locationClient; fixes are handled by myListener.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
    }


    /**
     * The last marker tapped. The touch and map-click handlers only hide the info window while
     * this is set and visible.
     */
    private Marker currentMarker = null;

    /**
     * 地图触摸事件
     */
    @Override
    public void onTouch(MotionEvent event) {
        // A drag of more than 1 pixel on either axis since touch-down hides the open info window.
        // Example: down at (100, 200) and a move to (101.5, 200) gives 1.5, which hides it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = Math.abs(event.getX());
                y = Math.abs(event.getY());
                break;
            case MotionEvent.ACTION_MOVE:

                if (currentMarker != null && currentMarker.isVisible()) {
                    float x2 = Math.abs(event.getX());
                    float y2 = Math.abs(event.getY());
                    if (x2 - x > 1 || x2 - x < -1 || y2 - y > 1 || y2 - y < -1) {
                        mBaiduMap.hideInfoWindow();
                    }
                }
                break;
        }
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    /**
     * 只要点击地图别的地方，就将之前显示的infowindow给隐藏掉
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // Any tap on the empty map closes the info window for the current marker.
        if (currentMarker != null && currentMarker.isVisible()) {
            mBaiduMap.hideInfoWindow();
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }

    /**
     * 点击地图上的
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Reads back the index that addNumorMarker or oneSetTitlehead stored in the marker's
        // bundle.
        Bundle localBundle = marker.getExtraInfo();
        int num = localBundle.getInt("num");
        currentMarker = marker;
        View view = getLayoutInflater(null).inflate(R.layout.map_info_window2, null);
        // With no network, only a toast is shown and no info window opens, because the avatar in
        // the window is fetched from a URL.
        if (NetUtil.isNetAvailable(getActivity())) {
            render(currentMarker, view, num);
        } else {
            showToast("网络出问题啦,数据加载不到了...");
        }
        // Returns true so the click counts as handled by this listener.
        return true;
    }

    /**
     * Fills map_info_window2 from the nurseList entry at num. The avatar is chosen by whether
     * doctorid is set, using the doctor or the clinic default URL fetched at map load.
     */
    private void render(final Marker marker, View view, int num) {
        ImageView bd_place_avatarUrl = (ImageView) view.findViewById(R.id.img);
        TextView txt_name = (TextView) view.findViewById(R.id.title);
        TextView zhiwu = (TextView) view.findViewById(R.id.snippet);
        // The title shows doctorname when deptname is non-empty and name otherwise. The snippet
        // likewise shows deptname, or phone when deptname is empty.
        txt_name.setText(StringUtil.isNotNull(nurseList.get(num).deptname) ? nurseList.get(num).doctorname
                : nurseList.get(num).name);
        zhiwu.setVisibility(View.VISIBLE);
        zhiwu.setText(StringUtil.isNotNull(nurseList.get(num).deptname) ? nurseList.get(num).deptname
                : nurseList.get(num).phone);
        if (StringUtil.isNotNull(nurseList.get(num).doctorid)) {
            RoundBitmapUtil.getInstance().displayImageByNoHead("" + mDefaultDoctorHeadIconUrl,
                    bd_place_avatarUrl, getActivity());
        } else {
            RoundBitmapUtil.getInstance().displayImageByNoHead("" + mDefaultClinicHeadIconUrl,
                    bd_place_avatarUrl, getActivity());
        }

        showInfoWindow(marker, view, num);
    }

    /**
     * Wires the window's click to open the matching detail page. It then snaps the map centre to
     * the marker and shows the window above it.
     */
    public void showInfoWindow(Marker marker, View view, final int index) {
        LatLng ll = marker.getPosition();
        view.setOnClickListener(new View.OnClickListener() {
            /**
             * 点击地图上的红色，跳转相应的"个人信息"
             */
            @Override
            public void onClick(View clickedView) {
                // An entry with a doctorid opens DoctorWorkRoomActivity. Anything else is treated
                // as a clinic and opens ClinicDetailActivity with clinicId and distance.
                YiShengItemBean yiShengItemBean = nurseList.get(index);
                if (StringUtil.isNotNull(yiShengItemBean.doctorid)) {
                    if (yiShengItemBean != null) {
                        String uid = yiShengItemBean.doctorid;
                        Intent intent = new Intent(getActivity(), DoctorWorkRoomActivity.class);
                        intent.putExtra("doctorid", uid);
                        startActivity(intent);
                    }
                } else {
                    if (yiShengItemBean != null) {
                        final Intent intent = new Intent();
                        intent.putExtra("clinicId", yiShengItemBean.clinicid);
                        intent.putExtra("distance", yiShengItemBean.distance);
                        TurnToActivityUtils.turnToActivty(getActivity(), intent, ClinicDetailActivity.class);
                    }
                }
            }
        });
        int viewHeight = getViewHeight(view);
        // The negative offset lifts the window by half its measured height. Example: a view
        // measuring 120 pixels gets an offset of -60.
        InfoWindow mInfoWindow = new InfoWindow(view, ll, -viewHeight / 2);
        MapStatus mapStatus = new MapStatus.Builder().target(ll).build();
        // 定义地图状态
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(mapStatus);
        // setMapStatus moves the camera immediately, with no animation, before the window is shown
        // at the marker's position.
        mBaiduMap.setMapStatus(u);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }


    /**
     * 测算infowindow显示的位置,很简单的数学计算题
     *
     * @param view
     * @return
     */
    private int getViewHeight(View view) {
        // UNSPECIFIED specs let the unattached view report its natural size. Without measuring,
        // getMeasuredHeight would be 0 and the window would sit directly on the marker.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredHeight();
    }

    /**
     * Runs the clinic and doctor chains in parallel. Whichever list reply comes back first takes
     * the lower indices in nurseList.
     */
    @Override
    public void onMapLoaded() {
        getDefaultHeadIconForClinic();// 加载默认头像

        getDefaultHeadIconForDoctor();// 加载默认头像
    }

    @Override
    public void onSelect(String mapType, String searchArea) {

    }

    @Override
    public boolean onMyLocationClick() {
        return false;
    }

    @Override
    public void onResume() {
        // The map view must be resumed and paused along with the fragment, as the map SDK
        // requires.
        bmapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        bmapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Location updates stop when the view is destroyed, so myListener gets no more fixes for a
        // map view that no longer exists.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(myListener);
            locationClient.stop();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The map view is destroyed in onDestroy, after onDestroyView has already stopped
        // location.
        bmapView.onDestroy();
        super.onDestroy();
    }

    /**
     * The fixed tag string this fragment returns to BaseFragment.
     */
    @Override
    public String FragmentTAG() {
        return "zhenliaofuwu";
    }
}
