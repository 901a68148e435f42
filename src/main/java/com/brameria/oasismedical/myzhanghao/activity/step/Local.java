/*
 * Serializable record keyed by account id that stores a standard step count.
 */
package com.brameria.oasismedical.myzhanghao.activity.step;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

public class Local implements Serializable {
	@Id
	public String accountid;
	private static final long serialVersionUID = 1L;
	public int standardSteps;

	


}
