/*
 * Builds the service home screen: a header with a login banner and a message icon, four entry
 * tiles, a horizontal doctor list loaded from the network, and a view pager fed by getPictureAll.
 * Login state read from SoftApplication decides whether a tap opens the login screen or the target
 * screen. onResume refreshes the unread badge and the banner, so a login made in another screen
 * shows on return. The pager is stopped and started as the fragment is paused, resumed, hidden or
 * shown. A static BoxinReceiver listener recomputes the badge when a new message arrives.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.widget.HorizontialListView;
import com.pridatec.oasismedical.widget.MyViewPager;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.myfuwu.activity.JianKangDangAnActivity;
import com.brameria.oasismedical.myfuwu.activity.YiLiaoFuWuActivity;
import com.brameria.oasismedical.myfuwu.activity.ZiXunActivity;
import com.brameria.oasismedical.myfuwu.adapter.MingYiFengCaiAdapter;
import com.brameria.oasismedical.myfuwu.adapter.MyViewPagerAdapter;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myfuwu.request.MingYiFengCaiRequest;
import com.brameria.oasismedical.myfuwu.response.NewFengCai;
import com.brameria.oasismedical.myshequ.activity.SysMessageActivity;
import com.brameria.oasismedical.receiver.BoxinReceiver;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.GuidePageUtil;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.List;

/**
 * Serves as its own item-click and click listener. The gesture callbacks at the end either return
 * false or do nothing, so they consume no event.
 */
