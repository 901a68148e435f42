/*
 * Renders a product poster (image, title, prices and QR code) from an inflated layout, scales it
 * to fit above a share board, and runs that board in two stages. The first stage shares a web link
 * to the WEIXIN or WEIXIN_CIRCLE target, or switches to poster mode through showBoard2. Poster
 * mode attaches the overlay to the window's decor view. It then captures the poster to a PNG in
 * the external cache on a worker thread, and shares that file or copies it into the gallery. The
 * fields localFile, shareTitle and qrcodeUrl are shared between these steps, so initData1 must run
 * before initData2, and saveTmp must run before the file is shared or saved.
 */
package com.pridatec.oasismedical.share;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.util.CrcUtil;
import com.pridatec.oasismedical.util.UMengShareHelper;
import com.oasismedical.comment_lib.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class ShareProductHelper {
    /**
     * actRoot is only measured, for sizing. rootParent is the full-screen overlay added to the
     * decor view. root is its first child: the poster that is scaled, translated and captured.
     */
    private ViewGroup actRoot, rootParent, root;
    private Activity activity;

    private ImageView product_img, product_qrcode;

    private String shareUrl, shareTitle, shareContent, qrcodeUrl, shareImage, finalPrice, price;
    /**
     * Set only by saveTmp when saveBitmapToFile returns a file. It keeps its previous value, or
     * null, when a capture or write fails.
     */
    private String localFile;

    private float scale = 0f;
    private TextView product_name;
    private TextView product_real_price;
    private TextView product_price;

    /**
     * One board instance serves both stages. showBoard2 overwrites the listeners that share
     * installed.
     */
    ShareCustomBoard board;

    /**
     * Bound to the main looper so the delayed show in showBoard2 runs on the UI thread. hide
     * clears every pending callback on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ShareProductHelper(Activity activity, ViewGroup actRoot) {
        this.actRoot = actRoot;
        this.activity = activity;

        // Inflated with a null parent, so the overlay is detached until show adds it to the decor
        // view.
        rootParent = (ViewGroup) LayoutInflater
                .from(activity)
                .inflate(R.layout.product_detail_dialog_layout, null);

        // 吃掉点击事件
        rootParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        //获取容器；
        root = (ViewGroup) rootParent.getChildAt(0);

        // These views are looked up inside root, so their content becomes part of the captured
        // poster.
        product_name = root.findViewById(R.id.product_name);
        product_real_price = root.findViewById(R.id.product_real_price);
        product_price = root.findViewById(R.id.product_price);
        product_img = root.findViewById(R.id.product_img);
        product_qrcode = root.findViewById(R.id.product_qrcode);


        board = new ShareCustomBoard(activity);

        //适配放大缩小
        setScale();
    }

    /**
     * Needs actRoot to be laid out already, because getHeight returns 0 before layout and the
     * scale would then come out negative. Example at density 2 with an actRoot height of 2000: the
     * board is 400 px, the top margin 50, the bottom space 150 and the width 1200. The visible
     * height is 2000+50-400-150 = 1500, space is 168, the scaled width is 1332, and the scale is
     * 1.11.
     */
    private void setScale() {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();

        // 弹板默认尺寸：dp
        int normalWidth_dp = 600, normalBoardHeight_dp = 200;
        // Adding 0.5f before the int cast rounds the dp-to-px result to the nearest pixel rather
        // than truncating it.
        int normalWidth_px = (int) (dm.density * normalWidth_dp + 0.5f);
        int normalBoradHeight_px = (int) (dm.density * normalBoardHeight_dp + 0.5f);

        int normalTopMargin_dp = 25, normalTopMargin_px = (int) (dm.density * normalTopMargin_dp + 0.5f);
        int normalBottomSpace_dp = 75, normalBottomSpace_px = (int) (dm.density * normalBottomSpace_dp + 0.5f);

        // 布局用的空间
        int actualVisibleHeight = actRoot.getHeight() + normalTopMargin_px - normalBoradHeight_px - normalBottomSpace_px;
        int space = (int) (actualVisibleHeight * 0.1122);
        int actualRootWidthAfterScale = actualVisibleHeight - space;

        // The poster's 600 dp design width is fitted to the visible height minus space. Both axes
        // use the same factor, which keeps the aspect ratio.
        scale = (actualRootWidthAfterScale / (float) normalWidth_px);
        root.setScaleX(scale);
        root.setScaleY(scale);

        // 保证顶部留白
        float translationY = normalBottomSpace_px - (normalWidth_px * (1 - scale)) / (float) 2 + (space / 3);

        // Scaling happens around the view's pivot, so half the size change is added back.
        // Continuing the example: 150 - (1200 × -0.11) / 2 + 168/3 = 150 + 66 + 56 = 272 px.
        root.setTranslationY(translationY);

        Log.i("ShareProductHelper", "space = " + space
                + " , boardHeight = " + normalBoradHeight_px
                + " , scale = " + scale
                + " , density = " + dm.density

        );
        Log.i("ShareProductHelper",
                " , densityDpi = " + dm.densityDpi
                + " , heightPixels = " + dm.heightPixels
                + " , widthPixels = " + dm.widthPixels);

        Log.i("ShareProductHelper", " , TranslationY = " + translationY);

    }


    /**
     * Only stores values. initData2 reads shareTitle and shareImage, so this call has to come
     * first.
     */
    public void initData1(String shareUrl, String shareTitle, String shareContent, String shareImage) {
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareImage = shareImage;
    }

    /**
     * Fills the poster views. The Glide loads are asynchronous, so the images arrive in the views
     * later than the text.
     */
    public void initData2(String finalPrice, String price, String qrcodeUrl) {

        this.finalPrice = finalPrice;
        this.price = price;

        this.qrcodeUrl = qrcodeUrl;

        product_name.setText(shareTitle);
        // Only the final price gets the ￥ prefix. price is shown exactly as passed.
        product_real_price.setText( "￥" + finalPrice);
        product_price.setText(price);


        //设置价格字体中间加线
        product_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        Glide.with(activity).load(shareImage).into(product_img);
        Glide.with(activity).load(qrcodeUrl).into(product_qrcode);
    }


    /**
     * First stage: the two share buttons send a web link built from the initData1 fields. The
     * other button leads to poster mode.
     */
    public void share(){
        board.setWXOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UMengShareHelper.shareWebLink(SHARE_MEDIA.WEIXIN, shareUrl, shareTitle, shareContent, activity, shareImage);
            }
        });

        board.setCircleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengShareHelper.shareWebLink(SHARE_MEDIA.WEIXIN_CIRCLE, shareUrl, shareTitle, shareContent, activity, shareImage);
            }
        });

        board.setOtherOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces this board's listeners with the poster-mode ones rather than opening a
                // second board.
                showBoard2();
            }
        });

        board.setCancleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel removes both the board and the overlay. hide also drops a pending delayed
                // show.
                board.hide();
                hide();
            }
        });


        board.setOtherText("生成海报");
        board.setOtherIcon(R.mipmap.share_custom_gen_image);
        board.show(  );
    }

    private void shareCommon() {
    }

    /**
     * Installs the poster-mode listeners at once, then attaches the overlay after 1500 ms. The
     * save action is enabled only once the overlay is showing.
     */
    private void showBoard2() {
        Toast.makeText(activity, "海报生成中", Toast.LENGTH_SHORT)
                .show();


        // File writing runs off the UI thread; the capture is done on the UI thread. The overlay
        // must already be attached so that root has a drawing cache.
        board.setWXOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is detached during the 1500 ms wait and after hide. A tap in that
                // state does nothing, since there is no view to capture.
                if (rootParent.getParent() == null)
                    return;
                new Thread() {
                    @Override
                    public void run() {
                        // saveTmp and the share run in order on one thread, so the share reads
                        // whatever localFile holds after this capture.
                        saveTmp();
                        shareLocalImg(SHARE_MEDIA.WEIXIN);
                    }
                }.start();

            }
        });

        board.setCircleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rootParent.getParent() == null)
                    return;
                new Thread() {
                    @Override
                    public void run() {
                        saveTmp();
                        shareLocalImg(SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                }.start();

            }
        });

        board.setOtherText("保存");
        board.setOtherIcon(R.mipmap.share_custom_save);
        // A no-op placeholder, so that "保存" does nothing until the overlay is attached.
        board.setOtherOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Cancelling within the 1500 ms goes through hide, whose removeCallbacksAndMessages drops
        // this runnable before it can show the overlay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                show();

                //显示完之后更改下按键事件
                board.setOtherOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        new Thread() {
                            @Override
                            public void run() {
                                saveTmp();
                                // saveToAlbum is called from this worker thread, which is why it
                                // posts its toast with runOnUiThread.
                                saveToAlbum(activity, localFile, shareTitle);
                            }
                        }.start();

                    }
                });
            }
        }, 1500);


    }


    /**
     * 隐藏弹板。如果已经隐藏，则返回false
     */
    public boolean tryHide() {
        // Returns true only when this call hid the board. It returns false when there was nothing
        // to hide.
        boolean isShowing = board.isShowing();
        if (isShowing) {
            board.hide();
            hide();
        }

        return isShowing;
    }

    private void shareLocalImg(SHARE_MEDIA shareMedia) {
        // Relies on localFile having been set by an earlier saveTmp.
        UMengShareHelper.shareLocalImg(activity, shareMedia, new File(localFile));
    }

    /**
     * A view can have only one parent, so this must not be called while rootParent is already
     * attached.
     */
    public void show() {
        ((ViewGroup) (activity.getWindow().getDecorView())).addView(rootParent);
    }

    public void hide() {
        // Clears pending callbacks before detaching, so a queued show cannot re-attach the overlay
        // afterwards. Exceptions from removeView are caught and only logged.
        handler.removeCallbacksAndMessages(null);
        try {
            ((ViewGroup) (activity.getWindow().getDecorView())).removeView(rootParent);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }


    /**
     * Synchronized so that worker threads from repeated taps do not interleave their captures and
     * localFile updates.
     */
    private synchronized void saveTmp() {


        //截屏
        FutureTask<Bitmap> capture = new FutureTask<Bitmap>(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                // The bitmap is built from the drawing cache while the cache is still enabled. The
                // cache is then turned off again.
                root.setDrawingCacheEnabled(true);
                Bitmap b = Bitmap.createBitmap(root.getDrawingCache());
                root.setDrawingCacheEnabled(false);
                return b;
            }
        });
        // The capture runs on the UI thread, and get blocks this worker until it is done. If get
        // fails, the method returns with localFile unchanged.
        activity.runOnUiThread(capture);
        Bitmap bmp;
        try {
            bmp = capture.get();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        String localFileDir = activity.getExternalCacheDir().getAbsolutePath();

        String localFileName = shareTitle;

        try {
            // The same title and QR URL give the same name, so repeated saves overwrite one file.
            // If hashing throws, the raw title is used, without an extension.
            localFileName = CrcUtil.MD5(shareTitle+qrcodeUrl ) + ".png";
        }catch (Exception e){
            e.printStackTrace();
        }


        try {
            File file = saveBitmapToFile(bmp, localFileDir, localFileName);
            if (null != file)
                localFile = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Writes the bitmap as a PNG. The quality value is ignored for the lossless PNG format. The
     * File object is returned whenever it was constructed, whether or not the write succeeded.
     */
    private static File saveBitmapToFile(Bitmap bmp, String filePath, String savedFileName) {

        //生成png文件
        File file = null;
        try {
            file = new File(filePath, savedFileName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {//这段代码确保了流一定会关闭
            if (outputStream != null) {//判断是否为空，打开文件失败时流为空值
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;


    }


    /**
     * @param activity   是当前activity的对象，比如MainActivity
     * @param filePath 是保存的照片的文件路径，可以是getFilesDir来获取当前包名下的files目录
     * @param showTitle  是保存在相册里面图片的标题
     */
    public static void saveToAlbum(Activity activity, String filePath, String showTitle) {
        // On Q and later, a MediaStore entry is created under DCIM with the file's name, and the
        // file's bytes are streamed into it. Older versions use insertImage plus a media-scanner
        // broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//保存图片
            File file = new File(filePath);
            String fileName = file.getName();
            //首先向系统申请一个插入的图片uri,再将文件内容写入uri中
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            ContentResolver contentResolver = activity.getContentResolver();
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            // If the insert yields no Uri, the method returns without copying or showing a toast.
            if (uri == null) {
                return;
            }

            OutputStream outputStream = null;
            try {
                outputStream = contentResolver.openOutputStream(uri);
                FileInputStream fis = new FileInputStream(file);
                FileUtils.copy(fis, outputStream);
                fis.close();
                outputStream.close();

                // 提示用户
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "图片已保存", Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            //把文件插入到系统图库
            try {
                MediaStore.Images.Media.insertImage(activity.getContentResolver(), filePath, showTitle, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            //通知图库更新
            File file = new File(filePath);
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            activity.sendBroadcast(intent);


            // Shown whichever way insertImage ended, because its exception is caught above.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "图片已保存", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * 把网络图片加水印，并保存到相册
     */
    public static void saveOnlineImageToAlbum(final Activity activity, final String imgUrl, String text) {
        // Fetches the image through UMengShareHelper.getBitmap, then adds a white strip below it
        // with the text centred.
        Bitmap bm = UMengShareHelper.getBitmap(imgUrl);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        //字体大小
        paint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 12,
                activity.getResources().getDisplayMetrics()));

        Rect b = new Rect();
        paint.getTextBounds(text, 0, text.length(), b);


        // Example: a 400×300 image with text bounds of 100×20 gives a 400×330 bitmap. The strip
        // covers y 300–330, and the text is drawn at x 150 with its baseline at y 320.
        Bitmap bitmap = Bitmap.createBitmap(bm.getWidth(), (int) (bm.getHeight() + b.height() * 1.5),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int width = (bm.getWidth() - b.width()) / 2;
        int height = bm.getHeight() + b.height();


        canvas.drawBitmap(bm, 0, 0, paint);

        // 画白色矩形
        Rect mRect = new Rect(0, bm.getHeight(), bm.getWidth(), bitmap.getHeight());
        paint.setColor(Color.WHITE);
        canvas.drawRect(mRect, paint);

        // 画文字
        paint.setColor(Color.BLACK);
        canvas.drawText(text, width, height, paint);

        // 切换到主线程
        Bitmap finalBitmap = bitmap;
        // The file write and the gallery copy run on the UI thread. The file name is MD5(imgUrl),
        // with no extension.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = saveBitmapToFile(finalBitmap,
                            activity.getExternalCacheDir().getAbsolutePath(),
                            CrcUtil.MD5(imgUrl));
                    if (null != file)
                        saveToAlbum(activity, file.getAbsolutePath(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }


}
