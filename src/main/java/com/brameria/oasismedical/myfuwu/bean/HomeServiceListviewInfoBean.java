/*
 * Serializable record of one home service entry with picture, position, size, link, sort, client
 * type and status, all as strings.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class HomeServiceListviewInfoBean implements Serializable{
    private static final long serialVersionUID = 3914806136745345717L;
	public String id;
	public String picaddr;
	public String picposition;
	public String title;
	public String sort;
	public String linkurl;
	public String picwidth;
	public String picheighth ;
	public String parainfo;
	public String clienttype;
	public String status;
}
