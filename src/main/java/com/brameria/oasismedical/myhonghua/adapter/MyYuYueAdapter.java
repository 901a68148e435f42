/*
 * Binds appointment records to item_my_yuyue rows showing patient, date, order number, an optional
 * staff line and a status label, each prefixed with a string resource. The stafftype code picks
 * nurse or doctor wording and the type icon. getStatus is a separate helper: it maps a numeric
 * status code to a label on a given TextView and writes a category code into the bean's type
 * field, while getView itself shows statusname. A CancleYuYueListener is stored through its
 * setter.
 */
package com.brameria.oasismedical.myhonghua.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myhonghua.bean.MyYuYueItemBean;

/**
 * 我的->我的红花->我的医护
 * 
 * @ClassName:MyYuYueAdapter
 * @PackageName: com.brameria.oasismedical.myhonghua.adapter
 */
public class MyYuYueAdapter extends ArrayListAdapter<MyYuYueItemBean> {
	/**
	 * Only this exact stafftype counts as nurse; any other value, null included, gets doctor text
	 * and icon, because equals is called on the constant.
	 */
	private final String STAFFTYPE_NUIRS = "1006";// 如果是护士，那么为此值

	/**
	 * Kept as a field and reassigned on every getView call, so it only refers to the row most
	 * recently bound.
	 */
	private ViewHolder viewHolder;

