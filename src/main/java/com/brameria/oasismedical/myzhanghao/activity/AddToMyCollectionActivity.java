/*
 * Scans a QR code, then opens either the matching doctor or nurse detail screen with the follow
 * extra set, or the payment screen when the code is a payment link. Control runs from the
 * camera-permission check to turnToScan, and from there to onActivityResult, which tries
 * getDoctorId first. A doctor miss or network error posts message 4, which runs getNurseId on the
 * stored result; a nurse network error posts message 3, which starts a new scan. Network callbacks
 * pass their results to the main thread through handler, and the fields result, flag and error
 * carry state between these steps.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.baidu.mapapi.BMapManager;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.ToastUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.activity.DoctorOrNurseDetailActivity;
import com.brameria.oasismedical.myfuwu.activity.OasisMedicalPayActivity;
import com.brameria.oasismedical.myzhanghao.response.DocOrNurseByQRcodeResponse;
import com.brameria.oasismedical.util.DialogUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.mining.app.zxing.acitivity.MipcaActivityCapture;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:添加关注
 * 
 */
public class AddToMyCollectionActivity extends BaseActivity{
	/**
	 * Request code that ties the scanner's result back to onActivityResult.
	 */
	private static final int SCANNIN_GREQUEST_CODE = 1500;
	/**
	 * Last scanned text, kept in a field because message 4 reads it later to run the nurse lookup.
	 */
	private String result;
	/**
	 * Stays null until a nurse lookup hits a network error. Nothing resets it, so every scan after
	 * that receives "error" as the ERROR extra.
	 */
	private String error = null;
    private String docId;
    private boolean isDoc;
    /**
     * True from turnToScan until a doctor or nurse reply carries data; onActivityResult starts the
     * doctor lookup only while it is true.
     */
    private boolean flag;
    /**
     * Permission request code, 0x1001 (4097), matched in onRequestPermissionsResult.
     */
    public static final int REQ_PERMISSION_CODE = 0x00001001;

	@Override
	public void dealLogicBeforeInitView() {
		// When camera permission is missing, the scan is not started here but from
		// onRequestPermissionsResult once the user answers.
		boolean b = checkPermission(this);
		if(b){
			turnToScan();
		}
	}

	/**
	 * Built during construction on the main thread, so messages posted from network callbacks are
	 * handled there. Messages 1 and 2 (doctor or nurse found) both open the detail screen, 3
	 * starts a new scan, and 4 runs the nurse lookup on result.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os		.Message msg) {
			Bundle data = msg.getData();
			switch (msg.what) {
			case 1:
				docId = data.getString("id");
				isDoc = data.getBoolean("isDoc");
				turnToActivity(docId, isDoc);
				break;
			case 2:
				docId = data.getString("id");
				isDoc = data.getBoolean("isDoc");
				turnToActivity(docId, isDoc);
				break;
			case 3://扫描错误提示
				turnToScan();
				break;
			case 4:
				getNurseId(result);
				break;
			}
		};
	};

	/**
	 * Resolves a scanned code to a doctor id. A network error also posts message 4, so any doctor
	 * failure falls back to the nurse lookup; a null reply ends the chain with nothing shown.
	 */
	private void getDoctorId(String code) {
		getNetWorkDate(RequestMaker.getInstance().getDocIdByQRCode(code), new OnNetWorkComplete<DocOrNurseByQRcodeResponse>() {

			@Override
			public void onNetError(String msg) {
				Message message = handler.obtainMessage();
				message.what = 4;
				message.sendToTarget();
			}

			@Override
			public void onComplete(DocOrNurseByQRcodeResponse data) {
				if (data!=null) {
					// A response with no doctor id falls through to the nurse lookup via message 4.
					if (data.data!=null&&data.data.doctorid!=null) {
						// isDoc is set here and again from the bundle in the handler; flag is
						// cleared because a match was found.
						isDoc = true;
						flag = false;
						Message message = handler.obtainMessage();
						message.what = 1;
						Bundle bundle = new Bundle();
						bundle.putString("id", data.data.doctorid);
						bundle.putBoolean("isDoc", true);
						message.setData(bundle);
						message.sendToTarget();
					} else {
						Message message = handler.obtainMessage();
						message.what = 4;
						message.sendToTarget();
					}
				}
			}
		});
	}

