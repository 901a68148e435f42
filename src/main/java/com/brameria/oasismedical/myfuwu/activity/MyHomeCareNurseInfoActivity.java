/*
 * Reuses the doctor screen, changing only the staff type sent and the title chosen.
 */
package com.brameria.oasismedical.myfuwu.activity;

/**
 * 我关注的居家护理护士：和医生详情相同，按护士查询服务记录。
 */
public class MyHomeCareNurseInfoActivity extends MyHomeCareDoctorInfoActivity {

	@Override
	protected String getStaffType() {
		return "1006";
	}

}
