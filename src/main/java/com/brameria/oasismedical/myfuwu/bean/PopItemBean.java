/*
 * Holds one popup list item: an image given either as a network path or as a resource id, a title,
 * and several id and code strings.
 */
package com.brameria.oasismedical.myfuwu.bean;

public class PopItemBean
{

	public String img; // 图片的网络路径
	public int imagRes; // 资源文件中的图片资源
	public String title; // 标题
	public String areaname;
	public String id;
	/**
	 * Separate from id because Java names are case-sensitive, so the two fields are set and read
	 * independently.
	 */
	public String Id;
	public String name;
	public String codeid;
	public String codevalue;
	public String diseaseid;
	public String deptid;

	@Override
	public String toString()
	{
		// Prints only img, imagRes, title and areaname.
		return "PopItemBean [img=" + img + ", imagRes=" + imagRes + ", title=" + title + ", areaname=" + areaname + "]";
	}

}
