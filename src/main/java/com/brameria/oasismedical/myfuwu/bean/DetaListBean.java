/*
 * Holds one tag entry in public fields. id, tagid and tagtypeid are ints that default to 0. The
 * rest are strings, including both timestamps, which stay as text in the form shown beside
 * createtime.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 *   Ailment 疾病标签列表  
 *  
 */  

public class DetaListBean implements Serializable{

	public String createtime;//创建时间： 2016-01-22 00:34:18,
	public int id;
	public String name; //名字:  20160117,  诊所的域

	public String paltformname;//疾病服务:20160117,    诊所的域
	public String platform;//1001: 1001,    诊所的域
	public String status; //1: 标签的状态
	public int tagid;//标签的id
	public int tagtypeid;//标签的大类id
	public String tagtypename;//疾病类型：
	public String updatetime;//更新时间： 2016-01-22 00:34:18
	/**
	 * Prints every field, with string values in single quotes and the ints left bare.
	 */
	@Override
	public String toString() {
		return "DetaListBean{" +
				"createtime='" + createtime + '\'' +
				", id=" + id +
				", name='" + name + '\'' +
				", paltformname='" + paltformname + '\'' +
				", platform='" + platform + '\'' +
				", status='" + status + '\'' +
				", tagid=" + tagid +
				", tagtypeid=" + tagtypeid +
				", tagtypename='" + tagtypename + '\'' +
				", updatetime='" + updatetime + '\'' +
				'}';
	}
}
