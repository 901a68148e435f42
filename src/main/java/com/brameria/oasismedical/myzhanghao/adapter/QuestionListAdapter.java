/*
 * Lists help questions by their text. Tapping a row opens WebActivityForHome on the answer page
 * for that question, built from the app's shop address, with "ifNavigation" set to "0".
 */
package com.brameria.oasismedical.myzhanghao.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.myzhanghao.bean.HelpBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * 我的
 * 咨询列表详情下列表的适配器
 *
 */
public class QuestionListAdapter extends ArrayListAdapter<HelpBean> {

	public QuestionListAdapter(Activity context) {
		super(context);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)

		{
			convertView = inflater.inflate(R.layout.item_question_list, null);
		}

		TextView textView=ViewHolder.get(convertView,R.id.textView);
		LinearLayout ll_main=ViewHolder.get(convertView,R.id.ll_main);

		// Declared final so the click listener can read this position's id and question.
		final HelpBean bean = getItem(position);
		textView.setText(bean.question);
		ll_main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent=new Intent(mContext,WebActivityForHome.class);
				// The path is joined straight onto shopMallAddress, so the base must supply any
				// separator. For example, base "B/", id 7 and question "Q" give
				// "B/nurse/answer.html?id=7&title=Q".
				intent.putExtra("webInfo",SoftApplication.softApplication.getAppInfo().shopMallAddress+"nurse/answer.html?id="+bean.id+"&title="+bean.question);
				intent.putExtra("ifNavigation","0");
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}


}
