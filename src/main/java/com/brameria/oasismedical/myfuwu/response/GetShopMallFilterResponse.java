/*
 * Gathers the shop mall filter options in one reply: one ShopMallFilter in data, three
 * ShopMallFilter lists for time, city and frequency, and separate item and price lists that use
 * their own bean types.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.ShopMallFilter;
import com.brameria.oasismedical.myfuwu.bean.ShopMallFilterItem;
import com.brameria.oasismedical.myfuwu.bean.ShopMallFilterPrice;

import java.util.ArrayList;

public class GetShopMallFilterResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	public ShopMallFilter data;
	public ArrayList<ShopMallFilter> listTime;
	public ArrayList<ShopMallFilter> listCity;
	public ArrayList<ShopMallFilter> listFrequence;
	public ArrayList<ShopMallFilterItem> listItem;
	public ArrayList<ShopMallFilterPrice> listPrice;
	
}
