package com.brameria.oasismedical.myfuwu.bean;

/**
 * 医生评论的实体类
 */
public class YiShengPingLunItemBean
{
	public String id;
	public String content;
	public String leveltype;
	public String createtime;
	public String iconpath;
	public String name;

	@Override
	public String toString()
	{
		// Prints only id, content, leveltype and createtime.
		return "YiShengPingLunItemBean [id=" + id + ", content=" + content + ", leveltype=" + leveltype + ", createtime=" + createtime + "]";
	}

}
