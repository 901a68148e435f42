package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 首页 护理预约 护理品信息
 * 
 * 
 */
public class HomePageServiceBean implements Serializable {
	
	/**
	 *   "id":"ID",
    "producttype":"产品类别",
    "catalog":"目录",
    "type":"护理类别",
    "propertyname":"规格",
    "imgurl":"图片服务器路径",
    "price":"价格",
    "title":"标题",
    "ishot":"是否热销",
    "original":"原价",
    "discount":"折扣",
    "purCount":"销售数量",
    "relationtype":"所属类别(0.普通护理;1.随访)"
	 */
	private static final long serialVersionUID = -982308267481111158L;
	public String id; //"id":"ID",
	public String producttype; //"producttype":"产品类别",
	public String catalog; //"catalog":"目录",
	public String type; //"type":"护理类别",
	public String propertyname; //"propertyname":"规格",
	public String imgurl; //"imgurl":"图片服务器路径",
	public String price; //"price":"价格",
	public String title; //"title":"标题",
	public String ishot; //"ishot":"是否热销",
	public String original; //"original":"原价",
	public String discount; //"discount":"折扣",
	public String purCount; //"purCount":"销售数量",
	/**
	 * Values such as price, discount and relationtype are all text and are not checked here.
	 */
	public String relationtype; //"relationtype":"所属类别(0.普通护理;1.随访)"
	

}
