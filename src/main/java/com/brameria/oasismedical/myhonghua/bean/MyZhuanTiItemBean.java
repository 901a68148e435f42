/*
 * Serializable holder for one topic item: fields of a main record plus two fields marked as coming
 * from a secondary table, and a list of paths. The type code, kept as a string, selects what
 * roomjid refers to, as the existing comments list; callers compare it as text, for example "1",
 * not as a number.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;
import java.util.List;

public class MyZhuanTiItemBean implements Serializable {
	private static final long serialVersionUID = -7421739773658756429L;
	public String id;
	public String accountid;
	public String name;
	public String content;
	public String status;
	public String sendchatgroupname;
	public String comment;
	public String createtime;
	public String updatetime;
	public String pv;
	public String type;
	// 1:病情咨询 2:网上预约 3:就诊提醒 4:检查结果 5:医生建议 6:互动交流 7:自定义公告
	public String roomjid;// 1:病情咨询
							// 聊天组id，用于缓存本地聊天消息记录、查询；2:网上预约；3:就诊提醒；4:检查结果
	public List<String> paths ;
	
	
	//副表
	public String threadtype;//threadtype
	public String sendthreadname;//主题的类型名
	
	
	@Override
	public String toString() {
		// toString leaves out paths, so logged output never shows the path list.
		return "MyZhuanTiItemBean [id=" + id + ", accountid=" + accountid + ", name=" + name + ", content=" + content + ", status="
				+ status + ", sendchatgroupname=" + sendchatgroupname + ", comment=" + comment + ", createtime=" + createtime
				+ ", updatetime=" + updatetime + ", pv=" + pv + ", type=" + type + ", roomjid=" + roomjid + ", threadtype=" + threadtype
				+ ", sendthreadname=" + sendthreadname + "]";
	}
	
	
	
	
}