	public MyYuYueAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_my_yuyue, null);
			viewHolder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);
			viewHolder.tv_kuhu_num = (TextView) convertView
					.findViewById(R.id.tv_kuhu_num);
			viewHolder.tv_date = (TextView) convertView
					.findViewById(R.id.tv_date);
			viewHolder.tv_yi_sheng_num = (TextView) convertView
					.findViewById(R.id.tv_yi_sheng_num);
			viewHolder.tv_isok = (TextView) convertView
					.findViewById(R.id.tv_isok);
			viewHolder.iv_yuyuetype = (ImageView) convertView
					.findViewById(R.id.iv_yuyuetype);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		MyYuYueItemBean bean = getItem(position);
		viewHolder.tv_name.setText(StringUtil.getIdString(R.string.huanzhexinxi)
				+ StringUtil.getNoNullSting(bean.customername));
		// Only the text before the first space of begintime is kept, e.g. a date followed by a
		// time shows just the date; getYYstring swaps in R.string.weiqueren when
		// StringUtil.isNotNull rejects that piece.
		viewHolder.tv_date.setText(StringUtil.getIdString(R.string.yuyueriqi)
				+ getYYstring(StringUtil.getNoNullSting(bean.begintime).split(" ")[0]));
		viewHolder.tv_kuhu_num.setText(StringUtil.getIdString(R.string.yuyuedanhaof)
				+ StringUtil.getNoNullSting(bean.preorderid));
		// VISIBLE is set again here because a recycled row may have been hidden by the else
		// branch.
		if (!StringUtil.isNullOrEmpty(bean.staffname)) {
			viewHolder.tv_yi_sheng_num.setVisibility(View.VISIBLE);
			viewHolder.tv_yi_sheng_num.setText((STAFFTYPE_NUIRS
					.equals(bean.stafftype) ? StringUtil.getIdString(R.string.hushi)
					: StringUtil.getIdString(R.string.yisheng))
					+ "："
					+ getYYstring(StringUtil.getNoNullSting(bean.staffname)));
		} else {
			viewHolder.tv_yi_sheng_num.setVisibility(View.GONE);
		}
		// The icon uses the same stafftype test as the staff label, so icon and wording always
		// agree.
		viewHolder.iv_yuyuetype
				.setImageResource(STAFFTYPE_NUIRS.equals(bean.stafftype) ? R.drawable.icon_yuyue_type_hushi
						: R.drawable.icon_yuyue_type_yisheng);

		// The stored statusname is shown as is; the code mapping in getStatus is not applied here.
		if (!StringUtil.isNullOrEmpty(bean.statusname)) {
			viewHolder.tv_isok.setText(bean.statusname);
		} else {
			viewHolder.tv_isok.setText("");
		}

		return convertView;
	}

	class ViewHolder {
		/** 用户信息 */
		TextView tv_name;
		/** 日期*/
		TextView tv_date;
		/** 预约流水号 */
		TextView tv_kuhu_num;
		/** 医生信息 */
		TextView tv_yi_sheng_num;
		/** 当前状态 */
		TextView tv_isok;
		/** 预约类型 */
		ImageView iv_yuyuetype;
	}

	private String getYYstring(String yystring) {

		return StringUtil.isNotNull(yystring) ? yystring
				: StringUtil.getIdString(R.string.weiqueren);
	}

	public CancleYuYueListener cancleYuYueListener;

	public interface CancleYuYueListener {
		public void cancle(MyYuYueItemBean bean);
	}

	public void setCancleYuYueListener(CancleYuYueListener cancleYuYueListener) {
		this.cancleYuYueListener = cancleYuYueListener;
	}

	public void getStatus(MyYuYueItemBean bean, TextView tv_isok) {

		boolean ishushi = STAFFTYPE_NUIRS.equals(bean.stafftype);
		// status must hold an integer string; Integer.parseInt throws NumberFormatException on
		// null or on non-numeric text.
		switch (Integer.parseInt(bean.status)) {
		case 3000:
			tv_isok.setText(R.string.weichuli);
			// type ends up "0" for 3000, 3001 and 3201, "2" for 3501, "3" for 3502, and "1" for
			// every other code, including unknown ones.
			bean.type = "0";
			break;
		case 3001:
			tv_isok.setText("待确认");
			bean.type = "0";
			break;
		// Five codes fall through to the same label.
		case 3100:// 患者取消
		case 3101:
		case 3112:
		case 3122:
		case 3132:
			tv_isok.setText(R.string.yiquxiao);
			bean.type = "1";
			break;
		// For these three codes the text follows stafftype, not the code: 3131 still shows the
		// nurse text when stafftype is "1006".
		case 3111:// 护士取消
		case 3121:
		case 3131:// 医生取消
			tv_isok.setText(ishushi ? StringUtil.getIdString(R.string.hushiquxiao)
					: StringUtil.getIdString(R.string.yishengquxiao));
			bean.type = "1";
			break;
		case 3201:
			tv_isok.setText(ishushi ? StringUtil.getIdString(R.string.daihuli)
					: StringUtil.getIdString(R.string.daijiuzheng));
			bean.type = "0";
			break;
		case 3301:// 审核不通过
			tv_isok.setText(R.string.shenhebutongguo);
			bean.type = "1";
			break;
		case 3401:// 接诊
			tv_isok.setText(ishushi ? StringUtil.getIdString(R.string.hulizhong)
					: StringUtil.getIdString(R.string.jiuzhengzhong));
			bean.type = "1";
			break;
		case 3501:// 待付款，
			tv_isok.setText(R.string.daifukuan);
			bean.type = "2";
			break;
		case 3502:// 服务结束
			tv_isok.setText(ishushi ? StringUtil.getIdString(R.string.hulijieshu)
					: StringUtil.getIdString(R.string.yijiuzhen));
			bean.type = "3";
			break;
		case 3601:// 已评价
			tv_isok.setText(R.string.yipingjia);

			bean.type = "1";
			break;
		case 3701:// 双约
			tv_isok.setText(ishushi ? StringUtil.getIdString(R.string.hushishuangyue)
					: StringUtil.getIdString(R.string.yishengshuagyue));
			bean.type = "1";
			break;
		case 3702:// 用户双约
			tv_isok.setText(R.string.yonghushuangyue);
			bean.type = "1";
			break;
		case 3801:// 已过期
			tv_isok.setText(R.string.yiguoqi);
			bean.type = "1";
			break;
		// Unknown codes clear the label rather than leave the recycled text.
		default:
			tv_isok.setText("");
			bean.type = "1";
			break;

		}

	}
}
