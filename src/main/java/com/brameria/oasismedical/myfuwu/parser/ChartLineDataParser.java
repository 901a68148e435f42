/*
 * Parses the chart reply into a ChartLineDataResponse with code, msg and one ChartLineDataBean
 * read from "data". Failures are printed, and the partly filled response is returned.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.ChartLineDataBean;
import com.brameria.oasismedical.myfuwu.response.ChartLineDataResponse;

/**
 * Desc：健康数据项目节点和对应节点的数据
 */
public class ChartLineDataParser extends BaseParser<ChartLineDataResponse> {

    @Override
    public ChartLineDataResponse parse(String result) {
        ChartLineDataResponse response = null;
        try {
            response = new ChartLineDataResponse();
            JSONObject jsonObject = JSONObject.parseObject(result);
            response.code = jsonObject.getString("code");
            response.msg = jsonObject.getString("msg");
            // A reply with no "data" leaves chartLineDataBean null while code and msg still come
            // through.
            ChartLineDataBean chartLineDataBean = JSONObject.parseObject(jsonObject.getString("data"), ChartLineDataBean.class);
            response.chartLineDataBean=chartLineDataBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

}
