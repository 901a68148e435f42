/*
 * Reuses the doctor booking screen with staff type 1006. When the intent carries a schedule list,
 * it books against the first selected entry of that list instead of sending the inherited request.
 */
package com.brameria.oasismedical.myfuwu.activity;

import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.bean.YiShengRiChengBean;
import com.brameria.oasismedical.myfuwu.request.ShengChengYuYueDanRequest;

import java.util.List;

/**
 * 预约护士：和预约医生一样确认时间并填写就诊人。从门诊排班进来时带 beans（排班列表），
 * 按其中选中的排班生成预约单。
 */
public class OrderNurseActivity extends OrderDocActivity {

	/**
	 * First entry of the beans extra whose isselected is true. It stays null when the list is
	 * missing or nothing is selected, and then every inherited behaviour applies unchanged.
	 */
	private YiShengRiChengBean scheduleBean;

	@Override
	protected String getStaffType() {
		return "1006";
	}

	@SuppressWarnings("unchecked")
	@Override
	public void dealLogicBeforeInitView() {
		// The parent runs first so that the schedule values below overwrite the staffid, bookdate
		// and booktime it set; dealLogicAfterInitView then displays the overwritten values.
		super.dealLogicBeforeInitView();
		List<YiShengRiChengBean> beans = (List<YiShengRiChengBean>) getIntent().getSerializableExtra("beans");
		if (beans != null) {
			for (YiShengRiChengBean b : beans) {
				if (b.isselected) {
					scheduleBean = b;
					break;
				}
			}
		}
		if (scheduleBean != null) {
			staffid = scheduleBean.accountid;
			bookdate = scheduleBean.setdateformat;
			booktime = scheduleBean.typestr;
		}
	}

	@Override
	protected void submit(String name, String mobile, String symptom) {
		// Without a selected schedule entry, the parent's doctor-style request is sent with this
		// class's staff type.
		if (scheduleBean == null) {
			super.submit(name, mobile, symptom);
			return;
		}
		ShengChengYuYueDanRequest request = new ShengChengYuYueDanRequest(userInfo.accountid, userInfo.customerid,
				scheduleBean.scheduleid, getStaffType(), scheduleBean.accountid, scheduleBean.setdateformat, "1106",
				"");
		// The contact name, mobile and symptom are set as fields after construction rather than
		// passed to the constructor.
		request.contact = name;
		request.contactmobile = mobile;
		request.symptomdesc = symptom;
		sendOrder(RequestMaker.getInstance().getShengChengYuYueDanRequestBySchedule(request));
	}

}
