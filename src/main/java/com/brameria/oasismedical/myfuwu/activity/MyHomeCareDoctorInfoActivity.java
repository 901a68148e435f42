/*
 * Shows the details of one followed home-care staff member from the intent and lists the current
 * user's service orders with that person. BaseActivity's hooks run in order: the bean is read
 * first, then views are bound, then the header is filled and the order request is sent.
 * getStaffType sets both the title and the staff type sent with the order query, so a subclass
 * only overrides it to reuse the whole screen.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.bean.MyHomeCareNurse;
import com.brameria.oasismedical.myfuwu.bean.MyHomeCareNurseOrderBean;
import com.brameria.oasismedical.myfuwu.response.MyHomeCareNurseOrderReponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的居家护理医生：头像、姓名、职称、评分、预约次数，以及我和他之间的服务记录。
 * MyHomeCareNurseInfoActivity 是护士版本。
 */
public class MyHomeCareDoctorInfoActivity extends BaseActivity {

	private ImageView iv_avatar;
	private TextView tv_name;
	private TextView tv_type;
	private RatingBar rb_average;
	private TextView tv_bespeak;
	private ListView lv_orders;
	private TextView tv_empty;
	/**
	 * Read from the "MyHomeCareNurse" extra; when it is absent the screen stays blank and no
	 * request is sent.
	 */
	private MyHomeCareNurse nurse;

	/**
	 * 医生为 1005，护士为 1006
	 */
	protected String getStaffType() {
		return "1005";
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_my_homecare_staff_info);
	}

	@Override
	public void dealLogicBeforeInitView() {
		nurse = (MyHomeCareNurse) getIntent().getSerializableExtra("MyHomeCareNurse");
	}

	@Override
	public void initView() {
		// Checks getStaffType rather than using a fixed title, so a subclass returning "1006" gets
		// the nurse title.
		setTitle("1005".equals(getStaffType()) ? "医生详情" : "护士详情");
		iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_type = (TextView) findViewById(R.id.tv_type);
		rb_average = (RatingBar) findViewById(R.id.rb_average);
		tv_bespeak = (TextView) findViewById(R.id.tv_bespeak);
		lv_orders = (ListView) findViewById(R.id.lv_orders);
		tv_empty = (TextView) findViewById(R.id.tv_empty);
	}

	@Override
	public void dealLogicAfterInitView() {
		if (nurse == null) {
			return;
		}
		RoundBitmapUtil.getInstance().displayImage(nurse.getHeadImg(), iv_avatar, this);
		tv_name.setText(StringUtil.getNoNullSting(nurse.getPersonName()));
		tv_type.setText(StringUtil.getNoNullSting(nurse.getPositionTitle()));
		tv_bespeak.setText(StringUtil.getNoNullSting(nurse.getBespeak()));
		// The rating text may be null or not numeric; parseFloat then throws and the bar falls
		// back to zero, e.g. "4.5" shows four and a half stars, "" shows none.
		try {
			rb_average.setRating(Float.parseFloat(nurse.getAverStar()));
		} catch (Exception e) {
			rb_average.setRating(0);
		}
		// Only reached with a non-null nurse, so getOrders can read nurse.getPersonId() without a
		// check.
		getOrders();
	}

	private void getOrders() {
		UserInfo userInfo = softApplication.getUserInfo();
		// With no logged-in user no query is sent and the empty hint keeps its layout visibility.
		if (userInfo == null) {
			return;
		}
		getNetWorkDate(RequestMaker.getInstance().getMyHomeCareNurseSeiviceOrder(userInfo.customerid,
				nurse.getPersonId(), getStaffType()),
				new HttpRequestAsyncTask.OnCompleteListener<MyHomeCareNurseOrderReponse>() {

					@Override
					public void onComplete(MyHomeCareNurseOrderReponse result, String resultString) {
						List<String> rows = new ArrayList<String>();
						// A non-"0" code, a null result or a null list all leave rows empty, so
						// the empty hint shows. Each row joins the booked name, begin time and
						// status with two spaces, using getNoNullSting for each field.
						if (result != null && "0".equals(result.code) && result.myHomeCareNurseOrderBeanList != null) {
							for (MyHomeCareNurseOrderBean order : result.myHomeCareNurseOrderBeanList) {
								rows.add(StringUtil.getNoNullSting(order.homecarebookedname) + "  "
										+ StringUtil.getNoNullSting(order.begintime) + "  "
										+ StringUtil.getNoNullSting(order.statusname));
							}
						}
						tv_empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
						lv_orders.setAdapter(new ArrayAdapter<String>(MyHomeCareDoctorInfoActivity.this,
								android.R.layout.simple_list_item_1, rows));
					}

					@Override
					public void onError() {
						// Only the hint is shown; the list keeps any adapter it already had.
						tv_empty.setVisibility(View.VISIBLE);
					}
				});
	}

	@Override
	public void onClickEvent(View v) {
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

}
