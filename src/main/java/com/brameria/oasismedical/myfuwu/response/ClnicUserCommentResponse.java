/*
 * Extends BaseResponse with a comments list of DoctorCommentBean and redeclares code and msg,
 * which hide the inherited fields of the same names when accessed through this type.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.DoctorCommentBean;

import java.util.List;

public class ClnicUserCommentResponse  extends BaseResponse{
	public String code;
	public String msg;
	public List<DoctorCommentBean> comments;
}
