/*
 * Response type pairing a list of LectureItemBean entries in resultdata with a separate id string;
 * it has no toString override.
 */
package com.brameria.oasismedical.myshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myshequ.bean.LectureItemBean;

import java.util.List;

public class MyhuiFuResponse extends BaseResponse {
    private static final long serialVersionUID = 5398038671803320820L;
    public List<LectureItemBean> resultdata;
    public String id;

}
