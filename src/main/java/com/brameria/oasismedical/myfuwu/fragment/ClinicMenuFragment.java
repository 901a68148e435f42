/*
 * Shows a clinic's menu entries in a grid and opens a screen for the tapped entry. getInstance
 * packs the menu list, clinic id, icon URL and clinic detail bean into the fragment arguments, and
 * onCreateView unpacks them into fields before building the view. initView must run before
 * initViewData, because initViewData binds the adapter and the click listener to gv_menu. A tap
 * looks up the bean at that grid position in mList, and TurnTo picks the destination from the
 * bean's signforclient value.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.myfuwu.activity.ClinicDeptListActivity;
import com.brameria.oasismedical.myfuwu.activity.ClinicDetailActivity;
import com.brameria.oasismedical.myfuwu.activity.ClinicDoctorListActivity;
import com.brameria.oasismedical.myfuwu.activity.ClinicIntroActivity;
import com.brameria.oasismedical.myfuwu.activity.ClinicNewsActivity;
import com.brameria.oasismedical.myfuwu.activity.ClinicProductListActivity;
import com.brameria.oasismedical.myfuwu.adapter.ClinicMenuAdapter;
import com.brameria.oasismedical.myfuwu.bean.ClinicDetailBean;
import com.brameria.oasismedical.myfuwu.bean.ClinicMenuBean;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;

/**
 * 门诊详情页面菜单Fragment
 */
public class ClinicMenuFragment extends BaseFragment {

	private GridView gv_menu;
	private ArrayList<ClinicMenuBean> mList;
	private String clinicid;
	private ClinicDetailBean mBean;
	private String iconUrl;

	/**
	 * The values go into the arguments Bundle so they come back through getArguments when the
	 * fragment is recreated; the keys "list", "clinicid", "url" and "bean" must match the reads in
	 * onCreateView.
	 */
	public static ClinicMenuFragment getInstance(
			ArrayList<ClinicMenuBean> mList, String clinicid, String iconUrl,
			ClinicDetailBean bean) {
		ClinicMenuFragment fr=new ClinicMenuFragment();
		Bundle bundle=new Bundle();
		bundle.putParcelableArrayList("list", mList);
		bundle.putString("clinicid", clinicid);
		bundle.putString("url", iconUrl);
		bundle.putSerializable("bean", bean);
		fr.setArguments(bundle);
		return fr;
	}
	@Override
	public String FragmentTAG() {
		return null;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// getArguments is used without a null check, so the fragment has to be created through
		// getInstance.
		Bundle bundle = getArguments();
		ArrayList<ClinicMenuBean> list=bundle.getParcelableArrayList("list");
		clinicid = bundle.getString("clinicid");
		iconUrl = bundle.getString("url");
		mList=list;
		mBean=(ClinicDetailBean) bundle.getSerializable("bean");
		View contentview = inflater.inflate(R.layout.fragment_health_record_menu, container,
				false);
		initView(contentview);
		initViewData();
		return contentview;
	}


	private void initView(View contentview) {
		gv_menu = (GridView) contentview.findViewById(R.id.gv_menu);
	}

	private void initViewData() {
		ClinicMenuAdapter adapter = new ClinicMenuAdapter(getActivity(), mList);
		gv_menu.setAdapter(adapter);
		gv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				// The tap position indexes mList directly, which relies on the adapter showing
				// mList in the same order.
				ClinicMenuBean clinicMenuBean = mList.get(pos);
				TurnTo(clinicMenuBean);
			}
		});
	}

	protected void TurnTo(ClinicMenuBean clinicMenuBean) {
		if(clinicMenuBean==null){
			return;
		}
		String signForClient = clinicMenuBean.getSignforclient();
		// signforclient is parsed with Integer.parseInt, so a null or non-numeric value throws
		// NumberFormatException; numbers outside 0 to 5 reach default and do nothing. For example,
		// "3" opens the product list with the clinic id.
		switch (Integer.parseInt(signForClient)) {
		case 0:// 简介
			// Only this entry passes the whole clinic bean and the icon URL; the other screens get
			// just the clinic id.
			Intent intent1 = new Intent(getActivity(), ClinicIntroActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bean", mBean);
			intent1.putExtra("url", iconUrl);
			intent1.putExtras(bundle);
			getActivity().startActivity(intent1);
			break;
		case 1:// 科室
			Intent intent2 = new Intent();
			intent2.putExtra("clinicid", clinicid);
			TurnToActivityUtils.turnToActivty(getActivity(), intent2,
					ClinicDeptListActivity.class);
			break;
		case 2:// 医生
			Intent intent3 = new Intent();
			intent3.putExtra("clinicid", clinicid);
			intent3.putExtra("mingxingall", "1");
			TurnToActivityUtils.turnToActivty(getActivity(), intent3,
					ClinicDoctorListActivity.class);
			break;
		case 3:// 商品
			Intent intent4 = new Intent();
			intent4.putExtra("clinicid", clinicid);
			TurnToActivityUtils.turnToActivty(getActivity(), intent4,
					ClinicProductListActivity.class);
			break;
		case 4:// 最新
			Intent intent5 = new Intent();
			intent5.putExtra("clinicid", clinicid);
			TurnToActivityUtils.turnToActivty(getActivity(), intent5,
					ClinicNewsActivity.class);
			break;
		// The cast requires the host activity to be a ClinicDetailActivity, which owns the call
		// dialog.
		case 5:// 致电
			((ClinicDetailActivity)getActivity()).showCallPhoneDialog();
			break;
		default:
			break;
		}
	}
}
