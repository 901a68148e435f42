/*
 * Serializable record of one latest measurement with its name, type, date, time, sign and value,
 * all as strings.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class LastMeasureDataInfoBean implements Serializable{
    private static final long serialVersionUID = -8292423879059933429L;
	public String measurename;
    public String time;
    public String date;
    public String sign;
    public String meassuedata;
    public String measuretype;
}
