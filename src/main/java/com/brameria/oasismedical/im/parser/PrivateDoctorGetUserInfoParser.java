/*
 * Reads the reply to a private doctor's request for a user's details. The envelope's error code
 * and message are read first, then the data object is re-serialized and bound to
 * PrivateDoctorGetUserInfoBean.
 */
package com.brameria.oasismedical.im.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.im.bean.PrivateDoctorGetUserInfoBean;
import com.brameria.oasismedical.im.response.PrivateDoctorGetUserInfoResponse;

/**
 * 私人医生获取 用户详情
 *
 */
public class PrivateDoctorGetUserInfoParser extends BaseParser<PrivateDoctorGetUserInfoResponse> {

    @Override
    public PrivateDoctorGetUserInfoResponse parse(String jsonStr) {
        PrivateDoctorGetUserInfoResponse response = null;
        try {
            response = new PrivateDoctorGetUserInfoResponse();
            JSONObject jsonObj = JSONObject.parseObject(jsonStr);
            response.errorCode = jsonObj.getIntValue(ERROR_CODE_PHP);
            response.error = jsonObj.getString(ERROR);
            // Missing data makes getJSONObject return null and this line throw. The exception is
            // printed, and the caller still gets errorCode and error but an unset bean field.
            String data = jsonObj.getJSONObject("data").toJSONString();
            response.privateDoctorGetUserInfoBean = JSON.parseObject(data,
                    PrivateDoctorGetUserInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
