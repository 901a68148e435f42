/*
 * Holds one user comment as Strings: content, two time fields, icon path, id, level type and name.
 * The class is not Serializable or Parcelable.
 */
package com.brameria.oasismedical.myfuwu.bean;

/**
 * 用户评论列表
 */
public class UserAuleComment {

	
	public String content;
	
	/**
	 * A separate field from createtime; each is set on its own, and toString prints both.
	 */
	public String creaatetime;
	
	public String createtime;
	
	public String iconpath;
	
	public String id;
	
	public String leveltype;
	
	public String name;
	
	

	@Override
	public String toString() {
		return "UserAuleComment [content=" + content + ", creaatetime="
				+ creaatetime + ", createtime=" + createtime + ", iconpath="
				+ iconpath + ", id=" + id + ", leveltype=" + leveltype
				+ ", name=" + name + "]";
	}

	/**
	 * Takes the seven values in field declaration order. Because all are Strings, passing the two
	 * time values in swapped order compiles but stores each under the other field.
	 */
	public UserAuleComment(String content, String creaatetime,
			String createtime, String iconpath, String id, String leveltype,
			String name) {
		super();
		this.content = content;
		this.creaatetime = creaatetime;
		this.createtime = createtime;
		this.iconpath = iconpath;
		this.id = id;
		this.leveltype = leveltype;
		this.name = name;
	}

	/**
	 * Leaves every field null.
	 */
	public UserAuleComment() {
		super();
	}
	
	

	
}
