/*
 * Parses the history or daily data reply into a HistoryDataResponse, with code, msg and one
 * HistoryDataBean from "data". Exceptions are printed, and the partly filled response is returned.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.HistoryDataBean;
import com.brameria.oasismedical.myfuwu.response.HistoryDataResponse;

/**
 * Desc：self 历史数据、当日数据列表
 */
public class HistoryDataParser extends BaseParser<HistoryDataResponse> {

    @Override
    public HistoryDataResponse parse(String result) {
        HistoryDataResponse response = null;
        try {
            response = new HistoryDataResponse();
            JSONObject jsonObject = JSONObject.parseObject(result);
            response.code = jsonObject.getString("code");
            response.msg = jsonObject.getString("msg");
            // "data" is bound as one object, so a list of entries must sit inside the bean itself.
            // A missing key leaves historyDataBean null.
            HistoryDataBean chartLineDataBean = JSONObject.parseObject(jsonObject.getString("data"), HistoryDataBean.class);
            response.historyDataBean=chartLineDataBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

}
