/*
 * Shows nearby nurses as avatar markers on a map for home care. After the map loads it fetches a
 * default avatar URL, then nurses near the user's position, and each later pan queries around the
 * new map centre and appends the entries it has not seen. A marker's "num" extra is an index into
 * nurseList, so the info window and its click handler read the entry the marker was built from.
 * isFirst lets the first load replace the list while later loads only append, and mStart records
 * how many list entries already have markers.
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
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.pridatec.im.util.IMLogUtil;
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
 * 家庭护理 --使用百度地图显示
 */
public class JiaTingHuLiWithBaiduMapFragment extends BaseFragment implements PopWindowSelect.OnSelectListener,SensorEventListener,BaiduMap.OnMapLoadedCallback,BaiduMap.OnMapStatusChangeListener,BaiduMap.OnMapTouchListener,BaiduMap.OnMarkerClickListener,BaiduMap.OnMyLocationClickListener,BaiduMap.OnMapClickListener {
    private TextureMapView bmapView;
    private BaiduMap mBaiduMap;
    /**
     * Backing list for marker indexes: the first load replaces it, and later pans append to it
     * without removing entries.
     */
    private List<YiShengItemBean> nurseList = new ArrayList<>();
    /**
     * Stays 0.0 until the first location fix arrives, and getYiShengListData treats 0.0 as having
     * no fix yet.
     */
    double userLatitude;
    double userLongitude;

    BitmapDescriptor mCurrentMarker = null;

