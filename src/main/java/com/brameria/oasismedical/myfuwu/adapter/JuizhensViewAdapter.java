/*
 * Shows a list of members as rows with a checkbox, name, phone number and one of two avatar
 * backgrounds, and lets at most one member be selected by tapping rows. getView binds each
 * ChengYuanMemberBean from the inherited list. Each row's click handler remembers the last tapped
 * bean in zhenliaonewxinxitwo, clears an earlier selection when a different member is tapped,
 * toggles the tapped member and redraws the list. It then reports the result through the
 * CheckbocAllStates listener, which must be set with setCheckbocAllStates before any row is
 * tapped.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.activity.ZhenLiaoNewXinXi;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanMemberBean;

/**
 *就诊人适配器
 *
 */
public class JuizhensViewAdapter  extends ArrayListAdapter<ChengYuanMemberBean>{
	
	
	boolean isShowImg = true;
	
	ZhenLiaoNewXinXi zhenliaonewxinxi;
	
	public boolean Checkedone;
	
	/**
	 * Last tapped member; comparing its customerid with the tapped row's customerid decides
	 * whether the old selection is cleared.
	 */
	ChengYuanMemberBean zhenliaonewxinxitwo;
	
	public class Holder {
        public CheckBox checkoc_new;
        public ImageView tv_tuxiang;
        public TextView tv_name,phone_haoma;
    }

	/**
	 * The cast means this adapter works only inside a ZhenLiaoNewXinXi activity; any other
	 * Activity throws ClassCastException here.
	 */
	public JuizhensViewAdapter(Activity context) {
		super(context);
		zhenliaonewxinxi=(ZhenLiaoNewXinXi) context;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.zhenliao_ren_liebiao,
					null);
			holder.checkoc_new = (CheckBox) convertView.findViewById(R.id.checkboc_new);
			holder.tv_tuxiang = (ImageView) convertView.findViewById(R.id.tv_tuxiang);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.phone_haoma = (TextView) convertView.findViewById(R.id.phone_haoma);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		final ChengYuanMemberBean bean = getItem(position);
		holder.tv_name.setText(bean.name);
		holder.checkoc_new.setChecked(bean.isChoose);
		// A relationtype of 10 selects jiuzhen_touxiang; every other value selects jiuzhen_haoyou.
		if(bean.relationtype == 10){
			holder.tv_tuxiang.setBackgroundResource(R.drawable.jiuzhen_touxiang);
		}else{
			holder.tv_tuxiang.setBackgroundResource(R.drawable.jiuzhen_haoyou);
		}
		holder.phone_haoma.setText(bean.phone);
		
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: A is selected and B is tapped, so A is cleared, B becomes checked and
				// the listener gets (B, true). Tapping B again skips the clear because the
				// customerid matches, so B is unchecked and the listener gets (B, false).
				if(zhenliaonewxinxitwo!=null && !zhenliaonewxinxitwo.customerid.equals(bean.customerid)){
					zhenliaonewxinxitwo.isChoose = false;
				}
				bean.isChoose=!bean.isChoose;
				// The checkbox state is read from isChoose, so redrawing the whole list is what
				// shows both the cleared row and the toggled row.
				notifyDataSetChanged();
				zhenliaonewxinxitwo=bean;
				checkbocallstates.sTatesBainHua(bean,bean.isChoose);
			}
		});
		return convertView;
	}
	
	public CheckbocAllStates checkbocallstates;
	
public CheckbocAllStates getCheckbocAllStates() {
		return checkbocallstates;
	}

	public void setCheckbocAllStates(CheckbocAllStates checkbocallstates) {
		this.checkbocallstates = checkbocallstates;
	}
	
	public interface CheckbocAllStates{
		public void sTatesBainHua(ChengYuanMemberBean bean,boolean state);
	}
}
