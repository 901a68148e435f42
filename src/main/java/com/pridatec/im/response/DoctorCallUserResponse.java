/*
 * Response carrying the DoctorCallUserBean that DoctorCallUserParser reads from the data object.
 */
package com.pridatec.im.response;

import com.pridatec.im.vo.DoctorCallUserBean;
import com.pridatec.oasismedical.framework.network.BaseResponse;

public class DoctorCallUserResponse extends BaseResponse
{
	public DoctorCallUserBean mDoctorCallUserBean;
}
