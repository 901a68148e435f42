package com.brameria.oasismedical.myshequ.request;

import com.brameria.oasismedical.request.BaseRequest;

/**
 * An empty accountid lists all topics; a set one lists only that user's topics.
 */
public class GetHuaTiRequest extends BaseRequest {
	public String sort;// 排序类型 非空
	public String accountid;// 发表帖子人id 空 为全部话题 不空为某个人的话题
	public String type;// 话题类型 空 或者 非空
	public int page;// 页码 非空
	public int count;// 分页大小 非空

	/**
	 * page and count are ints, so they are always sent, even as 0.
	 */
	public GetHuaTiRequest(String sort, String accountid, String type, int page, int count) {
		super();
		this.sort = sort;
		this.accountid = accountid;
		this.type = type;
		this.page = page;
		this.count = count;
	}

	@Override
	public String toString() {
		return "GetHuaTiRequest [sort=" + sort + ", accountid=" + accountid + ", type=" + type + ", page=" + page
				+ ", count=" + count + "]";
	}

}
