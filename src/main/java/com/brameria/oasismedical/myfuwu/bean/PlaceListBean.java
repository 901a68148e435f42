/*
 * Holds one entry of a ranked list (account, scores, rank, approval state, icon, step count and
 * calorie) as thirteen String fields, and lets it travel between Android components either by Java
 * serialization or as a Parcel. writeToParcel writes each field as one string, and CREATOR
 * rebuilds the bean by calling the no-argument constructor and then one setter per readString.
 * That shared field order is the only layout the Parcel has. The thirteen-argument constructor
 * fills the same fields in declaration order.
 */
package com.brameria.oasismedical.myfuwu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PlaceListBean implements Serializable, Parcelable {

    /**
     * Every field is a String, including numeric ones such as score, rank, stepnumber and calorie,
     * so callers must parse them. Any field never assigned stays null.
     */
    public String accountid;
    public String actionStatus;
    public String addScore;
    public String approveNumber;
    public String approveStatus;
    public String iconpath;
    public String id;
    public String name;
    public String nuxScore;
    public String rank;
    public String score;
    public String stepnumber;
    public String calorie;
    
    

	@Override
	public String toString() {
		// Prints the eleven fields from accountid through score in declaration order; stepnumber
		// and calorie do not appear in the text.
		return "PlaceListBean [accountid=" + accountid + ", actionStatus="
				+ actionStatus + ", addScore=" + addScore + ", approveNumber="
				+ approveNumber + ", approveStatus=" + approveStatus
				+ ", iconpath=" + iconpath + ", id=" + id + ", name=" + name
				+ ", nuxScore=" + nuxScore + ", rank=" + rank + ", score="
				+ score + "]";
	}

	/**
	 * Arguments map one to one onto the fields in declaration order. Because all thirteen are
	 * Strings, swapping two arguments still compiles but stores each value under the other name.
	 */
	public PlaceListBean(String accountid, String actionStatus,
			String addScore, String approveNumber, String approveStatus,
			String iconpath, String id, String name, String nuxScore,
			String rank, String score, String stepnumber, String calorie) {
		super();
		this.accountid = accountid;
		this.actionStatus = actionStatus;
		this.addScore = addScore;
		this.approveNumber = approveNumber;
		this.approveStatus = approveStatus;
		this.iconpath = iconpath;
		this.id = id;
		this.name = name;
		this.nuxScore = nuxScore;
		this.rank = rank;
		this.score = score;
		this.stepnumber = stepnumber;
		this.calorie = calorie;
	}

	/**
	 * Leaves every field null. createFromParcel relies on this constructor before filling each
	 * field through its setter.
	 */
	public PlaceListBean() {
		super();
	}

	/**
	 * Each getter and setter below reads or writes its public field directly, with no checks or
	 * conversion, so direct field access behaves the same.
	 */
	public String getAccountid() {
		return accountid;
	}

	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}

	public String getActionStatus() {
		return actionStatus;
	}

	public void setActionStatus(String actionStatus) {
		this.actionStatus = actionStatus;
	}

	public String getAddScore() {
		return addScore;
	}

	public void setAddScore(String addScore) {
		this.addScore = addScore;
	}

	public String getApproveNumber() {
		return approveNumber;
	}

	public void setApproveNumber(String approveNumber) {
		this.approveNumber = approveNumber;
	}

	public String getApproveStatus() {
		return approveStatus;
	}

	public void setApproveStatus(String approveStatus) {
		this.approveStatus = approveStatus;
	}

	public String getIconpath() {
		return iconpath;
	}

	public void setIconpath(String iconpath) {
		this.iconpath = iconpath;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNuxScore() {
		return nuxScore;
	}

	public void setNuxScore(String nuxScore) {
		this.nuxScore = nuxScore;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}
	

	public String getStepnumber() {
		return stepnumber;
	}

	public void setStepnumber(String stepnumber) {
		this.stepnumber = stepnumber;
	}

	public String getCalorie() {
		return calorie;
	}

	public void setCalorie(String calorie) {
		this.calorie = calorie;
	}

	
	// Reads the fields in the same order writeToParcel writes them
	public static final Parcelable.Creator<PlaceListBean> CREATOR = new Parcelable.Creator<PlaceListBean>() {  
        
	     // Each readString takes the next string in the Parcel, so dropping or reordering one read
	     // shifts every later value. For example, without the addScore read, setApproveNumber
	     // would receive the addScore string. A null written by writeString comes back as null.
	     public PlaceListBean createFromParcel(Parcel in) {  
	    	 PlaceListBean slu = new PlaceListBean();  
	              slu.setAccountid(in.readString());
	              slu.setActionStatus(in.readString());
	              slu.setAddScore(in.readString());
	              slu.setApproveNumber(in.readString());
	              slu.setApproveStatus(in.readString());
	              slu.setIconpath(in.readString());
	              slu.setId(in.readString());
	              slu.setName(in.readString());
	              slu.setNuxScore(in.readString());
	              slu.setRank(in.readString());
	              slu.setScore(in.readString());
	              slu.setStepnumber(in.readString());
	              slu.setCalorie(in.readString());
	         return slu;  
	    }  
	     // Required by Parcelable.Creator for typed arrays; the returned array holds size null
	     // slots for the framework to fill.
	     public PlaceListBean[] newArray(int size) {  
	      return new PlaceListBean[size];  
	    }  
	     
  };  
	     
	
	
	
	
	
	/**
	 * Writes all thirteen fields in declaration order and ignores flags. Any new field must be
	 * added here and in createFromParcel at the same position.
	 */
	@Override  
    public void writeToParcel(Parcel dest, int flags) {  
         dest.writeString(accountid);  
         dest.writeString(actionStatus);  
         dest.writeString(addScore);  
         dest.writeString(approveNumber);  
         dest.writeString(approveStatus);
         dest.writeString(iconpath);
         dest.writeString(id);
         dest.writeString(name);
         dest.writeString(nuxScore);
         dest.writeString(rank);
         dest.writeString(score);
         dest.writeString(stepnumber);
         dest.writeString(calorie);
    }  

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

    @Override  
    public int describeContents() {  
         // Zero means the Parcel carries no file descriptors, which holds because only strings are
         // written.
         return 0;  
    }


	/**
	 * Keeping this value fixed lets instances serialized earlier still be read after the class
	 * changes. Altering it makes reading those streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -8180959585809633248L;
    
    
}
