/*
 * Friend record with public fields for mobile, name, avatar and user type, and a toString listing
 * them for logging.
 */
package com.pridatec.im.vo;

/**
 * 好友
 */
public class FriendInfo {
    public String usermobile;
    public String username;
    public String userhead;
    public String usertype;

    @Override
    public String toString() {
        return "FriendInfo [usermobile=" + usermobile + ", username=" + username + ", userhead=" + userhead + ", usertype=" + usertype + "]";
    }
}
