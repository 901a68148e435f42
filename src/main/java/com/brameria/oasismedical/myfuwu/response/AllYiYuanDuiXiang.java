/*
 * Holds a list of AllYiYuanName entries plus a size kept as text, and prints both through
 * toString.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.AllYiYuanName;

import java.util.List;

public class AllYiYuanDuiXiang extends BaseResponse {

	private static final long serialVersionUID = 4985938291792775490L;
	
	public List<AllYiYuanName> data;
	public String size;
	
	@Override
	public String toString() {
		// With data null and size "3", this yields "AllYiYuanDuiXiang [data=null, size=3]".
		return "AllYiYuanDuiXiang [data=" + data + ", size=" + size + "]";
	}

}
