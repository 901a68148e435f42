/*
 * Extends the base reply with a total count kept as text and two lists of the same comment type,
 * each filled from a different array.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.UserAuleComment;

import java.util.List;

/**
 * 医生/护士的用户评价：总数、评价列表。
 */
public class UserAlueCommentResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	/** 评价总数 */
	public String count;
	/** "comments"数组 */
	public List<UserAuleComment> comments;
	/** "resultdata"数组 */
	public List<UserAuleComment> dataList;

}
