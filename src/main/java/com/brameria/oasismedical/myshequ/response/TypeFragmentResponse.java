/*
 * Response bean declaring its own code and msg strings plus a list of TypeFragmentBean in
 * datalist; toString wraps code and msg in single quotes and prints the list through the list's
 * own toString.
 */
package com.brameria.oasismedical.myshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myshequ.bean.TypeFragmentBean;

import java.util.List;

public class TypeFragmentResponse extends BaseResponse{
    public String code;
    public String msg;
    public List<TypeFragmentBean> datalist;

    @Override
    public String toString() {
        return "TypeFragmentResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", datalist=" + datalist +
                '}';
    }
}
