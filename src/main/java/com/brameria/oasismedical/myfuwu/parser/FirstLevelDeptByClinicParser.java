/*
 * Parses a code/msg reply whose "datalist" array becomes a list of FirstLevelDeptByClinicBean on a
 * FirstLevelDeptByClinicResponse. Parsing errors are printed, not rethrown, and the response built
 * so far is returned.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.response.FirstLevelDeptByClinicResponse;
import com.brameria.oasismedical.myfuwubean.FirstLevelDeptByClinicBean;

public class FirstLevelDeptByClinicParser extends BaseParser<FirstLevelDeptByClinicResponse> {
    @Override
    public FirstLevelDeptByClinicResponse parse(String paramString) {
        // Declared null but assigned first thing in the try, so callers get null only if the
        // response constructor itself throws.
        FirstLevelDeptByClinicResponse firstLevelDeptByClinicResponse=null;
        try {
            firstLevelDeptByClinicResponse=new FirstLevelDeptByClinicResponse();
            JSONObject jsonObject=JSONObject.parseObject(paramString);
            firstLevelDeptByClinicResponse.code=jsonObject.getString("code");
            firstLevelDeptByClinicResponse.msg=jsonObject.getString("msg");
            // The key is lowercase "datalist", unlike the "dataList" key several other parsers
            // here read.
            firstLevelDeptByClinicResponse.datalist= JSON.parseArray(jsonObject.getString("datalist"),FirstLevelDeptByClinicBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return firstLevelDeptByClinicResponse;
    }
}
