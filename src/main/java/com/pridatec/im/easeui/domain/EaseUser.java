/*
 * Holds a chat username, set once in the constructor and visible to subclasses and the package.
 */
package com.pridatec.im.easeui.domain;

/**
 * 聊天用户
 */
public class EaseUser {
    protected String username;

    public EaseUser(String username) {
        this.username = username;
    }
}
