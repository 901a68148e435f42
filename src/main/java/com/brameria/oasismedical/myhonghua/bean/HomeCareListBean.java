/*
 * Carries one entry of a home care or hospital escort booking list as public fields that callers
 * fill and read directly. toString is its only behaviour. Its fields largely match
 * AppintmentRegisterListBean: it adds hospitalName, producttype and award and lacks clinicname.
 * Nearly every value, including times, money, coordinates and codes, is a String whose parsing is
 * left to callers. paystatus and status are ints that read 0 until set.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

public class HomeCareListBean implements Serializable {
	/**
	 * Fixed version id, so a serialized entry still reads back after a rebuild, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 2464595457044723962L;

	/**
	 * Prints every field below in declaration order as name='value', with string values wrapped in
	 * single quotes. paystatus and status are ints and print unquoted. A null string prints as the
	 * text null inside the quotes, for example city='null'. A newly added field appears in the
	 * output only if it is also added here.
	 */
	@Override
	public String toString() {
		return "HomeCareListBean{" +
				"accountid='" + accountid + '\'' +
				", actiontype='" + actiontype + '\'' +
				", audittime='" + audittime + '\'' +
				", begintime='" + begintime + '\'' +
				", begintimeStr='" + begintimeStr + '\'' +
				", bookDate='" + bookDate + '\'' +
				", bookaddress='" + bookaddress + '\'' +
				", bookedid='" + bookedid + '\'' +
				", cardno='" + cardno + '\'' +
				", chargemoney='" + chargemoney + '\'' +
				", checkassessment='" + checkassessment + '\'' +
				", city='" + city + '\'' +
				", citybymap='" + citybymap + '\'' +
				", clinicid='" + clinicid + '\'' +
				", contactmobile='" + contactmobile + '\'' +
				", createtime='" + createtime + '\'' +
				", customerbirthday='" + customerbirthday + '\'' +
				", customerid='" + customerid + '\'' +
				", customermobile='" + customermobile + '\'' +
				", customername='" + customername + '\'' +
				", customersexcode='" + customersexcode + '\'' +
				", deadline='" + deadline + '\'' +
				", endtime='" + endtime + '\'' +
				", endtimeStr='" + endtimeStr + '\'' +
				", frompf='" + frompf + '\'' +
				", homecarebookedid='" + homecarebookedid + '\'' +
				", homecarebookedname='" + homecarebookedname + '\'' +
				", id='" + id + '\'' +
				", isprepay='" + isprepay + '\'' +
				", issendout='" + issendout + '\'' +
				", latitude='" + latitude + '\'' +
				", longitude='" + longitude + '\'' +
				", mapaddress='" + mapaddress + '\'' +
				", motifytimes='" + motifytimes + '\'' +
				", operatorid='" + operatorid + '\'' +
				", operatortype='" + operatortype + '\'' +
				", orderid='" + orderid + '\'' +
				", orderidstr='" + orderidstr + '\'' +
				", ordertime='" + ordertime + '\'' +
				", patientid='" + patientid + '\'' +
				", paystatus=" + paystatus +
				", preorderid='" + preorderid + '\'' +
				", preorderidstr='" + preorderidstr + '\'' +
				", preordertype='" + preordertype + '\'' +
				", profit='" + profit + '\'' +
				", resettime='" + resettime + '\'' +
				", sendouttimes='" + sendouttimes + '\'' +
				", setout='" + setout + '\'' +
				", staffid='" + staffid + '\'' +
				", staffidstr='" + staffidstr + '\'' +
				", staffname='" + staffname + '\'' +
				", stafftype='" + stafftype + '\'' +
				", hospitalName='" + hospitalName + '\'' +
				", status=" + status +
				", statusname='" + statusname + '\'' +
				", symptomdesc='" + symptomdesc + '\'' +
				", tips='" + tips + '\'' +
				", trantype='" + trantype + '\'' +
				", producttype='" + producttype + '\'' +
				", updatetime='" + updatetime + '\'' +
				", bookedStatus='" + bookedStatus + '\'' +
				", award='" + award + '\'' +
				'}';
	}

	public String accountid;
	public String actiontype;
	public String audittime;
	public String begintime;
	/**
	 * begintimeStr and endtimeStr sit beside begintime and endtime, but all four are set
	 * independently, and nothing here keeps each pair in step.
	 */
	public String begintimeStr;
	public String bookDate;
	public String bookaddress;
	public String bookedid;
	public String cardno;
	public String chargemoney;
	public String checkassessment;
	public String city;
	public String citybymap;
	public String clinicid;
	public String contactmobile;
	public String createtime;
	public String customerbirthday;
	public String customerid;
	public String customermobile;
	public String customername;
	public String customersexcode;
	public String deadline;
	public String endtime;
	public String endtimeStr;
	public String frompf;
	public String homecarebookedid;
	public String homecarebookedname;
	public String id;
	public String isprepay;
	public String issendout;
	/**
	 * Both coordinates are strings and have to be parsed before any numeric use.
	 */
	public String latitude;
	public String longitude;
	public String mapaddress;
	public String motifytimes;
	public String operatorid;
	public String operatortype;
	public String orderid;
	public String orderidstr;
	public String ordertime;
	public String patientid;
	/**
	 * An int, so an entry whose pay status was never set reads 0 rather than null.
	 */
	public int paystatus;
	public String preorderid;
	public String preorderidstr;
	public String preordertype;
	public String profit;
	public String resettime;
	public String sendouttimes;
	public String setout;
	public String staffid;
	public String staffidstr;
	public String staffname;
	public String stafftype;
	public String hospitalName;
	/**
	 * Also an int, read as 0 until assigned, unlike statusname and bookedStatus, which stay null.
	 */
	public int status;
	public String statusname;
	public String symptomdesc;
	public String tips;
	public String trantype;
	public String producttype;//1-居家护理，3-住院陪护 2-居家护理专业
	public String updatetime;
	public String bookedStatus;//住院陪护状态
	public String award;//奖励
}
