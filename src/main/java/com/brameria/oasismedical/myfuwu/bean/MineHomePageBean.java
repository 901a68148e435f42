package com.brameria.oasismedical.myfuwu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable profile bean; writeToParcel and createFromParcel must list fields in the same order,
 * because a Parcel is read back by position, not by name.
 */
public class MineHomePageBean implements Parcelable {

	public String accountid;
	public String address;
	public String average;
	public String bespeak;
	public String bookprice;
	public String bookstatus;
	/**
	 * @return the bookstatus
	 */
	public String getBookstatus() {
		return bookstatus;
	}

	/**
	 * @param bookstatus the bookstatus to set
	 */
	public void setBookstatus(String bookstatus) {
		this.bookstatus = bookstatus;
	}

	/**
	 * clinicid and customerid are neither written to nor read from the Parcel, so both arrive as
	 * null after an Intent or Bundle round trip.
	 */
	public String clinicid;
	public String cliniciid;
	public String consult;
	public String consultstatus;
	public String customerid;
	public String deptname;
	public String doctorid;
	public String expertise;
	public String head;
	public String interflow;
	public String intro;
	public String language;
	public String mobile;
	public String name;
	public String prof;
	public String rank;
	
	public String stafftype;
	public String subjecttype;
	public String vclinicname;

