/*
 * Shows one nurse's studio, identified by the "nurseid" extra: header details, a horizontal row of
 * offered services, and two tabs that share one content container. Both fragments are built once
 * in initView and swapped with replace, and the active tab label is drawn in fake bold. The detail
 * and service requests run independently. The detail response fills nurseBean, which the
 * phone-consult click reads for the account id and name, so a click before it arrives sends only
 * nurseid.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.HorizontialListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.myfuwu.adapter.DoctorServiceListviewAdapter;
import com.brameria.oasismedical.myfuwu.bean.DoctorServiceBean;
import com.brameria.oasismedical.myfuwu.bean.NurseBean;
import com.brameria.oasismedical.myfuwu.fragment.NurseCommentFragment;
import com.brameria.oasismedical.myfuwu.fragment.NurseIntroFragment;
import com.brameria.oasismedical.myfuwu.response.DoctorDetailServiceResponse;
import com.brameria.oasismedical.myfuwu.response.NurseResponse;

import java.util.List;

/**
 * 护士工作室：头像、姓名、医院和科室，护士提供的服务，以及“护士简介”和“用户评价”两个页签。
 */
public class NurseWorkRoomActivity extends BaseActivity {

	private ImageView iv_head;
	private TextView tv_name;
	private TextView tv_hospital;
	private TextView tv_workyear;
	private TextView tv_intro;
	private TextView tv_usercomment;
	private HorizontialListView horizontiallistView;

	private NurseIntroFragment nurseIntroFragment;
	private NurseCommentFragment nurseCommentFragment;
	private String nurseid;
	/**
	 * Null until the detail request succeeds; the service click handler reads it later.
	 */
	private NurseBean nurseBean;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_nurse_room);
	}

	@Override
	public void dealLogicBeforeInitView() {
		nurseid = getIntent().getStringExtra("nurseid");
	}

	@Override
	public void initView() {
		setTitle("护士工作室");
		iv_head = (ImageView) findViewById(R.id.iv_head);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_hospital = (TextView) findViewById(R.id.tv_hospital);
		tv_workyear = (TextView) findViewById(R.id.tv_workyear);
		tv_intro = (TextView) findViewById(R.id.tv_intro);
		tv_usercomment = (TextView) findViewById(R.id.tv_usercomment);
		horizontiallistView = (HorizontialListView) findViewById(R.id.horizontiallistView);
		tv_intro.setOnClickListener(this);
		tv_usercomment.setOnClickListener(this);

		nurseIntroFragment = NurseIntroFragment.newInstance(nurseid);
		// Half the display height in pixels, passed to the comment fragment as a string; a
		// 1920-pixel-tall screen gives "960".
		int height = getResources().getDisplayMetrics().heightPixels / 2;
		nurseCommentFragment = NurseCommentFragment.newInstance(nurseid, height + "");
		// Opens on the intro tab, matching the bold label set on the next line.
		getSupportFragmentManager().beginTransaction().replace(R.id.ll_content, nurseIntroFragment).commit();
		tv_intro.getPaint().setFakeBoldText(true);
	}

	@Override
	public void dealLogicAfterInitView() {
		getNurseDetail();
		getNurseService();
	}

	private void getNurseDetail() {
		getNetWorkDate(RequestMaker.getInstance().getNurseDetail(nurseid),
				new HttpRequestAsyncTask.OnCompleteListener<NurseResponse>() {

					@Override
					public void onComplete(NurseResponse result, String resultString) {
						// If any check fails, the header views keep their layout content and no
						// message is shown; only a network error shows a toast.
						if (result != null && "0".equals(result.code) && result.result != null) {
							nurseBean = result.result;
							RoundBitmapUtil.getInstance().displayImage(nurseBean.head, iv_head, NurseWorkRoomActivity.this);
							tv_name.setText(StringUtil.getNoNullSting(nurseBean.nursename));
							tv_hospital.setText(StringUtil.getNoNullSting(nurseBean.hospital) + " "
									+ StringUtil.getNoNullSting(nurseBean.clinicname));
							// When StringUtil.isNotNull accepts the value, it shows as "从业N年",
							// e.g. "5" becomes "从业5年"; otherwise the text is cleared.
							tv_workyear.setText(StringUtil.isNotNull(nurseBean.workyear) ? "从业" + nurseBean.workyear + "年" : "");
						}
					}

					@Override
					public void onError() {
						showToast("服务器异常");
					}
				});
	}

	private void getNurseService() {
		getNetWorkDate(RequestMaker.getInstance().getNurseService(nurseid),
				new HttpRequestAsyncTask.OnCompleteListener<DoctorDetailServiceResponse>() {

					@Override
					public void onComplete(DoctorDetailServiceResponse result, String resultString) {
						// A non-"0" code or a null list leaves the service row empty, and network
						// errors here are silent.
						if (result != null && "0".equals(result.code) && result.result != null) {
							showService(result.result);
						}
					}

					@Override
					public void onError() {
					}
				});
	}

	private void showService(List<DoctorServiceBean> services) {
		DoctorServiceListviewAdapter adapter = new DoctorServiceListviewAdapter(this);
		adapter.setList(services);
		horizontiallistView.setAdapter(adapter);
		horizontiallistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DoctorServiceBean bean = (DoctorServiceBean) parent.getAdapter().getItem(position);
				// Only services flagged "Y" lead anywhere; any other value shows a
				// not-yet-available toast.
				if (!"Y".equals(bean.isuse)) {
					showToast("暂未开通");
					return;
				}
				// Only the phone-consultation entry starts an action; other enabled services do
				// nothing on click.
				if ("电话咨询".equals(bean.menuname)) {
					// A logged-out user goes to WeChat login and the tap is not kept, so the user
					// taps again after returning.
					if (softApplication.getUserInfo() == null) {
						startActivity(new Intent(NurseWorkRoomActivity.this, WeiXinLoginActivity.class));
						return;
					}
					Intent intent = new Intent(NurseWorkRoomActivity.this, PhoneOrderWriteActicity.class);
					intent.putExtra("nurseid", nurseid);
					if (nurseBean != null) {
						intent.putExtra("nurseAccountid", nurseBean.accountid);
						intent.putExtra("doctorName", nurseBean.nursename);
					}
					// The order type is always the nurse value here, whatever the service.
					intent.putExtra("ordertype", "1006");
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_intro:
			getSupportFragmentManager().beginTransaction().replace(R.id.ll_content, nurseIntroFragment).commit();
			tv_intro.getPaint().setFakeBoldText(true);
			tv_usercomment.getPaint().setFakeBoldText(false);
			// Changing the paint's fake bold flag does not redraw by itself, so both labels are
			// invalidated.
			tv_intro.invalidate();
			tv_usercomment.invalidate();
			break;
		case R.id.tv_usercomment:
			getSupportFragmentManager().beginTransaction().replace(R.id.ll_content, nurseCommentFragment).commit();
			tv_intro.getPaint().setFakeBoldText(false);
			tv_usercomment.getPaint().setFakeBoldText(true);
			tv_intro.invalidate();
			tv_usercomment.invalidate();
			break;
		}
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

}
