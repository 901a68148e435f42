/*
 * Reply listing past consultation patients in groupList, the bean type GroupPatientListAdapter
 * draws as selectable names.
 */
package com.brameria.oasismedical.myhuizhen.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhuizhen.bean.GroupConsultationApplyInfoBean;

import java.util.List;

/**
 * 以往会诊就诊人列表
 */
public class GroupConsultationResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;

    public List<GroupConsultationApplyInfoBean> groupList;
}
