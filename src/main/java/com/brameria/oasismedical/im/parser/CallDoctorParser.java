/*
 * Reads the reply to a customer service phone lookup. The error code and message come from the
 * envelope first, then the data object is mapped onto a CallDoctorBean.
 */
package com.brameria.oasismedical.im.parser;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.im.bean.CallDoctorBean;
import com.brameria.oasismedical.im.response.CallDoctorResponse;

/***
 * 视频服务呼叫医生 查询客服电话
 *
 */
public class CallDoctorParser extends BaseParser<CallDoctorResponse> {

    @Override
    public CallDoctorResponse parse(String jsonStr) {
        CallDoctorResponse response = null;
        try {
            response = new CallDoctorResponse();
            JSONObject jsonObj = JSONObject.parseObject(jsonStr);
            // getIntValue yields 0 when the key is missing instead of throwing.
            response.errorCode = jsonObj.getIntValue(ERROR_CODE_PHP);
            response.error = jsonObj.getString(ERROR);
            Log.i("error1",response.errorCode+""+response.error);
            // A reply without data throws here; the code and message set above are kept, and only
            // callDoctorBean stays unset.
            String data = jsonObj.getJSONObject("data").toJSONString();
            response.callDoctorBean = JSON.parseObject(data, CallDoctorBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
