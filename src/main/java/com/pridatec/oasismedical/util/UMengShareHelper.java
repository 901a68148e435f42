/*
 * Wraps the UMeng social SDK to share web links, images, local files and WeChat mini-program
 * cards, and downloads a remote image into the system gallery. The board entry points show a
 * ShareCommonBoard, turn the tapped view's integer tag into a platform through getUMShareMedia,
 * and send the tap to shareMini or shareWebLink. Each share path builds a UMeng media object and
 * fires a ShareAction whose listener logs the event and shows a toast named by getShareMediaName.
 * Callers set the static shareJsonObj before sharing, and stat() reports its "stat" event at the
 * next share that calls it. The instance path needs configPlatforms before setShareContent.
 */
package com.pridatec.oasismedical.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.pridatec.oasismedical.share.ShareCommonBoard;
import com.pridatec.oasismedical.statistics.ZhugeHelperBase;
import com.oasismedical.comment_lib.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class UMengShareHelper {
    /**
     * 分享APP地址
     */
    private static final String APPURL = "http://www.share-app.example/app.html";

    /**
     * Activity given at construction, used only as the context for the thumbnail UMImage in
     * setShareContent.
     */
    Activity mContext;


    public UMengShareHelper(Activity context) {
        this.mContext = context;
    }

    /** 旧版分享接口用的分享服务 */
    private UMSocialService mController;

    /**
     * 旧版分享接口：创建分享服务，调用方再设置平台顺序并打开分享面板
     */
    public UMSocialService configPlatforms() {
        // Each call replaces the previous service, so content set earlier is dropped; call this
        // first, then setShareContent.
        mController = new UMSocialService();
        return mController;
    }

    /**
     * 旧版分享接口的分享内容，交给 configPlatforms 创建的分享服务，选择平台后才读取。targetUrl 为 null 时分享 APP 地址
     */
    public void setShareContent(String content, String imageUrl, String title, String targetUrl) {
        // Only null falls back to APPURL; an empty string is not null, so it is used as the link
        // as is.
        UMWeb shareWeb = new UMWeb(targetUrl == null ? APPURL : targetUrl);
        shareWeb.setTitle(title);
        shareWeb.setDescription(content);
        shareWeb.setThumb(new UMImage(mContext, imageUrl));
        // mController stays null until configPlatforms runs, so calling this first throws
        // NullPointerException.
        mController.setShareMedia(shareWeb);
    }

    /**
     * This saves into DCIM/Camera so the image shows in the system gallery. A failed download shows
     * a failure toast; the toast still says success when the save failed, because it swallows its errors.
     */
    public static void shareToDownload(Context context, String shareImageUrl) {
        // Resolves to the public DCIM folder plus "/Camera", the folder the gallery app scans for
        // photos.
        String appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Camera";
        // getBitmap does blocking network I/O, so this must run off the main thread; there Android
        // rejects the call, getBitmap catches it and returns null, and the user sees the failure
        // toast.
        Bitmap bitmap = getBitmap(shareImageUrl);
        if (bitmap == null) {
            ToastUtil.showToast(context, "下载失败");
            return;
        }
        SavaImage(bitmap, appDir, context);
        ToastUtil.showToast(context, "下载成功");
    }

    public static void SavaImage(Bitmap bitmap, String appDir, Context context) {
        // mkdir creates only the last folder; if DCIM itself is missing nothing is created and the
        // stream below throws, which the catch absorbs.
        File file = new File(appDir);
        if (!file.exists()) {
            file.mkdir();
        }
        try {
            // The millisecond timestamp is the file name, giving names like 1234567890123.jpg; two
            // saves in the same millisecond would write the same file.
            long timeMillis = System.currentTimeMillis();
            FileOutputStream fileOutputStream = new FileOutputStream(appDir + "/" + timeMillis + ".jpg");
            // Quality 100 is the highest JPEG setting, so the saved file loses as little detail as
            // JPEG allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();
            // The scan broadcast makes the media store index the new file so it appears in the
            // gallery; the URI is rebuilt from the same timestamp, so it names the file just
            // written.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(appDir + "/" + timeMillis + ".jpg"));
            intent.setData(uri);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Bitmap getBitmap(String path) {
        Bitmap bitmap = null;
        try {
            // A null or malformed path throws here and a non-HTTP scheme fails the cast below;
            // every such error is caught and the method returns null.
            URL url = new URL(path);
            URLConnection conn = url.openConnection();
            HttpURLConnection httpConn = (HttpURLConnection) conn;
            httpConn.getContentLength();
            httpConn.connect();
            InputStream in = conn.getInputStream();
            // decodeStream returns null when the bytes are not an image, so callers get null for
            // decode failures as well as network failures.
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static void shareImage(final Context context, SHARE_MEDIA share_media, String shareImageUrl) {
        UMImage image = new UMImage(context, shareImageUrl);
        // The context is cast to Activity; any other Context throws ClassCastException, which
        // nothing here catches.
        new ShareAction((Activity) context).setPlatform(share_media).withText("晨星图片分享").withMedia(image)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtil.log(share_media + "分享开始");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        LogUtil.log(share_media + "分享成功");
                        ToastUtil.showToast(context, getShareMediaName(share_media) + "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        LogUtil.log(share_media + "分享失败");
                        ToastUtil.showToast(context, getShareMediaName(share_media) + "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        LogUtil.log(share_media + "分享取消");
                        ToastUtil.showToast(context, getShareMediaName(share_media) + "分享取消");
                    }
                }).share();
    }

    /**
     * Unlike shareImage, this path reports any pending statistics through stat() before sharing.
     */
    public static void shareLocalImg(final Activity context, SHARE_MEDIA share_media, File file) {
        stat();
        UMImage image = new UMImage(context, file);
        // The same local file serves as both the shared image and its thumbnail.
        image.setThumb(new UMImage(context, file));
        new ShareAction(context).setPlatform(share_media).withMedia(image)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtil.log(share_media + "分享开始");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        LogUtil.log(share_media + "分享成功");
                        ToastUtil.showToast(context, getShareMediaName(share_media) + "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        LogUtil.log(share_media + "分享失败");
                        ToastUtil.showToast(context, getShareMediaName(share_media) + "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        LogUtil.log(share_media + "分享取消");
                        ToastUtil.showToast(context, getShareMediaName(share_media) + "分享取消");
                    }
                }).share();
    }

    public static void commonShareWithoutBoard(Context context, SHARE_MEDIA shareMedia, String shareTitle,
                                               String shareContent, String shareUrl, String shareImageUrl, String userName, String path) {
        // Only WeChat with a non-empty path becomes a mini-program card; every other platform, or
        // WeChat without a path, shares a plain web link.
        if (shareMedia == SHARE_MEDIA.WEIXIN && StringUtil.isNotNull(path)) {
            shareMini(shareImageUrl, context, shareUrl, shareTitle, shareContent, path, userName);
            return;
        }
        shareWebLink(shareMedia, shareUrl, shareTitle, shareContent, context, shareImageUrl);
    }


    public static void commonShareWithBoard(final Activity context, final String shareTitle, final String shareContent,
                                            final String shareUrl, final String img, final String userName,
                                            final String path, boolean isModelShare) {
        commonShareWithBoardWithStatics(context, shareTitle, shareContent, shareUrl, img, userName, path, isModelShare, null);
    }

    public static void commonShareWithBoardWithStatics(final Activity context, final String shareTitle, final String shareContent,
                                                       final String shareUrl, final String img, final String userName,
                                                       final String path, boolean isModelShare, final ShareBoardlistener clickListener) {
        ShareCommonBoard shareCommonBoard = new ShareCommonBoard(context);
        shareCommonBoard.setCommonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The board must tag each item with an Integer position from 0 to 4; the int cast
                // unboxes it, so a missing tag throws NullPointerException.
                int position = (int) view.getTag();
                SHARE_MEDIA umMedia = getUMShareMedia(position);

                // The optional listener is told about the tap before the share starts, through a
                // SnsPlatform that carries only the display name.
                if (clickListener != null) {
                    String shareMediaName = getShareMediaName(umMedia);
                    SnsPlatform snsPlatform = new SnsPlatform();
                    snsPlatform.mShowWord = shareMediaName;
                    clickListener.onclick(snsPlatform, umMedia);
                }

                // Position 0 maps to WEIXIN, so only the WeChat friend item becomes a mini-program
                // card. Tapping position 1 (moments) with a path set still goes to shareWebLink.
                if (position == 0 && StringUtil.isNotNull(path)) {
                    shareMini(img, context, shareUrl, shareTitle, shareContent, path, userName);
                    return;
                }
                shareWebLink(umMedia, shareUrl, shareTitle, shareContent, context, img);
            }
        });
        // With a path, positions 0 and 1 are shown, which are WeChat friend and WeChat moments
        // under getUMShareMedia.
        if (StringUtil.isNotNull(path)) {
            //只显示微信
            shareCommonBoard.setDisplayList(0,1);
        } else {
            // Without a path, all five positions map to a platform in getUMShareMedia.
            shareCommonBoard.setDisplayList(0,1, 2,3,4);
        }
        shareCommonBoard.show();
    }

    public static void shareWebLinkWithBoard(final Activity context, final String shareTitle, final String shareContent,
                                            final String shareUrl, final String shareImageUrl) {
        // Same board as commonShareWithBoard but always all five platforms, no mini-program branch
        // and no tap listener.
        ShareCommonBoard shareCommonBoard = new ShareCommonBoard(context);
        shareCommonBoard.setCommonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                SHARE_MEDIA umMedia = getUMShareMedia(position);

                shareWebLink(umMedia, shareUrl, shareTitle, shareContent, context, shareImageUrl);
            }
        });
        shareCommonBoard.setDisplayList(0,1, 2,3,4);
        shareCommonBoard.show();
    }

    public static void shareWebLink(SHARE_MEDIA shareMedia, String shareUrl, String shareTitle, String shareContent,
                                    final Context context, String imgUrl) {
        // Statistics are reported when sharing begins, not when the platform confirms success.
        stat();
        // A thumbnail is built from imgUrl even when it is empty; no launcher-icon fallback is
        // applied on this path.
        UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle(shareTitle);
        umWeb.setDescription(shareContent);
        UMImage umImage = new UMImage(context, imgUrl);
        umWeb.setThumb(umImage);
        new ShareAction((Activity) context).withMedia(umWeb).setPlatform(shareMedia).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtil.log(share_media + "分享开始");
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                LogUtil.log(share_media + "分享成功");
                ToastUtil.showToast(context, getShareMediaName(share_media) + "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                LogUtil.log(share_media + "分享失败");
                ToastUtil.showToast(context, getShareMediaName(share_media) + "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                LogUtil.log(share_media + "分享取消");
                ToastUtil.showToast(context, getShareMediaName(share_media) + "分享取消");
            }
        }).share();
    }

    private static void shareMini(String img, Context context, String shareUrl, String shareTitle, String shareContent, String path, String userName) {
        stat();
        // An empty or null image URL falls back to the app's launcher icon as the card cover.
        UMImage image = TextUtils.isEmpty(img) ? new UMImage(context, R.drawable.ic_launcher) : new UMImage(context, img);
        String webUrl = shareUrl;
        UMMin umMin = new UMMin(webUrl);
        //兼容低版本的网页链接
        umMin.setThumb(image);
        // 小程序消息封面图片
        umMin.setTitle(shareTitle);
        // 小程序消息title
        umMin.setDescription(shareContent);
        // 小程序消息描述
        umMin.setPath(path);
        //小程序页面路径
        umMin.setUserName(TextUtils.isEmpty(userName) ? "MINI_PROGRAM_ORIGINAL_ID" : userName);
        // 小程序原始id,在微信平台查询
        new ShareAction((Activity) context).withMedia(umMin).setDisplayList(SHARE_MEDIA.WEIXIN)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtil.log(share_media + "分享开始");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        LogUtil.log(share_media + "分享成功");
                        ToastUtil.showToast(context, getShareMediaName(share_media) + "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        LogUtil.log(share_media + "分享失败");
                        ToastUtil.showToast(context, getShareMediaName(share_media) + "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        LogUtil.log(share_media + "分享取消");
                        ToastUtil.showToast(context, getShareMediaName(share_media) + "分享取消");
                    }
                }).share();
    }

    /**
     * Platforms not listed keep the empty name, so the toast then reads just "分享成功".
     */
    private static String getShareMediaName(SHARE_MEDIA share_media) {
        String shareMediaName = "";
        switch (share_media) {
            case WEIXIN:
                shareMediaName = "微信";
                break;
            case QQ:
                shareMediaName = "QQ";
                break;
            case WEIXIN_CIRCLE:
                shareMediaName = "微信朋友圈";
                break;
            case QZONE:
                shareMediaName = "QQ空间";
                break;
            case SINA:
                shareMediaName = "微博";
                break;
        }
        return shareMediaName;
    }

    private static void stat() {
        // With nothing pending there is nothing to report or clear.
        if (shareJsonObj == null) return;
        Log.i("zhugeio", "eventName = " + shareJsonObj);
        // Without a "stat" key the object is simply cleared at the end. Example:
        // {"stat":{"eventName":"e","params":{}}} calls ZhugeHelperBase.share("e", {}) and then
        // clears it.
        if (shareJsonObj.has("stat")) {
            try {
                JSONObject jsonObject = shareJsonObj.getJSONObject("stat");
                if (jsonObject == null) return;
                String eventName = jsonObject.optString("eventName");
                // An empty eventName returns before the clearing step, so the object stays and the
                // next share checks it again.
                if (TextUtils.isEmpty(eventName)) return;
                // getJSONObject throws JSONException when "params" is missing or not an object;
                // the catch below logs it, and the object is then cleared.
                JSONObject jsonParam = jsonObject.getJSONObject("params");
                if (jsonParam == null) return;
                ZhugeHelperBase.share(eventName, jsonParam);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Clearing makes each set of statistics report at most once, at the first share that
        // reaches this line.
        shareJsonObj = null;
    }

    // 待上报的分享统计数据，stat() 处理后清空
    public static volatile JSONObject shareJsonObj;

    /**
     * Maps board positions in display order: 0 WeChat, 1 moments, 2 QQ, 3 QZone, 4 Weibo.
     */
    public static SHARE_MEDIA getUMShareMedia(int position) {
        SHARE_MEDIA umMedia = null;
        switch (position) {
            case 0:
                umMedia = SHARE_MEDIA.WEIXIN;
                break;
            case 1:
                umMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case 2:
                umMedia = SHARE_MEDIA.QQ;
                break;
            case 3:
                umMedia = SHARE_MEDIA.QZONE;
                break;
            case 4:
                umMedia = SHARE_MEDIA.SINA;
                break;
        }
        // Positions outside 0–4 return null; passing that to getShareMediaName throws
        // NullPointerException at its switch.
        return umMedia;
    }
}
