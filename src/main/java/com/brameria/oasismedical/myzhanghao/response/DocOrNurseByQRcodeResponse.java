/*
 * Carries one DocOrNurseByQRcodeBean as its data payload, with serialVersionUID fixed so the
 * serialized form keeps the same version id.
 */
package com.brameria.oasismedical.myzhanghao.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myzhanghao.bean.DocOrNurseByQRcodeBean;

//解析二维码返回对象
public class DocOrNurseByQRcodeResponse extends BaseResponse {
	private static final long serialVersionUID = 7365745872904635683L;
	public DocOrNurseByQRcodeBean data;

}
