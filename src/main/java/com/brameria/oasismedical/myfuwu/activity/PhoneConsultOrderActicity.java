/*
 * Lists phone-consultation orders under four tabs, each backed by one fragment created once in
 * dealLogicBeforeInitView and reused. showHideFragment is the single switch point. It recolors the
 * tab labels, slides the indicator line from the position kept in fromX, and replaces the content
 * of rl_main with the chosen fragment. The isJG intent extra picks the starting tab. getReadStatus
 * and callPhone are public: one toggles the unread badges, the other fetches a number to dial,
 * with callFlag keeping one phone request in flight.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.fragment.PhoneConsultAllFragment;
import com.brameria.oasismedical.myfuwu.fragment.PhoneConsultCallFragment;
import com.brameria.oasismedical.myfuwu.fragment.PhoneConsultConmentFragment;
import com.brameria.oasismedical.myfuwu.fragment.PhoneConsultPayFragment;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.util.PhoneCallUtil;
import com.brameria.oasismedical.widget.HhylDialog;

public class PhoneConsultOrderActicity extends BaseActivity {
	/**
	 * Holds the indicator line's current x offset in pixels, starting at the first tab. Each tab
	 * switch animates from here and then stores the new target.
	 */
	private int fromX = 0;
	private TextView tv_all;
	private TextView tv_pay;
	private TextView tv_phone;
	private TextView tv_comment;
	private RelativeLayout line_blue1;
	private ImageView read2;// 已支付位置的已读或未读
	private ImageView read3;// 电话咨询的已读或未读
	private ImageView read4;// 待评价的已读或未读
	private RelativeLayout rl_main;
	private PhoneConsultAllFragment allFragment;
	private PhoneConsultPayFragment payFragment;
	private PhoneConsultCallFragment callFragment;
	private PhoneConsultConmentFragment conmentFragment;
	private int isJG;
	/**
	 * Holds true while a phone-number request from callPhone is pending. It is public, so other
	 * code can read or set it.
	 */
	public boolean callFlag=false;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_phone_consult_order);
		String title="电话咨询订单";
		showTitle(this, title);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// A missing extra yields 0, which falls to the all-orders tab.
		isJG = getIntent().getIntExtra("isJG", 0);
		// The fragments are built once, so switching tabs re-attaches these same instances instead
		// of creating new ones.
		allFragment = new PhoneConsultAllFragment();
		payFragment = new PhoneConsultPayFragment();
		callFragment = new PhoneConsultCallFragment();
		conmentFragment = new PhoneConsultConmentFragment();
	}

	@Override
	public void initView() {
		rl_main = (RelativeLayout) findViewById(R.id.rl_main);
		TextView tv_right = (TextView) findViewById(R.id.tv_right);
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText("我要咨询");
		tv_right.setOnClickListener(this);
		// getDimension returns pixels, so the size is passed to setTextSize in pixel units.
		tv_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px11));
		tv_right.setTextColor(getResources().getColor(R.color.radio_button_selected_color));
		
		LinearLayout ll_top = (LinearLayout) findViewById(R.id.ll_top2);
		
		tv_all = (TextView) findViewById(R.id.tv_all);
		tv_pay = (TextView) findViewById(R.id.tv_pay);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_comment = (TextView) findViewById(R.id.tv_comment);// 评论

		line_blue1 = (RelativeLayout) findViewById(R.id.line_blue1);
		read2 = (ImageView) findViewById(R.id.read2);
		read3 = (ImageView) findViewById(R.id.read3);
		read4 = (ImageView) findViewById(R.id.read4);

		tv_all.setOnClickListener(this);
		tv_pay.setOnClickListener(this);
		tv_phone.setOnClickListener(this);
		tv_comment.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		// 31 opens the paid tab, 32 the call tab and 34 the comment tab. Any other value,
		// including the 0 default, opens all orders.
		switch (isJG) {
		case 31:
			showHideFragment("payFragment");
			break;
		case 32:
			showHideFragment("callFragment");
			break;
		case 34:
			showHideFragment("conmentFragment");
			break;
		default:
			showHideFragment("allFragment");
		}
	}

	/**
	 * 设置各标签的已读或未读标记
	 */
	public void getReadStatus(String callreadstatus, String paymentreadstatus,
			String evaluaterreadstatus) {
		// Each badge shows only for the exact string "1", and null or any other value hides it.
		// Parameters are not in badge order: payment drives read2, call drives read3 and
		// evaluation drives read4.
		if ("1".equals(paymentreadstatus)) {
			read2.setVisibility(View.VISIBLE);
		} else {
			read2.setVisibility(View.GONE);
		}
		if ("1".equals(callreadstatus)) {
			read3.setVisibility(View.VISIBLE);
		} else {
			read3.setVisibility(View.GONE);
		}
		if ("1".equals(evaluaterreadstatus)) {
			read4.setVisibility(View.VISIBLE);
		} else {
			read4.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_right:
			// The page address is the app's configured shop-mall base address with a fixed
			// relative path appended, passed to WebActivityForHome under the "webInfo" key.
			String url=softApplication.getAppInfo().shopMallAddress+"appuser/html/tel_advice.html";
			Intent intent = new Intent(PhoneConsultOrderActicity.this,
					WebActivityForHome.class);
			intent.putExtra("webInfo", url);
			startActivity(intent);
			break;
		case R.id.tv_all:
			showHideFragment("allFragment");
			break;
		case R.id.tv_pay:
			showHideFragment("payFragment");
			break;
		case R.id.tv_phone:
			showHideFragment("callFragment");
			break;
		case R.id.tv_comment:
			showHideFragment("conmentFragment");
			break;
		}
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

	public void showHideFragment(String fragmentTag) {
		// A fresh transaction is opened per call and committed at the end. An unrecognized tag
		// changes nothing and commits an empty transaction.
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		switch (fragmentTag) {
		case "allFragment":
			tv_all.setTextColor(getResources().getColor(
					R.color.radio_button_selected_color));
			tv_pay.setTextColor(getResources()
					.getColor(R.color.selector_vpdoc));
			tv_phone.setTextColor(getResources().getColor(
					R.color.selector_vpdoc));
			tv_comment.setTextColor(getResources().getColor(
					R.color.selector_vpdoc));

			// Each tab's indicator target is a quarter of the screen width, computed with integer
			// division first, times the tab index. On a 1080 px screen the targets are 0, 270, 540
			// and 810, so moving from the pay tab to the comment tab animates from 270 to 810.
			TranslateAnimation anim1 = new TranslateAnimation(fromX, 0, 0, 0);
			anim1.setFillAfter(true);// true:图片停在动画结束位置
			anim1.setDuration(300);
			line_blue1.startAnimation(anim1);
			// Only the line's drawn offset moves, never its layout position, so fromX is the only
			// record of where the line now sits.
			fromX = 0;
			// replace removes whatever fragment occupied rl_main and adds this one.
			transaction.replace(R.id.rl_main, allFragment);
			break;
		case "payFragment":
			tv_pay.setTextColor(getResources().getColor(
					R.color.radio_button_selected_color));
			tv_all.setTextColor(getResources().getColor(R.color.selector_vpdoc));
			tv_phone.setTextColor(getResources().getColor(
					R.color.selector_vpdoc));
			tv_comment.setTextColor(getResources().getColor(
					R.color.selector_vpdoc));
			TranslateAnimation anim2 = new TranslateAnimation(fromX,
					getScreenWidth() / 4 * 1, 0, 0);
			anim2.setFillAfter(true);// true:图片停在动画结束位置
			anim2.setDuration(300);
			line_blue1.startAnimation(anim2);
			fromX = getScreenWidth() / 4 * 1;
			transaction.replace(R.id.rl_main, payFragment);
			break;

		case "callFragment":
			tv_phone.setTextColor(getResources().getColor(
					R.color.radio_button_selected_color));
			tv_all.setTextColor(getResources().getColor(R.color.selector_vpdoc));
			tv_pay.setTextColor(getResources().getColor(R.color.selector_vpdoc));
			tv_comment.setTextColor(getResources().getColor(
					R.color.selector_vpdoc));
			TranslateAnimation anim3 = new TranslateAnimation(fromX,
					getScreenWidth() / 4 * 2, 0, 0);
			anim3.setFillAfter(true);// true:图片停在动画结束位置
			anim3.setDuration(300);
			line_blue1.startAnimation(anim3);
			fromX = getScreenWidth() / 4 * 2;
			transaction.replace(R.id.rl_main, callFragment);

			break;
		case "conmentFragment":
			tv_comment.setTextColor(getResources().getColor(
					R.color.radio_button_selected_color));
			tv_all.setTextColor(getResources().getColor(R.color.selector_vpdoc));
			tv_phone.setTextColor(getResources().getColor(
					R.color.selector_vpdoc));
			tv_pay.setTextColor(getResources().getColor(R.color.selector_vpdoc));
			TranslateAnimation anim4 = new TranslateAnimation(fromX,
					getScreenWidth() / 4 * 3, 0, 0);
			anim4.setFillAfter(true);// true:图片停在动画结束位置
			anim4.setDuration(300);
			line_blue1.startAnimation(anim4);
			fromX = getScreenWidth() / 4 * 3;
			transaction.replace(R.id.rl_main, conmentFragment);
			break;
		}
		transaction.commit();
	}
	/**
	 * 拨打电话
	 */

	public void callPhone(String orderid) {
		// A second call while a request is pending returns at once without sending another
		// request.
		if (callFlag) {
			return;
		}
		callFlag=true;
		getNetWorkDate(RequestMaker.getInstance().getCallPhone(
				orderid),
				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result,
							String resultString) {
						dismissProgressDialog();
						// The flag is cleared in both the success and the error callback, so the
						// next call can go through.
						callFlag=false;
						if (result != null) {
							// Code "0" with data opens the dial dialog, and any other reply shows
							// the server's msg. A null reply or a network error shows a
							// server-error toast.
							if (result.code.equals("0")
									&& result.data != null) {
								String phone = result.data;
								showCallPhoneDialog(phone);
							} else {
								showToast(result.msg);
							}
						} else {
							showToast("服务器异常");
						}
					}

					@Override
					public void onError() {
						callFlag=false;
						dismissProgressDialog();
						showToast("服务器异常");
					}
				});
	}

	/**
	 * 拨打电话的弹出框
	 * 
	 * @param phone
	 */
	private void showCallPhoneDialog(final String phone) {
		HhylDialog dialog = new HhylDialog(this,
				new HhylDialog.HhylDialogclickLitener() {

					@Override
					public void onOkButtonClick(View v) {
						// Dial failures are caught and printed, so the activity keeps running.
						try {
							PhoneCallUtil
									.call(PhoneConsultOrderActicity.this, phone);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onChanceButtonClick(View v) {
					}
				});
		dialog.show();
		// The prompt is the confirmation string followed by the number, set after the dialog is
		// shown; the cancel button has no action here.
		dialog.setdialogText(
				getResources().getString(R.string.shifoubodadianhua) + phone,
				getResources().getString(R.string.queding),
				getResources().getString(R.string.chance), false);
	}
}
