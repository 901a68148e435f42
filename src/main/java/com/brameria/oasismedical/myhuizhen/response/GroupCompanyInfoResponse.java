/*
 * Reply holding the consultation merit text in merit, alongside the fields inherited from
 * BaseResponse.
 */
package com.brameria.oasismedical.myhuizhen.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

/**
 * 会诊优势说明（merit）
 */
public class GroupCompanyInfoResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;

    private String merit;

    public String getMerit() {
        return merit;
    }

    public void setMerit(String merit) {
        this.merit = merit;
    }
}