public class FuWuFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener,
		GestureDetector.OnGestureListener {

	private View view;
	private LayoutInflater mInflater;
	// 我要治疗的四个Button;
	private LinearLayout zhenliaofuwu, jiatinghuli, jiankangzichan, free_zixun;
	// 明医风采部分的数据初始化和button点击事件
	private HorizontialListView horizontiallistView;
	/**
	 * Created once in onCreateView, and each passOn call replaces its list.
	 */
	private MingYiFengCaiAdapter mingyifengcai;
	// 显示下原点的位置
	private LinearLayout ll_point, login_in;
	// pagerAapter
	private MyViewPager pager;
	private MyViewPagerAdapter pagerAdapter;
	// 明医风采的数据集合
	private List<YiShengItemBean> mlist;
	private TextView titleTextView;
	private LinearLayout rightLayout;
	private ImageView rightImageView;
	/**
	 * A TextView used as the badge. It shows the unread count and is hidden when the count is zero
	 * or less.
	 */
	private TextView img_red_point;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the root's layout_ attributes from the XML are not
		// resolved against the container.
		view = inflater.inflate(R.layout.fragment_myfuwu, null);
		//显示新手引导页面
		GuidePageUtil.showGuidePage(getActivity(), GuidePageUtil.GuideType.WYFW);

		// INVISIBLE rather than GONE keeps the left slot's space in the header.
		view.findViewById(R.id.ll_left).setVisibility(View.INVISIBLE);

		login_in = (LinearLayout) view.findViewById(R.id.login_in);
		// Shown here first; loginPanDuan below hides it again when user info is already stored.
		login_in.setVisibility(View.VISIBLE);
		login_in.setOnClickListener(this);

		titleTextView = (TextView) view.findViewById(R.id.tv_title);
		titleTextView.setText(R.string.woyaofuwu);

		rightLayout = (LinearLayout) view.findViewById(R.id.ll_right);
		rightImageView = (ImageView) view.findViewById(R.id.img_right);

		rightImageView.setImageResource(R.drawable.icon_qysq_mail);
		// setPadding takes raw pixels, not dp.
		rightImageView.setPadding(15, 15, 15, 15);

		img_red_point = (TextView) view.findViewById(R.id.img_red_point);
		
		rightLayout.setOnClickListener(this);

		mInflater = LayoutInflater.from(getActivity());
		// 初始化我要治疗的四个
		zhenliaofuwu = (LinearLayout) view.findViewById(R.id.zhenliaofuwu);
		jiatinghuli = (LinearLayout) view.findViewById(R.id.jiatinghuli);
		jiankangzichan = (LinearLayout) view.findViewById(R.id.jiankangzichan);
		free_zixun = (LinearLayout) view.findViewById(R.id.free_zixun);

		zhenliaofuwu.setOnClickListener(this);
		jiatinghuli.setOnClickListener(this);
		jiankangzichan.setOnClickListener(this);
		free_zixun.setOnClickListener(this);

		// 初始化明医风采的数据
		horizontiallistView = (HorizontialListView) view.findViewById(R.id.horizontiallistView);
		mingyifengcai = new MingYiFengCaiAdapter(getActivity());
		horizontiallistView.setOnItemClickListener(this);
		// Must run after login_in is bound above, or it would dereference null.
		loginPanDuan();
		// 初始化
		pager = (MyViewPager) view.findViewById(R.id.myViewPager1);

		ll_point = (LinearLayout) view.findViewById(R.id.ll_point);
		pagerAdapter = new MyViewPagerAdapter(getActivity());

		// Hands the dot container, the pager and its adapter to getPictureAll along with a new
		// BaseRequest.
		getPictureAll(new BaseRequest(), ll_point, pager, pagerAdapter);

		// 注册接收监听新消息
		BoxinReceiver.setListener(new BoxinReceiver.OnReceiveNewMessageListener() {
			@Override
			public void onReceiveNewMessage() {
				showUnreadMsgCount();
			}
		});


		// Starts the doctor-list request only after the list view and adapter it fills are bound.
		initViewData();
		return view;
	}

	/**
	 * Hides the banner only when getUserInfo is non-null. It is called from both onCreateView and
	 * onResume.
	 */
	public void loginPanDuan() {
		if (SoftApplication.softApplication.getUserInfo() != null) {
			login_in.setVisibility(View.GONE);
		} else {
			login_in.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 初始化明医风采的adapter
	 */
	void initViewData() {
		// Both callbacks dismiss the dialog, so a network error does not leave it on screen.
		showProgressDialog();
		MingYiFengCaiRequest request = new MingYiFengCaiRequest("15", "1");
		getNetWorkDate(RequestMaker.getInstance().getFengCai(request), new BaseFragment.OnNetWorkComplete<NewFengCai>() {
			@Override
			public void onComplete(NewFengCai result) {
				dismissProgressDialog();
				// A null result keeps the previous list and adapter state unchanged.
				if (result != null) {
					passOn(result);
				}
			}

			@Override
			public void onNetError(String msg) {
				dismissProgressDialog();
			}
		});

	}

	/**
	 * Replaces mlist with result.datalist, gives it to the adapter, attaches the adapter to the
	 * list view again, then notifies it so the rows redraw.
	 */
	public void passOn(NewFengCai result) {
		mlist = result.datalist;
		mingyifengcai.setList(mlist);
		horizontiallistView.setAdapter(mingyifengcai);
		mingyifengcai.notifyDataSetChanged();
	}

	// 监听明医风采的点击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Read through the parent's adapter so the item matches the row shown. A null item skips
		// navigation.
		YiShengItemBean item = (YiShengItemBean) parent.getAdapter().getItem(position);
		if (item != null) {
			TurnToActivityUtils.DoctorOrNurseDetailActivity(getActivity(), item.doctorid, true);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.login_in:
			// The login screen opens only when isLogin is false and user info is null. For
			// example, isLogin false with user info present counts as logged in and shows the
			// toast.
			if (!SoftApplication.softApplication.isLogin() && SoftApplication.softApplication.getUserInfo() == null) {
				intent = new Intent();
				TurnToActivityUtils.turnToActivty(getActivity(), intent, LoginActivity2.class);
			} else {
				showToast("您已登陆");
			}
			break;
		case R.id.zhenliaofuwu:
			intent = new Intent();
			TurnToActivityUtils.turnToActivty(getActivity(), intent, YiLiaoFuWuActivity.class);
			break;
		case R.id.free_zixun:
			if (!SoftApplication.softApplication.isLogin() && SoftApplication.softApplication.getUserInfo() == null) {
				intent = new Intent();
				TurnToActivityUtils.turnToActivty(getActivity(), intent, LoginActivity2.class);
			} else {
				// Opened for a result with request code 1010.
				TurnToActivityUtils.turnToActivtyForResult(getActivity(), ZiXunActivity.class, 1010);
			}
			break;
		case R.id.jiankangzichan:
			if (!SoftApplication.softApplication.isLogin() && SoftApplication.softApplication.getUserInfo() == null) {
				intent = new Intent();
				TurnToActivityUtils.turnToActivty(getActivity(), intent, LoginActivity2.class);
			} else {
				intent = new Intent();
				TurnToActivityUtils.turnToActivty(getActivity(), intent, JianKangDangAnActivity.class);
			}
			break;
		case R.id.ll_right:
			// Unlike the other branches, this one checks only getUserInfo and ignores isLogin.
			if (SoftApplication.softApplication.getUserInfo() != null) {
				intent = new Intent();
				TurnToActivityUtils.turnToActivty(getActivity(), intent, SysMessageActivity.class);
			} else {
				showToast("您还没有登录！");
				// Started on the fragment itself, so the result returns to this fragment's
				// onActivityResult.
				startActivityForResult(new Intent(getActivity(), LoginActivity2.class), 10001);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 显示未读消息数量
	 */
	private void showUnreadMsgCount() {
		// The stored count is forced to 0 under the same logged-out test used in onClick. For
		// example, a stored 3 while logged out becomes 0 and the badge is hidden.
		int count = SharedPrefHelper.getInstance().getUnReadMessageCount2();
		if (!SoftApplication.softApplication.isLogin() && SoftApplication.softApplication.getUserInfo() == null) {
			count = 0;
		}
		if (count > 0) {
			img_red_point.setVisibility(View.VISIBLE);
			// Concatenating turns the int into text. setText(int) would treat it as a string
			// resource id.
			img_red_point.setText("" + count);
		} else {
			img_red_point.setVisibility(View.GONE);
		}
	}

	@Override
	public String FragmentTAG() {
		return getResources().getString(R.string.wodefuwu);
	}

	// 隐藏和关闭时触发
	@Override
	public void onHiddenChanged(boolean hidden) {
		// Fires on fragment hide and show, which are not lifecycle pause or resume events, so the
		// pager is handled here as well.
		if (hidden) {
			pager.stop();
		} else {
			pager.start();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		pager.stop();
	}

	// 显示时触发
	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the badge, restarts the pager and rechecks the banner each time the fragment
		// comes back.
		showUnreadMsgCount();
		pager.start();
		loginPanDuan();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 1000:
			// A result for request 1000 reloads the doctor list.
			initViewData();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		// Returns false, so the event is left for other handlers.
		return false;
	}

	@Override
	public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {

	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}
}
