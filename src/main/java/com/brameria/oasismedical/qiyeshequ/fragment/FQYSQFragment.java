/*
 * Shows a grid of company logos fetched from the server and lets the user join a company by invite
 * code. The grid's adapter starts empty and is refilled when the company list response arrives.
 * Tapping any logo or the plus button opens one full-screen popup with an input box. Sending a
 * code that the server answers with code "0" saves the returned company to preferences and copies
 * its id into the in-memory user info. It then hands the company to the host activity and closes
 * the popup.
 */
package com.brameria.oasismedical.qiyeshequ.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.MyGridView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.bean.Company;
import com.brameria.oasismedical.myshequ.activity.QiYeSheQuActivity;
import com.brameria.oasismedical.qiyeshequ.request.GetCompanyListRequest;
import com.brameria.oasismedical.qiyeshequ.response.CompanyListResponse;
import com.brameria.oasismedical.qiyeshequ.response.VerfiyInviteCodeResponse;
import com.brameria.oasismedical.viewholder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FQYSQFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Root view kept after onCreateView because showPopWindow anchors the popup to it, so the
	 * popup can only be shown once the view exists.
	 */
	private View view;
	private LinearLayout rightLayout;
	private MyGridView myGridView;
	/**
	 * Created empty in onCreateView and later given the list from the company list callback.
	 */
	LogoAdapter logoAdapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_qiyeshequ_normal_layout,	null);

		TextView titleTextView = (TextView) view.findViewById(R.id.tv_title);// 标题
		titleTextView.setText("VIP专区");

		TextView tv_addclick = (TextView) view.findViewById(R.id.tv_addclick);// 加号
		tv_addclick.setOnClickListener(this);

		myGridView = (MyGridView) view.findViewById(R.id.mygridview);

		// An empty list gives the grid a valid adapter to draw before the network reply comes
		// back.
		List<Company> mcompany = new ArrayList<>();
		logoAdapter = new LogoAdapter(getActivity());
		logoAdapter.setList(mcompany);
		myGridView.setAdapter(logoAdapter);

		// Every item opens the same invite-code popup; the tapped position and company are not
		// used.
		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long id) {
				showPopWindow();
			}
		});
		getCompanyListRequest();

		return view;
	}
	public void getCompanyListRequest() {
		GetCompanyListRequest request = new GetCompanyListRequest();
		Request request2 = RequestMaker.getInstance().getCompanyList(request);
		getNetWorkDate(request2, new OnNetWorkComplete<CompanyListResponse>() {
			@Override
			public void onComplete(CompanyListResponse result) {
				dismissProgressDialog();
				// A null response or null data leaves the current list in place, and a network
				// error only closes the progress dialog.
				if (result != null && result.data != null) {
					List<Company> list = result.data;
					logoAdapter.setList(list);
				}
			}

			@Override
			public void onNetError(String errorMessage) {
				dismissProgressDialog();
			}
		});

	}

	/** 加号点击事件 **/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_addclick:
				showPopWindow();// 显示输入邀请码
				break;
		}
	}
	/** 请输入邀请码 **/
	private void showPopWindow() {
		final View pop_view = LayoutInflater.from(getActivity()).inflate(
				R.layout.pop_invitecode, null);
		// Focusable is true so the input box can take keyboard input, and MATCH_PARENT on both
		// sides makes the popup cover the whole window.
		final PopupWindow pop = new PopupWindow(pop_view,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		pop.setOutsideTouchable(true);
		final EditText et_input = (EditText) pop_view.findViewById(R.id.et_input);// 输入框
		TextView tv_ok = (TextView) pop_view.findViewById(R.id.tv_ok);// 确定
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Skips the request when the fragment is no longer attached to an activity.
				if (getActivity() != null) {
					String inputstring = et_input.getText().toString();
					// Empty input only shows a toast and sends nothing.
					if (StringUtil.isNullOrEmpty(inputstring)) {
						showToast("请输入邀请码");
						return;
					}
					String accountid = SoftApplication.softApplication.getUserInfo().accountid;
					Request request = RequestMaker.getInstance().getVerifyCodeRequest(inputstring, accountid);
					getNetWorkDate(request,new OnNetWorkComplete<VerfiyInviteCodeResponse>() {
						@Override
						public void onComplete(VerfiyInviteCodeResponse result) {
							if (result != null) {
								// Only code "0" is success; any other code, a null result or a
								// network error leaves the popup open with no message.
								if ("0".equals(result.code)) {// 0审核通过
									if (result.company != null) {
										// 保存邀请公司信息
										SharedPrefHelper.getInstance().saveUserCompany(result.company);
										// Updating companyid in memory lets later requests that
										// read it from user info see the joined company.
										if (result.company.id != null) {
											SoftApplication.softApplication.getUserInfo().companyid = result.company.id;
										}

										if (getActivity() != null) {
											// Assumes the host activity is QiYeSheQuActivity and
											// passes it the joined company.
											if (result.company != null) {
												((QiYeSheQuActivity) getActivity()).setQYSQFragment(result.company);
											}
										}
									}

									// Dismisses on code "0" even when no company came back.
									pop.dismiss();// 当成功加入之后
								}
							}
						}
						@Override
						public void onNetError(String arg0) {
						}

					});
				}
			}
		});
		// A tap on the popup's root view closes it, which stands in for an outside tap since the
		// popup fills the window.
		pop_view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
			}
		});
		// Top-left with zero offsets, so the full-screen popup lines up with the window.
		pop.showAtLocation(view, Gravity.LEFT | Gravity.TOP, 0, 0);
	}

	/**
	 * Each cell binds only the company's logo image.
	 */
	class LogoAdapter extends ArrayListAdapter<Company> {

		public LogoAdapter(Activity context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Company item = getList().get(position);
			if (convertView == null) {
				// A recycled convertView is reused, so the item layout is inflated only when none
				// is supplied.
				convertView = inflater.inflate(R.layout.item_logos, null);
			}
			ImageView logos = (ImageView) ViewHolder.get(convertView, R.id.logos);
			// item.logo is the image source and icon_qysq the drawable passed as the default.
			RoundBitmapUtil.getInstance().displayImageByDefult(item.logo, logos, R.drawable.icon_qysq, FQYSQFragment.this.getActivity());
			return convertView;
		}
	}

	@Override
	public String FragmentTAG() {
		// Returns the same tag string as QYSQFragment.
		return "QYSQFragment";
	}
}
