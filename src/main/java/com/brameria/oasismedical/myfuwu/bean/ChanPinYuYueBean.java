/*
 * Serializable record of a person with contact, identity, address and coordinate fields, all
 * Strings, and a toString that renders them on one line.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class ChanPinYuYueBean implements Serializable{
	
	private static final long serialVersionUID = -8698535871642385113L;
	/** 身份证*/
	public String idcard;
	public String citybymap;
	public String age;
	public String customerbirthday;
	public String districtbymap;
	public String birthday;
	public String customerid;
	public String relationtype;
	public String detailaddress;
	public String contactmobile;
	public String sexcode;
	public String customeridcard;
	/**
	 * latitude and longitude are Strings, so numeric use needs parsing first.
	 */
	public String latitude;
	public String contact;
	public String updatetime;
	public String id;
	public String longitude;
	public String serviceaddr;
	public String customersexcode;
	public String customername;
	public String name;
	public String accountid;
	public String isselfcare;
	public String bookaddress;
	public String mobile;
	/**状态*/
	public String status;

	/** 创建时间 */
	public String createtime;

	public String citycode;
	public String provincebymap;
	/** 地图上的地址 */
	public String mapaddress;

	/**
	 * Fields are written in a fixed order, each in single quotes; a null prints as 'null', the
	 * same as the text null, and customeridcard is the only field not printed.
	 */
	@Override
	public String toString() {
		return "ChanPinYuYueBean{" +
				"accountid='" + accountid + '\'' +
				", age='" + age + '\'' +
				", birthday='" + birthday + '\'' +
				", createtime='" + createtime + '\'' +
				", customerid='" + customerid + '\'' +
				", id='" + id + '\'' +
				", idcard='" + idcard + '\'' +
				", mobile='" + mobile + '\'' +
				", name='" + name + '\'' +
				", relationtype='" + relationtype + '\'' +
				", sexcode='" + sexcode + '\'' +
				", status='" + status + '\'' +
				", updatetime='" + updatetime + '\'' +
				", serviceaddr='" + serviceaddr + '\'' +
				", customersexcode='" + customersexcode + '\'' +
				", contactmobile='" + contactmobile + '\'' +
				", contact='" + contact + '\'' +
				", customerbirthday='" + customerbirthday + '\'' +
				", customername='" + customername + '\'' +
				", latitude='" + latitude + '\'' +
				", longitude='" + longitude + '\'' +
				", bookaddress='" + bookaddress + '\'' +
				", mapaddress='" + mapaddress + '\'' +
				", detailaddress='" + detailaddress + '\'' +
				", citybymap='" + citybymap + '\'' +
				", districtbymap='" + districtbymap + '\'' +
				", provincebymap='" + provincebymap + '\'' +
				", isselfcare='" + isselfcare + '\'' +
				", citycode='" + citycode + '\'' +
				'}';
	}
}
