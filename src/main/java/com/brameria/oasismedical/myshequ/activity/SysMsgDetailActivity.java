package com.brameria.oasismedical.myshequ.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.myhonghua.request.GetMyUnReadSysMsgRequest;
import com.brameria.oasismedical.myhonghua.request.GetSysMsgDetailRequest;
import com.brameria.oasismedical.myshequ.response.MySysMsgDetailResponse;
import com.brameria.oasismedical.myshequ.response.MyUnReadSysMsgResponse;

/***
 * 
 * @类名称：SysMsgDetailActivity.java
 * @类描述：查看系统消息详情
 * @功能描述：查看系统消息详情
 */
public class SysMsgDetailActivity extends BaseActivity
{
	private ImageView ivSysMsgImg;
	private TextView tvSysMsgDetailContent;
	private String accountid, id;
	private LinearLayout ll_sys_message_detail;
	private TextView tv_message_time;

	@Override
	public void setContentLayout()
	{
		setContentView(R.layout.activity_sysmessage_detail);
	}

	@Override
	public void dealLogicBeforeInitView()
	{
		id = getIntent().getStringExtra("id");
		// A logged-in user is required here, because the accountid is read directly.
		accountid = softApplication.getUserInfo().accountid;
	}

	@Override
	public void initView()
	{
		setTitle("消息详情");
		ivSysMsgImg = (ImageView) findViewById(R.id.iv_sysmsg_detailimg);
		tvSysMsgDetailContent = (TextView) findViewById(R.id.tv_sysmsg_detailcontent);
		tv_message_time = (TextView) findViewById(R.id.tv_message_time);
		ll_sys_message_detail = (LinearLayout) findViewById(R.id.ll_sys_message_detail);
	}

	@Override
	public void dealLogicAfterInitView()
	{
		// Without an id, nothing is requested and no result is set, so the list page will not
		// reload on return.
		if (StringUtil.isNotNull(id)) {
			getSysMsgDetail(new GetSysMsgDetailRequest(accountid, id));
		}
	}

	/*** 查看系统消息详情 */
	private void getSysMsgDetail(GetSysMsgDetailRequest request)
	{
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getSysMsgDetailRequest(request),
				new OnNetWorkComplete<MySysMsgDetailResponse>() {

					@Override
					public void onComplete(MySysMsgDetailResponse response)
					{
						dismissProgressDialog();
						if (response.sysMsg != null && StringUtil.isNotNull(response.sysMsg.picurl)) {
							ivSysMsgImg.setVisibility(View.VISIBLE);
							RoundBitmapUtil.getInstance().displayImage(response.sysMsg.picurl, ivSysMsgImg,
									SysMsgDetailActivity.this);
						}
						if (response.sysMsg != null) {
							if (response.sysMsg.content != null) {
								tvSysMsgDetailContent.setText((response.sysMsg.content) + "");
							}
							if (response.sysMsg.createtime != null) {
								tv_message_time.setText((response.sysMsg.createtime) + "");
							}
						}
						// The content area is shown once any response arrives, even when sysMsg is
						// null.
						ll_sys_message_detail.setVisibility(View.VISIBLE);
						// After a detail loads, the unread count is fetched again, and RESULT_OK
						// tells the list page to reload its first page.
						getMyUnReadSysMsg(new GetMyUnReadSysMsgRequest(accountid, "1"));
						setResult(RESULT_OK);
					}

					@Override
					public void onNetError(String error)
					{
						dismissProgressDialog();
						showToast("请求失败");
					}
				});
	}

	// 获取未读系统消息数量
	private void getMyUnReadSysMsg(GetMyUnReadSysMsgRequest request)
	{
		getNetWorkDate(RequestMaker.getInstance().getMyUnReadSysMsgRequest(request),
				new OnNetWorkComplete<MyUnReadSysMsgResponse>() {

					@Override
					public void onComplete(MyUnReadSysMsgResponse response)
					{
						if (response != null) {
							if (response.data != null) {
								// response.data must be a decimal integer string; it is stored as
								// the unread count.
								SharedPrefHelper.getInstance().setUnReadMessageCount2(Integer.parseInt(response.data));
							}
						}
						// The broadcast goes out even when the response or its data is null. This
						// lets receivers for this action re-read whatever count is stored.
						Intent intent = new Intent();
						intent.setAction("com.broadcast.boxin");
						sendBroadcast(intent);
					}

					// On failure, the stored count is left unchanged and no broadcast is sent.
					@Override
					public void onNetError(String error)
					{

					}

				});

	}

	@Override
	public String ActivityTAG()
	{
		return "消息详情页面";
	}

	@Override
	public void onClickEvent(View view)
	{
	}

}
