/*
 * Holds the topic id, the thread id and the page number and size of a paged comment list request.
 */
package com.brameria.oasismedical.myshequ.request;

import com.brameria.oasismedical.request.BaseRequest;

public class GetZhuanTiCommentRequest extends BaseRequest {
	public String topicid;//话题id	必须
	public String threadid;// 点赞主体id 需要在评论列表中选择 必须
	public int page;// 页码 必须
	public int count;// 分页大小 必须

	public GetZhuanTiCommentRequest(String topicid,String threadid, int page, int count) {
		super();
		this.topicid=topicid;
		this.threadid = threadid;
		this.page = page;
		this.count = count;
	}

	@Override
	public String toString() {
		// The printed form leaves out topicid, so two requests that differ only in topic print
		// alike.
		return "GetZhuanTiCommentRequest [threadid=" + threadid + ", page=" + page + ", count=" + count + "]";
	}

	

}
