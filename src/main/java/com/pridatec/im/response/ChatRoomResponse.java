/*
 * Response holding the chat room list ChatRoomParser fills, beside the inherited code and msg;
 * toString shows only the list.
 */
package com.pridatec.im.response;

import com.pridatec.im.vo.ChatRoomBean;
import com.pridatec.oasismedical.framework.network.BaseResponse;

import java.util.List;

public class ChatRoomResponse extends BaseResponse
{

	private static final long serialVersionUID = 3830969718143929755L;
	public List<ChatRoomBean> chatRoomBean;
	@Override
	public String toString()
	{
		return "ChatRoomResponse [chatRoomBean=" + chatRoomBean + "]";
	}
	
}
