/*
 * Combines nurse detail entries and history entries with a booked date, a notice, a pay status and
 * a cancel flag into one reply.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.NurseDetailBean;
import com.brameria.oasismedical.myfuwu.bean.NurseDetailHisBean;

import java.util.ArrayList;

public class NurseDetailResponse extends BaseResponse {
    private static final long serialVersionUID = -1424430035177694852L;

    public ArrayList<NurseDetailBean> data;

    public ArrayList<NurseDetailHisBean> hisList;

    public String bookeddate;

    public String notice;

    /**
     * A primitive int, so it reads 0 rather than null when the reply never sets it.
     */
    public int payStatus;

    public String cancelFlg;

    /**
     * Lists every field in declaration order for logging, with both lists printed through their
     * elements' toString.
     */
    @Override
    public String toString() {
        return "NurseDetailResponse [data=" + data
                + ", hisList=" + hisList
                + ", bookeddate=" + bookeddate + ", notice=" + notice + ", payStatus=" + payStatus
                + ", cancelFlg=" + cancelFlg + "]";
    }

}
