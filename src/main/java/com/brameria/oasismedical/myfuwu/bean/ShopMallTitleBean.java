/*
 * Builds a two-level heading: one category id and name, with its child subtitles in items.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务中心定单页标题的Head
 */
public class ShopMallTitleBean implements Serializable
{
	private static final long serialVersionUID = 1520044029725839521L;

	public String catalogid;// 分类id
	public String cataname;// 标题名称
	/**
	 * Null until assigned. It is serialized along with the bean, so its List implementation must
	 * be Serializable.
	 */
	public List<ShopMallSubTitle> items;// 子标题名称
}
