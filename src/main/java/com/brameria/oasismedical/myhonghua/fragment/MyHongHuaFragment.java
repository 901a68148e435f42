/*
 * Builds a profile screen with a title bar and phone button, three image shortcuts, and a
 * three-row list that initViewData fills locally. Each shortcut and each list row first reads the
 * current user from SoftApplication. With no user, it shows a toast and starts LoginActivity2 with
 * request code 10001; otherwise it opens the matching activity through TurnToActivityUtils. The
 * phone button asks for confirmation in an AlertDialog and then starts a call intent to
 * Constants.keFuPhone. onCreateView wires every listener and calls initViewData last, after the
 * adapter exists.
 */
package com.brameria.oasismedical.myhonghua.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.widget.CustomListView;
import com.pridatec.oasismedical.widget.MyViewPager;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.contant.Constants;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.activity.KeFuListActivity;
import com.brameria.oasismedical.myfuwu.adapter.MyFuWuAdapter;
import com.brameria.oasismedical.myfuwu.bean.MyFuWuItem;
import com.brameria.oasismedical.myhonghua.activity.MyGuanZhuActivity;
import com.brameria.oasismedical.myhonghua.activity.MyYuYueActivity;
import com.brameria.oasismedical.myhonghua.activity.YiHuListActivity;
import com.brameria.oasismedical.myhonghua.activity.ZiXunLiShiActivity;
import com.brameria.oasismedical.myzhanghao.activity.JianYiActivity;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;

