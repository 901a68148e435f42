/*
 * Carries booking and payment details for a nursing service, mixing int and double numeric fields
 * with String text fields.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class NurseDetailBean implements Serializable{

	private static final long serialVersionUID = -5171959823640936290L;
//	homecareid (老人ID)  stafftype(人员分类0专家，1护士，2技师)  chargetype(付款类型：0现金，1次数，2会员卡)  cardname(卡名称)  cardno(卡号)
//	amount(付款金额)  total（付费次数）   unit(付费次数单位名称)
	public int amount;
	public String balances;
	public String cardname;
	public String cardno;
	/**
	 * chargemoney is a double and amount, chargetype, homecareid, id, prodId, stafftype and total
	 * are ints; all are primitives, so unset values read 0 rather than null.
	 */
	public double chargemoney;
	public int chargetype;
	public int homecareid;
	public String homecarename;
	public int id;
	public String isUseCoupon;
	public int prodId;
	public int stafftype;
	public int total;
	public String unit;
	
	/**
	 * Lists all fourteen fields in declaration order.
	 */
	@Override
	public String toString() {
		return "NurseDetailBean [amount=" + amount + ", balances=" + balances + ", cardname=" + cardname + ", cardno="
				+ cardno + ", chargemoney=" + chargemoney + ", chargetype=" + chargetype + ", homecareid=" + homecareid
				+ ", homecarename=" + homecarename + ", id=" + id + ", isUseCoupon=" + isUseCoupon + ", prodId="
				+ prodId + ", stafftype=" + stafftype + ", total=" + total + ", unit=" + unit + "]";
	}

	
	
}
