/*
 * Tells which kind of chat screen is showing or handling a message.
 */
package com.pridatec.im.vo;

/**
 * 聊天界面的大类型：单聊、群聊、聊天室、其他（如消息好友列表）
 */
public enum ChatActivityType {
    ObjChart,
    GroupChart,
    ChartRoom,
    Other
}
