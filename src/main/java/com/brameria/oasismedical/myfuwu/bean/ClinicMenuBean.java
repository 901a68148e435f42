/*
 * Carries one menu entry's twelve string fields and moves them across Android Parcels.
 * writeToParcel flattens the fields into a fixed sequence. The static CREATOR rebuilds a fresh
 * instance by reading that same sequence back through the setters, so the two must always be
 * edited together. Every field is a String, and Parcel.writeString and readString both accept
 * null, so an unset field comes back as null rather than failing. getCreator hands out the same
 * CREATOR object that the framework finds by name.
 */
package com.brameria.oasismedical.myfuwu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ClinicMenuBean  implements Parcelable {
	private static final long serialVersionUID = 1L;

	/**
	 * Joins the field values into one bracketed name=value line for logging; it only reads fields
	 * and changes nothing.
	 */
	@Override
	public String toString() {
		return "HealthRecordMenuBean [createtime=" + createtime + ", id="
				+ id + ", sort=" + sort + ", clienttype=" + clienttype
				+ ", signforclient=" + signforclient + ", menuname=" + menuname
				+ ", iscomm=" + iscomm + ", menuurl=" + menuurl + ", menuicon="
				+ menuicon + ", isuse=" + isuse + ", menunstatus=" + menunstatus
				+ "]";
	}
	public String getMenumsg() {
		return menumsg;
	}
	public void setMenumsg(String menumsg) {
		this.menumsg = menumsg;
	}
	private String createtime;
	private String id;
	private String sort;
	private String clienttype;
	private String signforclient;
	/**
	 * menumsg is declared among the other fields, but its parcel slot is fixed by writeToParcel,
	 * not by declaration order: it is written and read last, after menunstatus.
	 */
	private String menumsg;
	
	
	private String menuname;
	private String iscomm;
	private String menuurl;
	private String menuicon;
	private String isuse;
	private String menunstatus;
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public String getClienttype() {
		return clienttype;
	}
	public void setClienttype(String clienttype) {
		this.clienttype = clienttype;
	}
	public String getSignforclient() {
		return signforclient;
	}
	public void setSignforclient(String signforclient) {
		this.signforclient = signforclient;
	}
	public String getMenuname() {
		return menuname;
	}
	public void setMenuname(String menuname) {
		this.menuname = menuname;
	}
	public String getIscomm() {
		return iscomm;
	}
	public void setIscomm(String iscomm) {
		this.iscomm = iscomm;
	}
	public String getMenuurl() {
		return menuurl;
	}
	public void setMenuurl(String menuurl) {
		this.menuurl = menuurl;
	}
	public String getMenuicon() {
		return menuicon;
	}
	public void setMenuicon(String menuicon) {
		this.menuicon = menuicon;
	}
	public String getIsuse() {
		return isuse;
	}
	public void setIsuse(String isuse) {
		this.isuse = isuse;
	}
	public String getMenunstatus() {
		return menunstatus;
	}
	public void setMenunstatus(String menunstatus) {
		this.menunstatus = menunstatus;
	}
	@Override
	public int describeContents() {
		// Returns 0 because no field is a file descriptor, which is the only content flag
		// Parcelable defines.
		return 0;
	}
	
	/**
	 * Writes twelve strings in a fixed order. createFromParcel reads them back in the same order,
	 * so any field added, removed or moved here must change there too, or every later field is
	 * read into the wrong slot.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(createtime);
		dest.writeString(id);
		dest.writeString(sort);
		dest.writeString(clienttype);
		dest.writeString(signforclient);
		dest.writeString(menuname);
		dest.writeString(iscomm);
		dest.writeString(menuurl);
		dest.writeString(menuicon);
		dest.writeString(isuse);
		dest.writeString(menunstatus);
		// menumsg goes last, matching the final read in createFromParcel.
		dest.writeString(menumsg);
		
	}

	/**
	 * Returns the single static CREATOR instance; no new Creator is made per call.
	 */
	public static Parcelable.Creator<ClinicMenuBean> getCreator() {
		return CREATOR;
	}

	/**
	 * Returns the serialVersionUID constant, 1L.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	/**
	 * The public static field must be named CREATOR, because the Android framework looks it up by
	 * that exact name when unparceling this class.
	 */
	public static final Parcelable.Creator<ClinicMenuBean> CREATOR = new Creator() {
		
		@Override
		public ClinicMenuBean[] newArray(int size) {
			// Allocates an array of the requested length with every slot null; the framework fills
			// the slots itself when reading a typed array.
			return new ClinicMenuBean[size];
		}
		
		@Override
		public ClinicMenuBean createFromParcel(Parcel source) {
			// Starts from the default constructor and assigns each field through its setter,
			// reading strings in writeToParcel order; a null that was written comes back as null.
			ClinicMenuBean mb = new ClinicMenuBean();
			mb.setCreatetime(source.readString());
			mb.setId(source.readString());
			mb.setSort(source.readString());
			mb.setClienttype(source.readString());
			mb.setSignforclient(source.readString());
			mb.setMenuname(source.readString());
			mb.setIscomm(source.readString());
			mb.setMenuurl(source.readString());
			mb.setMenuicon(source.readString());
			mb.setIsuse(source.readString());
			mb.setMenunstatus(source.readString());
			// This twelfth read must stay last; moving it earlier would put the menunstatus string
			// into menumsg and shift the reads around it.
			mb.setMenumsg(source.readString());
			return mb;
		}
	};



	
}
