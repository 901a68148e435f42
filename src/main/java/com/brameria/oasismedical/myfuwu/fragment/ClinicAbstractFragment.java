/*
 * Shows a clinic's introduction as HTML-formatted text. When its view is created, it also starts
 * loading the clinic's pictures into a pager and dot indicator owned by the host screen. The host
 * passes those views, the adapter and the clinic id through the four-argument constructor, and
 * calls setContent with the introduction text.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.widget.MyViewPager;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.myfuwu.adapter.MyViewPagerAdapter;
import com.brameria.oasismedical.myfuwu.request.ZhenSuoPagerPicRequest;

public class ClinicAbstractFragment extends BaseFragment {

	private static final String TAG = "ClinicAbstractFragment";
	private TextView tv_abstract;
	private LinearLayout ll_point;
	private MyViewPager pager;
	private MyViewPagerAdapter pagerAdapter;
	private String clinicid;
	/**
	 * Used by the system when it re-creates the fragment; the host's views are not passed then,
	 * so the pictures loaded afterwards are not shown.
	 */
	public ClinicAbstractFragment() {
	}
	/**
	 * Keeps references to the host's dot row, pager and adapter, which the picture request fills
	 * later.
	 */
	public ClinicAbstractFragment(LinearLayout ll_point,MyViewPager pager,MyViewPagerAdapter pagerAdapter,String clinicid) {
		this.ll_point = ll_point;
		this.pager = pager;
		this.pagerAdapter = pagerAdapter;
		this.clinicid = clinicid;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_clinic_abstract,null);
		dealLogicBeforeInitView();
		initView(view);// 初始化控件
		dealLogicAfterInitView();
		return view;
	}

	private void dealLogicBeforeInitView() {
		// Started before the text view is looked up, because the request fills only the host's
		// pager, adapter and dot row, not views of this fragment.
		getPictureAll(new ZhenSuoPagerPicRequest(clinicid), ll_point, pager, pagerAdapter);
	}

	private void initView(View view) {
		tv_abstract = (TextView) view.findViewById(R.id.tv_abstract);// 诊所简介
	}

	private void dealLogicAfterInitView() {
	}

	/**
	 * tv_abstract is assigned in onCreateView, so this must run after the view exists; markup in
	 * content is rendered as styled text.
	 */
	public void setContent(String content) {
		Spanned fromHtml = Html.fromHtml(content);
		tv_abstract.setText(fromHtml);
	}

	@Override
	public String FragmentTAG() {
		return TAG;
	}

}
