/*
 * Response holding a list of PhoneDoctorSortListBean entries in the public data field, adding no
 * methods.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.PhoneDoctorSortListBean;

import java.util.List;

public class PhoneDoctorSortListResponse extends BaseResponse {

    private static final long serialVersionUID = 681654161743392884L;
    public List<PhoneDoctorSortListBean> data;
}
