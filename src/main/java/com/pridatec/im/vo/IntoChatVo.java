/*
 * Serializable value passed as the "IntoChatVo" intent extra when opening a chat screen. It
 * carries the logged-in user's account, password, name, avatar and cid, plus either a group or
 * room id and name or the other party's account, name, avatar and type. Each of the three
 * constructors fills a different subset of fields, and the fields it skips stay null. Every getter
 * except getRoomid appends "", so a null field comes back as the string "null" rather than null.
 */
package com.pridatec.im.vo;

import java.io.Serializable;

public class IntoChatVo implements Serializable {
    /**
     * A fixed value keeps serialized instances readable after recompiling; changing it makes
     * earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -4092477100675917986L;
    private String currentUsername; //当前登录用户的账号
    private String currentPassword; //当前登录用户的密码
    private String objUserName; //聊天对象的账号
    private String objUserEname; //聊天对象的名字
    private String groupid;//聊天室ID
    private String groupName;//聊天室名称
    private String avatar;//当前用户的头像
    private String ename;//当前用户的名字
    private String cid;//当前登录用户的CID

    public String getObjUsertype() {
		// Appending "" turns an unset type into "null"; the first two constructors leave it unset.
		return objUsertype+"";
	}

	public void setObjUsertype(String objUsertype) {
		this.objUsertype = objUsertype;
	}

	private String objUserAvatar;//聊天对象的头像
    private String objUsertype;//聊天对象的类型

    /**
     * No constructor sets roomid; it is filled only through setRoomid.
     */
    private String roomid;
    
    /**
     * Group form, used for group chats: sets credentials, the user's avatar and name, and the
     * group's id and name.
     */
    public IntoChatVo(String currentUsername, String currentPassword, String groupName, String avatar, String ename, String groupid) {
        super();
        this.currentUsername = currentUsername;
        this.currentPassword = currentPassword;
        this.groupName = groupName;
        this.avatar = avatar;
        this.ename = ename;
        this.groupid = groupid;
    }

    /**
     * Chat-room form: the same fields as the group form, plus the user's cid.
     */
    public IntoChatVo(String currentUsername, String currentPassword, String groupName, String avatar, String ename, String groupid, String cid, int type) {
        super();
        this.currentUsername = currentUsername;
        this.currentPassword = currentPassword;
        this.groupName = groupName;
        this.avatar = avatar;
        this.ename = ename;
        this.groupid = groupid;
        this.cid = cid;
    }

    /**
     * One-to-one form: the other party's account, name, avatar and type are filled, while groupid
     * and groupName stay null.
     */
    public IntoChatVo(String currentUsername, String currentPassword, String objUserName, String avatar, String ename, String objUserEname, String cid, String objUserAvatar, String objUsertype) {
        super();
        this.currentUsername = currentUsername;
        this.currentPassword = currentPassword;
        this.objUserName = objUserName;
        this.avatar = avatar;
        this.ename = ename;
        this.objUserEname = objUserEname;
        this.cid = cid;
        this.objUserAvatar = objUserAvatar;
        this.objUsertype = objUsertype;
    }

    public String getCurrentUsername() {
        // Appending "" means this never returns null; an unset name gives "null".
        return currentUsername + "";
    }

    public void setCurrentUsername(String currentUsername) {
        this.currentUsername = currentUsername;
    }

    public String getCurrentPassword() {
        return currentPassword + "";
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public String getObjUserName() {
        return objUserName + "";
    }

    public void setObjUserName(String objUserName) {
        this.objUserName = objUserName;
    }

    public String getObjUserEname() {
        return objUserEname + "";
    }

    public void setObjUserEname(String objUserEname) {
        this.objUserEname = objUserEname;
    }

    public String getGroupid() {
        return groupid + "";
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupName() {
        return groupName + "";
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getAvatar() {
        return avatar + "";
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEname() {
        return ename + "";
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getCid() {
        return cid + "";
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getObjUserAvatar() {
        return objUserAvatar + "";
    }

    public void setObjUserAvatar(String objUserAvatar) {
        this.objUserAvatar = objUserAvatar;
    }

    /**
     * Prints nine of the fields, leaving out objUserAvatar, objUsertype and roomid.
     */
    @Override
    public String toString() {
        return "IntoChatVo [currentUsername=" + currentUsername + ", currentPassword=" + currentPassword
                + ", objUserName=" + objUserName + ", objUserEname=" + objUserEname + ", groupid=" + groupid + ", groupName=" + groupName
                + ", avatar=" + avatar + ", ename=" + ename + ", cid=" + cid + "]";
    }

	/**
	 * Unlike the other getters, this returns null when unset.
	 */
	public String getRoomid() {
		return roomid;
	}

	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}
}
