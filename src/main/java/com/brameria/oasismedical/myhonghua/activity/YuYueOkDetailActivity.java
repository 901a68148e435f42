/*
 * Shows the details of one appointment. An item bean is read from the intent extra "bean", and its
 * preorderid is used to request the full record. The record's fields are then written into
 * labelled TextViews, along with an optional grid of images. ViewUtils.inject binds the
 * @ViewInject fields in initView, and the request callback writes to them, so the injection must
 * run before data is shown. If there is no extra, no request is made and the views stay empty.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.CustomGridView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myhonghua.bean.MyYuYueDetail;
import com.brameria.oasismedical.myhonghua.bean.MyYuYueItemBean;
import com.brameria.oasismedical.myhonghua.request.GetYuYueDetailRequest;
import com.brameria.oasismedical.myhonghua.response.MyYuYueDetailResponse;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class YuYueOkDetailActivity extends BaseActivity {
	MyYuYueItemBean bean;

	@ViewInject(R.id.customGridView1)
	CustomGridView customGridView1;
	@ViewInject(R.id.tv_baoxianName)
	TextView tv_baoxianName;
	@ViewInject(R.id.tv_baoxianNum)
	TextView tv_baoxianNum;
	@ViewInject(R.id.tv_kehuNum)
	TextView tv_kehuNum;
	@ViewInject(R.id.tv_keshi)
	TextView tv_keshi;
	@ViewInject(R.id.tv_miaoshi)
	TextView tv_miaoshi;
	@ViewInject(R.id.tv_name)
	TextView tv_name;
	@ViewInject(R.id.tv_sex)
	TextView tv_sex;
	@ViewInject(R.id.tv_yishengName)
	TextView tv_yishengName;
	@ViewInject(R.id.tv_yuyueDate)
	TextView tv_yuyueDate;
	@ViewInject(R.id.tv_zhensuo)
	TextView tv_zhensuo;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_yuyue_ok_detail);

	}

	@Override
	public void dealLogicBeforeInitView() {
		// Null when the extra is missing; dealLogicAfterInitView checks for that before building
		// the request.
		bean = (MyYuYueItemBean) getIntent().getSerializableExtra("bean");
	}

	@Override
	public void initView() {
		setTitle("预约详情");
		// Fills every @ViewInject field below; until this call they are null.
		ViewUtils.inject(this);
	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void dealLogicAfterInitView() {
		if (bean != null) {
			GetYuYueDetailRequest request = new GetYuYueDetailRequest(bean.preorderid);
			getData(request);
		}
	}

	public void getData(BaseRequest baseRequest) {
		getNetWorkDate(RequestMaker.getInstance().getYuYueDetailRequest(baseRequest),
				new OnNetWorkComplete<MyYuYueDetailResponse>() {

					@Override
					public void onComplete(MyYuYueDetailResponse t) {
						if (t != null) {
							if (t.bean != null) {

								initDataView(t.bean);
							}
						}
					}

					@Override
					public void onNetError(String msg) {

					}
				});
	}

	public void initDataView(MyYuYueDetail bean) {

		if (bean == null) {
			return;
		}
		// Each time is split on its first space into a date part and a clock part. For begintime
		// "A 09:00" and endtime "B 10:00", daoyuanshijian is overwritten by endtime's date, giving
		// "预约日期：B   09:00至10:00". A value with no space leaves its parts as empty strings.
		if (StringUtil.isNotNull(bean.begintime) && StringUtil.isNotNull(bean.endtime)) {
			String daoyuanshijian = "", dayuangdiqu = "", jiuyuanshijian = "";
			if (bean.begintime.contains(" ")) {
				daoyuanshijian = bean.begintime.split(" ")[0];
				dayuangdiqu = bean.begintime.split(" ")[1];
			}
			if (bean.endtime.contains(" ")) {
				daoyuanshijian = bean.endtime.split(" ")[0];
				jiuyuanshijian = bean.endtime.split(" ")[1];
			}

			tv_yuyueDate.setText("预约日期：" + daoyuanshijian + "   " + dayuangdiqu + "至" + jiuyuanshijian);
		} else {
			// Otherwise the raw begin and end values are joined as they are.
			tv_yuyueDate.setText("预约日期：" + bean.begintime + "至" + bean.endtime);
		}
		tv_name.setText("姓名：" + StringUtil.getNoNullSting(bean.customername));
		tv_sex.setText("性别：" + DictionaryUtils.getValuesByCode(bean.customersexcode));
		tv_baoxianName.setText("保险公司：" + StringUtil.getNoNullSting(bean.insurancecomp));
		tv_baoxianNum.setText("保险公司：" + StringUtil.getNoNullSting(bean.cardno));
		tv_kehuNum.setText("客户号：" + StringUtil.getNoNullSting(bean.customerid));
		tv_keshi.setText("科室：" + StringUtil.getNoNullSting(bean.deptname));
		// 1006：护士 ，1005：医生
		String name = "1006".equals(bean.stafftype) ? "护士" : "医生";
		tv_yishengName.setText(name + "：" + StringUtil.getNoNullSting(bean.staffname));
		tv_zhensuo.setText("诊所：" + StringUtil.getNoNullSting(bean.clinicname));
		tv_miaoshi.setText("病情：\n      " + StringUtil.getNoNullSting(bean.symptomdesc));

		// The grid is shown only for a non-null, non-empty list of image paths; it is hidden
		// otherwise.
		if (bean.medpath != null && bean.medpath.size() != 0) {
			customGridView1.setVisibility(View.VISIBLE);
			ArrayListAdapter<String> adapter = new ArrayListAdapter<String>(this) {

				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					// Reuses a recycled row when the grid passes one; a new row is inflated only
					// the first time.
					if (convertView == null) {
						convertView = inflater.inflate(R.layout.item_imageview, null);
					}
					ImageView im = (ImageView) convertView.findViewById(R.id.imageView1);
					ImageView ig = (ImageView) convertView.findViewById(R.id.imageView2);
					// The second image is hidden on every call, so a recycled row cannot show it.
					ig.setVisibility(View.GONE);
					// Each item is an image path or URL string that RoundBitmapUtil loads into the
					// first ImageView.
					RoundBitmapUtil.getInstance().displayImage(getItem(position), im, YuYueOkDetailActivity.this);
					return convertView;
				}
			};

			adapter.setList(bean.medpath);
			customGridView1.setAdapter(adapter);
		} else {
			customGridView1.setVisibility(View.GONE);
		}

	}

	@Override
	public String ActivityTAG() {
		return "YuYueOkDetailActivity";
	}
}
