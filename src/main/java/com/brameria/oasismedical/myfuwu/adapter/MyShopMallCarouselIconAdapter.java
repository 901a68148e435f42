/*
 * Builds carousel pages for a ViewPager from ShopMallCarouselIconBean entries, loading each page's
 * picture through NetWorkImageView and making it clickable when the entry has content. The click
 * routes by redictType: "0" opens WebActivityForHome with content as the page, and "2" treats
 * content as an id and uses the numeric type to pick a nurse, product, clinic or doctor-or-nurse
 * detail screen through TurnToActivityUtils. Positions are wrapped modulo the list size, so any
 * position beyond the list maps back onto an entry.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.MyPagerAdapter;
import com.brameria.oasismedical.framework.cacheimage.NetWorkImageView;
import com.brameria.oasismedical.myfuwu.activity.ClinicDetailActivity;
import com.brameria.oasismedical.myfuwu.activity.ServerDetailWebActivity;
import com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean;
import com.brameria.oasismedical.myfuwu.bean.HuLiChanPingBean;
import com.brameria.oasismedical.myfuwu.bean.ShopMallCarouselIconBean;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.util.TurnToActivityUtils;

/**
 * 轮播图片适配器
 * 
 */
public class MyShopMallCarouselIconAdapter extends
		MyPagerAdapter<ShopMallCarouselIconBean> {
	/**
	 * This Activity is what the TurnToActivityUtils calls below receive, while inflation and the
	 * web intent use the superclass's mContext.
	 */
	private Activity context;

	public MyShopMallCarouselIconAdapter(Activity context) {
		super(context);
		this.context = context;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_pager,
				null);
		NetWorkImageView imageView = (NetWorkImageView) view
				.findViewById(R.id.imageView1);
		// Example: with 3 entries, position 7 gives 7 % 3 = 1, the second entry; an empty list
		// makes this a division by zero, so at least one entry is required.
		int i = position % getList().size();
		final ShopMallCarouselIconBean bean = getList().get(i);
		/* 加载 图片 */
		imageView.loadBitmap(bean.pictureurl, R.drawable.pictures_no, false);
		// Entries with null or empty content get no click listener, so tapping them does nothing.
		if (!StringUtil.isNullOrEmpty(bean.content)) {
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if ("0".equals(bean.redictType)) {
						Intent intent = new Intent(mContext,
								WebActivityForHome.class);
						intent.putExtra("webInfo", bean.content);
						intent.putExtra("ifNavigation", "0");
						mContext.startActivity(intent);
					} else if ("2".equals(bean.redictType)) {
						try {
							String content = bean.content;// 详情id
							// A null or non-numeric type makes parseInt throw; the catch below
							// swallows it, so the tap ends without navigating.
							int type = Integer.parseInt(bean.type);// 类型
							Intent intent = new Intent();
							switch (type) {
							case 1:
								DocOrNurseInfoBean info = new DocOrNurseInfoBean();
								info.nurseid = content;// 跳转时目前是id
								// The nurse id comes from content, and the staff type is fixed for
								// this case.
								info.stafftype = "1006";// 类型为护士
								TurnToActivityUtils.DocOrNurseDetailActivity(
										context, info, false, 1000);
								break;
							case 2:
								HuLiChanPingBean info1 = new HuLiChanPingBean();
								info1.id = content;
								Intent intent2 = new Intent();
								intent2.putExtra("chanPingBean", info1);
								TurnToActivityUtils.turnToActivty(context,
										intent2, ServerDetailWebActivity.class);

								break;
							case 3:// 诊所
								Intent intent3 = new Intent();
								intent3.putExtra("clinicId", content);
								intent3.putExtra("distance", "");
								TurnToActivityUtils.turnToActivty(context,
										intent3, ClinicDetailActivity.class);
								break;
							case 4:
								TurnToActivityUtils.DoctorOrNurseDetailActivity(
										context, content, true);
								break;
							// Types other than 1 to 4 make no TurnToActivityUtils call.
							default:
								break;
							}
							context.startActivity(intent);
						} catch (Exception e) {
							return;
						}
					}

				}
			});

		}
		// Adding the view to the container and returning it is what ViewPager expects from
		// instantiateItem; the returned view is the object the pager tracks the page by.
		container.addView(view);
		return view;
	}



}
