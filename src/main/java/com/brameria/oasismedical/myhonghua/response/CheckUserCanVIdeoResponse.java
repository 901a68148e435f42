/*
 * Bundles a CheckUserCanVIdeoBean, a list of ClubCardBean and an isVideoMember string over
 * BaseResponse, all public, with no methods.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.CheckUserCanVIdeoBean;
import com.brameria.oasismedical.myhonghua.bean.ClubCardBean;

import java.util.List;

public class CheckUserCanVIdeoResponse extends BaseResponse{
	public CheckUserCanVIdeoBean mCheckUserCanVIdeoBean;
	public List<ClubCardBean> mClubCardBeanList;
	/**
	 * Held as a String, not a boolean, so callers test its text.
	 */
	public String isVideoMember;
}
