/*
 * Holds a list of HealthRecordBean entries together with an isOpen flag that is kept as a string,
 * not a boolean.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.HealthRecordBean;

import java.util.List;

public class HealthRecordDataResponse extends BaseResponse{
    private static final long serialVersionUID = -6870963021569020166L;
    public List<HealthRecordBean> healthRecordDataList;
    public String isOpen;
    /**
     * Prints both fields for logging, with the list shown through each bean's own toString.
     */
    @Override
    public String toString() {
        return "HealthRecordDataResponse [healthRecordDataList=" + healthRecordDataList + ", isOpen=" + isOpen + "]";
    }

}
