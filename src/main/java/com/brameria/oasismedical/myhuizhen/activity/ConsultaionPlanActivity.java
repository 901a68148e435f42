/*
 * Shows one consultation plan from the OrderDetailAllBean passed in the launching intent: person,
 * date, mode, address, amount due, scheme text, experts and fee rows. dealLogicBeforeInitView
 * reads the bean, initView looks up the views and registers the activity as click listener, and
 * dealLogicAfterInitView fills them, so the bean must be read and the views found before that last
 * step runs. When there are more than two experts the list starts collapsed to two, and the arrow
 * toggles it in onClickEvent, with list1 and idshow as the shared state. The pay bar's visibility
 * follows the consultation status string.
 */
package com.brameria.oasismedical.myhuizhen.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.myhuizhen.adapter.ConsulationFeeAdapter;
import com.brameria.oasismedical.myhuizhen.adapter.ZhuanJiaAdapter;
import com.brameria.oasismedical.myhuizhen.bean.OrderDetailAllBean;
import com.brameria.oasismedical.myhuizhen.bean.OrderDetailAllBean.ConsulationDoctorsBean;
import com.brameria.oasismedical.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 会诊方案界面
 * 
 */
public class ConsultaionPlanActivity extends BaseActivity {

	private TextView tv_consulationplan_name;
	private TextView tv_consulationplan_time;
	private TextView tv_consulation_way;
	private TextView tv_consulation_place;
	private ListView lv_consulationplan_zhuanjia;
	private OrderDetailAllBean orderDetailAllBean;
	private ImageView iv_jiantou;
	private ListView lv_consulationplan_price;
	private TextView tv_unpaid_tip;

	private TextView tv_consultation_orderprice;

	private TextView tv_consultation_submit;
	/**
	 * Status strings compared with the bean's consultation status in dealLogicAfterInitView; each
	 * listed value either shows or hides the pay bar, and calling equals on the constant means a
	 * null status never throws.
	 */
	public static final String DEFAULT = "DEFAULT";
	public static final String WAITPAYPREPRICE = "WAITPAYPREPRICE";
	public static final String HASPAYPREPRICE = "HASPAYPREPRICE";
	public static final String CONSULTATIONPLAN = "CONSULTATIONPLAN";
	public static final String CONSULTATIONSCHEME = "CONSULTATIONSCHEME";
	public static final String WAITCONSULTATIONPRICE = "WAITCONSULTATIONPRICE";
	public static final String HASCONSULTATIONPRICE = "HASCONSULTATIONPRICE";
	public static final String CONSULTATIONSTART = "CONSULTATIONSTART";
	public static final String CONSULTATIONFINOSH = "CONSULTATIONFINOSH";
	private RelativeLayout rl_consultation_pay;
	private List<ConsulationDoctorsBean> consulationDoctors;
	/** 专家列表是否已全部展开 */
	private boolean idshow = false;
	private TextView tv_project;

