/*
 * Concrete BaseResponse that adds no fields, only a fixed toString.
 */
package com.pridatec.im.response;

import com.pridatec.oasismedical.framework.network.BaseResponse;

public class SubBaseResponse extends BaseResponse
{
	
	private static final long serialVersionUID = 8212220861311671780L;

	public SubBaseResponse()
	{
		
	}

	@Override
	public String toString()
	{
		return "SubBaseResponse []";
	}
	
	

}
