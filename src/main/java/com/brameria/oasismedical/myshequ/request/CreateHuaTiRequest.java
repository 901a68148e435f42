/*
 * Holds the poster's account id, topic type, title and content for a create-post request, with a
 * toString that prints all four.
 */
package com.brameria.oasismedical.myshequ.request;

import com.brameria.oasismedical.request.BaseRequest;

public class CreateHuaTiRequest extends BaseRequest {
	public String accountid;// 发帖用户id
	public String type;// 话题类型 非空
	public String name;// 帖子标题 非空
	public String content;// 帖子内容 非空

	/**
	 * Values are stored as given, so the non-empty rules in the field notes are left to the
	 * caller.
	 */
	public CreateHuaTiRequest(String accountid, String type, String name, String content) {
		super();
		this.accountid = accountid;
		this.type = type;
		this.name = name;
		this.content = content;
	}

	@Override
	public String toString() {
		return "CreateHuaTiRequest [accountid=" + accountid + ", type=" + type + ", name=" + name + ", content="
				+ content + "]";
	}

}
