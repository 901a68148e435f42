/*
 * Shows a splash advertisement with a three-second countdown and then opens MainActivity. After
 * the views are set up, the activity fetches advertising info for "customer" and starts the
 * countdown at the same time. The handler lowers the count once a second until it reaches zero,
 * and that opens MainActivity and finishes this screen. Tapping the image opens the ad link
 * instead, and tapping close skips straight to MainActivity; both paths clear pending countdown
 * messages first.
 */
package com.brameria.oasismedical.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.main.bean.AdvertisementInfoBean;
import com.brameria.oasismedical.main.response.AdvertisementInfoResponse;
import com.brameria.oasismedical.myshequ.activity.WebActivity2;

public class AdvertisementActivity extends BaseActivity{

    private TextView tv_second;
    private TextView iv_close;
    private ImageView iv_adv;
    private String pictureurl;
    private String linkurl;
    private String typeString;
    private int type;
    private Animation animation;
    private String content;
    /**
     * Seconds left before the automatic move to MainActivity; getCount is the only place that
     * changes it.
     */
    private int count = 3;
    // Counts down once per second
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    tv_second.setText(getCount()+"");
                    // Reschedules only while time remains, so the ticks stop after the one that
                    // takes the count to zero: 3 becomes 2, then 1, then 0, and the screen leaves
                    // at about three seconds.
                    if (count > 0) {
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_advertisement);
    }

    @Override
    public String ActivityTAG() {
        return null;
    }

    @Override
    public void dealLogicBeforeInitView() {
        Intent intent = getIntent();
        pictureurl = intent.getStringExtra("picaddr");
    }

    @Override
    public void initView() {
        tv_second = (TextView) findViewById(R.id.tv_second);
        iv_adv = (ImageView) findViewById(R.id.iv_adv);
        iv_close = (TextView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        iv_adv.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        showAdvertisement();
        // The first tick is delayed a full second, so the initial count of 3 is never displayed by
        // this code.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.iv_adv:
                WebActivity2.jumpWebActivity(this, linkurl,true,1);
                // Clearing queued ticks stops a later tick from also starting MainActivity after
                // the ad page has opened.
                handler.removeCallbacksAndMessages(null);
                finish();
            break;
            case R.id.iv_close:
                startActivity(new Intent(this,MainActivity.class));
                handler.removeCallbacksAndMessages(null);
                finish();
            break;
        }
    }

    /**
     * Decrements before returning, so the caller displays the new value; reaching zero launches
     * MainActivity and finishes here.
     */
    private int getCount(){
        count--;
        if(count == 0){
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }
        return count;
    }
    @Override
    protected void onDestroy() {
        // Drops any pending tick so none runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void showAdvertisement() {
        getNetWorkDate(RequestMaker.getInstance().getAdvertisingInfo("customer"), new OnNetWorkComplete<AdvertisementInfoResponse>() {

            @Override
            public void onNetError(String errorMsg) {
            }

            @Override
            public void onComplete(AdvertisementInfoResponse response) {
                // The image and link are applied only when the response code is "0" and an
                // advertising object is present; network errors are ignored.
                if (response.code.equals("0")){
                    if (response.advertising!=null){
                        AdvertisementInfoBean advertising = response.advertising;
                        if (response.advertising.picaddr!=null){
                            // Glide shows a half-size thumbnail while the full picture loads into
                            // the ad view.
                            Glide.with(AdvertisementActivity.this)
                                    .load(response.advertising.picaddr)
                                    .thumbnail(0.5f)
                                    .into(iv_adv);
                        }
                        // linkurl keeps its previous value, null at start, when the response has
                        // no link.
                        if (response.advertising.linkurl!=null){
                            linkurl= response.advertising.linkurl;
                        }
                    }
                }
            }
        });
    }
}
