/*
 * Parses a nurse-list reply into a NurseListReponse. Code, msg and size are copied as strings, and
 * the "datalist" array is bound to DocOrNurseInfoBean items.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean;
import com.brameria.oasismedical.myhonghua.response.NurseListReponse;

public class NurseListParser extends BaseParser<NurseListReponse> {

    /**
     * 护士列表
     */
    @Override
    public NurseListReponse parse(String responseJSON) {
        NurseListReponse response = null;
        try {
            JSONObject object = null;
            response = new NurseListReponse();
            object = JSONObject.parseObject(responseJSON);
            response.code = object.getString("code");
            response.msg = object.getString("msg");
            response.size = object.getString("size");
            // Reading the array as a string means a missing "datalist" gives a null list instead
            // of an exception. The size field keeps the server's string and is not compared with
            // the list.
            response.datalist = JSONArray.parseArray(object.getString("datalist"), DocOrNurseInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

}
