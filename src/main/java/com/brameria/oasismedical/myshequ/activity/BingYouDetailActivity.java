/*
 * Shows another user's profile, looked up by the phone number passed in the intent extra "phone",
 * and offers a popup menu to send a friend request or report that user. Once the views exist,
 * dealLogicAfterInitView requests the profile over the network. On code "0" the listener hands the
 * Pinfo to mHandler as message 2. The handler fills in the masked phone and email, sex, avatar and
 * title, and makes the right-hand menu button visible. The popup items read info and type, so they
 * only become reachable after that load. isMine, set in setContentLayout, hides the add-friend
 * item on one's own profile.
 */
package com.brameria.oasismedical.myshequ.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DensityUtil;
import com.pridatec.oasismedical.util.NetUtil;
import com.pridatec.oasismedical.util.RegexUtils;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myshequ.bean.AttentionBean;
import com.brameria.oasismedical.myshequ.bean.Pinfo;
import com.brameria.oasismedical.myshequ.request.AddFriendRequest;
import com.brameria.oasismedical.myshequ.response.GetInfoResponse;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;

public class BingYouDetailActivity extends BaseActivity {

	/** 标题右边的按钮 */
	private View iv_common_more;
	// 详细信息的控件
	private TextView tv_name, tv_sex, tv_birthday, tv_phone, tv_email, tv_english_name;
	// 传过来的手机号
	private String phone;
	// 查询到的用户信息
	private Pinfo info;
	private PopupWindow pw;
	private View view_jubao, view_add;
	private boolean isFriend;
	/**
	 * True when the passed phone equals the logged-in user's mobile; stays false when nobody is
	 * logged in.
	 */
	private boolean isMine;
	/**
	 * type holds the loaded profile's stafftype and picks both the title and whether the report
	 * item is offered.
	 */
	private String name, type;
	private ImageView iv_head;

