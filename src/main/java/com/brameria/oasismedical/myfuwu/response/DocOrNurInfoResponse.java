/*
 * Extends BaseResponse with two fields of the same type, doctor and data, each a
 * DocOrNurseInfoBean; either stays null unless it is set.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean;

public class DocOrNurInfoResponse  extends BaseResponse {

	private static final long serialVersionUID = 681654161743392884L;

	public DocOrNurseInfoBean doctor;
	public DocOrNurseInfoBean data;
}
