/*
 * Response type that carries one Pinfo object in its public pi field, and prints that field in
 * toString.
 */
package com.brameria.oasismedical.myshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myshequ.bean.Pinfo;

public class GetInfoResponse extends BaseResponse {
    public Pinfo pi;

    @Override
    public String toString() {
        return "GetInfoResponse [pi=" + pi + "]";
    }


}