	/**
	 * The Handler is created with the no-argument constructor, so its messages run on the looper
	 * of the thread that builds the activity.
	 */
	Handler mHandler = new Handler() {
		@SuppressWarnings("deprecation")
		public void handleMessage(android.os.Message msg) {
			// Only message 2, carrying the Pinfo, updates the views; other messages just go to the
			// default handling.
			if (msg.what == 2) {
				info = (Pinfo) msg.obj;
				name = info.name;
				if (!TextUtils.isEmpty(info.username)) {
					// A username that looks like a mobile number is shown as "求昵称", so a phone
					// number is never displayed as the name.
					tv_name.setText(RegexUtils.isMatchMobile(info.username) ? "求昵称" : info.username);
				}
				// Any sexcode other than "1001", including null, is shown as "女".
				tv_sex.setText("1001".equals(info.sexcode) ? "男" : "女");
				// Keeps the first two and last three characters and masks the digits between, e.g.
				// "13812345678" gives "13" + "******" + "678".
				if (!TextUtils.isEmpty(info.usermobile))
					tv_phone.setText(info.usermobile.equals("") ? "" : info.usermobile.substring(0, 2) + info.usermobile
							.substring(2, info.usermobile.length() - 3).replaceAll("\\d", "*")
							+ info.usermobile.substring(info.usermobile.length() - 3));
				// Keeps the first two characters (at most up to '@') and the part from '@' on,
				// replacing each character in between with '*'; an address without '@' is not shown.
				if (!TextUtils.isEmpty(info.email) && info.email.indexOf('@') >= 0)
					tv_email.setText(info.email.equals("") ? "" : info.email.substring(0, Math.min(2, info.email.indexOf('@')))
							+ info.email.substring(Math.min(2, info.email.indexOf('@')), info.email.indexOf('@')).replaceAll(".", "*")
							+ info.email.substring(info.email.indexOf('@')));
				type = info.stafftype;
				// the menu (add friend, report) is hidden until the profile is known
				iv_common_more.setVisibility(View.VISIBLE);
				RoundBitmapUtil.getInstance().displayImageByNoHead(info.userhead, iv_head,BingYouDetailActivity.this);
				// The title follows stafftype through the DictionaryUtils doctor and nurse
				// constants; every other type keeps "病友详情".
				if (DictionaryUtils.yishengType.equals(type)) {
					setTitle("医生详情");
				} else if (DictionaryUtils.hushiType.equals(type)) {
					setTitle("护士详情");
				} else {
					setTitle("病友详情");
				}
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_bingyou_detail);
		// The phone extra drives both the profile lookup and the isMine check.
		phone = getIntent().getStringExtra("phone");
		if (!TextUtils.isEmpty(phone)) {
			if (softApplication.getUserInfo() != null && phone.equals(softApplication.getUserInfo().mobile)) {
				isMine =true;
			}
		}
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		setTitle("病友详情");
		setRightImageView(R.drawable.icon_jubao);
		iv_common_more = findViewById(R.id.ll_right);
		// INVISIBLE rather than GONE keeps the title bar layout stable while hiding the menu until
		// the profile arrives.
		iv_common_more.setVisibility(View.INVISIBLE);

		tv_birthday = ((TextView) findViewById(R.id.tv_birthday));
		tv_email = ((TextView) findViewById(R.id.tv_email));
		tv_english_name = ((TextView) findViewById(R.id.tv_englishName));
		tv_name = ((TextView) findViewById(R.id.tv_name));
		tv_phone = ((TextView) findViewById(R.id.tv_phone));
		tv_sex = ((TextView) findViewById(R.id.tv_sex));
		iv_head = ((ImageView) findViewById(R.id.circleImageView1));
		// 初始popupWindow
		View popView = View.inflate(getApplicationContext(), R.layout.pop_jubao, null);
		view_add = popView.findViewById(R.id.pop_add);
		view_add.setOnClickListener(this);
		view_jubao = popView.findViewById(R.id.pop_jubao);
		view_jubao.setOnClickListener(this);
		// The popup is built once and reused; the transparent background together with
		// setOutsideTouchable lets a touch outside dismiss it.
		pw = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		pw.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
		pw.setOutsideTouchable(true);

	}

	@Override
	public void dealLogicAfterInitView() {
		// Without a phone nothing is loaded, so the menu button stays hidden and the fields stay
		// empty.
		if (!TextUtils.isEmpty(phone))
			getInfobyphone(phone);
	}

	/**
	 * Checks connectivity first and returns with a toast if there is none. Otherwise it shows the
	 * progress dialog, which every listener path dismisses again.
	 */
	private void getInfobyphone(String phone) {
		// 判断是否有网络
		boolean isNetConnected = NetUtil.isNetDeviceAvailable(SoftApplication.softApplication);
		if (!isNetConnected) {
			showToast(R.string.network_is_not_available);
			return;
		}
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getInfoRequest(phone),
				new HttpRequestAsyncTask.OnCompleteListener<GetInfoResponse>() {

					@Override
					public void onComplete(GetInfoResponse result, String msg) {
						dismissProgressDialog();

						if (result != null) {
							
							// Only code "0" counts as success; any other code shows the server's
							// msg and leaves the screen unfilled.
							if ("0".equals(result.code) ) {
								info = result.pi;
								// The profile goes through mHandler rather than setting the views
								// here, so all view updates live in handleMessage.
								mHandler.obtainMessage(2, info).sendToTarget();
							} else {
								showToast(result.msg);
							}
						} else {
							showToast("获取数据失败");
						}
					}

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");
					}
				});
	}


	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_right:
			showMorePopuwindow();
			break;
		case R.id.pop_add:
			//加好友
			AttentionBean bean = new AttentionBean();
			bean.usermobile = info.usermobile;
			bean.accountid = info.accountid;
			bean.username=info.username;
			// Maps stafftype "1005" to 医生, "1006" to 护士 and anything else to 客户 for the friend
			// request.
			if ("1005".equals(info.stafftype)) {
				bean.usertype = "医生";
			}
			 else if ("1006".equals(info.stafftype)) {
				bean.usertype = "护士";
			}else{
				bean.usertype = "客户";
			}
			// "0" is passed through as the request's type argument.
			addFriend(bean, "0");
			dismissPopWindow();
			break;
		case R.id.pop_jubao:
			Intent intent = new Intent(this, ReportActivity.class);
			intent.putExtra("phone", phone);
			intent.putExtra("stafftype", info.stafftype);
			// A staffid extra is only added for "1005" (doctorid) or "1006" (nurseid); other types
			// open the report screen without one.
			if ("1005".equals(info.stafftype)) {
				intent.putExtra("staffid", info.doctorid);
			} else if ("1006".equals(info.stafftype)) {
				intent.putExtra("staffid", info.nurseid);

			}
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@SuppressWarnings("deprecation")
	private void dismissPopWindow() {
		if (pw.isShowing()) {
			pw.dismiss();
		}
	}

	@SuppressWarnings("deprecation")
	private void showMorePopuwindow() {
		// Dismissing first means the isShowing check below always passes, so each tap re-shows the
		// popup with freshly set item visibility.
		dismissPopWindow();

		// 判断是否已经为好友或是自己
		if (isFriend||isMine) {
			view_add.setVisibility(View.GONE);
		} else {
			view_add.setVisibility(View.VISIBLE);
		}
		// The report item is shown only for the doctor and nurse types; for everyone else it is
		// GONE.
		if (DictionaryUtils.yishengType.equals(type)) {
			view_jubao.setVisibility(View.VISIBLE);
		} else if (DictionaryUtils.hushiType.equals(type)) {
			view_jubao.setVisibility(View.VISIBLE);
		} else {
			view_jubao.setVisibility(View.GONE);
		}
		// 在特定位置生成popupwindow
		if (!pw.isShowing()) {
			// 屏幕尺寸

			pw.showAsDropDown(iv_common_more, DensityUtil.dip2px(getApplicationContext(), getScreenWidth() / 3), 0);
		}

	}

	/**
	 * Without a logged-in user it opens LoginActivity2 with request code 10001 and sends nothing.
	 * Otherwise it sends the request with the sender typed as "客户" and the target typed as
	 * bean.usertype. Network errors are ignored, and any completion shows the sent toast.
	 */
	public void addFriend(AttentionBean bean, String type) {
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		if (userInfo == null) {
			showToast("您还没有登录！");
			TurnToActivityUtils.turnToActivtyForResult(this, LoginActivity2.class, 10001);
			return;
		}
		showProgressDialog("正在发送添加请求");
		getNetWorkDate(RequestMaker.getInstance().getAddFriendRequest(
				new AddFriendRequest(null, userInfo.mobile, bean.usermobile, userInfo.accountid, userInfo.name,
						bean.accountid, bean.username, "客户", bean.usertype, type)),
				new OnNetWorkComplete<SubBaseResponse>() {

					@Override
					public void onNetError(String msg) {
					}

					@Override
					public void onComplete(SubBaseResponse result) {
						showToast("已经发送好友验证");
					}
				});
	}

	@Override
	public String ActivityTAG() {
		return "BingYouDetailActivity";
	}

}
