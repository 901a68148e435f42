/*
 * Friend invite holding only the sender's username.
 */
package com.pridatec.im.vo;

/**
 * 好友邀请
 */
public class InviteMessage {
    private String from;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
