/*
 * Lists the cliniclist entries of the bean it is given, one ListView row each, through
 * HosAddressAdapter. The bean is stored in the fragment's arguments as a Serializable under
 * 'bean', and onCreateView always reads it back from there, so a fragment re-created by the system
 * shows the same list.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.myfuwu.adapter.HosAddressAdapter;
import com.brameria.oasismedical.myfuwu.bean.ClinicItemBean;
import com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean;

@SuppressLint("InflateParams")
public class HosAddressFragment extends BaseFragment {

	private static final String TAG = "HosAddressFragment";
	private ListView lv_hosinfo;
	private DocOrNurseInfoBean mBean;
	
	/** Used by the system when it re-creates the fragment; mBean comes back from the arguments. */
	public HosAddressFragment() {
	}

	/**
	 * Also stores the bean in the arguments, the only place onCreateView reads it from.
	 */
	public HosAddressFragment(DocOrNurseInfoBean bean){
		mBean = bean;
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", bean);
		setArguments(bundle);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mBean = (DocOrNurseInfoBean) getArguments().getSerializable("bean");
		View view = inflater.inflate(R.layout.fragment_hosaddress, null);
		lv_hosinfo = (ListView) view.findViewById(R.id.lv_hosinfo);
		// The rows come from mBean.cliniclist, shown in that list's order.
		HosAddressAdapter<ClinicItemBean> hosAdapter = new HosAddressAdapter<ClinicItemBean>(getActivity(), mBean.cliniclist);
		lv_hosinfo.setAdapter(hosAdapter);
		return view;
	}
	

	@Override
	public String FragmentTAG() {
		return TAG;
	}

}
