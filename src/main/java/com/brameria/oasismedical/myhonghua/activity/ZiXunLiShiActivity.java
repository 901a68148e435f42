/*
 * Lists the consultation history of the logged-in account in a plain ListView. After the views are
 * built, it registers a receiver for "opt14_action" and loads the list with a progress dialog.
 * Each broadcast reloads the list with the dialog. A return from any activity started for a result
 * reloads it without the dialog, reading the user again first. Each response builds a new adapter
 * and click listener, and a tapped row opens the detail screen for a result. The receiver
 * registered here is unregistered in onDestroy.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.contant.Constants;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myhonghua.adapter.ZiXunLiShiAdapter;
import com.brameria.oasismedical.myhonghua.bean.ZiXunLiShiItemBean;
import com.brameria.oasismedical.myhonghua.response.ZiXunLiShiResponse;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.List;

/** 咨询历史 **/
public class ZiXunLiShiActivity extends BaseActivity {
	ListView xListView;
	ZiXunLiShiAdapter adapter;
	UserInfo userInfo;
	ImageView img_right;

	@Override
	public void onClickEvent(View v) {
		int id = v.getId();
		if (id == R.id.img_right) {
			AlertDialog.Builder builder = new AlertDialog.Builder(ZiXunLiShiActivity.this);
			// The dialog asks first because ACTION_CALL starts the call directly rather than
			// opening the dialer; without call permission, startActivity throws and the catch
			// below only logs it.
			builder.setMessage("是否拨打电话 " + Constants.keFuPhone);
			builder.setTitle("提示");
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					try {
						dialog.dismiss();
						Intent intent = new Intent(Intent.ACTION_CALL);
						String data = "tel:" + Constants.keFuPhone;
						intent.setData(Uri.parse(data));
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			builder.create().show();
		}
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_normal_listview_layout);
	}

	@Override
	public void dealLogicBeforeInitView() {
		userInfo = SoftApplication.softApplication.getUserInfo();
	}

	@Override
	public void initView() {
		setTitle("咨询记录");
		xListView = (ListView) findViewById(R.id.xListView1);
		img_right = (ImageView) findViewById(R.id.img_right);
		// Hidden here, so the call dialog in onClickEvent is only reachable if the icon is made
		// visible again.
		img_right.setVisibility(View.GONE);
		setListView(xListView);
	}

	@Override
	public void dealLogicAfterInitView() {
		// The receiver stays registered for the activity's lifetime and must stay paired with the
		// unregisterReceiver call in onDestroy.
		reciver = new ZiXunLiShiActivityReciver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("opt14_action");
		registerReceiver(reciver, intentFilter);
		// 刷新数据
		userInfo = SoftApplication.softApplication.getUserInfo();
		if (userInfo == null) {
			isShowEmputyView("您还没有登录！");
		} else {
			// 获取数据
			BaseRequest request = new BaseRequest(userInfo.accountid);
			getData(request, true);
		}
	}

	@Override
	public String ActivityTAG() {
		return "ZiXunLiShiActivity";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs for every request and result code, including a cancelled return, so leaving the
		// detail screen always reloads the list.
		userInfo = SoftApplication.softApplication.getUserInfo();
		if (userInfo == null) {
			isShowEmputyView("您还没有登录！");
		} else {
			// 获取数据
			BaseRequest request = new BaseRequest(userInfo.accountid);
			// Passes false so this reload shows no progress dialog.
			getData(request, false);
		}
	}

	public void getData(final BaseRequest request, boolean isShow) {
		if (isShow) {
			showProgressDialog();
		}
		getNetWorkDate(RequestMaker.getInstance().getZiXunLiShiRequest(request), new OnNetWorkComplete<ZiXunLiShiResponse>() {

			@Override
			public void onNetError(String error) {

			}

			@Override
			public void onComplete(ZiXunLiShiResponse response) {
				if (response != null && response.beans != null) {
					initData(response.beans);
				}
			}
		});
	}

	public void initData(List<ZiXunLiShiItemBean> beans) {
		// A fresh adapter and listener replace the previous ones on every successful load, and the
		// base class is handed the new adapter each time.
		adapter = new ZiXunLiShiAdapter(ZiXunLiShiActivity.this);
		xListView.setAdapter(adapter);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ZiXunLiShiItemBean bean = (ZiXunLiShiItemBean) parent.getAdapter().getItem(position);
				if (bean != null) {
					// todetail (6001) is the request code, but onActivityResult does not check it;
					// any return triggers the reload.
					TurnToActivityUtils.turnToActivtyForResult(ZiXunLiShiActivity.this, bean, ZiXunLiShiDetailActivity.class, todetail);
				}
			}
		});
		setAdapter(adapter);
		adapter.setList(beans);
		adapter.notifyDataSetChanged();
	}

	int todetail = 6001;

	ZiXunLiShiActivityReciver reciver;

	public class ZiXunLiShiActivityReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 未登录时不请求
			if (userInfo != null) {
				// Uses userInfo as it was last read, not a new lookup, so it reflects the user
				// from creation or from the latest onActivityResult.
				BaseRequest request = new BaseRequest(userInfo.accountid);
				getData(request, true);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy, while the activity is still alive.
		unregisterReceiver(reciver);
		super.onDestroy();
	}

}
