/*
 * Extends SubBaseResponse rather than BaseResponse, with a public dataList of MyCardsBean entries
 * taken from the myhonghua bean package.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.myhonghua.bean.MyCardsBean;

import java.util.List;

public class CustCardListReponse extends SubBaseResponse{
	private static final long serialVersionUID = 1893477146258505851L;
	
	public List<MyCardsBean> dataList;

}
