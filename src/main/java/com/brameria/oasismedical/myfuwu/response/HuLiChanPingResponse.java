/*
 * Mixes single and list forms: count as a string, a list of detail beans in datalist, one
 * HuLiChanPingBean in data and a list of them in resultdata, and a reply may fill only some of
 * these.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.HuLiChanPinXiangQingLieBiaoBean;
import com.brameria.oasismedical.myfuwu.bean.HuLiChanPingBean;

import java.util.List;

/*
护理产品让已和详情列表
 */
public class HuLiChanPingResponse extends BaseResponse {
    private static final long serialVersionUID = 6300437524309598302L;
    public String count;
    public List<HuLiChanPinXiangQingLieBiaoBean> datalist;
    public HuLiChanPingBean data;
    public List<HuLiChanPingBean> resultdata;
}
