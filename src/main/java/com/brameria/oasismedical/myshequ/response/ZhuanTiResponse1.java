/*
 * Response type holding LectureItemBean1 entries in beans; its toString label reads
 * ZhuanTiResponse without the trailing 1, so the output does not match the class name.
 */
package com.brameria.oasismedical.myshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myshequ.bean.LectureItemBean1;

import java.util.List;

public class ZhuanTiResponse1 extends BaseResponse {
    private static final long serialVersionUID = -4681033391994421339L;
    public List<LectureItemBean1> beans;

    @Override
    public String toString() {
        return "ZhuanTiResponse [beans=" + beans + "]";
    }

}
