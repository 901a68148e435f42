/*
 * Shows one appointment taken from the "bean" extra, loads its full detail from the server, and
 * turns its status code into the label and action of a single button. Data flows
 * dealLogicAfterInitView → getData → iniDataView → getStatus, and getStatus sets the status field
 * that onClickEvent reads to offer cancel, pay or comment. The payment and comment screens report
 * back through onActivityResult, which advances the status locally and redraws the button. A
 * broadcast receiver on "opt12_action" refetches the detail when a pushed notification names this
 * appointment, and clearNotif removes those notifications.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.pridatec.oasismedical.util.StringUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.myhonghua.bean.CommentYiShengRequest;
import com.brameria.oasismedical.myhonghua.bean.MyYuYueDetail;
import com.brameria.oasismedical.myhonghua.bean.MyYuYueItemBean;
import com.brameria.oasismedical.myhonghua.bean.YuYueDetailBooked;
import com.brameria.oasismedical.myhonghua.bean.ZhiFuMingXiItemBean;
import com.brameria.oasismedical.myhonghua.request.GetYuYueDetailRequest;
import com.brameria.oasismedical.myhonghua.request.QuXiaoYuYueRequest;
import com.brameria.oasismedical.myhonghua.response.MyYuYueDetailResponse;
import com.brameria.oasismedical.receiver.MyReceiver;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.widget.HhylDialog;
import com.lidroid.xutils.ViewUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 我的预约页的详情页
 * 
 */
