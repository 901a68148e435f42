/*
 * Holds a list of ClinicSchedulingBean entries in datalist, reachable both as a public field and
 * through a getter and setter.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.ClinicSchedulingBean;

import java.util.List;

public class ScheduleByDateResponse extends BaseResponse {

	private static final long serialVersionUID = 7478856729968958538L;
	/**
     * 诊所医生列表
     */
    public List<ClinicSchedulingBean> datalist;

    public List<ClinicSchedulingBean> getDatalist() {
        return datalist;
    }

    /**
     * Stores the given reference, so later changes to that list show up here too.
     */
    public void setDatalist(List<ClinicSchedulingBean> datalist) {
        this.datalist = datalist;
    }
}
