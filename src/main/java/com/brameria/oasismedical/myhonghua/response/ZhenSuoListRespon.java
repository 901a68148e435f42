/*
 * Holds a dataList of YiShengItemBean, from the myfuwu bean package, over BaseResponse;
 * GuanZhuReponse uses the same element type.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;

import java.util.List;

public class ZhenSuoListRespon extends BaseResponse {
	private static final long serialVersionUID = -8080933899698701989L;
	public List<YiShengItemBean> dataList;
}
