/*
 * Shows a single company's area. The company comes from the "company" argument, falling back to
 * the one saved in preferences, and supplies the title and four banner images. Three service
 * entries open booking or directory screens with fixed extras. The health-info entry opens a web
 * page whose address is built from the server address and the user's ids. A horizontal doctor list
 * is loaded from the server, and its reply also carries the group id that the group-chat entry
 * needs. Because groupid is set only in that network callback, a chat tap before the reply arrives
 * does nothing.
 */
package com.brameria.oasismedical.qiyeshequ.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.util.IMUtil;
import com.pridatec.im.util.LoginUtil;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.HorizontialListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.bean.Company;
import com.brameria.oasismedical.myfuwu.activity.DocAndClinicActivity;
import com.brameria.oasismedical.myfuwu.activity.DoctorWorkRoomActivity;
import com.brameria.oasismedical.myfuwu.activity.OneKeyOrderNurProduceActivity;
import com.brameria.oasismedical.myfuwu.activity.OrderDoctorChuZhenActivity;
import com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean;
import com.brameria.oasismedical.myhonghua.response.GuanZhuReponse;
import com.brameria.oasismedical.myshequ.activity.WebActivity2;
import com.brameria.oasismedical.qiyeshequ.adapter.QYSQDocAdapter;
import com.brameria.oasismedical.qiyeshequ.request.GetCompanyDoctorRequest;
import com.brameria.oasismedical.util.TurnToActivityUtils;

