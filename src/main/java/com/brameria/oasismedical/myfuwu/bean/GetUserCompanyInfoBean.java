/*
 * Adds a company's id, name, status, creation time, head count and images to the fields of the
 * BaseResponse type it extends.
 */
package com.brameria.oasismedical.myfuwu.bean;

import com.brameria.oasismedical.framework.bean.BaseResponse;

public class GetUserCompanyInfoBean extends BaseResponse{
    public String id;
    public String name;//公司名称
    public String status;
    public String createtime;
    public String personcount;//公司人数
    public String banner;//图片
    public String logo;// 图标
}