public class MyHongHuaFragment extends BaseFragment implements
		View.OnClickListener {
	/**
	 * Created in onCreateView; initViewData and the me_yuyue click both use it, so they depend on
	 * onCreateView having run first.
	 */
	MyFuWuAdapter adapter;
	private LinearLayout rightLayout;
	private ImageView rightImageView;
	private TextView titleTextView;
	/**
	 * Badge view; showUnreadMsgCount sets its visibility and text.
	 */
	private TextView img_red_point;
	CustomListView customGridView;
	MyViewPager pager;
	public LinearLayout ll_point;
	/**
	 * Rebuilt from scratch on every initViewData call. Its item order is what the list click
	 * positions rely on.
	 */
	public ArrayList<MyFuWuItem> list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_myhonghua, null);
		// INVISIBLE rather than GONE keeps the left slot's space, so the title does not shift
		// sideways.
		view.findViewById(R.id.ll_left).setVisibility(View.INVISIBLE);
		titleTextView = (TextView) view.findViewById(R.id.tv_title);
		titleTextView.setText("我的青禾");
		img_red_point = (TextView) view.findViewById(R.id.img_red_point);

		rightLayout = (LinearLayout) view.findViewById(R.id.ll_right);
		rightImageView = (ImageView) view.findViewById(R.id.img_right);
		// Padding values are raw pixels, so the icon's inset varies with screen density.
		rightImageView.setPadding(15,15,15,15);
		rightImageView.setImageResource(R.drawable.phone);

		rightLayout.setOnClickListener(this);

		ImageView img_me_yuyue=(ImageView) view.findViewById(R.id.me_yuyue);
		ImageView img_me_yisheng=(ImageView) view.findViewById(R.id.me_yisheng);
		ImageView img_me_hushi=(ImageView) view.findViewById(R.id.me_hushi);
		img_me_yuyue.setOnClickListener(this);
		img_me_yisheng.setOnClickListener(this);
		img_me_hushi.setOnClickListener(this);

		customGridView = (CustomListView) view.findViewById(R.id.customGridView);
		adapter = new MyFuWuAdapter(getActivity());
		adapter.setIsShowRightImg();
		customGridView.setAdapter(adapter);
		customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				UserInfo userInfo = SoftApplication.softApplication
						.getUserInfo();
				// Positions follow the order in initViewData: 0 opens MyGuanZhuActivity, 1 opens
				// KeFuListActivity and 2 opens JianYiActivity, while any other position does
				// nothing. Reordering that list changes which screen each row opens.
				switch (position) {
				case 0:
					if (userInfo == null) {
						showToast("请先登录！");
						Intent intent1 = new Intent(getActivity(),
								LoginActivity2.class);
						// Every login prompt in this class uses request code 10001, so a result
						// cannot tell which entry started it.
						startActivityForResult(intent1, 10001);
					} else {

						TurnToActivityUtils.turnToActivty(getActivity(),
								new Intent(), MyGuanZhuActivity.class);
					}

					break;
				case 1:
					if (userInfo == null) {
						showToast("请先登录！");
						Intent intent1 = new Intent(getActivity(),
								LoginActivity2.class);
						startActivityForResult(intent1, 10001);
					} else {

						TurnToActivityUtils.turnToActivty(getActivity(),
								new Intent(), KeFuListActivity.class);
					}
					break;
				case 2:
					if (userInfo == null) {
						showToast("请先登录！");
						Intent intent1 = new Intent(getActivity(),
								LoginActivity2.class);
						startActivityForResult(intent1, 10001);
					} else {

						TurnToActivityUtils.turnToActivty(getActivity(),
								new Intent(), JianYiActivity.class);
					}

					break;
				}
			}
		});

		// Must run after the adapter is created, because initViewData calls adapter.setList and
		// notifyDataSetChanged.
		initViewData();
		return view;
	}

	public void initViewData() {
		// A new list each time means repeated calls replace the three rows rather than appending
		// duplicates.
		list = new ArrayList<MyFuWuItem>();
		MyFuWuItem item1 = new MyFuWuItem();
		item1.imgResId = R.drawable.new_guanzhu;
		item1.title = "我的关注";

		MyFuWuItem item2 = new MyFuWuItem();
		item2.imgResId = R.drawable.new_guanjia;
		item2.title = "我的健康管家";

		MyFuWuItem item3 = new MyFuWuItem();
		item3.imgResId = R.drawable.new_jianyi;
		item3.title = "建议青禾";

		list.add(item1);
		list.add(item2);
		list.add(item3);

		adapter.setList(list);
		adapter.notifyDataSetChanged();

	}

	@Override
	public void onClick(View view) {
		// The three shortcut cases use this single read; the ll_right case reads the user again on
		// its own.
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		switch (view.getId()) {
		case R.id.me_yuyue:
			if (userInfo==null) {
				showToast("请先登录！");
				Intent intent = new Intent(getActivity(),
						LoginActivity2.class);
				startActivityForResult(intent, 10001);
			}else {
				// The stored count is reset to 0 before the screen opens, and the list rows are
				// redrawn right away.
				SharedPrefHelper.getInstance().setYuYueNember(0);
				adapter.notifyDataSetChanged();
				
				Intent intent2 = new Intent();
				TurnToActivityUtils.turnToActivty(getActivity(), intent2,
						MyYuYueActivity.class);
			}
			break;
		case R.id.me_yisheng:
			
			if (userInfo==null) {
				showToast("请先登录！");
				Intent intent = new Intent(getActivity(),
						LoginActivity2.class);
				startActivityForResult(intent, 10001);
			}else {
				Intent intent12 = new Intent();
				TurnToActivityUtils.turnToActivty(getActivity(),
						intent12, YiHuListActivity.class);
			}
			break;
		case R.id.me_hushi:
			if (userInfo==null) {
				showToast("请先登录！");
				Intent intent = new Intent(getActivity(),
						LoginActivity2.class);
				startActivityForResult(intent, 10001);
			}else {
				
				TurnToActivityUtils.turnToActivty(getActivity(), new Intent(),
						ZiXunLiShiActivity.class);
			}
			break;
		case R.id.ll_right:
			UserInfo userInfo2 = SoftApplication.softApplication.getUserInfo();
			if (userInfo2 == null) {
				showToast("您还没有登录！");
				Intent intent = new Intent(getActivity(), LoginActivity2.class);
				startActivityForResult(intent, 10001);

			} else {
				// The negative button only dismisses. The positive one builds the tel: URI from
				// Constants.keFuPhone, so the number shown and the number dialed come from the
				// same constant.
				new AlertDialog.Builder(getActivity())
						.setMessage("是否拨打电话 "+ Constants.keFuPhone)
						.setTitle("提示")
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								})
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										try {
											dialog.dismiss();
											// "android.intent.action.CALL" is the value of
											// Intent.ACTION_CALL, which places the call directly.
											// Any exception while starting it, such as a
											// SecurityException, is caught and only printed.
											Intent phoneIntent = new Intent(
													"android.intent.action.CALL");
											phoneIntent
													.setData(Uri.parse("tel:"
															+ Constants.keFuPhone));
											getActivity()
													.startActivity(phoneIntent);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}).create().show();

			}
			break;

		default:
			break;
		}
	}

	private void showUnreadMsgCount() {
		// A count of 0 hides the badge, and any other value, negative included, shows it. The "" +
		// count turns the int into text, because setText(int) would treat the number as a resource
		// id.
		int count = SharedPrefHelper.getInstance().getUnReadMessageCount();
		if (count == 0) {
			// 没有未读消息，隐藏掉显示数量的 badge
			img_red_point.setVisibility(View.GONE);

		} else {

			img_red_point.setVisibility(View.VISIBLE);
			img_red_point.setText("" + count);
		}
	}

	/**
	 * Showing or hiding the fragment triggers no refresh here, and onResume and onPause only call
	 * super.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public String FragmentTAG() {
		return "MyHongHuaFragment";
	}
}