public class QYSQFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private RelativeLayout rl_doctohome;// 医生出诊到家
	private RelativeLayout rl_homecare;// 居家护理
	private RelativeLayout rl_medicalservices;// 专业医疗服务

	private LinearLayout ll_healthadvice;// 健康资讯
	private LinearLayout ll_chatgroup;// 群聊
	private LinearLayout rightLayout;
	private TextView titleTextView;

	private ImageView iv_qylogo1;
	private ImageView iv_qylogo2;
	private ImageView iv_qylogo3;
	private ImageView iv_qylogo4;

	private HorizontialListView horizontiallistView;

	QYSQDocAdapter adapter;

	private String groupid;// 群组id
	private String groupname;// 群组名称
	private String webinfo;
	private String accountid;
	private String companyid;
	private TextView tv_jkgj;// 量血压，血氧
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Assigns the inherited softApplication field, which onClick later reads for server
		// address and ids.
		softApplication = (SoftApplication) getActivity().getApplication();
		// The saved company is the default; a non-null "company" argument replaces it.
		Company company = SharedPrefHelper.getInstance().getUserCompany();
		if (getArguments() != null) {
			Bundle mbundle = getArguments();
			if (mbundle.get("company") != null) {
				company = (Company) mbundle.get("company");
			}
		}
		View view = inflater.inflate(R.layout.fragment_qyzq, null);
		titleTextView = (TextView) view.findViewById(R.id.tv_title);// 标题
		iv_qylogo1 = (ImageView) view.findViewById(R.id.iv_qylogo1);
		iv_qylogo2 = (ImageView) view.findViewById(R.id.iv_qylogo2);
		iv_qylogo3 = (ImageView) view.findViewById(R.id.iv_qylogo3);
		iv_qylogo4 = (ImageView) view.findViewById(R.id.iv_qylogo4);

		rl_homecare = (RelativeLayout) view.findViewById(R.id.rl_homecare);
		rl_homecare.setOnClickListener(this);
		rl_doctohome = (RelativeLayout) view.findViewById(R.id.rl_doctohome);
		rl_doctohome.setOnClickListener(this);
		rl_medicalservices = (RelativeLayout) view
				.findViewById(R.id.rl_medicalservices);
		rl_medicalservices.setOnClickListener(this);

		horizontiallistView = (HorizontialListView) view
				.findViewById(R.id.horizontiallistView);
		horizontiallistView.setOnItemClickListener(this);

		ll_healthadvice = (LinearLayout) view
				.findViewById(R.id.ll_healthadvice);
		ll_healthadvice.setOnClickListener(this);

		ll_chatgroup = (LinearLayout) view.findViewById(R.id.ll_chatgroup);
		ll_chatgroup.setOnClickListener(this);

		// A company whose name is empty leaves the title unset and groupname null; only a null
		// company gets the default title string.
		if(company != null) {
			if(StringUtil.isNotNull(company.name)) {
				titleTextView.setText(company.name + "VIP专区");
				groupname = company.name;
			}
		} else {
			titleTextView.setText(R.string.qiyezhuanqu);
		}

		adapter = new QYSQDocAdapter(getActivity());
		horizontiallistView.setAdapter(adapter);

		// The doctor request takes companyid from user info, not from the company shown here.
		getYiShengListData();

		// 加载企业图片banner
		if (company != null) {
			// All four image views load the same banner address.
			RoundBitmapUtil.getInstance().displayImageByNo(company.banner, iv_qylogo1, getActivity());
			RoundBitmapUtil.getInstance().displayImageByNo(company.banner, iv_qylogo2, getActivity());
			RoundBitmapUtil.getInstance().displayImageByNo(company.banner, iv_qylogo3, getActivity());
			RoundBitmapUtil.getInstance().displayImageByNo(company.banner, iv_qylogo4, getActivity());
		}
		return view;
	}

	/** 点击事件 **/
	@Override
	public void onClick(View v) {
		// One Intent per click; each case adds its own extras before launching.
		Intent intent = new Intent();

		switch (v.getId()) {
			// Home care and doctor visit share the typer and stafftype extras but differ in
			// values: "1" with "1006" here, "0" with "1005" below.
			case R.id.rl_homecare:
				intent.putExtra("typer", "1");
				intent.putExtra("stafftype", "1006");// 为护士
				TurnToActivityUtils.turnToActivty(getActivity(), intent,OneKeyOrderNurProduceActivity.class);
				break;
			case R.id.rl_doctohome:
				intent.putExtra("typer", "0");// 0在家居护理那里过来的值为1，在这里就传0；在列表过来时能辨别
				intent.putExtra("stafftype", "1005");
				TurnToActivityUtils.turnToActivty(getActivity(), intent,OrderDoctorChuZhenActivity.class);
				break;
			case R.id.rl_medicalservices:
				intent.putExtra("DOCORCLINIC", "0");// 0医生集团身份
				TurnToActivityUtils.turnToActivty(getActivity(), intent,DocAndClinicActivity.class);

				break;
			case R.id.ll_healthadvice:// 健康资讯
				// Ids are read at click time, so a companyid set after joining a company is used.
				// For serverAddress "S", accountid "7" and companyid "3" the address is
				// "Shonghclient/topic/7?companyid=3&type=1&html&app".
				String serverAddress = softApplication.getAppInfo().serverAddress;
				accountid = softApplication.getUserInfo().accountid;
				companyid = softApplication.getUserInfo().companyid;
				webinfo = serverAddress + "honghclient/topic/"
						+ accountid + "?companyid=" + companyid + "&type=1&html&app";
				System.out.println(webinfo);
				// The flag is stored before the web screen opens.
				SharedPrefHelper.getInstance().setJianKangZiXun(true);// 是否为健康资讯
				WebActivity2.jumpWebActivity(getActivity(), webinfo, true);
				break;
			case R.id.ll_chatgroup:// 群聊

				// groupid stays null until the doctor list reply supplies it, so the chat is
				// skipped until then; groupname is null when the company had no name.
				if (StringUtil.isNotNull(groupid)) {
					IMUtil.joinGroupChatActivity(getActivity(), BaseApplication.getChatVo().getCurrentUsername(),
							BaseApplication.getChatVo().getCurrentPassword(),
							groupid, // gid
							BaseApplication.getChatVo().getAvatar(),
							BaseApplication.getChatVo().getEname(), groupname, LoginUtil.aid);
				}
				break;
			default:
				break;
			}
	}

	/** 医生团队列表 **/
	public void getYiShengListData() {
		// Both ids come from the in-memory user info.
		GetCompanyDoctorRequest request = new GetCompanyDoctorRequest(
				SoftApplication.softApplication.getUserInfo().customerid,
				SoftApplication.softApplication.getUserInfo().companyid);

		showProgressDialog();
		Request request2 = RequestMaker.getInstance().selectDoctorsByCompany(
				request);
		getNetWorkDate(request2,
				new BaseFragment.OnNetWorkComplete<GuanZhuReponse>() {
					@Override
					public void onComplete(GuanZhuReponse t) {
						// A null datalist2 skips everything, including groupid, so the group chat
						// stays unavailable.
						if (t.datalist2 != null) {
							adapter.setList(t.datalist2);
							adapter.notifyDataSetChanged();
							// Resizing needs at least one item because it measures item 0.
							if (t.datalist2.size() > 0) {
								setListViewHeightBasedOnChildren();
							}
							// groupid is taken from t.data only when both the data and its groupid
							// are present.
							if (t.data != null && t.data.groupid != null) {// 群聊groupid
								groupid = t.data.groupid;
							}
						}
					}

					@Override
					public void onNetError(String errorMessage) {
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A null item is ignored; otherwise its doctorid opens that doctor's room.
		DocOrNurseInfoBean item = adapter.getItem(position);
		if (item != null) {
			Intent intent = new Intent(getActivity(),
					DoctorWorkRoomActivity.class);
			intent.putExtra("doctorid", item.doctorid);

			startActivity(intent);
		}
	}

	/**
	 * Sets the list's height to the measured height of its first row, so every row is taken to be
	 * the same height.
	 */
	public void setListViewHeightBasedOnChildren() {
		View listItem = adapter.getView(0, null, horizontiallistView);
		// Mode 0 (UNSPECIFIED) is used on both sides, so the row reports its natural height
		// whatever the list's current width.
		listItem.measure(
				View.MeasureSpec.makeMeasureSpec(horizontiallistView.getWidth(), 0),
				0);

		android.view.ViewGroup.LayoutParams params = horizontiallistView
				.getLayoutParams();
		// Only the height changes; the width in the layout params is kept.
		params.height = listItem.getMeasuredHeight();

		horizontiallistView.setLayoutParams(params);

	}

	@Override
	public String FragmentTAG() {
		// Returns the same tag string as FQYSQFragment.
		return "QYSQFragment";
	}
}
