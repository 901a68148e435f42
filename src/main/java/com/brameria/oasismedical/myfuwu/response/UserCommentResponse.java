/*
 * Extends the base reply with header text for the reviewed person (head, name, introduce) and the
 * list of that person's reviews.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.UserCommentBean;

import java.util.List;

/**
 * 用户评价：被评价人的头像、姓名、简介和评价列表。
 */
public class UserCommentResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public String head;
	public String name;
	public String introduce;
	public List<UserCommentBean> list;

}
