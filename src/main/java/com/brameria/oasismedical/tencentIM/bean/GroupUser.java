/*
 * Data holder for one family member in a group. MessageHomeGroupInfoAllActivity fills its grid
 * from these, showing memberName and loading memberPhoto with Glide, or a default avatar when the
 * photo is null or empty.
 */
package com.brameria.oasismedical.tencentIM.bean;

/**
 * 家庭保健组里的家庭成员
 */
public class GroupUser {
    private String memberName;
    private String memberPhoto;
    /**
     * 腾讯IM账号
     */
    private String tencentImUserId;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberPhoto() {
        return memberPhoto;
    }

    public void setMemberPhoto(String memberPhoto) {
        this.memberPhoto = memberPhoto;
    }

    public String getTencentImUserId() {
        return tencentImUserId;
    }

    public void setTencentImUserId(String tencentImUserId) {
        this.tencentImUserId = tencentImUserId;
    }
}
