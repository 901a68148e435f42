/*
 * Serializable name with a selection flag that starts false on each new instance.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class HuLiZiChanPingBean implements Serializable {

	private static final long serialVersionUID = -8305340742018809755L;
	public String name;
	public boolean IsCheak=false;


	@Override
	public String toString() {
		return "HuLiZiChanPingBean [name=" + name + ", IsCheak="+IsCheak+"]";
	}
	
	
}
