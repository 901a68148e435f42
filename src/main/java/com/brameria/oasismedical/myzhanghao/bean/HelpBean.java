/*
 * ExpandableAdapter's default text methods read question and answer from this bean. id is carried
 * but not read there.
 */
package com.brameria.oasismedical.myzhanghao.bean;

import java.io.Serializable;

/**
 * 常见问题：问题和回答，由fastjson按字段名填充
 */
public class HelpBean implements Serializable {

	private static final long serialVersionUID = -2372154890128564402L;
	public String id;
	public String question;
	public String answer;

	@Override
	public String toString() {
		return "HelpBean [id=" + id + ", question=" + question + ", answer=" + answer + "]";
	}
}
