/*
 * Carries a paged search by vclinicname and name, with all four fields set by the constructor.
 */
package com.brameria.oasismedical.myfuwu.request;

import com.brameria.oasismedical.request.BaseRequest;

public class ZhenSuoYiShengRequest extends BaseRequest {
	public String vclinicname;
	public String name;
	public int pagesize;
	public int pagenum;

	@Override
	public String toString() {
		return "ZhenSuoYiShengRequest [vclinicid=" + vclinicname + ", name="
				+ name + ", pagesize=" + pagesize + ", pagenum=" + pagenum
				+ "]";
	}

	/**
	 * Takes pagesize before pagenum. Two int arguments swapped at a call site would still compile,
	 * so check the order when calling.
	 */
	public ZhenSuoYiShengRequest(String vclinicname, String name, int pagesize,
			int pagenum) {
		this.vclinicname = vclinicname;
		this.name = name;
		this.pagesize = pagesize;
		this.pagenum = pagenum;
	}
	
}
