/*
 * Runs the launch sequence. Before the view exists it sets the splash flag and starts JPush, plus
 * video IM when a stored app id is present. After the view exists it requests the launch image and
 * schedules the jump to AdvertisementActivity, whatever that request returns. The image appears
 * only if the reply arrives while the activity is not finishing, and onDestroy cancels the pending
 * jump.
 */
package com.brameria.oasismedical.splash;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.main.AdvertisementActivity;

/**
 * 启动页：初始化推送和即时通讯，显示服务器配置的启动图片，2秒后进入广告页。
 */
public class SplashActivity extends BaseActivity {

    /** 启动页停留的时间 */
    private static final long SPLASH_TIME = 2000;

    private ImageView iv_splash;

    /**
     * The Handler is bound to the main looper, so toNextPage runs on the UI thread where
     * startActivity and finish belong.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private Runnable toNextPage = new Runnable() {
        @Override
        public void run() {
            // The first-run flag is cleared only when the timer fires. Leaving before the 2
            // seconds are up keeps it set.
            SharedPrefHelper.getInstance().setIsFirstRun(false);
            startActivity(new Intent(SplashActivity.this, AdvertisementActivity.class));
            finish();
        }
    };

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    public String ActivityTAG() {
        return "SplashActivity";
    }

    @Override
    public void dealLogicBeforeInitView() {
        // 首页据此提示是否切换到定位城市
        SharedPrefHelper.getInstance().setIsSplash(true);
        SDKInitUtil.initJPush(getApplicationContext());
        // 腾讯IM的appId在登录后保存，有appId时才初始化
        String sdkAppId = SharedPrefHelper.getInstance().getTencentImAppId();
        // isDigitsOnly keeps parseInt from failing on non-numeric stored values. An empty or
        // non-numeric id skips video initialisation.
        if (!TextUtils.isEmpty(sdkAppId) && TextUtils.isDigitsOnly(sdkAppId)) {
            SDKInitUtil.initVideo(getApplicationContext(), Integer.parseInt(sdkAppId));
        }
    }

    @Override
    public void initView() {
        iv_splash = (ImageView) findViewById(R.id.iv_splash);
    }

    @Override
    public void dealLogicAfterInitView() {
        getSplashPic();
        // The delay starts at the same time as the image request rather than after it, so a slow
        // network never holds the splash past SPLASH_TIME.
        handler.postDelayed(toNextPage, SPLASH_TIME);
    }

    @Override
    public void onClickEvent(View v) {
    }

    /**
     * 获取启动图片，有图片时显示第一张
     */
    private void getSplashPic() {
        getNetWorkDate(RequestMaker.getInstance().getSplashPic(), new OnNetWorkComplete<SplashPicPageResponse>() {

            @Override
            public void onNetError(String errorMsg) {
            }

            @Override
            public void onComplete(SplashPicPageResponse response) {
                if ("0".equals(response.code) && response.data != null && response.data.size() > 0
                        && !TextUtils.isEmpty(response.data.get(0).url) && !isFinishing()) {
                    Glide.with(SplashActivity.this)
                            .load(response.data.get(0).url)
                            .into(iv_splash);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing the callback stops a closed splash from still opening the advertisement page
        // later.
        handler.removeCallbacks(toNextPage);
        super.onDestroy();
    }

}
