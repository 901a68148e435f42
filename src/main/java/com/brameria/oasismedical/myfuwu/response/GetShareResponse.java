/*
 * Holds a code and a message as strings beside one GetShareBean, adding these fields to whatever
 * BaseResponse already defines.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.GetShareBean;

public class GetShareResponse extends BaseResponse {

    public String code;
    public String msg;
    public GetShareBean getShareBean;

    /**
     * Wraps code and msg in single quotes, so an empty value prints as '' and stays distinct from
     * null in the output.
     */
    @Override
    public String toString() {
        return "GetShareResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", getShareBean=" + getShareBean +
                '}';
    }
}
