/*
 * Runs a QR scan screen built in code: a SurfaceView shows the camera preview with a hint text
 * over it. The camera opens once the surface exists, opens again on resume, and is released on
 * pause or when the surface goes away. Each preview frame reaches onPreviewFrame, which tries to
 * decode it and finishes the screen with the first text found. The decoded flag stops frames that
 * arrive after that from setting a second result.
 */
package com.mining.app.zxing.acitivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * 二维码扫描页：打开后置摄像头预览，逐帧用 zxing 解码。
 * 解出内容后以 RESULT_OK 返回，Intent 的 extras 中 "result" 为扫到的文字；
 * 没有扫到（返回键、打不开摄像头）时以 RESULT_CANCELED 返回，不带结果。
 */
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private Camera camera;
	private final MultiFormatReader reader = new MultiFormatReader();
	private boolean decoded = false;
	private SurfaceHolder surfaceHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout root = new FrameLayout(this);
		SurfaceView surfaceView = new SurfaceView(this);
		root.addView(surfaceView);
		TextView hint = new TextView(this);
		hint.setText("将二维码放入框内，即可自动扫描");
		hint.setTextColor(Color.WHITE);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		lp.bottomMargin = (int) (48 * getResources().getDisplayMetrics().density);
		root.addView(hint, lp);
		setContentView(root);
		surfaceView.getHolder().addCallback(this);
		// RESULT_CANCELED is set up front, so any exit before a decode, including finish after a
		// camera failure, reports a cancel.
		setResult(RESULT_CANCELED);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		try {
			camera = Camera.open();
			if (camera == null) {
				finish();
				return;
			}
			// Only the on-screen preview is turned to portrait; decoding uses the frames as
			// delivered, width by height.
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			releaseCamera();
			finish();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceHolder = null;
		releaseCamera();
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (decoded || data == null) {
			return;
		}
		// The whole frame is used as the luminance source, with no crop, and its size is read from
		// the camera's parameters for each frame.
		Camera.Size size = camera.getParameters().getPreviewSize();
		try {
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
					0, 0, size.width, size.height, false);
			Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			decoded = true;
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("result", result.getText());
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		} catch (Exception e) {
			// 这一帧没有可识别的二维码，等下一帧
		} finally {
			// reset runs after every attempt, whether it succeeded or not, so the reader's state
			// from one frame never carries into the next decode.
			reader.reset();
		}
	}

	private void releaseCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This reopens the camera when the screen returns from a pause while the surface still
		// exists. The camera == null check keeps a camera that is already open from being opened
		// twice.
		if (surfaceHolder != null && camera == null) {
			surfaceCreated(surfaceHolder);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		releaseCamera();
	}
}
