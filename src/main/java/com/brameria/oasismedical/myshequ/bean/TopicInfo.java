/*
 * Holder for a topic's name and content, reachable as public fields or accessors; toString prints
 * both for logging.
 */
package com.brameria.oasismedical.myshequ.bean;

/**
 * 话题详情：名称与内容。
 */
public class TopicInfo {

	public String name;
	public String content;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String toString() {
		return "TopicInfo [name=" + name + ", content=" + content + "]";
	}

}
