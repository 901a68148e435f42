/*
 * Serializable list row holding id, name and recalltime; ZhenHouHuiFangAdapter shows recalltime
 * and name as a row's two texts, and toString prints all three.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

public class ZhenHouHuiFangItemBean implements Serializable {

	private static final long serialVersionUID = -2153122461971130680L;
	
	
	
	/**  
	 * @Fields id : ID
	 */
	public String id;
	/**  
	 * @Fields name : 陪护医生
	 */
	public String name;
	/**  
	 * @Fields recalltime : 回访时间
	 */
	public String recalltime;
	
	@Override
	public String toString() {
		return "ZhenHouHuiFangItemBean [id=" + id + ", recalltime=" + recalltime
				+ ", name=" + name + "]";
	}

}
