/*
 * Response carrying the FriendInfo list parsed from the resultdata array by GetMyFriendParser; its
 * toString shows only that list, not code or msg.
 */
package com.pridatec.im.response;

import com.pridatec.im.vo.FriendInfo;
import com.pridatec.oasismedical.framework.network.BaseResponse;

import java.util.List;

public class MyFriendResponse extends BaseResponse
{


	
	private static final long serialVersionUID = 7590573860793438259L;
	public List<FriendInfo> resultdata;
	@Override
	public String toString()
	{
		
		return "MyFriendResponse [resultdata=" + resultdata + "]";
	}
	

}
