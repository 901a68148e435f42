/*
 * Static helpers that start third-party SDKs: JPush push, the Tencent IM SDK with an image-preview
 * loader, and a Tencent IM login from stored credentials. initVideo registers a Glide-backed
 * loader with ZoomMediaLoader before it calls initSDK, and every IM listener callback only writes
 * to the log. initLogin reads the user id, app id and signature that SharedPrefHelper holds, so
 * those values must be saved before it runs. No order between the three public helpers is enforced
 * here.
 */
package com.brameria.oasismedical.splash;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class SDKInitUtil {

    /**
     * Passes the application context rather than the caller's context, then turns on debug mode
     * unconditionally.
     */
    public static void initJPush(Context application) {
        JPushInterface.init(application.getApplicationContext());
        JPushInterface.setDebugMode(true);
    }

    /**
     * Registers the preview loader first, then starts the IM SDK with the given app id and a
     * config object. The listener takes no action beyond logging, so a user who is kicked offline
     * or whose signature expires is not logged in again here.
     */
    public static void initVideo(Context application, int sdkAppId) {
        initPreviewLoader();
        // 初始化 SDK 配置
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(4);

        // 初始化 SDK
        V2TIMManager.getInstance().initSDK(application, sdkAppId, config, new V2TIMSDKListener() {
                    @Override
                    public void onConnecting() {
                        Log.d("tag", "正在连接到腾讯云服务器");
                    }

                    @Override
                    public void onConnectSuccess() {
                        Log.d("tag", "已经成功连接到腾讯云服务器");
                    }

                    @Override
                    public void onConnectFailed(int code, String error) {
                        Log.d("tag", "连接腾讯云服务器失败");
                    }

                    @Override
                    public void onKickedOffline() {
                        super.onKickedOffline();
                        Log.d("tag", "当前用户被踢下线");
                    }

                    @Override
                    public void onUserSigExpired() {
                        super.onUserSigExpired();
                        Log.d("tag", "登录票据已经过期,需要重新签发");
                    }

                    @Override
                    public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                        super.onSelfInfoUpdated(info);
                        Log.d("tag", "当前用户的资料发生了更新");
                    }
                }
        );
    }

    /**
     * Registers one IZoomMediaLoader on the ZoomMediaLoader singleton. It uses Glide to load each
     * URL into the given view, shows ease_default_image on error, and reports success or failure
     * to the library's MySimpleTarget.
     */
    private static void initPreviewLoader() {
        ZoomMediaLoader.getInstance().init(new IZoomMediaLoader() {
            @Override
            public void displayImage(Fragment context, String url, ImageView imageView, final MySimpleTarget simpleTarget) {
                Glide.with(context)
                        .load(url)
                        .apply(new RequestOptions()
                                .error(com.brameria.oasismedical.R.drawable.ease_default_image))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                simpleTarget.onLoadFailed(null);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                simpleTarget.onResourceReady();
                                return false;
                            }
                        }).into(imageView);
            }

            @Override
            public void displayGifImage(Fragment context, String url, ImageView imageView, MySimpleTarget simpleTarget) {

            }

            @Override
            public void onStop(Fragment context) {
                Glide.with(context).onStop();
            }

            @Override
            public void clearMemory(Context c) {
                Glide.get(c).clearMemory();// 在UI线程中释放所有内存
            }
        });
    }


    /**
     * Returns without logging in when the stored user id is empty. Integer.valueOf throws
     * NumberFormatException if the stored app id is not a decimal int, and nothing here catches
     * that exception.
     */
    public static void initLogin(Context application) {
        SharedPrefHelper sharedPrefHelper = SharedPrefHelper.getInstance();
        String userId = sharedPrefHelper.getTencentImUserId();
        if (userId.isEmpty()) {
            Log.d("tag", "腾讯IM ->userId为空");
            return;
        }
        String sdkAppId = sharedPrefHelper.getTencentImAppId();
        String userSign = sharedPrefHelper.getTencentImUserSign();
        Log.d("tag", "tencentImAppId:" + sdkAppId);
        Log.d("tag", "tencentImUserId:" + userId);
        // Both callbacks only log a fixed message. errorCode and errorMessage are not written out,
        // and no retry is made.
        TUILogin.login(application, Integer.valueOf(sdkAppId), userId, userSign, new TUICallback() {
            @Override
            public void onSuccess() {
                Log.d("tag", "腾讯IM登录成功");
            }

            @Override
            public void onError(final int errorCode, final String errorMessage) {
                Log.d("tag", "腾讯IM登录失败");
            }
        });
    }
}
