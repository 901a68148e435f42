/*
 * Response bean holding a list of LectureItemBean in beans; toString prints the whole list through
 * the list's own toString.
 */
package com.brameria.oasismedical.myshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myshequ.bean.LectureItemBean;

import java.util.List;

/**
 * 讲座服务列表
 */
public class ZhuanTiResponse extends BaseResponse {
    private static final long serialVersionUID = -4681033391994421339L;
    public List<LectureItemBean> beans;

    @Override
    public String toString() {
        return "ZhuanTiResponse [beans=" + beans + "]";
    }
}