public class MyYuYueDetailActivity extends BaseActivity implements HhylDialog.HhylDialogclickLitener {
	private TextView tv_yuyue_type;
	private TextView tv_address;
	private TextView tv_address_title;
	private TextView tv_yuyeudiandi;
	private TextView tv_danhao;
	private TextView tv_yuyueDate;
	private TextView tv_name;
	private TextView tv_zhenSuo;
	private TextView tv_yisheng;
	private ImageView iv_erweima;
	private TextView tv_qxyy;
	private MyYuYueItemBean myYuYuebean;
	private MyYuYueDetail detail;
	private YuYueDetailBooked booked;
	private final String DOCTOR_TYPE = "1005";
	private final String NURSE_TYPE = "1006";
	/**
	 * Decides what a tap on tv_qxyy does; it is written by getStatus and reset to 0 after a
	 * completed cancel request.
	 */
	private int status = 0;// 0:默认状态 1 取消预约 2 支付 3 评价

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_my_yuyue_detail_member);
		ViewUtils.inject(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// When this extra is missing, no detail request is sent and no notifications are cleared;
		// see dealLogicAfterInitView.
		myYuYuebean = (MyYuYueItemBean) getIntent().getSerializableExtra("bean");
	}

	@Override
	public void initView() {
		tv_yuyue_type = (TextView) findViewById(R.id.tv_yuyue_type);
		tv_yuyeudiandi = (TextView) findViewById(R.id.tv_yuyeudiandi);
		tv_danhao = (TextView) findViewById(R.id.tv_danhao);
		tv_yuyueDate = (TextView) findViewById(R.id.tv_yuyueDate);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_zhenSuo = (TextView) findViewById(R.id.tv_zhenSuo);
		tv_yisheng = (TextView) findViewById(R.id.tv_yisheng);
		iv_erweima = (ImageView) findViewById(R.id.iv_erweima);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_address_title = (TextView) findViewById(R.id.tv_address_title);
		tv_qxyy = (TextView) findViewById(R.id.tv_qxyy);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void dealLogicAfterInitView() {
		// Registered here and unregistered in onDestroy, so the receiver is active only while this
		// screen exists.
		reciver = new MyYuYueDetailActivityReciver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("opt12_action");
		registerReceiver(reciver, intentFilter);
		setTitle(StringUtil.getIdString(R.string.yuyuexiangqing));
		tv_qxyy.setOnClickListener(this);
		if (myYuYuebean != null) {
			// Notifications already pending for this appointment are removed before the fresh
			// detail is fetched.
			clearNotif();
			getData(new GetYuYueDetailRequest(myYuYuebean.preorderid));
		}
	}

	/**
	 * 询问取消提示
	 */
	private void showChanceDialog() {
		HhylDialog dialog = new HhylDialog(this, this);
		dialog.show();
		dialog.setdialogText(StringUtil.getIdString(R.string.qingquerenshifouquxiao), StringUtil.getIdString(R.string.shi),
				StringUtil.getIdString(R.string.fou), false);
	}

	/**
	 * 设置状态
	 */
	public void getStatus() {
		// 可操作状态(0:默认状态,1:取消预约,2：支付,3：评价)
		if (myYuYuebean.stafftype == null) {
			// A missing staff type is treated as a doctor, so the 3701 case below picks the
			// non-nurse text.
			myYuYuebean.stafftype = DOCTOR_TYPE;
		}
		boolean isNurse = NURSE_TYPE.equals(myYuYuebean.stafftype);
		// status must hold a decimal integer string, since Integer.parseInt throws otherwise.
		// Codes 3000/3001 enable cancelling, 3501 paying and 3502 commenting; the other listed
		// codes only show a text on the chat_send_time_bg background.
		switch (Integer.parseInt(myYuYuebean.status)) {
		case 3000:
		case 3001:
			tv_qxyy.setText(R.string.quxiaoyuyue);
			tv_qxyy.setTextColor(getResources().getColor(R.color.black));
			tv_qxyy.setBackgroundResource(R.drawable.chat_send_time_bg);
			status = 1;
			break;
		case 3101:
		case 3112:
		case 3122:
		case 3132:
			tv_qxyy.setText(R.string.yiquxiao);
			tv_qxyy.setTextColor(getResources().getColor(R.color.black));
			tv_qxyy.setBackgroundResource(R.drawable.chat_send_time_bg);
			break;
		case 3111:
		case 3121:
		case 3131:
			tv_qxyy.setText(R.string.yishengquxiao);
			tv_qxyy.setTextColor(getResources().getColor(R.color.black));
			tv_qxyy.setBackgroundResource(R.drawable.chat_send_time_bg);
			break;
		case 3501:
			tv_qxyy.setText(R.string.fukuan);
			tv_qxyy.setTextColor(getResources().getColor(R.color.white));
			tv_qxyy.setBackgroundResource(R.drawable.bg_conner_yellow);
			status = 2;
			break;
		case 3502:
			tv_qxyy.setText(R.string.pingjia);
			tv_qxyy.setTextColor(getResources().getColor(R.color.white));
			tv_qxyy.setBackgroundResource(R.drawable.bg_conner_org);
			status = 3;
			break;
		case 3601:
			tv_qxyy.setText(R.string.yipingjia);
			tv_qxyy.setTextColor(getResources().getColor(R.color.black));
			tv_qxyy.setBackgroundResource(R.drawable.chat_send_time_bg);
			status = 0;
			break;
		// A nurse appointment and any other staff type get different string resources here.
		case 3701: {
			String s;
			if (isNurse) {
				s = StringUtil.getIdString(R.string.yishengshuagyue);
			} else {
				s = StringUtil.getIdString(R.string.hushishuangyue);
			}
			tv_qxyy.setText(s);
			tv_qxyy.setTextColor(getResources().getColor(R.color.black));
			tv_qxyy.setBackgroundResource(R.drawable.chat_send_time_bg);
			status = 0;
			break;
		}
		case 3702:
			tv_qxyy.setText(R.string.yonghushuangyue);
			tv_qxyy.setBackgroundResource(R.drawable.chat_send_time_bg);
			tv_qxyy.setTextColor(getResources().getColor(R.color.black));
			status = 0;
			break;
		case 3801:
			tv_qxyy.setText(R.string.yiguoqi);
			tv_qxyy.setBackgroundResource(R.drawable.chat_send_time_bg);
			tv_qxyy.setTextColor(getResources().getColor(R.color.black));
			status = 0;
			break;
		// Unlisted codes hide the button and set status to 0, so taps do nothing.
		default:
			tv_qxyy.setVisibility(View.GONE);
			status = 0;
			break;
		}
	}

	public void iniDataView(MyYuYueDetail detail, YuYueDetailBooked booked) {
		if (detail == null || booked == null) {
			return;
		}
		this.detail = detail;
		this.booked = booked;
		// Copying the server values into the list bean means getStatus, onActivityResult and the
		// payment bean work from the latest staff type, staff id and status rather than those
		// passed in the intent.
		myYuYuebean.stafftype = detail.stafftype;
		myYuYuebean.staffid = detail.staffid;
		myYuYuebean.status = detail.status;
		getStatus();
		tv_danhao.setText(detail.preorderid);
		if (StringUtil.isNotNull(detail.begintime)) {
			tv_yuyueDate.setText(getYYstring(detail.begintime));
		} else {
			tv_yuyueDate.setText(R.string.weiqueren);
		}
		tv_name.setText(getYYstring(StringUtil.getNoNullSting(detail.customername)));
		// The clinic row's visibility is decided by address being non-empty, while its text comes
		// from clinicname.
		if (StringUtil.isNullOrEmpty(detail.address)) {
			tv_zhenSuo.setVisibility(View.GONE);
		} else {
			tv_zhenSuo.setText(getYYstring(detail.clinicname));
		}
		tv_yisheng.setText(getYYstring(detail.staffname));
		tv_yuyue_type.setText(DictionaryUtils.hushiType.equals(detail.stafftype) ? StringUtil.getIdString(R.string.yuyuehushi)
				: StringUtil.getIdString(R.string.yuyueyisheng));
		// A doctor appointment shows the clinic location row and hides the booking address; every
		// other staff type shows bookaddress and hides both clinic rows.
		if (DictionaryUtils.yishengType.equals(detail.stafftype)) {
			tv_address.setVisibility(View.GONE);
			tv_address_title.setVisibility(View.GONE);
			tv_yuyeudiandi.setVisibility(View.VISIBLE);
		} else {
			tv_zhenSuo.setVisibility(View.GONE);
			tv_yuyeudiandi.setVisibility(View.GONE);
			tv_address_title.setVisibility(View.VISIBLE);
			tv_address.setVisibility(View.VISIBLE);
			tv_address.setText(getYYstring(detail.bookaddress));
		}
		// 设置二维码
		try {
			// The QR code encodes the appointment number; an encoding failure is only logged and
			// leaves the image as it was.
			Bitmap bitmap2 = Create2DCode(detail.preorderid);
			iv_erweima.setImageBitmap(bitmap2);
		} catch (WriterException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the value unless StringUtil.isNotNull rejects it, in which case the weiqueren string
	 * resource is shown instead.
	 */
	private String getYYstring(String string) {
		if (StringUtil.isNotNull(string)) {
			return string;
		}
		return StringUtil.getIdString(R.string.weiqueren);
	}

	/**
	 * Encodes str as a 600×600 QR matrix and copies it into an ARGB bitmap row by row: pixel (x,
	 * y) goes to index y*width + x, so with width 600 the module at x=2, y=1 lands at index 602.
	 * Set modules become opaque black; the rest keep the array's default 0, which is fully
	 * transparent.
	 */
	public Bitmap Create2DCode(String str) throws WriterException, UnsupportedEncodingException {
		// 生成二维矩阵,编码时指定大小
		BitMatrix matrix = new MultiFormatWriter().encode(new String(str.getBytes("UTF-8"), "UTF-8"), BarcodeFormat.QR_CODE, 600,
				600);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		// 二维矩阵转为一维像素数组,也就是一直横着排了
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					pixels[y * width + x] = 0xff000000;
				}

			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed return keeps the current status and only redraws the button.
		if (resultCode != RESULT_OK) {
			getStatus();
			return;
		}

		switch (requestCode) {
		// 1001 is the payment request from onClickEvent; success moves the status to 3502, so the
		// button offers a comment next. 1002 is the comment request, and success moves the status
		// to 3601.
		case 1001:
			myYuYuebean.status = "3502";
			getStatus();
			break;
		case 1002:
			myYuYuebean.status = "3601";
			getStatus();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClickEvent(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tv_qxyy:
			switch (status) {
			// Status 1 comes from codes 3000/3001 and asks for confirmation; the cancel itself is
			// sent from onOkButtonClick.
			case 1:
				showChanceDialog();
				break;
			case 2:
				// The payment bean uses the appointment number both as id and as bookedid; the
				// result comes back under request code 1001.
				ZhiFuMingXiItemBean zhiFuMingXiItemBean = new ZhiFuMingXiItemBean();
				zhiFuMingXiItemBean.id = myYuYuebean.preorderid;
				zhiFuMingXiItemBean.type = "0";
				zhiFuMingXiItemBean.status = "1134";
				zhiFuMingXiItemBean.bookedid = myYuYuebean.preorderid;
				zhiFuMingXiItemBean.staffid = myYuYuebean.staffid;
				intent = new Intent(this, ZhiFuActivity.class);
				intent.putExtra("bean", zhiFuMingXiItemBean);
				startActivityForResult(intent, 1001);
				break;
			case 3:
				// Staff fields come from the loaded detail, so this branch relies on iniDataView
				// having stored detail.
				CommentYiShengRequest request = new CommentYiShengRequest();
				request.staffid = detail.staffid;
				request.stafftype = detail.stafftype;
				request.customerid = SoftApplication.softApplication.getUserInfo().customerid;
				request.bookedid = myYuYuebean.preorderid;
				request.name = detail.staffname;
				TurnToActivityUtils.turnToCommentYiShengActivty(this, request, 1002);
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	public class MyYuYueDetailActivityReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A refetch happens only when the notification map holds an entry for this
			// appointment's number, so broadcasts about other appointments are ignored.
			if (myYuYuebean != null && MyReceiver.opt12.containsKey(myYuYuebean.preorderid)) {
				getData(new GetYuYueDetailRequest(myYuYuebean.preorderid));
				clearNotif();
			}
		}
	}

	private MyYuYueDetailActivityReciver reciver;

	@Override
	protected void onDestroy() {
		setResult(RESULT_OK);
		// reciver is still null when dealLogicAfterInitView never ran, and then nothing is
		// unregistered.
		if (reciver != null) {
			unregisterReceiver(reciver);
			reciver = null;
		}
		super.onDestroy();
	}

	public void getData(BaseRequest request) {
		// The login screen opens only when the login flag is false and no user info is stored; if
		// either one says the user is known, the request is sent.
		if (!SoftApplication.softApplication.isLogin() && SoftApplication.softApplication.getUserInfo() == null) {
			TurnToActivityUtils.turnToActivty(MyYuYueDetailActivity.this, new Intent(), LoginActivity2.class);
		} else {
			showProgressDialog(StringUtil.getIdString(R.string.zhengzaihuoquyuyuexiangqing));
			getNetWorkDate(RequestMaker.getInstance().getYuYueDetailRequest(request),
					new OnNetWorkComplete<MyYuYueDetailResponse>() {

						@Override
						public void onComplete(MyYuYueDetailResponse result) {
							// An incomplete response is ignored; the progress dialog is dismissed
							// on every path.
							dismissProgressDialog();
							if (result != null && result.bean != null && result.booked != null) {
								iniDataView(result.bean, result.booked);
							}
						}

						@Override
						public void onNetError(String msg) {
							dismissProgressDialog();
						}
					});
		}
	}

	public void queXiaoYuYue(BaseRequest request) {
		showProgressDialog(StringUtil.getIdString(R.string.zhengzaiquxiaoyuyue));
		// Any completed response, whatever its content, is treated as a successful cancel: the
		// button reads as cancelled and status 0 makes later taps do nothing. A network error only
		// closes the dialog.
		getNetWorkDate(RequestMaker.getInstance().getQuXiaoYuYueRequest(request), new OnNetWorkComplete<SubBaseResponse>() {

			@Override
			public void onComplete(SubBaseResponse result) {
				setResult(RESULT_OK);
				tv_qxyy.setText(R.string.yiquxiao);
				status = 0;
				dismissProgressDialog();
			}

			@Override
			public void onNetError(String msg) {
				dismissProgressDialog();
			}
		});
	}

	@Override
	public String ActivityTAG() {
		return getResources().getString(R.string.wodeyuyuexiangqing);
	}

	@Override
	public void onChanceButtonClick(View view) {
	}

	@Override
	public void onOkButtonClick(View view) {
		// Reached after the user confirms in the dialog from showChanceDialog; the request is
		// built from the appointment number and the logged-in account id.
		queXiaoYuYue(new QuXiaoYuYueRequest(myYuYuebean.preorderid, softApplication.getUserInfo().accountid, "2", "31"));
	}

	/**
	 * Cancels every notification id stored for this appointment, then removes the entry so a later
	 * broadcast does not trigger another refetch for it.
	 */
	private void clearNotif() {
		if (MyReceiver.opt12.containsKey(myYuYuebean.preorderid)) {
			List<Integer> list = MyReceiver.opt12.get(myYuYuebean.preorderid);
			for (int i = 0; i < list.size(); i++) {
				JPushInterface.clearNotificationById(this, list.get(i));
			}
			MyReceiver.opt12.remove(myYuYuebean.preorderid);
		}
	}

}
