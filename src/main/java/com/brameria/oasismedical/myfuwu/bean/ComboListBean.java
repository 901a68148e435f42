package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的卡包-卡包列表
 * 
 */
public class ComboListBean implements Serializable {

	private static final long serialVersionUID = 55558766381066542L;
	public String cardid;
	public int catalogid;
	public String id;
	public String cardname;// 服务包的名字
	public String homecarename;//adapter显示时取得数据
	public String cardno;// 卡号
	public String imgurl;// 缩略图,1寸照片
	public String activeddate;
	public String expireddate;
	public int isUseup;// 已消耗完吧
	public int isOver;
	public String cardStatus; //卡的状态
	/**
	 * The card-type codes come from the server as strings. Per the existing notes, -1 is a free
	 * card, 1 is a time card and 3 is a term card.
	 */
	public String clubcardType;//卡的类别 如：-1,自由卡，1、包时卡,3,包期卡
	public String unit; //包时,包期卡的单位 -1自由卡,0包时卡,1包期卡
	public String ototal; //包时包期卡 原有服务总次数,（包时包期卡有 ） 有数据计算 剩余次数
	public String ocount; //原有总数
	public String mydetailurl; //我的服务包
	/**
	 * Only free cards have this list. Each entry is shown as the item name together with its
	 * count.
	 */
	List<ClubCardDetailList> clubCardDetailList; //服务包list，自由卡的才有数据的，用 {自由卡项目名称 : children size:{childname,count} }数据显示出来的是， {自由卡项目名称 : 1 } 1就是size的长度

    
    public class ClubCardDetailList implements Serializable {
        public String childname;
        public String count;
        public String total;
    }

}
