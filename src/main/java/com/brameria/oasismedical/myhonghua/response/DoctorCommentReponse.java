/*
 * Holds a list of DoctorCommentBean, from the myfuwu bean package, in the public field list over
 * BaseResponse.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.DoctorCommentBean;

import java.util.List;

public class DoctorCommentReponse extends BaseResponse {

	private static final long serialVersionUID = -8690756618636933442L;
	public List<DoctorCommentBean> list;
	
}
