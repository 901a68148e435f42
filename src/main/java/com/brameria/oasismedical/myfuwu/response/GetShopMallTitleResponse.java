/*
 * Holds the shop mall title entries as an ArrayList of ShopMallTitleBean in dataList, with no
 * other fields.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.ShopMallTitleBean;

import java.util.ArrayList;

public class GetShopMallTitleResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	public ArrayList<ShopMallTitleBean> dataList;
	
}
