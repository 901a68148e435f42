/*
 * dealLogicAfterInitView decodes and crops the image from the PATH extra once and keeps it in
 * cropBitmap. Cancel just closes the screen. OK writes cropBitmap to a new jpg and returns its
 * path. If the source cannot be read, the screen shows a toast and closes before either button can
 * be used.
 */
package com.brameria.oasismedical.myzhanghao.activity.cropimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像裁剪：把extra "PATH"中的图片裁成居中的正方形并缩放，确认后保存为jpg，
 * 以RESULT_OK返回，extra "PATH"为保存的文件路径。
 */
public class CropImageActivity extends BaseActivity {

	/** 裁剪后的边长（像素） */
	private static final int CROP_SIZE = 480;

	private ImageView iv_crop_image;
	private TextView tv_cancel;
	private TextView tv_ok;
	private Bitmap cropBitmap;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_crop_image);
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		iv_crop_image = (ImageView) findViewById(R.id.iv_crop_image);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		tv_cancel.setOnClickListener(this);
		tv_ok.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		String path = getIntent().getStringExtra("PATH");
		cropBitmap = crop(path);
		if (cropBitmap == null) {
			showToast("没有找到图片");
			finish();
			return;
		}
		iv_crop_image.setImageBitmap(cropBitmap);
	}

	@Override
	public String ActivityTAG() {
		return "CropImageActivity";
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.tv_cancel:
				finish();
				break;
			case R.id.tv_ok:
				String savePath = save(cropBitmap);
				if (savePath == null) {
					showToast("保存图片失败");
					return;
				}
				Intent data = new Intent();
				data.putExtra("PATH", savePath);
				setResult(RESULT_OK, data);
				finish();
				break;
		}
	}

	/**
	 * 读取图片（按需缩小），裁出居中的正方形并缩放到CROP_SIZE
	 */
	private Bitmap crop(String path) {
		if (path == null || !new File(path).exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// The loop doubles sample while halving once more would still leave the shorter side at
		// least CROP_SIZE. A 4000x3000 photo checks 1500 and 750, then 375 < 480 stops it, giving
		// sample 4, about 1000x750. If the bounds cannot be read the loop does not run and sample
		// stays 1.
		while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= CROP_SIZE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap source = BitmapFactory.decodeFile(path, options);
		if (source == null) {
			return null;
		}
		int side = Math.min(source.getWidth(), source.getHeight());
		// The offsets centre the square on the longer axis. For example, 1000x750 gives side 750,
		// a left offset of 125 and a top offset of 0.
		Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
				(source.getHeight() - side) / 2, side, side);
		// Sources smaller than CROP_SIZE keep their own side instead of being enlarged, so a
		// 300x300 source stays 300x300.
		Bitmap result = Bitmap.createScaledBitmap(square, Math.min(side, CROP_SIZE), Math.min(side, CROP_SIZE), true);
		// createBitmap and createScaledBitmap can return their input unchanged. Each intermediate
		// is therefore recycled only when a new bitmap replaced it, so the bitmap being returned
		// is not recycled.
		if (square != source) {
			source.recycle();
		}
		if (result != square) {
			square.recycle();
		}
		return result;
	}

	/**
	 * 保存为jpg，返回文件路径，失败返回null
	 */
	private String save(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		// getExternalFilesDir returns null when shared storage is not available. In that case a
		// crop folder under the app's internal files directory is used.
		File dir = getExternalFilesDir("crop");
		if (dir == null) {
			dir = new File(getFilesDir(), "crop");
		}
		if (!dir.exists() && !dir.mkdirs()) {
			return null;
		}
		// The millisecond timestamp gives each save its own file name.
		File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			// The path is returned only after compress and flush. The finally block closes the
			// stream on both success and failure.
			return file.getPath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
