/*
 * Shows the details of one health stamp passed in as a Serializable extra named "bean". The views
 * are looked up in initView and filled in dealLogicAfterInitView, which picks the title, the card
 * image URL and the text color from the stamp's flag. Without a bean the layout stays as inflated.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.myhonghua.bean.MyHealthStampBean;

/**
 * 健康券详情页
 */
public class HealthStampDetailActivity extends BaseActivity {

	
	private TextView tv_stamp_name;
	private ImageView iv_card;
	private TextView tv_stamp_no;
	private TextView tv_begin_time;
	private TextView tv_end_time;
	
	private TextView tv_stamp_support;
	private TextView tv_stamp_intro;
	private TextView tv_tv1,tv_tv2,tv_tv3,tv_tv4;
	
	private MyHealthStampBean bean;
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_health_stamp_detail);
	}

	@Override
	public void dealLogicBeforeInitView() {
		bean = (MyHealthStampBean) getIntent().getSerializableExtra("bean");
	}

	@Override
	public void initView() {
		setTitle("健康券详情");
		dealBack(this);
		tv_stamp_name = (TextView) findViewById(R.id.tv_stamp_name);
		iv_card = (ImageView) findViewById(R.id.iv_card);
		tv_stamp_no = (TextView) findViewById(R.id.tv_stamp_no);
		tv_begin_time = (TextView) findViewById(R.id.tv_begin_time);
		tv_end_time = (TextView) findViewById(R.id.tv_end_time);
		tv_stamp_support = (TextView) findViewById(R.id.tv_stamp_support);
		tv_stamp_intro = (TextView) findViewById(R.id.tv_stamp_intro);
		
		tv_tv1 = (TextView) findViewById(R.id.tv_tv1);
		tv_tv2 = (TextView) findViewById(R.id.tv_tv2);
		tv_tv3 = (TextView) findViewById(R.id.tv_tv3);
		tv_tv4 = (TextView) findViewById(R.id.tv_tv4);
	}

	@Override
	public void dealLogicAfterInitView() {
		if(null != bean){
			tv_stamp_name.setText(bean.name);
			// Only the first ten characters of each time are shown, so a value shaped "yyyy-MM-dd
			// HH:mm:ss" displays as "yyyy-MM-dd"; a shorter string throws
			// StringIndexOutOfBoundsException.
			tv_begin_time.setText(bean.starttime.substring(0,10));
			tv_end_time.setText(bean.endtime.substring(0,10));
			tv_stamp_no.setText(bean.num);
			tv_stamp_intro.setText(bean.instruction);
			tv_stamp_support.setText(bean.useservice);
			// flag must parse as an integer, or NumberFormatException is thrown. 1 shows the
			// available image; 2 and 3 both show the history title, the enableUrl image and grey
			// text; any other value keeps the default title and loads no image.
			switch (Integer.valueOf(bean.flag)) {
			case 1:
				setTitle("健康券详情");
				Glide.with(this)
				.load(bean.availableUrl)
				.into(iv_card);
				break;
			case 2:
				setTitle("历史健康券详情");
				Glide.with(this)
				.load(bean.enableUrl)
				.into(iv_card);
				setTextGray(Color.rgb(140, 140, 140));
				break;
			case 3:
				setTitle("历史健康券详情");
				Glide.with(this)
				.load(bean.enableUrl)
				.into(iv_card);
				setTextGray(Color.rgb(140, 140, 140));
				break;
			}
		}
	}

	@Override
	public void onClickEvent(View v) {
	
	}

	@Override
	public String ActivityTAG() {
		return null;
	}
	
	/**
	 * Colors all ten text views, including the four tv_tv labels, with the given color.
	 */
	private void setTextGray(int color){
		tv_stamp_name.setTextColor(color);
		tv_stamp_no.setTextColor(color);
		tv_begin_time.setTextColor(color);
		tv_end_time.setTextColor(color);
		tv_stamp_support.setTextColor(color);
		tv_stamp_intro.setTextColor(color);
		tv_tv1.setTextColor(color);
		tv_tv2.setTextColor(color);
		tv_tv3.setTextColor(color);
		tv_tv4.setTextColor(color);
	}
}