	/**
	 * Resolves a scanned code to a nurse id. Only code "0" with a non-empty nurseid moves on,
	 * through message 2. A network error sets error and posts message 3 to scan again. Any other
	 * reply leaves the screen waiting with no message.
	 */
	private void getNurseId(String code) {
		getNetWorkDate(RequestMaker.getInstance().getNurseIdByQRCode(code), new OnNetWorkComplete<DocOrNurseByQRcodeResponse>() {

			@Override
			public void onNetError(String msg) {
				error = "error";
				Message message = handler.obtainMessage();
				message.what=3;
				message.sendToTarget();
			}

			@Override
			public void onComplete(DocOrNurseByQRcodeResponse data) {
				System.out.println(data.code);
				System.out.println(data.data);
				if (data.code.equals("0")) {
                    if (data.data!=null){
						// Cleared whenever data is present, even if nurseid turns out to be empty.
						flag = false;
						if (!StringUtil.isNullOrEmpty(data.data.nurseid)){
							Message message = handler.obtainMessage();
							message.what = 2;
							Bundle bundle = new Bundle();
							bundle.putString("id", data.data.nurseid);
							bundle.putBoolean("isDoc", false);
							message.setData(bundle);
							message.sendToTarget();
						}
					}
				}
			}
		});
	}

	/**
	 * Switches on resultCode first. Cancelling the scanner closes this screen, and the scan is
	 * read only when the result is RESULT_OK and the request code is the scanner's.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case SCANNIN_GREQUEST_CODE:
				result = data.getExtras().getString("result");
				Log.i("zhu", "----result---" + result);
				// a payment link opens the pay screen instead of the doctor/nurse lookup
				if (result.contains("https://pay.clinic.example/html/client/paycenter.html")) {
					// Splits the scan on "&" and takes the text after the first "=" in each of the
					// first two parts. For a scan ending "?a=123&b=2" that gives orderid "123" and
					// trantype "2". Any further parameters are ignored, and with fewer than two
					// parts the code falls through to the doctor lookup.
					String[] split = result.split("&");
					String string=null;
					String string2=null;
					if (split.length>=2){
						string = split[0].split("=")[1];
						string2 = split[1].split("=")[1];
						Intent value = new Intent();
						value.putExtra("orderid", string);
						value.putExtra("trantype", string2);
						TurnToActivityUtils.turnToActivty(this, value, OasisMedicalPayActivity.class);
						finish();
						return;
					}
				}
				// Only a scan started by turnToScan, which sets flag, begins the lookup chain.
				if (flag) {
					getDoctorId(result);
				}
				break;
			default:
				break;
			}
			break;
		case RESULT_CANCELED:
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * Opens the doctor or nurse detail screen with guanzhu set to true, then finishes this one, so
	 * going back does not return to this empty screen.
	 */
	private void turnToActivity(String id, Boolean isDoc) {
		Intent intent = new Intent(this, DoctorOrNurseDetailActivity.class);
		intent.putExtra("guanzhu",true);
		intent.putExtra("id", id);
		intent.putExtra("isDoc", isDoc);
		System.out.println("id"+id+":isDoc"+isDoc);
		startActivity(intent);
		this.finish();
		return;
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_add_to_collection);
	}

	/**
	 * Sets flag so that the next scan result starts a lookup, and passes error (null unless a
	 * nurse lookup has failed) as the ERROR extra.
	 */
	private void turnToScan()
	{
		flag = true;
		Intent intent = new Intent();
		intent.putExtra("ERROR", this.error);
		intent.setClass(this, MipcaActivityCapture.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public String ActivityTAG() {
		return null;
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void initView() {

	}

	Dialog permissionDialog = null;

	/**
	 * Below API 23 permissions are granted at install time, so this returns true at once.
	 * Otherwise, if CAMERA is not granted, it shows an explanation dialog, requests the permission
	 * and returns false; the answer arrives in onRequestPermissionsResult.
	 */
	private boolean checkPermission(Activity context) {
		if (Build.VERSION.SDK_INT >= 23) {
			List<String> permissions = new ArrayList<>();
			if (ActivityCompat.checkSelfPermission(BMapManager.getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.CAMERA);
			}
			if (permissions.size() != 0) {
				permissionDialog = DialogUtils.showPermissionDialog(this, getString(R.string.permission_phone_storage));
				ActivityCompat.requestPermissions(context, permissions.toArray(new String[0]), REQ_PERMISSION_CODE);
				return false;
			}
		}
		return true;
	}

	/**
	 * Dismisses the explanation dialog first. An empty result array, as from an interrupted
	 * request, or a denied first entry counts as refusal: a toast is shown and the screen closes.
	 * Only CAMERA is requested, so the first entry is the only one. A grant starts the scan.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == REQ_PERMISSION_CODE) {
			if (permissionDialog != null) {
				permissionDialog.dismiss();
			}
			boolean verify = true;
			if (grantResults.length < 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
				verify = false;
			if (!verify) {
				ToastUtil.showToast(this, "用户没有允许相机权限，使用会受到限制！");
				finish();
			}else{
				turnToScan();
			}
		}
	}
}
