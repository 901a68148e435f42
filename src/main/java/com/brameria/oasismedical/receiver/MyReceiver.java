/*
 * Receives JPush broadcasts, parses the extra payload into a PushResponse and acts on the intent
 * action and the response's opt code. When a notification arrives, it records the notification id
 * in static collections, keyed by busynessid or consultid where the code has one, then sends an
 * in-app refresh broadcast. When a notification is opened, it starts the activity for that opt
 * code and sends users with no user info to WeiXinLoginActivity for several codes. Nothing happens
 * while the first-run flag is set or when parsing returns null.
 */
package com.brameria.oasismedical.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.myfuwu.activity.DoctorWorkRoomActivity;
import com.brameria.oasismedical.myfuwu.activity.OrderHomeCardDetailActivity;
import com.brameria.oasismedical.myfuwu.activity.PhoneConsultOrderActicity;
import com.brameria.oasismedical.myhonghua.activity.CenterCauseActivity;
import com.brameria.oasismedical.myhonghua.activity.ComboListActivity;
import com.brameria.oasismedical.myhonghua.activity.ZiXunLiShiDetailActivity;
import com.brameria.oasismedical.myhonghua.bean.ZiXunLiShiItemBean;
import com.brameria.oasismedical.myhuizhen.activity.GroupOrderDetailActivity;
import com.brameria.oasismedical.myshequ.activity.WebActicvityForFastMedical;
import com.brameria.oasismedical.myshequ.activity.WebActivity2;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.myzhanghao.activity.MyJianKangActivity;
import com.brameria.oasismedical.receiver.bean.PushResponse;
import com.brameria.oasismedical.receiver.parser.PushParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
	
	/**
	 * Actions of the refresh broadcasts sent after an opt 12, 14 or 15 notification arrives; those
	 * broadcasts carry no extras, so listeners must read the static collections below.
	 */
	public static final String OPT12_ACTION="opt12_action",OPT14_ACTION="opt14_action",OPT15_ACTION="opt15_action";
	/**
	 * Static, so it lasts as long as the process; each busynessid maps to every notification id
	 * received for it in arrival order, duplicates kept. This class only adds entries and never
	 * removes them.
	 */
	public static Map<String,List<Integer>> opt12=new HashMap<String,List<Integer>>();//key:busyNessId,value:notificationID
	/**
	 * Same layout as opt12, keyed by consultid and filled only by opt 14 notifications.
	 */
	public static Map<String,List<Integer>> opt14=new HashMap<String,List<Integer>>();//key:consultid,value:notificationID
	/**
	 * Opt 15 notifications have no key, so their ids go into one flat list in arrival order.
	 */
	public static List<Integer> opt15=new ArrayList<Integer>();//notificationID

	/**
	 * Order matters: parse, then the null check, then the first-run check, and only then dispatch
	 * on the action. Custom-message broadcasts are parsed but then take the empty branch.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		
		// The extra string under EXTRA_EXTRA is parsed once, and every branch below reads its
		// fields from the result.
		PushResponse response = new PushParser()
				.parse(bundle
						.getString(JPushInterface.EXTRA_EXTRA));
		Log.i(TAG, "onReceive: --------=====-----"+bundle
				.getString(JPushInterface.EXTRA_EXTRA));
		// This return comes before any action check, so a null parse result drops arrived and
		// opened notifications alike.
		if(response==null)return;
		// While the first-run flag is set, even a tapped notification is ignored, so no activity
		// starts.
		if (SharedPrefHelper.getInstance().getIsFirstRun()) {
			return;
		}
		System.out.println("推送下来的数据-----"+response);

		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			// Id of the notification that was shown; it is stored under the response's key so that
			// later code can find every notification for one business or consult.
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			if ("12".equals(response.opt)) {
				// Example: ids 5 and then 7 for busynessid "b1" leave opt12 as {"b1":[5,7]}. The
				// put in the first branch stores the same list object again, so only the add
				// changes the map. A null busynessid becomes a null key, which HashMap accepts.
				if (opt12.containsKey(response.busynessid)) {
					List<Integer> list = opt12.get(response.busynessid);
					list.add(notifactionId);
					opt12.put(response.busynessid, list);
				}else {
					List<Integer> list=new ArrayList<Integer>();
					list.add(notifactionId);
					opt12.put(response.busynessid, list);
				}
				Intent intentRefresh=new Intent();
				intentRefresh.setAction(OPT12_ACTION);
				context.sendBroadcast(intentRefresh);
			}else if ("14".equals(response.opt)) {
				// Same accumulation as opt 12, keyed by consultid.
				if (opt14.containsKey(response.consultid)) {
					List<Integer> list = opt14.get(response.consultid);
					list.add(notifactionId);
					opt14.put(response.consultid, list);
				}else {
					List<Integer> list=new ArrayList<Integer>();
					list.add(notifactionId);
					opt14.put(response.consultid, list);
				}
				Intent intentRefresh=new Intent();
				intentRefresh.setAction(OPT14_ACTION);
				intentRefresh.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.sendBroadcast(intentRefresh);
			}else if ("15".equals(response.opt)) {
				opt15.add(notifactionId);
				Intent intentRefresh=new Intent();
				intentRefresh.setAction(OPT15_ACTION);
				context.sendBroadcast(intentRefresh);
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			
			// Opening an opt 12 notification starts nothing, and any opt value not matched below
			// also falls through with no action.
			if ("12".equals(response.opt)) {
				return;
			}
			
			if ("13".equals(response.opt)) {
				Intent i = new Intent();
				i.setClass(context, WebActivity2.class);
				i.putExtra("webInfo", response.url);
				i.putExtra("isUrl", true);
				// The second setFlags replaces the first, so the intent ends with
				// NEW_TASK|CLEAR_TOP. NEW_TASK is needed because a receiver's context is not an
				// Activity.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			} else if ("14".equals(response.opt)) {
				Intent i = new Intent();
				// Only consultid, status and isclosed are copied into the bean. The detail screen
				// gets a partly filled bean, not the full record.
				ZiXunLiShiItemBean itemBean = new ZiXunLiShiItemBean();
				itemBean.consultid = response.consultid;
				itemBean.status = response.status;
				itemBean.isclosed = response.isclosed;
				i.setClass(context, ZiXunLiShiDetailActivity.class);
				i.putExtra("bean", itemBean);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			} else if ("15".equals(response.opt)) {
				//跳转我的健康
				Intent i = new Intent();

				i.setClass(context, MyJianKangActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}else if ("21".equals(response.opt)) {
				//跳转订单列表网页
				Intent i = new Intent();
				i.setClass(context, WebActicvityForFastMedical.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The login check comes after the flags are set, so the same intent is reused with
				// only its class switched to the login screen.
				if (SoftApplication.softApplication.getUserInfo() == null) {
					i.setClass(context, WeiXinLoginActivity.class);
					context.startActivity(i);
					return;
				}
				String accountid = SoftApplication.softApplication.getUserInfo()
						.accountid;
				// The URL is built by plain concatenation, so shopMallAddress must end with a
				// separator. Example: S + "medicinesend/index.html#/OrderList?accid=A&token=T".
				i.putExtra("webInfo",
						SoftApplication.softApplication.getAppInfo().shopMallAddress
								+ "medicinesend/index.html#/OrderList?accid="
								+ accountid + "&token="
								+ SharedPrefHelper.getInstance().getUserToken());
				context.startActivity(i);
			}
			else if ("41".equals(response.opt)) {
				
				String doctorid = response.doctorid;
				Intent i = new Intent();
				// A null doctorid is still put as the extra, with no check.
				i.putExtra("doctorid", doctorid);
				i.setClass(context, DoctorWorkRoomActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}
			//电话咨询  已预约31 已签到33 接听中34 已结束32
			else if ("31".equals(response.opt)) {
				// Opt codes 31 to 34 differ only in the int isJG extra, which equals the opt
				// value, so the order screen can tell which status opened it.
				Intent i = new Intent();
				//跳转至电话咨询
				i.putExtra("isJG", 31);
				i.setClass(context, PhoneConsultOrderActicity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}else if ("32".equals(response.opt)) {
				Intent i = new Intent();
				//跳转至电话咨询
				i.putExtra("isJG", 32);
				i.setClass(context, PhoneConsultOrderActicity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}else if ("33".equals(response.opt)) {
				Intent i = new Intent();
				//跳转至电话咨询
				i.putExtra("isJG", 33);
				i.setClass(context, PhoneConsultOrderActicity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}else if ("34".equals(response.opt)) {
				Intent i = new Intent();
				//跳转至电话咨询
				i.putExtra("isJG", 34);
				i.setClass(context, PhoneConsultOrderActicity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}else if ("42".equals(response.opt)) {
				Intent i =new Intent();
				// Without user info the login screen starts with no webInfo, so the menuurl from
				// this push is not passed on.
				if (SoftApplication.softApplication.getUserInfo()==null) {
					i.setClass(context, WeiXinLoginActivity.class);
				}else {
					i.putExtra("webInfo", response.menuurl);//跳转到网页
					// Opt 42 and 47 pass ifNavigation "1", while opt 43 passes "0"; the value is a
					// String, not a boolean.
					i.putExtra("ifNavigation", "1");
					i.setClass(context, WebActivityForHome.class);
				}
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}else if ("43".equals(response.opt)) {
				Intent i =new Intent();
				if (SoftApplication.softApplication.getUserInfo()==null) {
					i.setClass(context, WeiXinLoginActivity.class);
				}else {
					i.putExtra("webInfo", response.menuurl);//跳转到网页
					i.putExtra("ifNavigation", "0");
					i.setClass(context, WebActivityForHome.class);
				}
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}else if ("44".equals(response.opt)) {
				Intent i =new Intent();
				if (SoftApplication.softApplication.getUserInfo()==null) {
					i.setClass(context, WeiXinLoginActivity.class);
				}else {
					// Opt 44 and 46 pass no extras and only pick the target screen based on login
					// state.
					i.setClass(context, ComboListActivity.class);
				}
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}else if ("45".equals(response.opt)) {
				// consultationId is put after the class choice, so it is attached even when the
				// login screen is started instead.
				String consultationId = response.consultationId;
				Intent i =new Intent();
				if (SoftApplication.softApplication.getUserInfo()==null) {
					i.setClass(context, WeiXinLoginActivity.class);
				}else {
					i.setClass(context, GroupOrderDetailActivity.class);
				}
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtra("consultationId", consultationId);
				context.startActivity(i);
			}else if ("46".equals(response.opt)) {
				Intent i =new Intent();
				if (SoftApplication.softApplication.getUserInfo()==null) {
					i.setClass(context, WeiXinLoginActivity.class);
				}else {
					i.setClass(context, CenterCauseActivity.class);
				}
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}else if ("47".equals(response.opt)) {
				Intent i =new Intent();
				if (SoftApplication.softApplication.getUserInfo()==null) {
					i.setClass(context, WeiXinLoginActivity.class);
				}else {
					i.putExtra("webInfo", response.menuurl);//跳转到网页
					i.putExtra("ifNavigation", "1");
					i.setClass(context, WebActivityForHome.class);
				}
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}
			else if ("2".equals(response.opt)) {
				Intent i = new Intent();
				i.putExtra("bookedid",response.bookedid);
				i.setClass(context, OrderHomeCardDetailActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}else if ("3".equals(response.opt)) {
				// Unlike the other login redirects, this one sets only NEW_TASK, without
				// CLEAR_TOP.
				if (SoftApplication.softApplication.getUserInfo() == null) {
					Intent i = new Intent(context, WeiXinLoginActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				} else {
					String tokenStr = SharedPrefHelper.getInstance().getUserToken();
					Intent i = new Intent();
					// menuurl is joined with "&customerid=", so it must already hold a query
					// string. Example: "M?x=1" becomes
					// "M?x=1&customerid=C&tokenStr=T&stafftype=1006&patientid=P". A null patientid
					// is appended as the text "null".
					i.putExtra("webInfo", response.menuurl + "&customerid="
							+ SoftApplication.softApplication.getUserInfo().customerid
							+ "&tokenStr=" + tokenStr + "&stafftype=1006"
							+ "&patientid="+response.patientid);// 跳转到网页,传客户ID到web页面
					i.putExtra("isUrl", true);
					// isReport is passed as the String "1", and isUrl as a boolean true, the same
					// pair as opt 13 except for isReport.
					i.putExtra("isReport", "1");// 标记跳转到我的   报告
					i.setClass(context, WebActivity2.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
				}
			}
		}
	}

}
