/*
 * Shows the schedule slots of one item for a chosen date and books the slot the user taps. Intent
 * extras are read before the views exist. `initView` binds the views and wires the adapter, whose
 * listener calls back into `yuYue`. Slots are fetched again on every `onResume`. Server result
 * codes from the booking call decide whether the screen finishes, opens member screens, or reports
 * that the slot is taken.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.adapter.ChooseYuYueDateAdapter;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myfuwu.bean.YiShengRiChengBean;
import com.brameria.oasismedical.myfuwu.request.ChooseYuYueDateRequest;
import com.brameria.oasismedical.myfuwu.request.ShengChengYuYueDanRequest;
import com.brameria.oasismedical.myfuwu.response.YiShengRiChengResponse;
import com.brameria.oasismedical.myhonghua.response.MyYuYueDetailResponse;
import com.brameria.oasismedical.myzhanghao.activity.GeRenXinXiGuanLiActivity;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanMemberBean;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class YuYueDateChooseActivity extends BaseActivity implements ChooseYuYueDateAdapter.YuYueListener {
	ChooseYuYueDateAdapter adapter;
	@ViewInject(R.id.xListView)
	XListView xListView;
	public String cusId;
	UserInfo userInfo;
	YiShengItemBean bean;
	@ViewInject(R.id.tv_address)
	public TextView tv_address;
	@ViewInject(R.id.tv_time)
	TextView tv_time;
	/**
	 * The same instance is handed to the adapter in `initView`, and `getChooseYuYueDate` clears
	 * and refills it in place.
	 */
	public List<YiShengRiChengBean> allChooseYuYueDateItems=new ArrayList<YiShengRiChengBean>();
	String dataString;
	String preordertype;
	public String serviceaddr;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_choose_yuyue_date);
	}

	@Override
	public void dealLogicBeforeInitView() {
		Intent intent = getIntent();
		userInfo = SoftApplication.softApplication.getUserInfo();
		// `bean` must be non-null before `initView` and `onResume`, which both dereference it.
		bean = (YiShengItemBean) intent.getSerializableExtra("bean");
		dataString = intent.getStringExtra("date");
		cusId = intent.getStringExtra("cusId");
		preordertype = intent.getStringExtra("preordertype");
		serviceaddr = intent.getStringExtra("serviceaddr");
	}

	@Override
	public void initView() {
		setTitle("选择预约");
		// Injection must run before the injected views below are touched, or they are still null.
		ViewUtils.inject(this);
		// An empty clinic name hides the address line instead of showing a blank.
		if(StringUtil.isNullOrEmpty(bean.vclinicname)){
			tv_address.setVisibility(View.GONE);
		}else{
			tv_address.setText(bean.vclinicname);
		}
		tv_time.setText(dataString);
		 allChooseYuYueDateItems = new ArrayList<YiShengRiChengBean>();
		adapter = new ChooseYuYueDateAdapter(YuYueDateChooseActivity.this);
		adapter.setList(allChooseYuYueDateItems);
		adapter.setYuYueListener(this);
		// Both pull gestures are off because one request returns all slots for the date.
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(false);
		xListView.setAdapter(adapter);
		setListView(xListView);
		setAdapter(adapter);
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Running in `onResume` reloads the slots after returning from the login, member or
		// address screens.
		getChooseYuYueDate(new ChooseYuYueDateRequest(bean.accountid, dataString,cusId));
	}

	public void getChooseYuYueDate(BaseRequest bRequest) {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getChooseYuYueDateRequest(bRequest),
				new OnNetWorkComplete<YiShengRiChengResponse>() {

					@Override
					public void onComplete(YiShengRiChengResponse result) {
					// An empty or null slot list keeps the previous items and shows a toast.
					if(result.beans!=null&&result.beans.size()>0){
						allChooseYuYueDateItems.clear();
						allChooseYuYueDateItems.addAll(result.beans);
						adapter.setList(allChooseYuYueDateItems);
						adapter.notifyDataSetChanged();
					}else{
						showToast("该医生今天没有排班");
					}
				}

					@Override
					public void onNetError(String error) {
					dismissProgressDialog();

				}
			});

	}

	@Override
	public String ActivityTAG() {
		return getResources().getString(R.string.xuanzeyuyueriqi);
	}
    /**
     * Request code for the member screen; `onActivityResult` skips finishing for it, so the user
     * can retry booking.
     */
    public static int CHANGE_MEMBER_REQUEST_CODE = 10010;
	@Override
	public void yuYue(YiShengRiChengBean b) {
		if (b != null) {
			if(bean==null){
				setResult(RESULT_OK);
				finish();
			}else{
				ShengChengYuYueDanRequest bsrRequest = new ShengChengYuYueDanRequest();
				bsrRequest.accountid = userInfo.accountid;
				bsrRequest.customerid = userInfo.customerid;
					bsrRequest.stafftype = "1005";
					bsrRequest.staffid = bean.doctorid;
					bsrRequest.bookdate = dataString;
				bsrRequest.preordertype = "1106";
				bsrRequest.scheduleid = b.id;
				// Staff matching `yishengType` are booked directly; other types pass the request
				// on to the address screen.
				if (DictionaryUtils.yishengType.equals(bean.stafftype)) {
					ShengChengYuYueDanData(bsrRequest);
				} else { // 去填写预约单
					 TurnToActivityUtils.turnToDetailActivty(this, bsrRequest, MyAddressActivity.class);
				}
			}
		}
	}

	/**
	 * Result codes: "0" opens the confirmation screen (request code 123), sets `RESULT_OK` and
	 * finishes. "3333" sends the user to member data screens, and "1111" means the slot is taken.
	 * Any other code gives no feedback, and a null result reports a network failure.
	 */
	public void ShengChengYuYueDanData(BaseRequest baseRequest) {
		showProgressDialog("正在预约");
		getNetWorkDate(RequestMaker.getInstance().getShengChengYuYueDanRequest(baseRequest),
				new HttpRequestAsyncTask.OnCompleteListener<MyYuYueDetailResponse>() {

					@Override
					public void onComplete(MyYuYueDetailResponse result, String msg) {
						dismissProgressDialog();
						if (result != null) {
							if ("0".equals(result.code)) {
								TurnToActivityUtils.turnToActivtyForResult(YuYueDateChooseActivity.this, YuYueOrderOkActivity.class,123);
								setResult(RESULT_OK);
								finish();
							} else if ("3333".equals(result.code)) {	
								// `cusId` is dereferenced here, so it must be non-null. The user's
								// own id leads to the personal info screen; any other id opens
								// `AddMemberActivity` for a result.
								if(cusId.equals(userInfo.customerid)){
									ChengYuanMemberBean chengYuanMemberBean = new ChengYuanMemberBean();
									chengYuanMemberBean.customerid =  userInfo.customerid;
									chengYuanMemberBean.name = userInfo.name;
									TurnToActivityUtils.turnToDetailActivty(YuYueDateChooseActivity.this, chengYuanMemberBean, GeRenXinXiGuanLiActivity.class);									
								}
								else{
								ChengYuanMemberBean chengYuanMemberBean = new ChengYuanMemberBean();
								chengYuanMemberBean.customerid =  cusId;
					   		TurnToActivityUtils.turnToActivtyForResult(YuYueDateChooseActivity.this, chengYuanMemberBean,AddMemberActivity.class,CHANGE_MEMBER_REQUEST_CODE);
								}
							} else if ("1111".equals(result.code)) { 
								showToast("预约失败，该时间已经被预约了！");
							}
						} else {
							showToast("网络原因，预约失败！");
						}
					}

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");
					}
				});

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any `RESULT_OK`, for example from the address screen or confirmation code 123, closes
		// this screen too, except the member-change code.
		if(resultCode==RESULT_OK&&requestCode != CHANGE_MEMBER_REQUEST_CODE){
			finish();
		}
	}
}
