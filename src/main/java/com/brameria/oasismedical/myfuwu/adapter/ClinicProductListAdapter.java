/*
 * Binds product beans into list rows that show an image, a title, the suitable group, a price, a
 * purchase count, a discount label and a hot marker. Rows are recycled through a ViewHolder kept
 * in the view's tag. For nearly every field, the row is reset when the bean's value is null or
 * empty, so a reused row does not keep the previous product's data. Images are loaded through
 * Glide from the bean's URL.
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
import com.brameria.oasismedical.myfuwu.bean.ClinicProductListBean;

/**
 * Shows one row per product, using the list and inflater held by ArrayListAdapter.
 */
public class ClinicProductListAdapter extends ArrayListAdapter<ClinicProductListBean> {

	private Activity context;

	public ClinicProductListAdapter(Activity context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and its views are looked up once; a recycled row reuses the holder
		// stored in its tag.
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
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ClinicProductListBean productlistbean = getItem(position);
		// A null item returns the row untouched, so a recycled row still shows the earlier
		// product.
		if (productlistbean == null) {
			return convertView;
		}
		String imgurl = productlistbean.imgurl;
		// 图像
		if (!StringUtil.isNullOrEmpty(imgurl)) {
			Glide.with(mContext).load(imgurl).into(holder.iv_popularService);
		} else {
			// Loading a null model lets Glide cancel any earlier request on this ImageView, so a
			// recycled row does not finish loading or keep the previous product's picture.
			Glide.with(mContext).load((String) null).into(holder.iv_popularService);
		}

		// 名称
		if (!StringUtil.isNullOrEmpty(productlistbean.title)) {
			holder.tv_service_name.setText(productlistbean.title + "");
		} else {
			// Each else branch blanks the field so that text from a recycled row does not leak
			// into this product.
			holder.tv_service_name.setText("");
		}
		// 适用人群
		if (!StringUtil.isNullOrEmpty(productlistbean.suitperson)) {
			holder.tv_service_intro1.setText("适用人群：" + productlistbean.suitperson + "");
		} else {
			holder.tv_service_intro1.setText("");
		}

		// 服务价格
		if (!StringUtil.isNullOrEmpty(productlistbean.price)) {
			holder.tv_service_price.setText(productlistbean.price + "");
		} else {
			holder.tv_service_price.setText("");
		}

		// 使用
		if (!StringUtil.isNullOrEmpty(productlistbean.purCount)) {
			// For example, purCount "12" is shown as "12人".
			holder.tv_service_person.setText(productlistbean.purCount + "人");
		} else {
			holder.tv_service_person.setText("");
		}
		// The discount label is shown for products with a discount and hidden for the others.
		if (!StringUtil.isNullOrEmpty(productlistbean.discount)) {
			holder.btn_buy.setVisibility(View.VISIBLE);
			holder.btn_buy.setText("已优惠" + productlistbean.discount + "元");
		} else {
			holder.btn_buy.setVisibility(View.GONE);
		}

		// When ishot is null or empty, the visibility is left alone, so the row keeps whatever its
		// previous item set; only an exact "Y" shows the marker.
		if (!StringUtil.isNullOrEmpty(productlistbean.ishot)) {
			if ("Y".equals(productlistbean.ishot)) {
				holder.tv_youhui.setVisibility(View.VISIBLE);
			} else {
				holder.tv_youhui.setVisibility(View.GONE);
			}

		}

		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		ImageView iv_popularService;// 产品图
		TextView tv_service_name;
		TextView tv_service_intro1, tv_service_person, tv_service_price;
		public RelativeLayout rl_popularService;
		TextView btn_buy;
		TextView tv_youhui;

	}

}
