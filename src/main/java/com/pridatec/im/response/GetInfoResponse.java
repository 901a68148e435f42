/*
 * Response carrying the Pinfo that GetInfoByPhoneParser binds from resultdata; toString prints
 * only it.
 */
package com.pridatec.im.response;

import com.pridatec.im.vo.Pinfo;
import com.pridatec.oasismedical.framework.network.BaseResponse;

public class GetInfoResponse extends BaseResponse
{
	public Pinfo pi;
	@Override
	public String toString()
	{
		return "GetInfoResponse [pi=" + pi + "]";
	}

}
