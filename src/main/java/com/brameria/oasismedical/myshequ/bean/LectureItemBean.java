/*
 * A Serializable record of one community post, covering author details, content, media paths, and
 * the hot, top and community-type flags. The int flags default to 0 when they are never assigned.
 */
package com.brameria.oasismedical.myshequ.bean;

import java.io.Serializable;
import java.util.List;

public class LectureItemBean implements Serializable {

	/**
	 * Shares this value with GetShareContentBean and LectureItemBean1. Changing it breaks
	 * deserializing data written with the old value.
	 */
	private static final long serialVersionUID = 8737052922326417961L;
	public String accountid;
	public String comment;
	public String content;
	public String id;
	public String name;

	/**
	 * Null until assigned, so check it before iterating or calling size().
	 */
	public List<String> paths;
	public String pv;
	/*** 1.医生,2.护士 */
	public String stafftype;
	public String threadtype;
	public String userhead;
	public String usermobile;
	public String username;
	public String userstatus;
	/*** 1是热门，2是今日热门 */
	public int ishot;
	/*** 1是帖子置顶，0不是置顶 */
	public int istop;
    /**
     * **发布时间
     */
    public String createtime;
	/**
	 * 1互动 2讲座 3问答 4活动 5话题 6专题 7须知   
	 */
	public  int communitytype;
	/** '有多媒体文件的话，1为视频，2为音频, 无多媒体文件的话为0 */
	public String mediaid;
	/**
	 * Left unset, so it is null unless filled in, and toString prints it as "null".
	 */
	public String interflow;
	@Override
	public String toString() {
		// The output is labelled ZhuanTiLunTanItemBean, and it leaves out communitytype and
		// mediaid.
		return "ZhuanTiLunTanItemBean [accountid=" + accountid + ", comment=" + comment + ", content=" + content
				+ ", id=" + id + ", name=" + name + ", paths=" + paths + ", pv=" + pv + ", stafftype=" + stafftype
				+ ", threadtype=" + threadtype + ", userhead=" + userhead + ", usermobile=" + usermobile + ", username="
				+ username + ", userstatus=" + userstatus + ", ishot=" + ishot + ", istop=" + istop + ", createtime="
				+ createtime + ", interflow=" + interflow + "]";
	}

 

}
