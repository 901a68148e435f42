/*
 * Plain holder for one list item: an image, content and three more display strings named juli,
 * pingjia and zan; toString prints all five.
 */
package com.brameria.oasismedical.myzhanghao.bean;

public class MyXinYongJiLuItemBean {
	public String img;
	public String content;
	public String juli;
	public String pingjia;
	public String zan;

	@Override
	public String toString() {
		return "MyXinYongJiLuItemBean [img=" + img + ", content=" + content + ", juli=" + juli + ", pingjia=" + pingjia + ", zan=" + zan + "]";
	}

}
