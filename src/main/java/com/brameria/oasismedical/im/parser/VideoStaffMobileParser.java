/*
 * Reads the staff phone reply for the video service: the code and msg strings, then the data field
 * bound to VideoStaffMobileBean.
 */
package com.brameria.oasismedical.im.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.im.bean.VideoStaffMobileBean;
import com.brameria.oasismedical.im.response.VideoStaffMobileResponse;

public class VideoStaffMobileParser extends BaseParser<VideoStaffMobileResponse> {

    @Override
    public VideoStaffMobileResponse parse(String jsonStr) {
        VideoStaffMobileResponse response = null;
        try {
            response = new VideoStaffMobileResponse();

            JSONObject jsonObj = JSONObject.parseObject(jsonStr);

            response.code = jsonObj.getString("code");

            response.msg = jsonObj.getString("msg");

            // Takes data as text with getString and parses that text, unlike the other parsers
            // here, which fetch data as a JSONObject first.
            response.mVideoStaffMobileBean = JSON.parseObject(jsonObj.getString("data"), VideoStaffMobileBean.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
