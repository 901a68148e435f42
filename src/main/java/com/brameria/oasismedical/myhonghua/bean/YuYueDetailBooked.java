package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

/**
 * Full detail of one booked order. Status codes here run 1 to 5 (1 awaiting payment up to 5
 * cancelled), which differs from the 0 to 2 scale in YuYueBean, so the two must not share status
 * checks.
 */
public class YuYueDetailBooked implements Serializable {
	/**
	 * 服务地址
	 */
	public String address;

	/**
	 * worker服务态度 9 有待提高 10 一般 11 顾客满意 12 非常满意
	 */
	public String attitudetype;

	/**
	 * 开始时间
	 */
	public String begintime;

	/**
	 * 预约地址
	 */
	public String bookaddress;

	/**
	 * 医生编码
	 */
	public String codevalue;

	/**
	 * 评论内容
	 */
	public String comment;

	/**
	 * 医生评论
	 */
	public String comments;

	/**
	 * 评论时间
	 */
	public String commenttime;

	/**
	 * 预约人生日
	 */
	public String customerbirthday;

	/**
	 * 预约人id
	 */
	public String customerid;

	/**
	 * 预约人手机号
	 */
	public String customermobile;
	/**
	 * 预约人姓名
	 */
	public String customername;

	/**
	 * 结束时间
	 */
	public String endtime;
	/**
	 * 订单ID
	 */
	public String id;
	/**
	 * worker职级 1 初级 2 中级,3高级,4专家
	 */
	public String leveltype;
	/**
	 * worker姓名
	 */
	public String name;

	/*preorderid	String	订单号
*/
	public String preorderid;

	/**
	 * 价格
	 */
	public String price;

	/**
	 * 性别
	 */
	public String sex;

	/**
	 * worker编码
	 */
	public String staffid;
	/**
	 * 项目名称
	 */
	public String ordername;

	/**
	 * 科室
	 */
	public String deptname;

	/*servicetime	String	服务时间(分钟)*/
	public String servicetime;

	/*isselfcare	String	是否赠送自理	0=不赠送,1=赠送
	status	String	订单状态	1、待支付2、已支付待接单3、服务中4、已完成5、已取消*/
	public String isselfcare;

	/**
	 * Order status as text: 1 awaiting payment, 2 paid and awaiting acceptance, 3 in service, 4
	 * done, 5 cancelled.
	 */
	public String status;
	/*   ordertime: 下单时间*/
	public String ordertime;

	/**
	 * The only int field; it decides whether staffname (type 3) or homecarename (type 9) is
	 * expected.
	 */
	public int type;
	/*   staffname: type==3 必填*/
	public String staffname;
	public String stafftype;
	/**
	 * Changing this id breaks reading any copy that was serialized with the old one.
	 */
	private static final long serialVersionUID = 3685441350772102248L;

//	homecarename: 当type=9时必填

	public String homecarename;
	public String homecarenameid;
	public String phone;
	/* 诊所名称 */
	public String clinicname;

	/**
	 * Leaves out comment, type, homecarename, homecarenameid and phone.
	 */
	@Override
	public String toString() {
		return "YuYueDetailBooked [address=" + address + ", attitudetype="
				+ attitudetype + ", begintime=" + begintime + ", bookaddress="
				+ bookaddress + ", codevalue=" + codevalue + ", comments="
				+ comments + ", commenttime=" + commenttime
				+ ", customerbirthday=" + customerbirthday + ", customerid="
				+ customerid + ", customermobile=" + customermobile
				+ ", customername=" + customername + ", endtime=" + endtime
				+ ", id=" + id + ", leveltype=" + leveltype + ", name=" + name
				+ ", preorderid=" + preorderid + ", price=" + price + ", sex="
				+ sex + ", staffid=" + staffid + ", ordername=" + ordername
				+ ", deptname=" + deptname + ", servicetime=" + servicetime
				+ ", isselfcare=" + isselfcare + ", status=" + status
				+ ", ordertime=" + ordertime + ", staffname=" + staffname
				+ ", stafftype=" + stafftype + "]";
	}

}
