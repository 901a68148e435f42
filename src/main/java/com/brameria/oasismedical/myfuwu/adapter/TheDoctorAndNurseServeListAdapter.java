/*
 * Fills product rows from HomePageServiceBean items held by the inherited list. Glide loads the
 * image, and the title, spec, price, purchase count, catalog tag and discount text are set from
 * the bean's strings. Row views are recycled through a holder in the view tag, so each field is
 * set or cleared on every call. The catalog tag's visibility is decided twice: first by catalog,
 * then by ishot when ishot is present.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.HomePageServiceBean;

public class TheDoctorAndNurseServeListAdapter extends ArrayListAdapter<HomePageServiceBean> {
	private Activity context;

	public TheDoctorAndNurseServeListAdapter(Activity context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_product_list_service, null);
			holder.iv_popularService = (ImageView) convertView.findViewById(R.id.iv_popularService);
			holder.tv_service_name = (TextView) convertView.findViewById(R.id.tv_service_name);
			holder.tv_service_intro1 = (TextView) convertView.findViewById(R.id.tv_service_intro1);
			holder.tv_service_person = (TextView) convertView.findViewById(R.id.tv_service_person);
			holder.tv_service_price = (TextView) convertView.findViewById(R.id.tv_service_price);
			holder.rl_popularService = (RelativeLayout) convertView.findViewById(R.id.rl_popularService);
			holder.btn_buy = (TextView) convertView.findViewById(R.id.btn_buy);
			holder.tv_youhui = (TextView) convertView.findViewById(R.id.tv_youhui);
			convertView.setTag(holder);
		}
		holder = (ViewHolder) convertView.getTag();

		HomePageServiceBean bean = getItem(position);
		// A null item returns the row as it was, showing whatever a recycled row last held.
		if(null!=bean){
			String imgUrl = bean.imgurl;
			// Fields that are empty are cleared, so recycled rows do not keep old image, title,
			// spec, price or count.
			if (!StringUtil.isNullOrEmpty(imgUrl)) {
				Glide.with(mContext).load(imgUrl).into(holder.iv_popularService);
			} else {
				Glide.with(mContext).load((String) null).into(holder.iv_popularService);
			}
			if (!StringUtil.isNullOrEmpty(bean.title)) {
				holder.tv_service_name.setText(bean.title);
			} else {
				holder.tv_service_name.setText("");
			}
			if (!StringUtil.isNullOrEmpty(bean.propertyname)) {
				// A propertyname of "500ml" shows "规格：500ml".
				holder.tv_service_intro1.setText("规格："+bean.propertyname);
			}else{
				holder.tv_service_intro1.setText("");
			}
			if(!StringUtil.isNullOrEmpty(bean.price)){
				holder.tv_service_price.setText(bean.price);
			} else {
				holder.tv_service_price.setText("");
			}
			if(!StringUtil.isNullOrEmpty(bean.purCount)){
				holder.tv_service_person.setText(bean.purCount);
			} else {
				holder.tv_service_person.setText("");
			}
			// catalog only fills the tag text here. Its visibility may still be overridden by
			// ishot below.
			if(!StringUtil.isNullOrEmpty(bean.catalog)){
				holder.tv_youhui.setVisibility(View.VISIBLE);
				holder.tv_youhui.setText(bean.catalog);
			} else {
				holder.tv_youhui.setVisibility(View.GONE);
			}
			
			if (!StringUtil.isNullOrEmpty(bean.discount)) {
				holder.btn_buy.setVisibility(View.VISIBLE);
				// A discount of "5" gives "已优惠5元".
				holder.btn_buy.setText("已优惠"+bean.discount+"元");
			} else {
				holder.btn_buy.setVisibility(View.GONE);
			}
			
			String ishot = bean.ishot;
			// When ishot is non-empty it overrides the catalog rule. "Y" shows the tag even with
			// an empty catalog, keeping whatever text it had, and any other value hides it even
			// when catalog is set. An empty ishot leaves the catalog decision in place.
			if (!StringUtil.isNullOrEmpty(ishot)) {
				if ("Y".equals(ishot)) {
					holder.tv_youhui.setVisibility(View.VISIBLE);
				}else{
					holder.tv_youhui.setVisibility(View.GONE);
				}
			}		
		}

		return convertView;
	}

	class ViewHolder {
		ImageView iv_popularService;
		TextView tv_service_name, tv_service_intro1, tv_service_person, tv_service_price;
		TextView btn_buy;
		public RelativeLayout rl_popularService;
		TextView tv_youhui;
	}

}
