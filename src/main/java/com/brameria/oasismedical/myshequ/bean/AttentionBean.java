/*
 * Holds one followed-person entry as public fields, with getter and setter pairs for only some of
 * them plus a per-item selection flag. The fields set to "" never start as null, but the six
 * fields from length on are left unset and do.
 */
package com.brameria.oasismedical.myshequ.bean;

public class AttentionBean {
	/**
	 * id accountid customerid followtype username usermobile stafftype userhead
	 * createtime
	 */
	public String accountid = "";
	public String customerid = "";
	public String followtype = "";
	public String createtime = "";
	public String username = "";
	public String userhead = "";
	public String stafftype = "";
	public String usermobile = "";
	/**
	 * This field and the five after it start as null rather than "", so callers need a null check
	 * and not just an empty-string check.
	 */
	public String length;
	public String userid;
	public String longitude;
	public String latitude;
	public String id;
	public String usertype;
	// 这个用来判定每个条目是否被选中
	public Boolean isselect = false;

	public String getAccountid() {
		return accountid;
	}

	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}

	public String getCustomerid() {
		return customerid;
	}

	public void setCustomerid(String customerid) {
		this.customerid = customerid;
	}

	public String getFollowtype() {
		return followtype;
	}

	public void setFollowtype(String followtype) {
		this.followtype = followtype;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserhead() {
		return userhead;
	}

	public void setUserhead(String userhead) {
		this.userhead = userhead;
	}

	public String getStafftype() {
		return stafftype;
	}

	public void setStafftype(String stafftype) {
		this.stafftype = stafftype;
	}

	public String getUsermobile() {
		return usermobile;
	}

	public void setUsermobile(String usermobile) {
		this.usermobile = usermobile;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public Boolean getIsselect() {
		return isselect;
	}

	public void setIsselect(Boolean isselect) {
		this.isselect = isselect;
	}

	@Override
	public String toString() {
		// Prints accountid through isselect, but leaves out userid, longitude, latitude, id and
		// usertype.
		return "AttentionBean [accountid=" + accountid + ", customerid=" + customerid + ", followtype=" + followtype
				+ ", createtime=" + createtime + ", username=" + username + ", userhead=" + userhead + ", stafftype="
				+ stafftype + ", usermobile=" + usermobile + ", length=" + length + ", isselect=" + isselect + "]";
	}

}
