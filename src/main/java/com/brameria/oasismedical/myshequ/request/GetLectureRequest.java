/*
 * Holds the sort order, topic type and paging of a lecture list request, plus either a keyword or
 * an ismain flag, depending on which constructor is used.
 */
package com.brameria.oasismedical.myshequ.request;

import com.brameria.oasismedical.request.BaseRequest;

public class GetLectureRequest extends BaseRequest {
	// 排序类型 非空 0 报名结束时间 1 报名时间新到旧 2 报名时间 旧到新 3 举办时间 新到旧 4 举办时间 旧到新
	public String sort;
	public String threadtype;// 话题类型
	public int page;// 页码
	public int count;// 分页大小
	public String keyword;
	public int ismain;
	
	/**
	 * Sets keyword and leaves ismain at 0.
	 */
	public GetLectureRequest(String sort, String threadtype, int page, int count,String keyword) {
		super();
		this.sort = sort;
		this.threadtype = threadtype;
		this.page = page;
		this.count = count;
		this.keyword=keyword;
	}

	/**
	 * Sets ismain and leaves keyword null.
	 */
	public GetLectureRequest(String sort, String threadtype, int page, int count,int ismain) {
		super();
		this.sort = sort;
		this.threadtype = threadtype;
		this.page = page;
		this.count = count;
		this.ismain=ismain;
	}

	@Override
	public String toString() {
		// Neither keyword nor ismain is printed.
		return "GetLectureRequest [sort=" + sort + ", threadtype=" + threadtype + ", page=" + page + ", count=" + count
				+ "]";
	}

	

}
