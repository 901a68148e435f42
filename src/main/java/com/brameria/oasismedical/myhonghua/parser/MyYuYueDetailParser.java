/*
 * Builds a MyYuYueDetailResponse from a reply whose parts are all optional. Four status strings
 * are copied first, and the main detail is then taken from "data" or "results". Each of the keys
 * "booked", "receipt", "comment", "user" and "record" is bound to its own bean only when it is
 * present.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.MyYuYueDetail;
import com.brameria.oasismedical.myhonghua.bean.MyYuYueItemBean;
import com.brameria.oasismedical.myhonghua.bean.YuYueBean;
import com.brameria.oasismedical.myhonghua.bean.YuYueDetailBooked;
import com.brameria.oasismedical.myhonghua.bean.YuYueDetailComment;
import com.brameria.oasismedical.myhonghua.bean.YuYueDetailReceipt;
import com.brameria.oasismedical.myhonghua.bean.YuYueDetailReport;
import com.brameria.oasismedical.myhonghua.bean.YuYueDetailUser;
import com.brameria.oasismedical.myhonghua.response.MyYuYueDetailResponse;

public class MyYuYueDetailParser extends BaseParser<MyYuYueDetailResponse> {

	@Override
	public MyYuYueDetailResponse parse(String responseJSON) {
		MyYuYueDetailResponse response = null;
		try {
			JSONObject object = null;
			response = new MyYuYueDetailResponse();
			object = JSONObject.parseObject(responseJSON);
			response.code = object.getString("code");
			response.msg = object.getString("msg");
			response.status = object.getString("status");
			response.message = object.getString("message");
			 // The substring test scans the raw text, so it also passes when "data" appears
			 // anywhere, such as inside a value. The null check below is what guards the parse.
			 if (responseJSON.contains("data")) {
				 if (object.getString("data")!=null) {
					 response.bean = JSONObject.parseObject(object.getString("data"), MyYuYueDetail.class);
				}
			}
			// This runs after the "data" branch, so when both keys hold values, bean ends up built
			// from "results".
			if (responseJSON.contains("results")) {
				if (object.getString("results")!=null) {
					 response.bean = JSONObject.parseObject(object.getString("results"), MyYuYueDetail.class);
				}
			}
			if (object.getString("booked")!=null) {
				// One "booked" object is bound three times, to YuYueBean, YuYueDetailBooked and
				// MyYuYueItemBean, filling result, booked and yuyuebean.
				response.result = JSON.parseObject(object.getString("booked"),YuYueBean.class);
				response.booked = JSON.parseObject(object.getString("booked"),YuYueDetailBooked.class);
				response.yuyuebean = JSON.parseObject(object.getString("booked"),MyYuYueItemBean.class);
			}
			if (object.getString("receipt")!=null) {
				response.receipt = JSON.parseObject(object.getString("receipt"), YuYueDetailReceipt.class);
			}
			if (object.getString("comment")!=null) {
				response.comment = JSON.parseObject(object.getString("comment"), YuYueDetailComment.class);
			}
			if (object.getString("user")!=null) {
				response.user = JSON.parseObject(object.getString("user"), YuYueDetailUser.class);
			}
			if (object.getString("record")!=null) {
				response.record = (JSON.parseObject(object.getString("record"), YuYueDetailReport.class));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
