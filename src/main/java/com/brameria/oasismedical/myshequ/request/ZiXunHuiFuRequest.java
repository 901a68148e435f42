package com.brameria.oasismedical.myshequ.request;

import com.brameria.oasismedical.request.BaseRequest;

public class ZiXunHuiFuRequest extends BaseRequest {

	/**
	 * Expected in encrypted form, per the field note.
	 */
	public String	consultid; 	//String		必须解密		所会主题id
	public String	userid; 	//String		必须		用户accountid（医生accountid || 用户accountid）
	public String	usertype; 	//String		必须		用户类型：1护士 2用户  3普通用户
	public String	content; 	//String		必须		回复内容
	/**
	 * Defaults to 1 for normal text; 2 marks an image reply.
	 */
	public String	bit; 	//String		必须		1正常(默认) 2图片

	public ZiXunHuiFuRequest(String consultid, String userid, String usertype, String content ,String bit) {
		super();

		this.consultid = consultid;
		this.userid = userid;
		this.usertype = usertype;
		this.content = content;
		this.bit = bit;
	}
}
