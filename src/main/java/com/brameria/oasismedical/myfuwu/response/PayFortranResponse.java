/*
 * Extends SubBaseResponse rather than BaseResponse and carries one PayFortranBean in data.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.myfuwu.bean.PayFortranBean;

public class PayFortranResponse extends SubBaseResponse {

     private static final long serialVersionUID = 2147841618444508415L;

    // 是 提交参数等
    public PayFortranBean  data;


}
