/*
 * Plain holder for one text record with id, content, account type and create and update times, all
 * strings; GetShengMingParser fills it from a response's data object.
 */
package com.brameria.oasismedical.myzhanghao.bean;

public class ShengMingBean {
	public String id;
	public String content;
	public String accounttype;
	public String createtime;
	public String updatetime;

	@Override
	public String toString() {
		return "ShengMingBean [id=" + id + ", content=" + content + ", accounttype=" + accounttype + ", createtime=" + createtime + ", updatetime=" + updatetime + "]";
	}

}
