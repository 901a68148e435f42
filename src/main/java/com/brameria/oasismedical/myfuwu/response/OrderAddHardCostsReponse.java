/*
 * Holds only a list of plain strings, with no bean type for each entry.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

import java.util.List;

/*
订单上传照片
 */
public class OrderAddHardCostsReponse extends BaseResponse {

    private static final long serialVersionUID = 1202760358750055470L;

    public List<String> list;
}
