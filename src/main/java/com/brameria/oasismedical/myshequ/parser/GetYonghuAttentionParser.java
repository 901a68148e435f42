package com.brameria.oasismedical.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.chat.sp.UserInfoSP;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myshequ.bean.AttentionBean;
import com.brameria.oasismedical.myshequ.bean.Pinfo;
import com.brameria.oasismedical.myshequ.response.GetYonghuAttentionResponse;

import java.util.List;

/**
 * 用户的关注
 */
public class GetYonghuAttentionParser extends BaseParser<GetYonghuAttentionResponse> {
    @Override
    public GetYonghuAttentionResponse parse(String json) {
        GetYonghuAttentionResponse response = new GetYonghuAttentionResponse();

        try {
            JSONObject parseObject = JSONObject.parseObject(json);
            response.code = parseObject.getString("code");
            response.msg = parseObject.getString("msg");

            JSONArray jsonArray = parseObject.getJSONArray("resultdata");
            List<AttentionBean> beans = JSON.parseArray(jsonArray.toJSONString(), AttentionBean.class);
            response.attentionlist = beans;

            //把关注的用户处理成pinfo，保存到本地用户信息中
            for (AttentionBean bean :
                    beans) {
                Pinfo pinfo = new Pinfo();
                pinfo.usermobile = bean.usermobile;
                pinfo.userhead = bean.userhead;
                pinfo.username = bean.username;
                UserInfoSP.getInstance(null).saveUserInfo(pinfo);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

}
