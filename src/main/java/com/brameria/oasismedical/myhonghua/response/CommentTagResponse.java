/*
 * Pairs four strings, prof, expertise, name and head, with an ArrayList of CommentTagBean in
 * dataList, over BaseResponse.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.CommentTagBean;

import java.util.ArrayList;

public class CommentTagResponse extends BaseResponse {

	private static final long serialVersionUID = 731213223986920616L;
	public String prof;
	public String expertise;
	public String name;
	public String head;
	public ArrayList<CommentTagBean> dataList;
	/**
	 * Prints every field in declaration order; dataList goes through ArrayList's toString, which
	 * calls each tag's toString in turn.
	 */
	@Override
	public String toString() {
		return "CommentTagResponse [prof=" + prof + ", expertise=" + expertise
				+ ", name=" + name + ", head=" + head + ", dataList="
				+ dataList + "]";
	}
}
