/*
 * Holds one unpaid card order as public String fields, with prices, count and dates kept as text.
 * It also holds a details list of Details entries, each carrying a homecare item's name, count and
 * id.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的卡包-未支付的卡包列表
 *
 */
public class ComboNoPayListBean implements Serializable {

	private static final long serialVersionUID = 55558766381066542L;
	public String cardid;
	public String id;
	public String cardname;// 卡的名字
	public String status;
	public String imgurl;// 缩略图,1寸照片
	public String trantype; //订单类型
	public String homecarename;
    public String paystatus; //服务包支付状态
	public String total;// 卡的总次数
	public String medcatalog; // 前端公用的卡包提示功能，卡的种类标志（数字）
	public String unit;//自由卡的名字
	public String totalprice;//卡总价格
	public String createtime; //创建时间
	public String orderno; //订单号
	public String orderprice; //卡价格
	public String orderchannle; //渠道
	public String expireddate; //有效期截止时间
	 /**
	  * details has package access, so only code in this package can read or assign it directly; it
	  * is null until assigned.
	  */
	 List<Details> details;//里的list 如：{[{},{}]，[{value1,value2}]}
    
    /**
     * Each Details instance holds a reference to its enclosing bean, so serializing it also writes
     * that bean.
     */
    public class Details implements Serializable{
        public String homecarename;
        public String count;
        public String homecareid;
    }
    
}
