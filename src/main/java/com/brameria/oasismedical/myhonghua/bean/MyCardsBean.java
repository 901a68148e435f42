/*
 * Holds one card's dates, balance, name, number and note, plus the client-side isSelect and flag
 * booleans, and moves all eight fields through a Parcel. writeToParcel and the Parcel constructor
 * must keep the same field order, because Parcel values are read back by position.
 */
package com.brameria.oasismedical.myhonghua.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 储值卡: one stored-value card of the user. isSelect marks it in the multi-select list and flag
 * marks the one card chosen for payment; neither comes from the server, and both travel in the
 * parcel with the card's fields.
 */
public class MyCardsBean implements Parcelable {

	private String activeddate;// 开始时间
	private double balance;// 余额
	private String cardname;
	private String cardno;
	private String expireddate;// 结束时间
	private String note;// 说明
	public boolean isSelect;
	public boolean flag;

	public MyCardsBean() {
		super();
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. A new field has to be added
	 * at the same place in both methods.
	 */
	protected MyCardsBean(Parcel in) {
		activeddate = in.readString();
		balance = in.readDouble();
		cardname = in.readString();
		cardno = in.readString();
		expireddate = in.readString();
		note = in.readString();
		// Booleans travel as a byte, 1 for true and 0 for false, to match the writeByte calls.
		isSelect = in.readByte() != 0;
		flag = in.readByte() != 0;
	}

	/**
	 * CREATOR is the static field Android looks up to rebuild the object from a Parcel, for
	 * example when it is passed as an Intent extra.
	 */
	public static final Creator<MyCardsBean> CREATOR = new Creator<MyCardsBean>() {
		@Override
		public MyCardsBean createFromParcel(Parcel in) {
			return new MyCardsBean(in);
		}

		@Override
		public MyCardsBean[] newArray(int size) {
			return new MyCardsBean[size];
		}
	};

	@Override
	public int describeContents() {
		// Zero, because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(activeddate);
		dest.writeDouble(balance);
		dest.writeString(cardname);
		dest.writeString(cardno);
		dest.writeString(expireddate);
		dest.writeString(note);
		dest.writeByte((byte) (isSelect ? 1 : 0));
		dest.writeByte((byte) (flag ? 1 : 0));
	}

	public String getActiveddate() {
		return activeddate;
	}

	public void setActiveddate(String activeddate) {
		this.activeddate = activeddate;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public String getCardname() {
		return cardname;
	}

	public void setCardname(String cardname) {
		this.cardname = cardname;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getExpireddate() {
		return expireddate;
	}

	public void setExpireddate(String expireddate) {
		this.expireddate = expireddate;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
