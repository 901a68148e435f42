/*
 * Response holding a list of ChengYuanMemberBean entries in datalist; toString prints that list,
 * so each entry's own toString decides the output.
 */
package com.brameria.oasismedical.myzhanghao.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanMemberBean;

import java.util.List;

public class GetChengYuanZiLiaoResponse extends BaseResponse {

	private static final long serialVersionUID = -1377831115994948393L;
	public List<ChengYuanMemberBean> datalist;
	@Override
	public String toString() {
		return "GetChengYuanZiLiaoResponse [datalist=" + datalist + "]";
	}
	
}
