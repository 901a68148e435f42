/*
 * Shows a clinic's departments in a grid and opens the doctor list for the tapped department.
 * getInstance stores the department list and clinic id in the arguments. onCreateView reads them,
 * inflates the layout, then binds the adapter and the click listener. A tap passes the clinic id
 * stored in the tapped department bean, not the clinicid field.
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
import com.brameria.oasismedical.myfuwu.activity.ClinicDoctorListActivity;
import com.brameria.oasismedical.myfuwu.adapter.DepartmentMenuAdapter;
import com.brameria.oasismedical.myfuwu.bean.DepartmentMenuBean;

import java.util.ArrayList;

public class DepartmentMenuFragment extends BaseFragment {
	private GridView gv_menu;
	private ArrayList<DepartmentMenuBean> mList;
	private String clinicid;
	@Override
	public String FragmentTAG() {
		return null;
	}

	public static DepartmentMenuFragment getInstance(
			ArrayList<DepartmentMenuBean> list, String clinicid) {
		DepartmentMenuFragment fr = new DepartmentMenuFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("list", list);
		bundle.putString("clinicid", clinicid);
		fr.setArguments(bundle);
		return fr;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// getArguments is used without a null check, so the fragment has to be created through
		// getInstance.
		Bundle bundle = getArguments();
		ArrayList<DepartmentMenuBean> list = bundle
				.getParcelableArrayList("list");
		clinicid = bundle.getString("clinicid");
		mList = list;
		View contentview = inflater.inflate(R.layout.fragment_department_menu,
				container, false);
		initView(contentview);
		initViewData();

		return contentview;
	}

	private void initView(View contentView) {
		gv_menu = (GridView) contentView.findViewById(R.id.gv_menu);
	}

	private void initViewData() {
		// The adapter gets the same list object as mList, so the click handler and the grid index
		// the same items.
		DepartmentMenuAdapter adapter = new DepartmentMenuAdapter(
				getActivity(), mList);
		gv_menu.setAdapter(adapter);
		gv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				// The tap position indexes mList; the clinicid, deptid and deptname extras all
				// come from that one bean.
				DepartmentMenuBean departmentMenuBean = mList.get(pos);
				Intent intent = new Intent(getActivity(),
						ClinicDoctorListActivity.class);
				intent.putExtra("clinicid",
						departmentMenuBean.getClinicid());
				intent.putExtra("deptid", departmentMenuBean.getDeptid());
				intent.putExtra("deptname", departmentMenuBean.getDeptname());
				getActivity().startActivity(intent);
			}
		});
	}
}
