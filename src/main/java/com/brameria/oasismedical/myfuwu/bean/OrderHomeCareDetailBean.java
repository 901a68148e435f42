package com.brameria.oasismedical.myfuwu.bean;

import java.util.List;

/**
 * Groups booking, customer and staff details of one home-care order; any part may be null.
 */
public class OrderHomeCareDetailBean {

	public BookedBean booked;

	public Customer customer;

	public ServicePersonalInfoBean servicePersonalInfo;

	/**
	 * Static nested class, so it can be built on its own.
	 */
	public static class ServicePersonalInfoBean {
		/**
		 * 状态名称
		 */
		public String display;
		/**
		 * 服务人员头像地址
		 */
		public String personHeadImage;
		/**
		 * 服务人员名称
		 */
		public String personName;
		/**
		 * 服务人员电话
		 */
		public String personPhone;
		/**
		 * 服务人员星级
		 */
		public String personStar;
		/**
		 * 服务人员专业程度描述
		 */
		public String prof;
		/**
		 * accountId and personId are private with no accessors, so nothing outside this class can
		 * read them.
		 */
		private String accountId;
		private String personId;
		
	}

	/**
	 * All amounts are strings; totals are never summed here.
	 */
	public static class BookedReceipt {
		/**
		 * 订单开始时间
		 */
		public String begintime;
		/**
		 * 消耗品价格
		 */
		public String consumptivePrice;
		/**
		 * 护理时长
		 */
		public String duration;
		/**
		 * 订单结束时间
		 */
		public String endtime;
		/**
		 * 超时费
		 */
		public String overTimePrice;
		/**
		 * 服务价格
		 */
		public String serviceprice;
		/**
		 * 小费
		 */
		public String tips;
		/**
		 * 总价格
		 */
		public String totalprice;
		/**
		 * 未支付的费用
		 */
		public String unPaidMoney;
	}

	/**
	 * Kept as a static class so items in List<SuppliesList> can be created without an outer
	 * instance.
	 */
	public static class SuppliesList {
		/**
		 * 预约ID
		 */
		public String bookedid;
		/**
		 * 创建时间
		 */
		public String createtime;
		/**
		 * ID
		 */
		public String id;
		/**
		 * 消耗品数量
		 */
		public String suppliesamount;
		/**
		 * 消耗品ID
		 */
		public String suppliesid;
		/**
		 * 消耗品计量单位
		 */
		public String suppliesmeaureunit;
		/**
		 * 消耗品名称
		 */
		public String suppliesname;
		/**
		 * 消耗品金额
		 */
		public String suppliesprice;
		/**
		 * 消耗品规格
		 */
		public String suppliesspecification;
		/**
		 * 消耗品单位
		 */
		public String suppliesunit;
		/**
		 * 消耗品更新时间
		 */
		public String supplupdatetimeiesprice;
		/**
		 * 消耗品类型（1：消耗品 ,2：中草药 3：中成药）
		 */
		public String tag;
	}

