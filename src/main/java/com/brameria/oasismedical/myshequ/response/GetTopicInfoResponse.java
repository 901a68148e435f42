/*
 * Response type carrying one TopicInfo in its public topicinfo field, with a toString that renders
 * it in bracket form.
 */
package com.brameria.oasismedical.myshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myshequ.bean.TopicInfo;

public class GetTopicInfoResponse extends BaseResponse {
    public TopicInfo topicinfo;

    @Override
    public String toString() {
        return "GetTopicInfoResponse [topicinfo=" + topicinfo + "]";
    }

}
