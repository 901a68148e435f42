package com.brameria.oasismedical.myshequ.bean;

public class MyNewFriendMsgBean {
	public String accountid1;
	public String accountid2;
	public String createtime;
	public String id;
	public String name1;
	public String name2;
	public String status;
	public String usertype1;
	public String usertype2;
	public String usermobile1;
	public String usermobile2;

	@Override
	public String toString() {
		return "MyNewFriendMsgBean [accountid1=" + accountid1 + ", accountid2="
				+ accountid2 + ", createtime=" + createtime + ", id=" + id
				+ ", name1=" + name1 + ", name2=" + name2 + ", status="
				+ status + ", usertype1=" + usertype1 + ", usertype2="
				+ usertype2 + ", usermobile1=" + usermobile1 + ", usermobile2="
				+ usermobile2 + "]";
	}
}