	/**
	 * BookedBean is a non-static inner class, so each instance holds a reference to an
	 * OrderHomeCareDetailBean.
	 */
	public class BookedBean {
		/**
		 * 账户ID
		 */
		public String accountid;
		/**
		 * 年龄
		 */
		public String age;
		/**
		 * 奖金
		 */
		public String award;
		/**
		 * 开始时间
		 */
		public String begintime;
		public String begintimeStr;
		/**
		 * 预约时间
		 */
		public String bookDate;
		/**
		 * 地址(老用户服务器地址，新用修改地服务地址后不同步修改)
		 */
		public String bookaddress;
		/**
		 * 服务费用详情
		 */
		public BookedReceipt bookedReceipt;
		/**
		 * 订单状态 (0:待护理 1：待派童 2：护理中 3：已暂停 4：待评价 5：待付款 6：已完成 7：已取消 8：已延时)
		 */
		public String bookedStatus;
		/**
		 * 收费方式(-1为现金 >=0为会员卡 企业为企业)0:业务相关  1：业务无关
		 */
		public String chargemoney;
		/**
		 * 护理评估单(0：未评此单：1：已评估)
		 */
		public String checkassessment;
		/**
		 * 城市代码
		 */
		public String city;
		/**
		 * 城市服务器地址
		 */
		public String citybymap;
		/**
		 * 诊所ID
		 */
		public String clinicid;
		/**
		 * 护理联系人电话
		 */
		public String contactmobile;
		/**
		 * 创建时间
		 */
		public String createtime;
		/**
		 * 老人生日
		 */
		public String customerbirthday;
		/**
		 * 老人ID
		 */
		public String customerid;
		/**
		 * 联系人电话
		 */
		public String customermobile;
		/**
		 * 老人名字
		 */
		public String customername;
		/**
		 * 老人性别
		 */
		public String customersexcode;
		/**
		 * 截止时间
		 */
		public String deadline;
		/**
		 * 结束时间
		 */
		public String endtime;
		public String endtimeStr;
		/**
		 * 订单来源(0:医院 1:健康管理 2：体检 3：照护 4：老用户 5：企业 6：医院推广促销活动)
		 */
		public String frompf;
		/**
		 * 派童如果选择了业务无关付费(即使用企业统筹)、就动态生成一个组队券、供服务人员选择(0:没有１：有)
		 */
		public String hasticket;
		/**
		 * 健康管理或体检或老用户家庭护理预约单，老用户不赋值
		 */
		public String homecarebookedname;
		/**
		 * 家庭护理项目ID
		 */
		public String homecareid;
		/**
		 * 家庭护理项目类别
		 */
		public String homecarename;
		/**
		 * 对象关联健康管理或体检或老用户家庭护理的homecareid,非必填，如果为空则保存护理项目的名称值
		 */
		public String homecarenameid;
		/**
		 * 就诊医院
		 */
		public String hospitalName;
		/**
		 * 项目图标地址
		 */
		public String iconpath;
		/**
		 * ID
		 */
		public String id;
		/**
		 * 是否已经付款
		 */
		public String isprepay;
		/**
		 * 是否自(0:他人使用，1表示自己使用)
		 */
		public String isselfcare;
		/**
		 * 是否派遣(-1：不指派  1：指派)护士指派、技师不支持
		 */
		public String issendout;
		/**
		 * 纬度(腾讯地图)
		 */
		public String latitude;
		/**
		 * 经度(腾讯地图)
		 */
		public String longitude;
		/**
		 * map地址
		 */
		public String mapaddress;
		/**
		 * 上次改时间是否已过确认时间(0、1)1为过期
		 */
		public String motifyconfirm;
		/**
		 * 改时间次数暂定为程序控制3次，老用户订单可以修改时间
		 */
		public String motifytimes;
		/**
		 * 操作人ID
		 */
		public String operatorid;
		/**
		 * 操作人类型 (0:老用户1:后台管理员2:体检3:客户管理4:医院5:小程序) 派童,取消,修改（时间/护理人员）
		 */
		public String operatortype;
		/**
		 * 订单ID
		 */
		public String orderid;
		public String orderidstr;
		/**
		 * 订单时间
		 */
		public String ordertime;
		/**
		 * 实付金额
		 */
		public String paidfee;
		/**
		 * 就诊人ID
		 */
		public String patientid;
		/**
		 * 支付状态 0未支付 1支付成功 2支付失败
		 */
		public String paystatus;
		/**
		 * 订单ID
		 */
		public String preorderid;
		public String preorderidstr;
		/**
		 * 订单类型
		 */
		public String preordertype;
		/**
		 * 服务时长
		 */
		public String servicetime;
		/**
		 * 是否出车(0. 否  1. 是)
		 */
		public String setout;
		/**
		 * 服务人员ID
		 */
		public String staffid;
		public String staffidstr;
		/**
		 * 服务人员类型
		 */
		public String stafftype;
		/**
		 * 订单状态(0:待护理 1：待派童 2：护理中 3：已暂停 4：待评价 5：待付款 6：已完成 7：已取消 8：已延时)
		 */
		public String status;
		/**
		 * 订单状态名称
		 */
		public String statusname;
		/**
		 * 消耗品列表
		 */
		public List<SuppliesList> suppliesList;
		/**
		 * tips is an int, while BookedReceipt.tips is a string.
		 */
		public int tips;
		/**
		 * 订单状态(100：待指派 200：待出发 201：待接待300：待付款(未付)301：待付款(已付)400：待评价500：待护理600：护理中601：暂停602：已完成700：已取消900：异常订单)
		 */
		public String trantype;
		public String updatetime;
	}

	/**
	 * Non-static inner class, like BookedBean.
	 */
	public class Customer {
		/**
		 * 账户ID
		 */
		public String accountid;
		public String age;
		public String birthday;
		/**
		 * 创建时间
		 */
		public String createtime;
		/**
		 * ID
		 */
		public String customerid;
		/**
		 * ID
		 */
		public String id;
		/**
		 * 纬度(腾讯地图)
		 */
		public String latitude;
		/**
		 * 经度（腾讯地图）
		 */
		public String longitude;
		/**
		 * 联系人电话
		 */
		public String mobile;
		/**
		 * 联系人名字
		 */
		public String name;
		/**
		 * 固定电话
		 */
		public String phone;
		/**
		 * 老人称谓
		 */
		public String relationtype;
		/**
		 * 性别(1:男2:女)
		 */
		public String sexcode;
		public String status;
		public String updatetime;
	}
}