    /**
     * Cleared on the first fix, so the camera zooms to the user only once even if more fixes come
     * in.
     */
    boolean isFirstLoc = true;
    private LatLng ll;
    private LocationClientOption Locationclientoption;
    private LocationClient locationClient;
    /**
     * Each fix updates the blue location dot and the stored coordinates that the first nurse query
     * uses.
     */
    public BDLocationListener myListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || bmapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    // 方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            userLatitude = location.getLatitude();
            userLongitude = location.getLongitude();
            if (isFirstLoc) {
                isFirstLoc = false;
                ll = new LatLng(location.getLatitude(), location.getLongitude());
                // Zoom level 14 is used only for the first fix, which also animates the camera to
                // the user.
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, 14);
                mBaiduMap.animateMapStatus(u);
            }
        }
    };

    DisplayImageOptions options;



    private Marker currentMarker;

    private Marker mGPSMarker;
    private View mInfoContent = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container passed in does not supply layout parameters to
        // the root.
        View view = inflater.inflate(R.layout.activity_jiatinghuli_map2, null);
        bmapView = (TextureMapView) view.findViewById(R.id.bmapView);
        if (bmapView != null) {
            bmapView.onCreate(getActivity().getApplicationContext(),savedInstanceState);
        }
        // The map object is taken once, and setUpmap and the location listener use this same
        // instance.
        if (mBaiduMap == null) {
            mBaiduMap = bmapView.getMap();
        }
        setUpmap();
        initView();
        return view;
    }

    /**
     * Must run after locationClient is created and before start(), because it pushes the options
     * into that client.
     */
    private void setLocationOption() {
        Locationclientoption = new LocationClientOption();
        Locationclientoption.setOpenGps(true);
        Locationclientoption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll coordinates are the system the map renders in, so fixes can be drawn without
        // conversion.
        Locationclientoption.setCoorType("bd09ll");
        Locationclientoption.setScanSpan(0);// 只定位一次
        Locationclientoption.setIsNeedAddress(true);
        Locationclientoption.setNeedDeviceDirect(true);
        locationClient.setLocOption(Locationclientoption);  //设置locationClient参数
    }

    /**
     * Anchors the marker at its centre, so the icon sits over the coordinate instead of above it.
     */
    private void setBaiduMap(LatLng ll) {
        mBaiduMap.addOverlay(
                new MarkerOptions().position(ll).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.location_marker))).anchor(0.5f, 0.5f));
    }

    /**
     * Rotates around the bitmap's centre. On OutOfMemoryError it returns null instead of throwing,
     * so any caller must handle null.
     */
    private Bitmap adjustPhotoRotation(Bitmap bm, final float orientationDegree) {
        Matrix m = new Matrix();
        m.setRotate(orientationDegree, (float) bm.getWidth() / 2, (float) bm.getHeight() / 2);

        Bitmap canvasBitmap;
        try {
            canvasBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
        } catch (OutOfMemoryError e) {
            return null;
        }
        return canvasBitmap;
    }

    /**
     * Registers this fragment for every map callback, so taps, pans, marker clicks and the
     * map-loaded event all come back to the methods below.
     */
    private void setUpmap() {
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.getUiSettings().setZoomGesturesEnabled(true);
        mBaiduMap.setOnMapStatusChangeListener(this);
        mBaiduMap.setOnMapTouchListener(this);
        mBaiduMap.setOnMyLocationClickListener(this);
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMarkerClickListener(this);
        mBaiduMap.setOnMapClickListener(this);
        mBaiduMap.setMyLocationEnabled(true);
        // onMapLoaded starts the whole data chain, so no nurse request is made before the map has
        // finished loading.
        mBaiduMap.setOnMapLoadedCallback(this);

    }

    private void initView() {
        // One shared view is inflated here and reused as the template for every marker icon. Each
        // marker swaps in its own avatar and then takes a snapshot of this view.
        mInfoContent = getLayoutInflater(null).inflate(R.layout.map_info_window4, null);
        // Every failure path shows the default avatar, and images are cached in memory and on
        // disk.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_avatar) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.default_avatar) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.default_avatar) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .displayer(new RoundedBitmapDisplayer(100))// 是否设置为圆角，弧度为多少
                .build();
        locationClient = new LocationClient(getActivity().getApplicationContext());     //声明LocationClient类
        locationClient.registerLocationListener( myListener );    //注册监听函数
        setLocationOption();
        // The first fix is delivered to myListener asynchronously. The list request can therefore
        // still see 0.0 and fall back to stored coordinates.
        locationClient.start();
    }

    /**
     * Starts empty. If it stays empty, render skips the avatar load and addNumorMarker uses the
     * bundled head drawable.
     */
    private String mDefaultHeadIconUrl = "";
    private void getDefaultHeadIconForNurse() {
        getNetWorkDate(RequestMaker.getInstance().getDefaultHeadIconForClient("nurse"),
                new OnNetWorkComplete<DefaultHeadIconResponse>() {

                    @Override
                    public void onComplete(DefaultHeadIconResponse response) {
                        // The list is requested only when the default-head request succeeds. A
                        // failure or network error skips the first load, so markers come only
                        // from later map moves.
                        if (response != null && response.code.equals("0")) {//默认头像
                                // The URL is kept so that later pan queries and info windows use
                                // the same avatar.
                                mDefaultHeadIconUrl = response.propertyvalue;
                            getYiShengListData(response.propertyvalue);
                        } else {
                            // Clearing isFirst here lets later pan responses add markers even
                            // though the first load never ran.
                            isFirst = false;
                        }
                    }

                    @Override
                    public void onNetError(String error) {
                        isFirst = false;
                    }
                });
    }

    /**
     * Count of entries already drawn as markers, and the index the next batch starts from.
     */
    private int mStart = 0;


    /**
     * Picks coordinates in order: a live fix, then the application's last location, then the
     * values saved in shared preferences.
     */
    private void getYiShengListData(final String head) {

        GetYiShengListRequest request = new GetYiShengListRequest();
        // Assumes an exact 0.0 means no fix, so a real fix on the equator or prime meridian would
        // also fall through to the stored values.
        if (userLatitude!= 0.0 && userLongitude != 0.0) {
            request.latitude = "" + userLatitude;
            request.longitude = "" + userLongitude;
        } else {
            if (SoftApplication.softApplication.location == null) {
                request.latitude = SharedPrefHelper.getInstance().getLatitude();
                request.longitude = SharedPrefHelper.getInstance().getLongitude();
            } else {
                request.latitude = "" + SoftApplication.softApplication.location.getLatitude();
                request.longitude = "" + SoftApplication.softApplication.location.getLongitude();
            }
        }

        if (request.pagenum == 1)
            showProgressDialog();

        getNetWorkDate(RequestMaker.getInstance().getNearNurseRequest(request), new OnNetWorkComplete<GuanZhuReponse>() {
            @Override
            public void onComplete(GuanZhuReponse reponse) {
                if (reponse.datalist != null && reponse.datalist.size() > 0) {
                    // Only the first response may replace the list. A late first response after a
                    // pan has already loaded data will not wipe the appended entries.
                    if(isFirst) {
                        nurseList.clear();
                        // Markers are added before the list is filled, but the indexes still line
                        // up: on this first load mStart is 0 and nurseList ends up equal to
                        // datalist.
                        addNumorMarker(reponse.datalist, mStart, head);
                        nurseList.addAll(reponse.datalist);
                        isFirst = false;
                    }
                }
                // Cleared whether or not the response had data, so pan queries take over after
                // this point.
                isFirst = false;
            }

            @Override
            public void onNetError(String error) {
                isFirst = false;
            }
        });
    }

    private boolean isFirst = true;

    /**
     * 添加多个标记
     */
    private void addNumorMarker(final List<YiShengItemBean> datalist, int a,String head) {
        // Draws markers for datalist entries from a onward. Each marker's "num" extra is its index
        // in datalist.
        Bitmap bitmap;
        IMLogUtil.e("mapdebug","head:"+head);
        // Set before the loop so that the next batch starts after the last entry, even if some
        // entries end up with no bitmap.
        mStart = datalist.size();
        for (; a < datalist.size(); a++) {
            if (!StringUtil.isNullOrEmpty(head)) {
                final int index = a;
                // When the loader returns a bitmap, a marker is built below right away. When it
                // finishes loading, its callback also builds one for the same index through
                // oneSetTitlehead.
                bitmap = BitmapLoader.getInstance(getActivity()).loadBitmap(head,
                         new BitmapLoader.OnBitmapLoadFinishedListener() {
                             @Override
                             public void onBitmapLoadFinished(Bitmap bitmap, String id) {
                                 oneSetTitlehead(datalist, bitmap, index);
                             }
                         });
            } else {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weidenglu_head);
            }
            if (bitmap != null) {
                // Fallback coordinates, used when an entry's fields are blank or do not parse.
                double latitude = 39.898148;
                double longitude = 116.398773;
                // If latitude is "abc", parseDouble throws before longitude is read, so both
                // values stay at the fallback. If only longitude is bad, the parsed latitude is
                // kept.
                try {
                    if (StringUtil.isNotNull(datalist.get(a).latitude)) {
                        latitude = Double.parseDouble(datalist.get(a).latitude);
                    }
                    if (StringUtil.isNotNull(datalist.get(a).longitude)) {
                        longitude = Double.parseDouble(datalist.get(a).longitude);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 创建覆盖物,设置图片，设置显示的位置
                MarkerOptions option = new MarkerOptions();
                option.position(new LatLng(latitude, longitude));
                option.title(datalist.get(a).name);
                // 禁止拖动
                option.draggable(false);
                // 必须设置 icon


                final ImageView mimg = (ImageView) mInfoContent.findViewById(R.id.img);

                // Crops the avatar to a circle before it is placed in the template.
                bitmap = toRoundCorner(bitmap, 20);
                Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                // Clears the SRC_IN transfer mode that toRoundCorner leaves on the shared paint,
                // so the next toRoundCorner call starts by drawing its circle normally.
                paint.reset();
                Canvas canvas = new Canvas();
                canvas.drawBitmap(bitmap, rect, rect, paint);
                mimg.setImageBitmap(bitmap);

                // The icon is a snapshot of the template at this moment, so later changes to mimg
                // do not change markers already on the map.
                option.icon(BitmapDescriptorFactory.fromView(mInfoContent));
                // 设置显示动画时间
                option.period(1);

                // Bundle绑定其他数据
                Bundle arg0 = new Bundle();
                // This index is what onMarkerClick reads to find the entry in nurseList.
                arg0.putInt("num", a);
                // 在地图上添加Marker，并显示
                Marker maker = (Marker) mBaiduMap.addOverlay(option);
                maker.setExtraInfo(arg0);

            } else {
                Log.e("markerdebug","bitmap==null && bitmap url = " + datalist.get(a).head + " name = " + datalist.get(a).name );
            }

        }
    }

    /**
     * Callback path for a finished avatar load. Unlike addNumorMarker it has no coordinate
     * fallback: any parse failure or null bitmap is caught and no marker is added.
     */
    public void oneSetTitlehead(final List<YiShengItemBean> datalist1, Bitmap bitmap, final int index) {
        try{
            double latitude = Double.parseDouble(datalist1.get(index).latitude);
            double longitude = Double.parseDouble(datalist1.get(index).longitude);
            // 创建覆盖物,设置图片，设置显示的位置
            MarkerOptions option = new MarkerOptions();
            option.position(new LatLng(latitude, longitude));
            option.title(datalist1.get(index).name);
            // 禁止拖动
            option.draggable(false);
            // 必须设置 icon

            final ImageView mimg = (ImageView) mInfoContent.findViewById(R.id.img);

            bitmap = toRoundCorner(bitmap, 20);
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            paint.reset();
            Canvas canvas = new Canvas();
            canvas.drawBitmap(bitmap, rect, rect, paint);
            mimg.setImageBitmap(bitmap);

            option.icon(BitmapDescriptorFactory.fromView(mInfoContent));
            // 设置显示动画时间
            option.period(1);

            // Bundle绑定其他数据
            Bundle arg0 = new Bundle();
            arg0.putInt("num", index);
            // 在地图上添加Marker，并显示
            Marker maker = (Marker) mBaiduMap.addOverlay(option);
            maker.setExtraInfo(arg0);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Shared by toRoundCorner and the marker builders, so its state has to be reset between uses.
     */
    private Paint paint=new Paint();

    /**
     * Draws an opaque circle, then draws the bitmap with SRC_IN so that only the pixels inside the
     * circle are kept.
     */
    private Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // The centre and radius both come from the width. A 100x80 bitmap gets a circle of radius
        // 50 centred at (50,50), which is cut off at the bottom edge y=80.
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getWidth() / 2, bitmap.getWidth() / 2, paint);// 圆形
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Read by jumpPoint: the entry at each index is the resting position of the marker being
     * animated.
     */
    public List<LatLng> lngs = new ArrayList<>();

    /**
     * Starts the marker 100 screen pixels above its resting point and bounces it down over 1500
     * ms. It needs a thread with a Looper, because the Handler posts to the calling thread.
     */
    public void jumpPoint(final Marker marker,final int index) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = mBaiduMap.getProjection();
        Point startPoint = proj.toScreenLocation(lngs.get(index));
        startPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 1500;

        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 计算已经跳过的时间
                long elapsed = SystemClock.uptimeMillis() - start;
                // 计算插值
                float t = interpolator.getInterpolation((float) elapsed / duration);
                // t=0 gives the raised start point and t=1 gives the resting point. Values in
                // between blend the two linearly in latitude and longitude.
                double longt = t * lngs.get(index).longitude + (1 - t) * startLatLng.longitude;
                double lati = t * lngs.get(index).latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lati, longt));
                // 循环执行，直到插值达到1
                if (t < 1.0) {
                    // Roughly one frame every 16 ms, and this stops once the bounce curve reaches
                    // 1.
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    @Override
    public void onSelect(String text, String value) {

    }

    /**
     * Computes a rotated copy of the location icon for the sensor heading.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        new BitmapDescriptorFactory();

        Bitmap bitmap=BitmapFactory.decodeResource(getResources(),R.drawable.location_marker);
        adjustPhotoRotation(bitmap,event.values[0]);
    }

    @Override
    public String FragmentTAG() {
        return "jiatinghuli";
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Screen position of the last ACTION_DOWN, used to tell a drag from a tap.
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
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentMarker != null && currentMarker.isVisible()) {
                    // 得到移动的距离，判断如果移动距离超过1个像素的时候才去隐藏inforwindow
                    float xLength = Math.abs(event.getX());
                    float yLength = Math.abs(event.getY());
                    // Hides the info window only once the finger has moved more than one pixel on
                    // either axis from where it went down.
                    if ((xLength - x > 1) || (xLength - x < -1) || (yLength - y > 1) || (yLength - y < -1)) {
                        mBaiduMap.hideInfoWindow();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi arg0) {
        return false;
    }

    /**
     * A tap on empty map closes the info window, but only after a marker has been clicked.
     */
    @Override
    public void onMapClick(LatLng arg0) {
        if (currentMarker != null && currentMarker.isVisible()) {
            mBaiduMap.hideInfoWindow();
        }
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Assumes every marker carries the "num" extra. The location marker added by setBaiduMap
        // has none, so getExtraInfo would return null for it.
        Bundle bundle = marker.getExtraInfo();
        final int index = bundle.getInt("num");
            currentMarker = marker;
            // A new info-window view is inflated for each click, so the click listener and texts
            // never carry over from an earlier marker.
            View view = getLayoutInflater(null).inflate(R.layout.map_info_window, null);
            boolean ret = NetUtil.isNetAvailable(getActivity());
            if (ret) {
                render(currentMarker, view, index);
            } else {
                showToast("网络出问题啦,数据加载不到了...");
            }
        // Returning true marks the click as handled by this fragment.
        return true;
    }

    /** 自定义覆盖物的InfoWindow **/
    private void render(Marker marker, View view, final int index) {
        final ImageView imageView = (ImageView) view.findViewById(R.id.img);
        TextView textTitleView = (TextView) view.findViewById(R.id.title);
        TextView textView = (TextView) view.findViewById(R.id.snippet);
        textTitleView.setText(marker.getTitle());
        textView.setVisibility(View.VISIBLE);
        // Shows the department, or the phone number when the department is blank. A valid
        // work-year value below replaces this text.
        textView.setText(StringUtil.isNotNull(nurseList.get(index).deptname)?nurseList.get(index).deptname:nurseList.get(index).phone);
        // Buckets experience into five-year steps: "12" gives 12/5=2, so it shows 从业10年以上. "3"
        // gives 从业5年内. "60" or more gives 从业50年以上.
        String workyear = nurseList.get(index).workyear;
        int years = 0;
        if (StringUtil.isNotNull(workyear)) {
            try {
                // A value that is not a number leaves years at 0, which shows 从业5年内.
                years = Integer.parseInt(workyear);
            } catch (Exception e) {
            }
            int di = years/5;
            if (di > 0) {
                int ziduan = di * 5;
                if (years >= ziduan) {
                    if (years >= 50) {
                        textView.setText("从业50年以上");
                    } else {
                        textView.setText("从业" + ziduan + "年以上");
                    }
                }
            } else {
                textView.setText("从业5年内");
            }
        }
        try {
            if (!StringUtil.isNullOrEmpty(mDefaultHeadIconUrl)) {
                // Every info window shows the default avatar URL, not a per-nurse image.
                RoundBitmapUtil.getInstance().displayImageByNoHead(mDefaultHeadIconUrl, imageView, getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showInfoWindow(marker, view, index);
    }

    /**
     * 点击标记后，弹出infowindow，显示相关地点信息
     */
    public void showInfoWindow(Marker marker, View view, final int index) {
        LatLng latlag = marker.getPosition();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YiShengItemBean item = nurseList.get(index);
                if(item != null){
                    DocOrNurseInfoBean mBean = new DocOrNurseInfoBean();
                    mBean.stafftype = item.stafftype;
                    mBean.accountid = item.accountid;
                    mBean.nurseid = item.nurseid;
                    TurnToActivityUtils.DocOrNurseDetailActivity(getActivity(), mBean, false,1000);
                }
            }
        });

        int height = getViewHeight(view);
        // The negative offset raises the window by half its measured height above the marker
        // position.
        InfoWindow mInfoWindow = new InfoWindow(view, latlag, -height / 2);
        // Recentres without animation. Because the map target changes, onMapStatusChangeFinish may
        // then send a new nearby query for this point.
        moveToMapCenter(latlag);
        // 显示InfoWindow
        mBaiduMap.showInfoWindow(mInfoWindow);

    }


    /**
     * UNSPECIFIED lets the detached view report its natural height, since it has no parent to size
     * it yet.
     */
    private int getViewHeight(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredHeight();
    }

    /**
     * 把地图中心移到指定坐标
     */
    public void moveToMapCenter(LatLng latlag) {
        MapStatus ms = new MapStatus.Builder().target(latlag).build();
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(ms);
        mBaiduMap.setMapStatus(msu);
    }

    @Override
    public boolean onMyLocationClick() {
        return false;
    }

    @Override
    public void onMapLoaded() {
        getDefaultHeadIconForNurse();
    }

    /**
     * Last map centre that was queried, stored as text. Both start empty, so the first finished
     * map change always sends a query.
     */
    private String flaglatitude = "";
    private String flaglongitude = "";
    @Override
    public void onMapStatusChangeStart(MapStatus arg0) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        String latitude = mapStatus.target.latitude + "";
        String longitude = mapStatus.target.longitude + "";
        // A zoom that leaves the centre unchanged produces the same strings, so no request is
        // sent.
        if (!latitude.equals(flaglatitude) || !longitude.equals(flaglongitude)) {
            flaglatitude = latitude;
            flaglongitude = longitude;
            getYiShengListData("" + mapStatus.target.latitude, "" + mapStatus.target.longitude,mDefaultHeadIconUrl);
        }
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    /**
     * Pan-time query around the given centre. Before the first load has finished, its responses
     * are dropped because isFirst is still true.
     */
    private void getYiShengListData(String latitude, String longitude, final String head) {
        IMLogUtil.e("mapdebug","地图动了："+head);
        GetYiShengListRequest request = new GetYiShengListRequest();
        request.latitude = "" + latitude;
        request.longitude = "" + longitude;
        getNetWorkDate(RequestMaker.getInstance().getNearNurseRequest(request), new OnNetWorkComplete<GuanZhuReponse>() {
            @Override
            public void onComplete(GuanZhuReponse reponse) {
                if(!isFirst) {
                    if (reponse.datalist != null && reponse.datalist.size() > 0) {
                        for (YiShengItemBean yiShengItemBean : reponse.datalist) {
                            // Deduplication depends on YiShengItemBean's equals, so an entry that
                            // is already listed does not get a second marker.
                            if (!nurseList.contains(yiShengItemBean)) {
                                nurseList.add(yiShengItemBean);
                            }
                        }
                        // Only the entries appended past mStart get new markers, and their indexes
                        // match their positions in nurseList.
                        if (mStart < nurseList.size()) {
                            addNumorMarker(nurseList, mStart, head);
                        }
                    }
                }
            }

            @Override
            public void onNetError(String error) {

            }
        });
    }

    /**
     * The map view's resume, pause and destroy are forwarded so that it follows the fragment's
     * lifecycle.
     */
    @Override
    public void onResume() {
        bmapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        bmapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        bmapView.onDestroy();
        super.onDestroy();
    }
}