	/**
	 * @return the accountid
	 */
	public String getAccountid() {
		return accountid;
	}
	/**
	 * @param accountid the accountid to set
	 */
	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}
	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}
	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * @return the average
	 */
	public String getAverage() {
		return average;
	}
	/**
	 * @param average the average to set
	 */
	public void setAverage(String average) {
		this.average = average;
	}
	/**
	 * @return the bespeak
	 */
	public String getBespeak() {
		return bespeak;
	}
	/**
	 * @param bespeak the bespeak to set
	 */
	public void setBespeak(String bespeak) {
		this.bespeak = bespeak;
	}
	/**
	 * @return the bookprice
	 */
	public String getBookprice() {
		return bookprice;
	}
	/**
	 * @param bookprice the bookprice to set
	 */
	public void setBookprice(String bookprice) {
		this.bookprice = bookprice;
	}
	/**
	 * @return the cliniciid
	 */
	public String getCliniciid() {
		return cliniciid;
	}
	/**
	 * @param cliniciid the cliniciid to set
	 */
	public void setCliniciid(String cliniciid) {
		this.cliniciid = cliniciid;
	}
	/**
	 * @return the consult
	 */
	public String getConsult() {
		return consult;
	}
	/**
	 * @param consult the consult to set
	 */
	public void setConsult(String consult) {
		this.consult = consult;
	}
	/**
	 * @return the consultstatus
	 */
	public String getConsultstatus() {
		return consultstatus;
	}
	/**
	 * @param consultstatus the consultstatus to set
	 */
	public void setConsultstatus(String consultstatus) {
		this.consultstatus = consultstatus;
	}
	/**
	 * @return the deptname
	 */
	public String getDeptname() {
		return deptname;
	}
	/**
	 * @param deptname the deptname to set
	 */
	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}
	/**
	 * @return the doctorid
	 */
	public String getDoctorid() {
		return doctorid;
	}
	/**
	 * @param doctorid the doctorid to set
	 */
	public void setDoctorid(String doctorid) {
		this.doctorid = doctorid;
	}
	/**
	 * @return the expertise
	 */
	public String getExpertise() {
		return expertise;
	}
	/**
	 * @param expertise the expertise to set
	 */
	public void setExpertise(String expertise) {
		this.expertise = expertise;
	}
	/**
	 * @return the head
	 */
	public String getHead() {
		return head;
	}
	/**
	 * @param head the head to set
	 */
	public void setHead(String head) {
		this.head = head;
	}
	/**
	 * @return the interflow
	 */
	public String getInterflow() {
		return interflow;
	}
	/**
	 * @param interflow the interflow to set
	 */
	public void setInterflow(String interflow) {
		this.interflow = interflow;
	}
	/**
	 * @return the intro
	 */
	public String getIntro() {
		return intro;
	}
	/**
	 * @param intro the intro to set
	 */
	public void setIntro(String intro) {
		this.intro = intro;
	}
	/**
	 * @return the language
	 */
	public String getLanguage() {
		return language;
	}
	/**
	 * @param language the language to set
	 */
	public void setLanguage(String language) {
		this.language = language;
	}
	/**
	 * @return the mobile
	 */
	public String getMobile() {
		return mobile;
	}
	/**
	 * @param mobile the mobile to set
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the prof
	 */
	public String getProf() {
		return prof;
	}
	/**
	 * @param prof the prof to set
	 */
	public void setProf(String prof) {
		this.prof = prof;
	}
	/**
	 * @return the rank
	 */
	public String getRank() {
		return rank;
	}
	/**
	 * @param rank the rank to set
	 */
	public void setRank(String rank) {
		this.rank = rank;
	}
	/**
	 * @return the stafftype
	 */
	public String getStafftype() {
		return stafftype;
	}
	/**
	 * @param stafftype the stafftype to set
	 */
	public void setStafftype(String stafftype) {
		this.stafftype = stafftype;
	}
	/**
	 * @return the subjecttype
	 */
	public String getSubjecttype() {
		return subjecttype;
	}
	/**
	 * @param subjecttype the subjecttype to set
	 */
	public void setSubjecttype(String subjecttype) {
		this.subjecttype = subjecttype;
	}
	/**
	 * @return the vclinicname
	 */
	public String getVclinicname() {
		return vclinicname;
	}
	/**
	 * @param vclinicname the vclinicname to set
	 */
	public void setVclinicname(String vclinicname) {
		this.vclinicname = vclinicname;
	}
	/**
	 * @return the creator
	 */
	public static Creator<MineHomePageBean> getCreator() {
		return CREATOR;
	}

	@Override
	public String toString() {
		return "MineHomePageBean [accountid=" + accountid + ", address=" + address + ", average=" + average
				+ ", bespeak=" + bespeak + ", bookprice=" + bookprice + ", bookstatus=" + bookstatus + ", cliniciid="
				+ cliniciid + ", consult=" + consult + ", consultstatus=" + consultstatus + ", deptname=" + deptname
				+ ", doctorid=" + doctorid + ", expertise=" + expertise + ", head=" + head + ", interflow=" + interflow
				+ ", intro=" + intro + ", language=" + language + ", mobile=" + mobile + ", name=" + name + ", prof="
				+ prof + ", rank=" + rank + ", stafftype=" + stafftype + ", subjecttype=" + subjecttype
				+ ", vclinicname=" + vclinicname + "]";
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order: accountid, address, average, bespeak, bookprice, bookstatus, cliniciid,
		// consult, consultstatus, deptname, doctorid, expertise, head, interflow, intro, language,
		// mobile, name, prof, rank, stafftype, subjecttype, vclinicname. A new field must go into
		// this list and into createFromParcel at the same position.
		dest.writeString(accountid);
		dest.writeString(address);
		dest.writeString(average);
		dest.writeString(bespeak);
		dest.writeString(bookprice);

		// bookstatus is sixth here and must stay sixth in createFromParcel.
		dest.writeString(bookstatus);

		dest.writeString(cliniciid);
		dest.writeString(consult);
		dest.writeString(consultstatus);
		dest.writeString(deptname);
		dest.writeString(doctorid);
		dest.writeString(expertise);
		dest.writeString(head);
		dest.writeString(interflow);
		dest.writeString(intro);
		dest.writeString(language);
		dest.writeString(mobile);
		dest.writeString(name);
		dest.writeString(prof);
		dest.writeString(rank);
		dest.writeString(stafftype);
		dest.writeString(subjecttype);
		dest.writeString(vclinicname);
		
	}

	/**
	 * Parcelable requires a public static field named CREATOR; renaming it breaks unmarshalling.
	 */
	public static final Parcelable.Creator<MineHomePageBean> CREATOR = new Creator<MineHomePageBean>() {
		
		@Override
		public MineHomePageBean[] newArray(int size) {
			return new MineHomePageBean[size];
		}
		

		
		@Override
		public MineHomePageBean createFromParcel(Parcel source) {
			// Each readString below fills the field written at the same position in writeToParcel;
			// swapping two lines silently swaps their values.
			MineHomePageBean bean = new MineHomePageBean();
			
			bean.setAccountid(source.readString());
			bean.setAddress(source.readString());
			bean.setAverage(source.readString());
			bean.setBespeak(source.readString());
			bean.setBookprice(source.readString());
			// Sixth read, paired with bookstatus.
			bean.setBookstatus(source.readString());
			bean.setCliniciid(source.readString());
			bean.setConsult(source.readString());
			bean.setConsultstatus(source.readString());
			
			bean.setDeptname(source.readString());
			bean.setDoctorid(source.readString());
			bean.setExpertise(source.readString());
			bean.setHead(source.readString());
			bean.setInterflow(source.readString());
			bean.setIntro(source.readString());
			bean.setLanguage(source.readString());
			bean.setMobile(source.readString());
			bean.setName(source.readString());
			bean.setProf(source.readString());
			
			// From here the last four reads must match the last four writes: rank, stafftype,
			// subjecttype, vclinicname.
			bean.setRank(source.readString());
			bean.setStafftype(source.readString());
			bean.setSubjecttype(source.readString());
			bean.setVclinicname(source.readString());
			
			return bean;
		}
	};


}
