/*
 * Shows a grid of health-record menu entries for one patient and opens the matching native screen
 * or web page when an entry is tapped. getInstance packs the menu list and the patient, account,
 * display and contact strings into the arguments. onCreateView unpacks them before building the
 * grid, so the fragment depends on those argument keys. On each tap, TurnTo first requires the
 * health record to be marked complete in shared preferences; otherwise it shows a dialog that
 * leads to AddHealthRecordActivity. After that it switches on the item's signforclient number to
 * build a URL or an intent.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pridatec.im.util.IMLogUtil;
import com.pridatec.oasismedical.util.DialogUtils;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.myfuwu.activity.AddHealthRecordActivity;
import com.brameria.oasismedical.myfuwu.activity.AddHealthRecordInfoActicity;
import com.brameria.oasismedical.myfuwu.activity.HealthRecordHistoryActivity;
import com.brameria.oasismedical.myfuwu.activity.MedicationRecordActivity;
import com.brameria.oasismedical.myfuwu.activity.PhysicalSignActivity;
import com.brameria.oasismedical.myfuwu.adapter.HealthRecordMenuAdapter;
import com.brameria.oasismedical.myfuwu.bean.HealthRecordMenuBean;
import com.brameria.oasismedical.myshequ.activity.WebActivity2;
import com.brameria.oasismedical.myshequ.activity.WebActivity4;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;

public class HealthRecordMenuFragment extends BaseFragment {

	/**
	 * 菜单列表
	 */
	private ArrayList<HealthRecordMenuBean> mList;
	private GridView gv_menu;
	/**
	 * Kept in a field so the dialog's own click listener can dismiss it.
	 */
	private Dialog dialog;
	/**
	 * 就诊人ID
	 */
	private String patientid;
	/**
	 * 用户账号
	 */
	private String accountid;
	/**
	 * Compared with "Y" to choose WebActivity4 over WebActivity2, and passed on to the native
	 * record screens.
	 */
	private String isshow;
	/**
	 * Read again from shared preferences on every TurnTo call.
	 */
	private String token;
	private String name;
	private String phone;

	/**
	 * The bundle keys here must match the ones read in onCreateView.
	 */
	public static HealthRecordMenuFragment getInstance(ArrayList<HealthRecordMenuBean> list, String patientid,
			String isshow, String accountid, String name, String phone) {
		HealthRecordMenuFragment fragment = new HealthRecordMenuFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("list", list);
		bundle.putString("patientid", patientid);
		bundle.putString("isshow", isshow);
		bundle.putString("accountid", accountid);
		bundle.putString("name", name);
		bundle.putString("phone", phone);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Needs arguments from getInstance. Without them bundle is null and the next line throws.
		Bundle bundle = getArguments();
		ArrayList<HealthRecordMenuBean> list = bundle.getParcelableArrayList("list");
		patientid = bundle.getString("patientid");
		accountid = bundle.getString("accountid");
		isshow = bundle.getString("isshow");
		name = bundle.getString("name");
		phone = bundle.getString("phone");
		// The grid adapter and the click handler both index into this same list.
		this.mList = list;
		// Inflated against the container with attachToRoot false, because the fragment manager
		// attaches the view itself.
		View view = inflater.inflate(R.layout.fragment_health_record_menu, container, false);
		initView(view);
		initViewData();
		return view;
	}

	private void initView(View view) {
		gv_menu = (GridView) view.findViewById(R.id.gv_menu);
	}

	private void initViewData() {
		HealthRecordMenuAdapter adapter = new HealthRecordMenuAdapter(getActivity(), mList);
		gv_menu.setAdapter(adapter);

		gv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The grid position maps directly to an mList index because the adapter was built
				// from the same list.
				HealthRecordMenuBean menuBean = mList.get(position);
				TurnTo(menuBean);
			}
		});
	}

	/**
	 * 提示去完善个人信息
	 */
	protected void showCommentDialog() {
		// The textView3 branch only dismisses the dialog. The textView4 branch also opens
		// AddHealthRecordActivity with isComplete set to true.
		dialog = DialogUtils.createAlertDialog(getActivity(), "重要提示", "请您去完善个人信息", "取消", "确认",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.textView3:
							dialog.dismiss();
							break;
						case R.id.textView4:
							dialog.dismiss();
							Intent intent = new Intent(getActivity(), AddHealthRecordActivity.class);
							intent.putExtra("isComplete", true);
							startActivity(intent);
							break;
						default:
							break;
						}

					}
				});

	}

	protected void TurnTo(HealthRecordMenuBean authorItem) {
		IMLogUtil.e("hqf", "patientid" + patientid);
		// This check runs before the null check, so an incomplete record shows the dialog even for
		// a null item.
		if (!SharedPrefHelper.getInstance().getIsCompleteMyHealthRecord()) {
			showCommentDialog();
			return;
		}
		if (authorItem == null) {
			return;
		}
		String url;
		token = SharedPrefHelper.getInstance().getUserToken();
		// parseInt throws on a null or non-numeric signforclient. Numbers outside 0 to 14 match no
		// case and do nothing.
		switch (Integer.parseInt(authorItem.getSignforclient())) {
		case 0:
			String menuUrl = authorItem.getMenuurl();
			// Does nothing when the token is empty. The parameters are joined with "&", so menuUrl
			// must already carry a query part; for example "base?a=1" becomes
			// "base?a=1&customerid=C&tokenStr=T&stafftype=1005&patientid=P".
			if (!TextUtils.isEmpty(token)) {
				url = menuUrl + "&customerid=" + softApplication.getUserInfo().customerid + "&tokenStr=" + token
						+ "&stafftype=1005&patientid=" + patientid;
				// Throws if isshow was not supplied, because equals is called on it.
				if (isshow.equals("Y")) {
					WebActivity4.jumpWebActivity(getActivity(), url, true);
				} else {
					WebActivity2.jumpWebActivity(getActivity(), url, true);
				}
			}

			break;
		case 1: // 查检报告
			// Unlike cases 0 and 4, cases 1 and 2 do not check the token, so an empty token still
			// goes into the URL.
			url = softApplication.getWebHttpHead() + "honghclient/healthrecord/toCheckoutReport?patientid=" + patientid
					+ "&tokenStr=" + token + "&accountid=" + accountid;
			WebActivity2.jumpWebActivity(getActivity(), url, true);
			break;
		case 2: // 给药记录
			url = softApplication.getWebHttpHead() + "honghclient/healthrecord/toMediconMessage?patientid=" + patientid
					+ "&tokenStr=" + token + "&accountid=" + accountid;
			WebActivity2.jumpWebActivity(getActivity(), url, true);

			break;
		case 3: // 体检报告

			Intent intent = new Intent(getActivity(), WebActivityForHome.class);
			// Uses the name and phone from the arguments. ifNavigation is "1" here and in case 14,
			// and "0" in cases 11 to 13.
			intent.putExtra("webInfo",softApplication.getAppInfo().shopMallAddress+ "Reports/checkupRepot.html?name="+name+ "&phone="+phone+"&token="+token);
			intent.putExtra("ifNavigation", "1");
			startActivity(intent);

			break;
		case 4:
			// Same as case 0, except that stafftype is 1006.
			String menuUrl1 = authorItem.getMenuurl();
			if (!TextUtils.isEmpty(token)) {
				url = menuUrl1 + "&customerid=" + softApplication.getUserInfo().customerid + "&tokenStr=" + token
						+ "&stafftype=1006&patientid=" + patientid;
				if (isshow.equals("Y")) {
					WebActivity4.jumpWebActivity(getActivity(), url, true);
				} else {
					WebActivity2.jumpWebActivity(getActivity(), url, true);
				}
			}
			break;
		case 5: // 体征记录
			// Cases 5 and 6 open native screens and pass only patientid and isshow.
			Intent intent2 = new Intent(getActivity(), PhysicalSignActivity.class);
			intent2.putExtra("patientid", patientid);
			intent2.putExtra("isshow", isshow);
			startActivity(intent2);
			break;
		case 6: // 用药记录
			Intent intent1 = new Intent(getActivity(), MedicationRecordActivity.class);
			intent1.putExtra("patientid", patientid);
			intent1.putExtra("isshow", isshow);
			startActivity(intent1);
			break;
		case 7: // 过敏史
			// Cases 7 to 9 all open HealthRecordHistoryActivity and differ only in title and type
			// code: 1004, 1002 and 1001.
			Intent intent3 = new Intent();
			intent3.putExtra("title", "过敏史");
			intent3.putExtra("type", "1004");
			intent3.putExtra("patientid", patientid);
			intent3.putExtra("isshow", isshow);
			TurnToActivityUtils.turnToActivty(getActivity(), intent3, HealthRecordHistoryActivity.class);
			break;
		case 8: // 家族史
			Intent intent4 = new Intent();
			intent4.putExtra("patientid", patientid);
			intent4.putExtra("title", "家族史");
			intent4.putExtra("type", "1002");
			intent4.putExtra("isshow", isshow);
			TurnToActivityUtils.turnToActivty(getActivity(), intent4, HealthRecordHistoryActivity.class);
			break;
		case 9: // 既往史
			Intent intent5 = new Intent();
			intent5.putExtra("title", "既往史");
			intent5.putExtra("patientid", patientid);
			intent5.putExtra("type", "1001");
			intent5.putExtra("isshow", isshow);
			TurnToActivityUtils.turnToActivty(getActivity(), intent5, HealthRecordHistoryActivity.class);
			break;
		case 10: // 添加信息
			Intent intent6 = new Intent();
			intent6.putExtra("patientid", patientid);
			intent6.putExtra("isshow", isshow);
			TurnToActivityUtils.turnToActivty(getActivity(), intent6, AddHealthRecordInfoActicity.class);
			break;
		case 11: // 测评
			// Requires a logged-in user, because customerid is read from getUserInfo.
			String customerid = softApplication.getUserInfo().customerid;
			String url1 = softApplication.getAppInfo().shopMallAddress + "Reports/assess/assessreturn.html?patientid="
					+ patientid + "&customerid=" + customerid;
			Intent intent7 = new Intent(getActivity(), WebActivityForHome.class);
			intent7.putExtra("webInfo", url1);
			intent7.putExtra("ifNavigation", "0");
			startActivity(intent7);
			break;
		case 12: // 护理报告
			// Cases 12 and 13 build their URLs from the same base with patientid and accountid,
			// and differ only in the page path.
			String url12 = softApplication.getAppInfo().shopMallAddress + "Reports/healthnursereportList.html?patientid="
					+ patientid + "&accountid=" + accountid;
			Intent intent8 = new Intent(getActivity(), WebActivityForHome.class);
			intent8.putExtra("webInfo", url12);
			intent8.putExtra("ifNavigation", "0");
			startActivity(intent8);
			break;
		case 13: // 医生报告
			String url13 = softApplication.getAppInfo().shopMallAddress + "Reports/docreportList.html?patientid="
					+ patientid + "&accountid=" + accountid;
			Intent intent9 = new Intent(getActivity(), WebActivityForHome.class);
			intent9.putExtra("webInfo", url13);
			intent9.putExtra("ifNavigation", "0");
			startActivity(intent9);
			break;
		case 14: // 处方
			Intent intent10 = new Intent(getActivity(), WebActivityForHome.class);
			// Takes accountid from the logged-in user rather than the fragment's accountid field,
			// and reads the token from shared preferences again.
			String url14 = softApplication.getAppInfo().shopMallAddress + "chufang/index.html#/ClientView/?tap=100"+
					"&accountid="
					+ SoftApplication.softApplication.getUserInfo().accountid + "&token="
					+ SharedPrefHelper.getInstance().getUserToken();
			intent10.putExtra("webInfo", url14);
			intent10.putExtra("ifNavigation", "1");
			startActivity(intent10);
			break;
		}
	}

	@Override
	public String FragmentTAG() {
		// 这里为null，在fragment添加返回键时的点击事件的判断需要标签
		return null;
	}

}
