/*
 * Loads images into ImageView widgets through one shared instance. Most methods end in
 * GlideImgManager.glideLoader, usually passing a fixed drawable resource and an integer flag.
 * displayImageByDefult instead calls Glide directly with a resource the caller supplies. The sized
 * overloads first append an image-processing query to the URL. The DisplayImageOptions fields hold
 * Universal Image Loader configurations.
 */
package com.pridatec.oasismedical.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.glide.GlideImgManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.oasismedical.comment_lib.R;

public class RoundBitmapUtil {

    /**
     * volatile makes the instance created inside the lock visible to threads that read it in the
     * unlocked first check of getInstance.
     */
    private static volatile RoundBitmapUtil instance;

    protected RoundBitmapUtil() {

    }

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from each creating an instance.
     */
    public static RoundBitmapUtil getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new RoundBitmapUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Cached in memory and on disk. RoundedBitmapDisplayer(180) draws the bitmap with a 180-pixel
     * corner radius, and default_avatar is shown while loading, for an empty URI and on failure.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_avatar)
            .showImageForEmptyUri(R.drawable.default_avatar)
            .showImageOnFail(R.drawable.default_avatar).cacheInMemory(true)
            .cacheOnDisc(true).considerExifParams(true)
            .displayer(new RoundedBitmapDisplayer(180)).build();

    /**
     * Same as options, but without the rounding displayer.
     */
    DisplayImageOptions options2 = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_avatar)
            .showImageForEmptyUri(R.drawable.default_avatar)
            .showImageOnFail(R.drawable.default_avatar).cacheInMemory(true)
            .cacheOnDisc(true).considerExifParams(true)
            .build();
    /**
     * Rounded like options, with weidenglu_head in place of default_avatar.
     */
    DisplayImageOptions options3 = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.weidenglu_head)
            .showImageForEmptyUri(R.drawable.weidenglu_head)
            .showImageOnFail(R.drawable.weidenglu_head).cacheInMemory(true)
            .cacheOnDisc(true).considerExifParams(true)
            .displayer(new RoundedBitmapDisplayer(180)).build();
    /**
     * Caching only: no placeholders, no exif handling and no rounding.
     */
    DisplayImageOptions options4 = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisc(true).build();
    /**
     * Rounded like options, but shows start_view1 while loading.
     */
    DisplayImageOptions options5 = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.start_view1)
            .showImageForEmptyUri(R.drawable.default_avatar)
            .showImageOnFail(R.drawable.default_avatar).cacheInMemory(true)
            .cacheOnDisc(true).considerExifParams(true)
            .displayer(new RoundedBitmapDisplayer(180)).build();

    /**
     * 普通的图片加载库
     *
     * @param imageUrl
     * @param convertView
     */
    public void displayImageNormal(String imageUrl, ImageView convertView, Context context) {
        GlideImgManager.glideLoader(context, imageUrl, convertView);
    }

    /**
     * 圆形图片的加载
     *
     * @param imageUrl
     * @param convertView
     */
    public void displayImage(String imageUrl, ImageView convertView, Context context) {
        GlideImgManager.glideLoader(context, imageUrl, R.drawable.weidenglu_head, convertView, 0);
    }

    public void displayImage(String imageUrl, ImageView convertView) {
        // Takes the Context from the view, so convertView must not be null.
        displayImage(imageUrl, convertView, convertView.getContext());
    }

    public void displayImage(String imageUrl, ImageView convertView, Context context, int width, int height) {
        // The query is appended with '?', so imageUrl is expected to carry no query string of its
        // own. Example: width 200 and height 100 give imageUrl +
        // "?x-oss-process=image/resize,m_fill,h_100,w_200/quality,q_90/format,jpg".
        imageUrl += "?x-oss-process=image/resize,m_fill,h_" + height + ",w_" + width + "/quality,q_90/format,jpg";
        GlideImgManager.glideLoader(context, imageUrl, R.drawable.weidenglu_head, convertView, 0);
    }

    /**
     * 圆形图片的加载
     *
     * @param imageUrl
     * @param convertView
     */
    public void displayImage(String imageUrl, ImageView convertView, ImageLoadingListener imageLoadingListener, Context context) {
        // Makes the same GlideImgManager call as the three-argument displayImage, with
        // weidenglu_head and flag 0.
        GlideImgManager.glideLoader(context, imageUrl, R.drawable.weidenglu_head, convertView, 0);
    }

    public void displayImage(String imageUrl, ImageView convertView, ImageLoadingListener imageLoadingListener, Context context, int width, int height) {
        GlideImgManager.glideLoader(context, imageUrl, R.drawable.weidenglu_head, convertView, 0);
    }

    /**
     * 圆形图片的加载
     *
     * @param imageUrl
     * @param convertView
     */
    public void displayImageByNo(String imageUrl, ImageView convertView, Context context) {
        // Passes default_avatar and flag 1, where the displayImage overloads pass weidenglu_head
        // and 0.
        GlideImgManager.glideLoader(context, imageUrl, R.drawable.default_avatar, convertView, 1);

    }

    /**
     * 加载带默认图的圆形图片
     *
     * @param imageUrl    图片的资源地址
     * @param convertView
     */
    public void displayImageByNoHead(String imageUrl, ImageView convertView, Context context) {
        GlideImgManager.glideLoader(context, imageUrl, R.drawable.weidenglu_head, convertView, 0);
    }

    /**
     * 加载带默认图的图片
     *
     * @param imageUrl    图片的资源地址
     * @param imageView
     * @param defaults    默认图片的资源地址
     */
    public void displayImageByDefult(String imageUrl, ImageView imageView, int defaults, Context context) {
        // The one defaults resource serves both as the placeholder while loading and as the error
        // image when loading fails.
        Glide.with(context).load(imageUrl)
                .error(defaults).placeholder(defaults).into(imageView);
    }

    public void displayImageByDefult(String imageUrl, ImageView imageView, int defaults, Context context, int width, int height) {
        // Appends the same resize, quality and format query as the sized displayImage overload
        // before loading.
        imageUrl += "?x-oss-process=image/resize,m_fill,h_" + height + ",w_" + width + "/quality,q_90/format,jpg";
        Glide.with(context).load(imageUrl).error(defaults).placeholder(defaults).into(imageView);
    }

}
