/*
 * Holds shared keys and codes: placeholder usernames for contact-list entries, group, chat room
 * and chat identifier keys, message attribute names, broadcast actions, a config file name and
 * chat type numbers.
 */
package com.pridatec.im.base;

public class HXConstants {

    // contact list
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";

    // group
    public static final String GROUPNO = "groupno";
    public static final String CHATROOMNO = "chatroomno";
    public static final String CHATNO = "chatno";

    //消息扩展字段 robot 消息类型
    static public final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

    /**
     * Message attribute names that mark a message as a voice call or a video call.
     */
    static public final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    static public final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    // 联系人变动
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    // 群组变动
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String ACCOUNT_REMOVED = "account_removed";

    public final static String APP_CONFIG_FILE_NAME = "AppConfig.json";


    public static final String CHAT_BROADCAST_ACTION = "chat_broadcast_action";
    public static final String CHATF_BROADCAST_ACTION = "chatF_broadcast_action";

    /**
     * The chat type codes run from 1 to 3: single, group, chat room.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

}
