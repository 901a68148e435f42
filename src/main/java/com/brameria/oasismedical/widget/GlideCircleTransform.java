/*
 * Passes the context and radius straight to GlideRoundTransform and adds no behaviour of its own.
 */
package com.brameria.oasismedical.widget;

import android.content.Context;

import com.glide.GlideRoundTransform;

/**
 * 圆角裁剪，radius 单位为 dp（与 com.glide.GlideRoundTransform 相同）。
 */
public class GlideCircleTransform extends GlideRoundTransform {

	public GlideCircleTransform(Context context, int radius) {
		super(context, radius);
	}
}
