/*
 * Response type extending BaseResponse with a single public id string.
 */
package com.brameria.oasismedical.myshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

public class CreateTopicResponse extends BaseResponse {
    public String id;
}
