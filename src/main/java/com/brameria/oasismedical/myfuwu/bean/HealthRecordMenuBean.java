/*
 * Menu entry for the health-record screen that moves between Android components as a Parcelable
 * and maps from JSON through fastjson. writeToParcel writes the eleven String fields in a fixed
 * order, and CREATOR.createFromParcel reads them back in that same order through the setters, so
 * the two lists must stay aligned field for field. Apart from createtime, which is public, the
 * fields are reached through getters and setters.
 */
package com.brameria.oasismedical.myfuwu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class HealthRecordMenuBean implements Parcelable{
	/**
	 	 "createtime":"创建日期",
	    "id":"功能ID",
	    "sort":"排序编号",
	    "clienttype":"客户端类型",
	    "signforclient":"客户端标识",
	    "menuname":"菜单名称",
	    "iscomm":"是否通讯(1.是；0.否)",
		"menuurl": "菜单URL",
		"menuicon": "菜单图标",
		"isuse": "是否启用(0.禁用;1.启用)",
		"menustatus": "状态(1.固定导航;2.正常图标;3.格子图标)",
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Android finds the rebuilding factory through this public static field, which must keep the
	 * name CREATOR.
	 */
	public static final Parcelable.Creator<HealthRecordMenuBean> CREATOR = new Parcelable.Creator() {
		
		
		@Override
		public HealthRecordMenuBean createFromParcel(Parcel source) {
			// Reads strings strictly in the order writeToParcel wrote them. If a field were added
			// to writeToParcel after isuse but not here, its value would land in menunstatus and
			// every later read would shift.
			HealthRecordMenuBean hb = new HealthRecordMenuBean();
			
			hb.setCreatetime(source.readString());
			hb.setId(source.readString());
			hb.setSort(source.readString());
			hb.setClienttype(source.readString());
			hb.setSignforclient(source.readString());
			hb.setMenuname(source.readString());
			hb.setIscomm(source.readString());
			hb.setMenuurl(source.readString());
			hb.setMenuicon(source.readString());
			hb.setIsuse(source.readString());
			// The field is named menunstatus while the JSON key is menustatus; the field's
			// JSONField name maps the key onto it.
			hb.setMenunstatus(source.readString());
			
			return hb;
		}

		@Override
		public HealthRecordMenuBean[] newArray(int size) {
			// Returns an array of nulls of the requested size for Parcel to use when it reads
			// arrays of this type.
			return new HealthRecordMenuBean[size];
		}
	};


	public String createtime;// "createtime":"创建日期",
	private String id;// "id": "功能ID",
	private String sort;// "sort":"排序编号",
	private String clienttype;// "clienttype":"客户端类型",
	private String signforclient;// "signforclient":"客户端标识",
	private String menuname;// "menuname":"菜单名称",
	private String iscomm;// "iscomm":"是否通讯(1.是；0.否)",
	private String menuurl;// "menuurl":"菜单URL",
	private String menuicon;// "menuicon":"菜单图标",
	private String isuse;// "isuse":"是否启用(0.禁用;1.启用)",
	@JSONField(name = "menustatus")
	private String menunstatus;// "menustatus":"状态(1.固定导航;2.正常图标;3.格子图标)"
	

	@Override
	public String toString() {
		return "HealthRecordMenuBean [createtime=" + createtime + ", id=" + id
				+ ", sort=" + sort + ", clienttype=" + clienttype
				+ ", signforclient=" + signforclient + ", menuname=" + menuname
				+ ", iscomm=" + iscomm + ", menuurl=" + menuurl + ", menuicon="
				+ menuicon + ", isuse=" + isuse + ", menunstatus="
				+ menunstatus + "]";
	}
	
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


	/**
	 * Returns the same instance as the CREATOR field.
	 */
	public static Parcelable.Creator<HealthRecordMenuBean> getCreator() {
		return CREATOR;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeString accepts null and readString gives null back, so unset fields survive the
		// round trip as null; the flags argument is not used.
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

	}

	
}
