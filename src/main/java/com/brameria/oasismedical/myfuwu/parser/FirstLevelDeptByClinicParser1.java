/*
 * Follows the same flow as FirstLevelDeptByClinicParser but targets
 * FirstLevelDeptByClinicResponse1 and FirstLevelDeptByClinicBean1. Code and msg are copied, and
 * the "datalist" array is bound to a bean list. Exceptions are printed and the partly filled
 * response is returned.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.response.FirstLevelDeptByClinicResponse1;
import com.brameria.oasismedical.myfuwubean.FirstLevelDeptByClinicBean1;

public class FirstLevelDeptByClinicParser1 extends BaseParser<FirstLevelDeptByClinicResponse1> {
    @Override
    public FirstLevelDeptByClinicResponse1 parse(String paramString) {
        FirstLevelDeptByClinicResponse1 firstLevelDeptByClinicResponse=null;
        try {
            firstLevelDeptByClinicResponse=new FirstLevelDeptByClinicResponse1();
            JSONObject jsonObject=JSONObject.parseObject(paramString);
            firstLevelDeptByClinicResponse.code=jsonObject.getString("code");
            firstLevelDeptByClinicResponse.msg=jsonObject.getString("msg");
            // If any "datalist" entry cannot be bound to FirstLevelDeptByClinicBean1, the failure
            // happens here, after code and msg are already set, so callers can see a code with no
            // list.
            firstLevelDeptByClinicResponse.datalist= JSON.parseArray(jsonObject.getString("datalist"),FirstLevelDeptByClinicBean1.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return firstLevelDeptByClinicResponse;
    }
}
