/*
 * Lists consultation topics, each with an icon and a label. Tapping a row records an analytics
 * event with the label through ZhugeHelper. It then opens QuestionListActivity, passing the topic
 * id in the "id" extra.
 */
package com.brameria.oasismedical.myzhanghao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myzhanghao.activity.QuestionListActivity;
import com.brameria.oasismedical.myzhanghao.bean.QuestionBean;
import com.brameria.oasismedical.statistics.ZhugeHelper;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * 我的
 * 我的咨询下列表的适配器
 *
 */
public class QuestionAdapter extends ArrayListAdapter<QuestionBean> {

	public QuestionAdapter(Activity context) {
		super(context);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)

		{
			convertView = inflater.inflate(R.layout.item_question, null);
		}

		ImageView imageView=ViewHolder.get(convertView,R.id.imageView);
		TextView textView=ViewHolder.get(convertView,R.id.textView);
		RelativeLayout rl_main=ViewHolder.get(convertView,R.id.rl_main);

		// Declared final so the anonymous click listener can read the item for this position.
		final QuestionBean bean = getItem(position);

		// A new listener is attached on every getView, so a recycled row opens the topic now shown
		// in it rather than an earlier one.
		rl_main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//咨询栏目点击统计
				ZhugeHelper.feedback(mContext.getApplicationContext(),bean.getText());
				Intent intent=new Intent(mContext,QuestionListActivity.class);
				intent.putExtra("id",bean.getId());
				mContext.startActivity(intent);
			}
		});
		imageView.setImageResource(bean.resId);
		textView.setText(bean.getText());


		return convertView;
	}


}
