/*
 * Holds an ArrayList of MyServiceBean entries from the myzhanghao bean package as dataList,
 * rendered by toString.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myzhanghao.bean.MyServiceBean;

import java.util.ArrayList;

public class MyServiceResponse extends BaseResponse {

	private static final long serialVersionUID = 43330146551367L;
	public ArrayList<MyServiceBean> dataList;

	@Override
	public String toString() {
		// An unset list prints as "dataList=null".
		return "MyServiceResponse [dataList=" + dataList + "]";
	}
	

}
