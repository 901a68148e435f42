/*
 * Response bean holding two lists of AnnualInComeNew, ermsmessage and advices; toString prints
 * both lists, showing "null" for a list that is unset.
 */
package com.brameria.oasismedical.myshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myzhanghao.bean.AnnualInComeNew;

import java.util.ArrayList;
import java.util.List;

public class BingLingMessageResponse extends BaseResponse {
	private static final long serialVersionUID = -3782786415242757483L;

	public ArrayList<AnnualInComeNew> ermsmessage;
	public List<AnnualInComeNew> advices;

	@Override
	public String toString() {
		return "BingLingMessageResponse [ermsmessage=" + ermsmessage + ", advices=" + advices + "]";
	}

}
