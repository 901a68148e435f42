/*
 * Reply to a version check: the base response fields plus the latest version, download address,
 * update text and forced-update data. VersionCodeParser fills these fields by name from the "data"
 * object, then sets code and msg from the top level.
 */
package com.brameria.oasismedical.main.bean;

import com.brameria.oasismedical.framework.bean.BaseResponse;

public class VersionResponse extends BaseResponse {
    private static final long serialVersionUID = 1822156117641144887L;

    public String version;

    public String downloadaddr;//下载地址

    public String comment;//更新描述

    public boolean forceUpdate;//是否必须更新

    public String forceversion;//要强制提醒的版本号

    public String updatestatus;//线上版本更新状态

    @Override
    public String toString() {
        return "VersionResponse{" +
                "version='" + version + '\'' +
                ", downloadaddr='" + downloadaddr + '\'' +
                ", comment='" + comment + '\'' +
                ", forceUpdate=" + forceUpdate +
                ", forceversion='" + forceversion + '\'' +
                ", updatestatus='" + updatestatus + '\'' +
                '}';
    }

}
