/*
 * Static helpers that start a Glide load of a URL into an ImageView, optionally with a placeholder
 * and a circle or rounded-corner transform.
 */
package com.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide 加载图片的几个常用写法。
 */
public class GlideImgManager {

    /**
     * 原样加载，不设占位图
     */
    public static void glideLoader(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).into(iv);
    }

    /**
     * 加载时和失败时显示 placeholder
     *
     * @param tag 0 裁成圆形，1 裁成圆角矩形（10dp）
     */
    public static void glideLoader(Context context, String url, int placeholder, ImageView iv, int tag) {
        // The same drawable serves as both placeholder and error image; a tag other than 0 or 1
        // starts no load.
        if (tag == 0) {
            Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                    .transform(new GlideCircleTransform(context)).into(iv);
        } else if (tag == 1) {
            Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                    .transform(new GlideRoundTransform(context, 10)).into(iv);
        }
    }
}
