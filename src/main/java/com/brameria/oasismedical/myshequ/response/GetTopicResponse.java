/*
 * Response type carrying a list of TopicBean entries in topiclist; toString prints the list, or
 * null when the field was never set.
 */
package com.brameria.oasismedical.myshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myshequ.bean.TopicBean;

import java.util.List;

public class GetTopicResponse extends BaseResponse {
    public List<TopicBean> topiclist;

    @Override
    public String toString() {
        return "GetTopicResponse [topiclist=" + topiclist + "]";
    }


}
