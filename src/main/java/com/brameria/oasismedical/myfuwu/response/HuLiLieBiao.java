/*
 * Carries two separate lists, hushiuser of YiShengItemBean and datalist of DocOrNurseInfoBean, on
 * a BaseResponse subclass.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;

import java.util.ArrayList;
import java.util.List;

public class HuLiLieBiao extends BaseResponse {

	private static final long serialVersionUID = 4513701100558066449L;
	
	/**
	 * Independent of datalist, since nothing here keeps the two lists in step.
	 */
	public List<YiShengItemBean> hushiuser;
	public ArrayList<DocOrNurseInfoBean> datalist;
}
