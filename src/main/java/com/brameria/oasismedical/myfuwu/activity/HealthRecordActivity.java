/*
 * Loads the signed-in account's health records and shows one pager card per record. Each card
 * links to a web health centre page or to a settings screen. The list is fetched once the views
 * exist, and again on resume whenever a shared preference flag says a record was added; the flag
 * is then cleared. Each successful fetch replaces healthRecordList and installs a new
 * MyPagerAdapter over it. When the intent asks for the empty state, showEmputyView is called
 * instead of fetching.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.myfuwu.adapter.ZoomOutPageTransformer;
import com.brameria.oasismedical.myfuwu.bean.HealthRecordBean;
import com.brameria.oasismedical.myfuwu.response.HealthRecordDataResponse;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康档案兼默认使用者
 */
public class HealthRecordActivity extends BaseActivity {
	private ViewPager viewPager;
	private String accountid;
	public ArrayList<HealthRecordBean> healthRecordList;
	private RelativeLayout il_title;
	/**
	 * Read from the "showEmpty" extra, default false; it chooses between the empty view and a
	 * network load, both on start and on resume.
	 */
	private boolean showEmpty;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_health_record);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Requires a signed-in user, since accountid is read straight from getUserInfo().
		accountid = softApplication.getUserInfo().accountid;
		healthRecordList = new ArrayList<HealthRecordBean>();
		showEmpty=getIntent().getBooleanExtra("showEmpty", false);
	}

	@Override
	public void initView() {
		setTitle("健康档案");
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		il_title=(RelativeLayout)findViewById(R.id.il_title);
		// Keeps up to four pages on each side of the current one alive, so nearby cards are not
		// inflated again while swiping.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
	}

	@Override
	public void dealLogicAfterInitView() {
		if(showEmpty){
			showEmputyView(null);
		}else{
			// The title bar is dimmed to half opacity before the request goes out.
			il_title.setAlpha(0.5f);
			getHealthRecord(accountid);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is consumed here: a load happens only when it is set, and it is then reset so
		// later resumes do not reload. On first start, this can load a second time alongside
		// dealLogicAfterInitView if the flag was already set.
		if(SharedPrefHelper.getInstance().getIsAddRecord()){
			if(showEmpty){
				showEmputyView(null);
			}else{
				il_title.setAlpha(0.5f);
				getHealthRecord(accountid);
			}
			SharedPrefHelper.getInstance().setIsAddRecord(false);
		}
	}
	@Override
	public void onClickEvent(View v) {
	}

	/**
	 * 获取健康档案
	 * 
	 * @param accountid
	 */

	private void getHealthRecord(String accountid) {

		Request request = RequestMaker.getInstance()
				.getHealthRecordRequest(accountid);
		getNetWorkDate(request,
				new OnNetWorkComplete<HealthRecordDataResponse>() {
					@Override
					public void onComplete(HealthRecordDataResponse t) {
						if (t != null) {
							// A reply is used only with code "0" and a non-null list. The list is
							// cast to ArrayList, and an empty list gives an adapter with zero
							// pages.
							if (t.code.equals("0") && t.healthRecordDataList != null) {
								healthRecordList = (ArrayList<HealthRecordBean>) t.healthRecordDataList;
									viewPager.setAdapter(new MyPagerAdapter(healthRecordList));
							} else {
								showToast(t.msg);
							}
						} else {
							showToast("服务器异常");
						}
					}

					@Override
					public void onNetError(String msg) {
						showToast("服务器异常");
					}
				});
	}
	private class MyPagerAdapter extends PagerAdapter {
		private List<HealthRecordBean> list;
		/**
		 * Card backgrounds cycle through these three drawables by page index; for example,
		 * position 4 gives 4 % 3 = 1, the second drawable.
		 */
		private int[] images = {R.drawable.yellow,R.drawable.blue,R.drawable.green};
	
		public MyPagerAdapter(List<HealthRecordBean> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			View view = LayoutInflater.from(HealthRecordActivity.this).inflate(
					R.layout.item_health_record_pager, null);
			LinearLayout ll_content = (LinearLayout) view
					.findViewById(R.id.ll_content);
			ll_content.setBackgroundResource(images[position%3]);
			TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
			TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
			TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
			TextView tv_record_num = (TextView) view
					.findViewById(R.id.tv_record_num);
			TextView tv_record_num2 = (TextView) view
					.findViewById(R.id.tv_record_num2);
			TextView tv_last_time = (TextView) view.findViewById(R.id.tv_last_time);
			ImageButton iv_set = (ImageButton) view.findViewById(R.id.iv_set);
			LinearLayout ll_point = (LinearLayout) view
					.findViewById(R.id.ll_point);
			// The page counter is one-based: the first of three records shows "1" and "/3".
			tv_1.setText((position+1)+"");
			tv_2.setText("/"+list.size());
			tv_name.setText(list.get(position).patientName + "的健康档案");
			tv_record_num.setText("(" + list.get(position).nurse + "份)");
			tv_record_num2.setText("(" + list.get(position).electronic + "份)");
			tv_last_time.setText(list.get(position).updatetime);
			ll_point.setVisibility(View.GONE);

			// isAll must be non-null here, and only "Y" shows the settings button. The click
			// listener is attached either way.
			if(list.get(position).isAll.equals("Y")){
				iv_set.setVisibility(View.VISIBLE);
			}else{
				iv_set.setVisibility(View.GONE);
			}
			iv_set.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent();
					intent.putExtra("isAll", list.get(position).isAll);
					intent.putExtra("accountid", list.get(position).accountid);
					intent.putExtra("patientid", list.get(position).patientid);
					TurnToActivityUtils.turnToActivty(HealthRecordActivity.this, intent, HealthRecordSettingActivity.class);
				}
			});
			ll_content.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The link is built from the app's shop mall address. The phone parameter
					// carries the patient's mobile only when patientid is set; otherwise it is
					// empty.
					String url = SoftApplication.softApplication
							.getAppInfo().shopMallAddress;
					if(list.get(position).patientid !=null){
						String healthurl = url + "healthcenter/?phone="
								+ list.get(position).patientmobile + "&patientid="
								+ list.get(position).patientid
								+ "&accountid="
								+ softApplication.getUserInfo().accountid;
						Intent intent = new Intent(HealthRecordActivity.this,
								WebActivityForHome.class);
						intent.putExtra("webInfo", healthurl);
						intent.putExtra("ifNavigation", "1");
						startActivity(intent);
					}else{
						String healthurl = url + "healthcenter/?phone="
								+ "" + "&patientid="
								+ list.get(position).patientid
								+ "&accountid="
								+ softApplication.getUserInfo().accountid;
						Intent intent = new Intent(HealthRecordActivity.this,
								WebActivityForHome.class);
						intent.putExtra("webInfo", healthurl);
						intent.putExtra("ifNavigation", "1");
						startActivity(intent);
					}
					// After opening the web page, this screen is closed.
					HealthRecordActivity.this.finish();
				}
			});
			container.addView(view);
			return view;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same view that instantiateItem added; isViewFromObject relies on the
			// page object being that view itself.
			container.removeView((LinearLayout) object);
		}



		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

	}

	@Override
	public String ActivityTAG() {
		return null;
	}
}
