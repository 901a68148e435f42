package com.brameria.oasismedical.myshequ.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.pridatec.oasismedical.util.NetUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myshequ.bean.TopicInfo;
import com.brameria.oasismedical.myshequ.response.GetTopicInfoResponse;

/**
 * 
* @类名称：TopicInfoActivity.java
* @类描述：话题详情页面
* @功能描述：话题详情页面
 */
public class TopicInfoActivity extends BaseActivity
{
	
	private String id = "";
	private TextView topicinfo_name,topicinfo_details;
	
	/**
	 * This handler is built during field initialisation, so it runs on the thread that creates the
	 * activity. Message 0 carries a TopicInfo to display.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				TopicInfo topicinfo = (TopicInfo) msg.obj;
				// Appending "" always gives non-null text; a null name is shown as the word null.
				topicinfo_name.setText(topicinfo.getName() + "");
				topicinfo_details.setText(topicinfo.getContent() + "");
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public void setContentLayout()
	{
		setContentView(R.layout.topicinfo);
	}

	@Override
	public void dealLogicBeforeInitView()
	{
		id = getIntent().getStringExtra("id");
	}

	@Override
	public void initView()
	{
		// The left button closes the page through onClickEvent; the right one stays hidden.
		findViewById(R.id.ll_left).setOnClickListener(this);
		findViewById(R.id.ll_right).setOnClickListener(this);
		findViewById(R.id.ll_left).setVisibility(View.VISIBLE);
		findViewById(R.id.ll_right).setVisibility(View.GONE);
		showTitle(this, "话题详情");
		topicinfo_name = (TextView) findViewById(R.id.topicinfo_name);
		topicinfo_details = (TextView) findViewById(R.id.topicinfo_details);
	}

	@Override
	public void dealLogicAfterInitView()
	{
		getTopicInfo();
	}

	@Override
	public void onClickEvent(View view)
	{
		if (view.getId() == R.id.ll_left) {
			finish();
		}
	}
	
	private void getTopicInfo() {
		// With no network, a toast is shown and no request is made.
		if(!NetUtil.isNetDeviceAvailable(softApplication)){
			showToast(R.string.network_is_not_available);
			return;
		}
		
		String version = "1";
		// A logged-in user is required here, because the accountid is read directly.
		final String accountid = softApplication.getUserInfo().accountid;
		
		getNetWorkDate(RequestMaker.getInstance().GetTopicInfoRequest(accountid, version, id, "1038"), 
				new HttpRequestAsyncTask.OnCompleteListener<GetTopicInfoResponse>() {

					@Override
					public void onComplete(GetTopicInfoResponse result, String msg)
					{
						if(result != null){
							// Only code "0" with a topic updates the page. Other codes change
							// nothing, and only a null result shows a toast.
							if("0".equals(result.code)){
								if (result.topicinfo != null) {
									TopicInfo topicinfo = result.topicinfo;
									mHandler.obtainMessage(0, topicinfo).sendToTarget();
								}
							}
						}else{
							showToast("获取失败");
						}
						
						
					}

					@Override
					public void onError()
					{
						dismissProgressDialog();
						showToast("服务器异常");							
					}
				});
		
	}
	

	@Override
	public String ActivityTAG()
	{
		return "TopicInfoActivity";
	}

}
