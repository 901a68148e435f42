/*
 * Reads two text inputs, cno and cps, and sends them with the account id as an AddVipCardRequest2.
 * A button click runs checkVip, which checks that both fields are filled before addVipCard sends
 * the request. On a success code the listener registered through editVIPCardFragment is called, so
 * that listener must be set before a submit can succeed. Other codes and network errors only show
 * a toast.
 */
package com.brameria.oasismedical.myhonghua.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myhonghua.request.AddVipCardRequest2;

public class EditVIPCardFragment extends BaseFragment {

	private EditText edt_cno, edt_cps;
	private Button btn_tj;
	private OnEditFinishListener onEditFinishListener;

	public interface OnEditFinishListener {
		public void OnSuccess();
	}

	/**
	 * Despite its name, this is a setter that stores the callback run after the server accepts the
	 * card.
	 */
	public void editVIPCardFragment(OnEditFinishListener onEditFinishListener) {
		this.onEditFinishListener = onEditFinishListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Keeps the application in the inherited softApplication field so checkVip can read the
		// account id from it.
		softApplication = (SoftApplication) getActivity().getApplication();
		View view = inflater.inflate(R.layout.fragment_editvipcard, null);
		initView(view);
		return view;
	}

	private void initView(View view) {
		edt_cno = (EditText) view.findViewById(R.id.edt_cno);
		edt_cps = (EditText) view.findViewById(R.id.edt_cps);
		btn_tj = (Button) view.findViewById(R.id.btn_tj);
		btn_tj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkVip();
			}
		});
	}

	@Override
	public String FragmentTAG() {
		return "SelectVIPCardFragment";
	}

	private void checkVip() {
		String cno = edt_cno.getText().toString();
		String cps = edt_cps.getText().toString();
		// cno is checked first, so when both fields are empty only its toast appears, and no
		// request is sent until both are filled.
		if (StringUtil.isNullOrEmpty(cno)) {
			showToast("请输入卡号");
			return;
		} else if (StringUtil.isNullOrEmpty(cps)) {
			showToast("请输入密码");
			return;
		}
		AddVipCardRequest2 addVipCardRequest2 = new AddVipCardRequest2(
				softApplication.getUserInfo().accountid, cno, cps);
		addVipCard(addVipCardRequest2);

	}

	private void addVipCard(AddVipCardRequest2 addVipCardRequest2) {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getAddVipCardRequest2(addVipCardRequest2), new OnNetWorkComplete<SubBaseResponse>() {

			@Override
			public void onComplete(SubBaseResponse t) {
				dismissProgressDialog();
				// Any code other than "0", or a null response, shows the same toast as a network
				// failure, so the user cannot tell the two apart.
				if (t != null && t.code.equals("0")) {
					onEditFinishListener.OnSuccess();
				} else {
					showToast("输入的密码和账号不匹配");
				}
			}

			@Override
			public void onNetError(String errorMsg) {
				// The dialog is dismissed here too, so the button can be used again after a
				// failure.
				dismissProgressDialog();
				showToast("输入的密码和账号不匹配");
			}
		});
	}
}
