/*
 * Shows a doctor's or nurse's expertise, introduction and language. On attach the fragment
 * registers itself with a hosting YiShengDetailActivity, which passes the data bean through
 * dataBundleToFragment. The bean can arrive before or after the views exist. If it arrives first
 * it is kept and shown in onCreateView; if it arrives later it is shown at once.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.myfuwu.activity.YiShengDetailActivity;
import com.brameria.oasismedical.myfuwu.bean.MineHomePageBean;

/**
 * 医生/护士详情页的“介绍”页：擅长、简介和语言。数据由 YiShengDetailActivity 请求到后通过
 * OnDataBundletoFragment 交给本页。
 */
public class DocterPresentFragment extends BaseFragment implements YiShengDetailActivity.OnDataBundletoFragment {

	/**
	 * Chooses between the doctor and nurse heading for the expertise section.
	 */
	private boolean isDoctor;
	private TextView tv_shanchang_title;
	private TextView tv_shanchang;
	private TextView tv_jianjie;
	private TextView tv_yuyan;
	private MineHomePageBean bean;

	/** Used by the system when it re-creates the fragment; isDoctor comes back from the arguments. */
	public DocterPresentFragment() {
	}

	/**
	 * The flag also goes into the arguments because onCreateView reads it only from there.
	 */
	public DocterPresentFragment(boolean isDoctor) {
		this.isDoctor = isDoctor;
		Bundle bundle = new Bundle();
		bundle.putBoolean("isDoctor", isDoctor);
		setArguments(bundle);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Only a YiShengDetailActivity host delivers data; under any other host the fragment never
		// gets a bean and its fields stay as inflated.
		if (context instanceof YiShengDetailActivity) {
			((YiShengDetailActivity) context).setOnDataBundleToFragment(this);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		isDoctor = getArguments().getBoolean("isDoctor");
		View contentView = inflater.inflate(R.layout.fragment_docter_present, null);
		tv_shanchang_title = (TextView) contentView.findViewById(R.id.tv_shanchang_title);
		tv_shanchang = (TextView) contentView.findViewById(R.id.tv_shanchang);
		tv_jianjie = (TextView) contentView.findViewById(R.id.tv_jianjie);
		tv_yuyan = (TextView) contentView.findViewById(R.id.tv_yuyan);
		tv_shanchang_title.setText(isDoctor ? "医生擅长" : "护士擅长");
		// A bean delivered before the view was inflated is shown here.
		if (bean != null) {
			showData();
		}
		return contentView;
	}

	@Override
	public void dataBundleToFragment(MineHomePageBean bean) {
		this.bean = bean;
		// tv_shanchang is null until onCreateView runs; until then the bean only waits in the
		// field.
		if (tv_shanchang != null) {
			showData();
		}
	}

	private void showData() {
		// Null fields show as empty text.
		tv_shanchang.setText(bean.expertise == null ? "" : bean.expertise);
		tv_jianjie.setText(bean.intro == null ? "" : bean.intro);
		tv_yuyan.setText(bean.language == null ? "" : bean.language);
	}

	@Override
	public String FragmentTAG() {
		return null;
	}

}
