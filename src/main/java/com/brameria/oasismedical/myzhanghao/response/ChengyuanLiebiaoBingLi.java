/*
 * Response filled by ListMenbersRecord, adding a customer record and a list of ChengYuanDangAn to
 * the inherited fields.
 */
package com.brameria.oasismedical.myzhanghao.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanDangAn;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanListBingTwo;

import java.util.List;

public class ChengyuanLiebiaoBingLi extends BaseResponse {

	private static final long serialVersionUID = 7196197409907003927L;

	public ChengYuanListBingTwo customer;
	
	/**
	 * Holds the reply's data array despite its name.
	 */
	public List<ChengYuanDangAn> date;

	@Override
	public String toString() {
		return "ChengyuanLiebiaoBingLi [customer=" + customer + ", date="
				+ date + "]";
	}

}
