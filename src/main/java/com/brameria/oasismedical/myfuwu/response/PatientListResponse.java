/*
 * Pairs a patient list with a condition list as two separate lists, so either can be empty or null
 * independently of the other.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.ConditionBean;
import com.brameria.oasismedical.myfuwu.bean.PatientListBean;

import java.util.List;

/**
 * 预约护士.
 *
 */
public class PatientListResponse extends BaseResponse {
    private static final long serialVersionUID = -2141688156024412358L;
    public List<PatientListBean> patientlist;
    public List<ConditionBean> conditionlist;


}
