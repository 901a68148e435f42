/*
 * Holds a list of DetaListBean entries plus code and msg strings, and prints all three through
 * toString.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.DetaListBean;

import java.util.List;

public class LabInfoResponse extends BaseResponse {

    public String code;
    public List<DetaListBean> datalist;
    public String msg;

    @Override
    public String toString() {
        // Quotes code and msg, so with code "0" and msg null it yields code='0', msg='null'.
        return "LabInfoResponse{" +
                "datalist=" + datalist +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
