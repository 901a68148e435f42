/*
 * Holds a list of MyHomeCareNurse entries in myHomeCareNurseList and nothing more.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.MyHomeCareNurse;

import java.util.List;

/*
护士列表
 */
public class MyHomeCareNurseReponse extends BaseResponse {

    private static final long serialVersionUID = -2777506481919037208L;

    public List<MyHomeCareNurse> myHomeCareNurseList;

}
