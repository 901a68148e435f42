/*
 * Mutable static copies of the chat, chat room and group keys.
 */
package com.pridatec.im.base;

public class StaticChatObject {
    public static String chatObj= HXConstants.CHATNO
        ,chatroom = HXConstants.CHATROOMNO
        ,groupObj = HXConstants.GROUPNO;
}
