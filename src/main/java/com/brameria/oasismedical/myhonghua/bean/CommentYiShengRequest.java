/*
 * Carries a user's rating and comment for a doctor. It is a BaseRequest with Serializable public
 * string fields, so codes such as leveltype "-1" or trantype "2" travel as text. toString prints
 * only the first eight fields, staffid through bookedid. commentid, trantype, name, zhicheng,
 * tagdesc, header and tranid are left out.
 */
package com.brameria.oasismedical.myhonghua.bean;

import com.brameria.oasismedical.request.BaseRequest;

import java.io.Serializable;

public class CommentYiShengRequest extends BaseRequest implements Serializable{

	private static final long serialVersionUID = 5844532505315567768L;
	public String staffid;// 医生id
	public String stafftype;// 医生类型
	public String customerid;// 用户id
	public String consultid;
	public String content;// 用户评论内容
	public String leveltype;// 评分 1.好评 0.中评 -1.差评
	public String attitudetype;// 标签
	public String bookedid;

	public String commentid;
	public String trantype;// 2代表视频，3代表图文
	public String name,zhicheng,tagdesc,header,tranid;

	@Override
	public String toString() {
		return "CommentYiShengRequest [staffid=" + staffid + ", stafftype="
				+ stafftype + ", customerid=" + customerid + ", consultid="
				+ consultid + ", content=" + content + ", leveltype="
				+ leveltype + ", attitudetype=" + attitudetype + ", bookedid="
				+ bookedid + "]";
	}
	
	
}
