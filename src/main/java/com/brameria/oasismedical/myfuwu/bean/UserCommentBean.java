package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 用户评论bean
 */
public class UserCommentBean implements Serializable

{
	private static final long serialVersionUID = 7230339867453409472L;
	public String typename;//标题
	public String comment;//评级
	public String codevalue;//评级对应值
	public String createtime;//时间
	public String cataname;//类别
	public String codeid;//评级id
	public String id;
	public String typeid;//类别id
	public String updatetime;//more时间
	/**
	 * state is a primitive boolean, so it defaults to false when it is not set.
	 */
	public boolean state;//是否允许点击more
	
	
	
}