	private RelativeLayout rl_jiantou;
	/**
	 * Backing list for the expert adapter, created only when there are more than two experts, then
	 * cleared and refilled with two or all experts on each arrow click.
	 */
	private List<ConsulationDoctorsBean> list1;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_consulation_plan);
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

	@Override
	public void dealLogicBeforeInitView() {
		setTitle("会诊方案");
		// Stays null if the intent lacks this extra, in which case dealLogicAfterInitView leaves
		// every view as the layout defines it.
		orderDetailAllBean = (OrderDetailAllBean) this.getIntent().getSerializableExtra("orderDetailAllBean_data");

	}

	@Override
	public void initView() {
		tv_consulationplan_name = (TextView) findViewById(R.id.tv_consulationplan_name);
		tv_consulationplan_time = (TextView) findViewById(R.id.tv_consulationplan_time);
		tv_consulation_way = (TextView) findViewById(R.id.tv_consulation_way);
		tv_consulation_place = (TextView) findViewById(R.id.tv_consulation_place);
		lv_consulationplan_zhuanjia = (ListView) findViewById(R.id.lv_consulationplan_zhuanjia);
		iv_jiantou = (ImageView) findViewById(R.id.iv_jiantou);
		lv_consulationplan_price = (ListView) findViewById(R.id.lv_consulationplan_price);
		tv_unpaid_tip = (TextView) findViewById(R.id.tv_unpaid_tip);
		tv_project = (TextView) findViewById(R.id.tv_project);

		rl_jiantou = (RelativeLayout) findViewById(R.id.rl_jiantou);
		tv_consultation_orderprice = (TextView) findViewById(R.id.tv_consultation_orderprice);
		tv_consultation_submit = (TextView) findViewById(R.id.tv_consultation_submit);
		rl_consultation_pay = (RelativeLayout) findViewById(R.id.rl_consultation_pay);

		tv_consultation_submit
				.setOnClickListener(this);

		iv_jiantou
				.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {

		if (orderDetailAllBean != null) {
			tv_consulationplan_name.setText(orderDetailAllBean
					.getConsultationRelationPerson());
			// An empty date leaves the layout's own text in place instead of clearing it.
			if (!TextUtil.isEmpty(orderDetailAllBean.getConsultationDate())) {
				tv_consulationplan_time.setText(orderDetailAllBean
						.getConsultationDate());
			}
			tv_consulation_way.setText(orderDetailAllBean
					.getConsultationModeStr());
			// Unlike the date, an empty address is cleared explicitly to an empty string.
			if (TextUtil
					.isEmpty(orderDetailAllBean.getConsultationAddress()))
				tv_consulation_place.setText("");
			else
				tv_consulation_place.setText(orderDetailAllBean
						.getConsultationAddress());

			tv_consultation_orderprice.setText(orderDetailAllBean
					.getNeedPayPrice());

			tv_project.setText(orderDetailAllBean
					.getConsultationSchemeExplains());

			consulationDoctors = orderDetailAllBean.getConsulationDoctors();
			if (consulationDoctors != null && consulationDoctors.size() > 0) {
				// With more than two experts only the first two are shown and the arrow row
				// appears; for example five experts give list1 two entries, and expanding reveals
				// the other three.
				if (consulationDoctors.size() > 2) {
					// 超过两位专家时先只显示前两位
					list1 = new ArrayList<ConsulationDoctorsBean>();
					for (int i = 0; i < 2; i++) {
						list1.add(consulationDoctors.get(i));
					}
					rl_jiantou.setVisibility(View.VISIBLE);
					lv_consulationplan_zhuanjia.setAdapter(new ZhuanJiaAdapter(
							ConsultaionPlanActivity.this, list1));
				} else {
					rl_jiantou.setVisibility(View.GONE);
					lv_consulationplan_zhuanjia.setAdapter(new ZhuanJiaAdapter(
							ConsultaionPlanActivity.this, consulationDoctors));
				}
			} else {
				// With no experts, no adapter is set and the arrow row stays hidden.
				rl_jiantou.setVisibility(View.GONE);
			}

			// DEFAULT, WAITPAYPREPRICE, CONSULTATIONSCHEME and WAITCONSULTATIONPRICE show the pay
			// bar; the five paid, planned, started or finished statuses hide it; any other or null
			// status keeps the layout's visibility.
			if (DEFAULT.equals(orderDetailAllBean.getConsultationStatus())
					|| WAITPAYPREPRICE.equals(orderDetailAllBean
							.getConsultationStatus())) {
				rl_consultation_pay.setVisibility(View.VISIBLE);
			} else if (HASPAYPREPRICE.equals(orderDetailAllBean
					.getConsultationStatus())
					|| CONSULTATIONPLAN.equals(orderDetailAllBean
							.getConsultationStatus())) {
				rl_consultation_pay.setVisibility(View.GONE);
			} else if (CONSULTATIONSCHEME.equals(orderDetailAllBean
					.getConsultationStatus())
					|| WAITCONSULTATIONPRICE.equals(orderDetailAllBean
							.getConsultationStatus())) {
				rl_consultation_pay.setVisibility(View.VISIBLE);
			} else if (HASCONSULTATIONPRICE.equals(orderDetailAllBean
					.getConsultationStatus())
					|| CONSULTATIONSTART.equals(orderDetailAllBean
							.getConsultationStatus())) {
				rl_consultation_pay.setVisibility(View.GONE);
			} else if (CONSULTATIONFINOSH.equals(orderDetailAllBean
					.getConsultationStatus())) {
				rl_consultation_pay.setVisibility(View.GONE);
			}

			// Fee rows are bound for every status, not only for those that show the pay bar.
			ConsulationFeeAdapter feeadapter = new ConsulationFeeAdapter(ConsultaionPlanActivity.this,
					orderDetailAllBean.getConsultationPrices());
			lv_consulationplan_price.setAdapter(feeadapter);
		}
	}

	@Override
	public void onClickEvent(View v) {
 // Only the arrow is handled here; idshow tells whether the full expert list is currently showing.
 if (v.getId() == R.id.iv_jiantou) {
				if (!idshow) {
					// Expanding needs more than two experts, which also guarantees list1 was
					// created in dealLogicAfterInitView; otherwise the click changes nothing.
					if (consulationDoctors != null
							&& consulationDoctors.size() > 2) {
						list1.clear();
						list1.addAll(consulationDoctors);
						ZhuanJiaAdapter adapter = new ZhuanJiaAdapter(
								ConsultaionPlanActivity.this, list1);
						// A fresh adapter is bound so the list view shows the refilled list1.
						lv_consulationplan_zhuanjia
								.setAdapter(new ZhuanJiaAdapter(
										ConsultaionPlanActivity.this, list1));
						adapter.notifyDataSetChanged();
						iv_jiantou.setImageResource(R.drawable.shang);
						idshow = true;

					}

				} else {
					// Collapsing is reached only after an expansion, which required more than two
					// experts, so list1 exists and indexes 0 and 1 are in range.
					if (consulationDoctors != null
							&& consulationDoctors.size() > 0) {
						list1.clear();
						for (int i = 0; i < 2; i++) {
							list1.add(consulationDoctors.get(i));
						}
                    ZhuanJiaAdapter adapter = new ZhuanJiaAdapter(ConsultaionPlanActivity.this, list1);
                    lv_consulationplan_zhuanjia.setAdapter(new ZhuanJiaAdapter(
                            ConsultaionPlanActivity.this, list1));
                    adapter.notifyDataSetChanged();
						// Arrow image and flag return to the collapsed state so the next click
						// expands again.
						iv_jiantou.setImageResource(R.drawable.xia);
						idshow = false;

					}

				}
		}
	}

}
