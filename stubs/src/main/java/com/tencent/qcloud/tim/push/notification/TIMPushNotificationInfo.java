// Stand-in for Tencent TIMPush (not served by any registry): what a push notification shows.
package com.tencent.qcloud.tim.push.notification;

import java.util.Map;

public class TIMPushNotificationInfo {

    private Map<String, String> pushMessage;
    private String title;
    private String content;
    private String channelId;
    private String channelName;
    private String smallIcon;
    private String sound;
    private String bigPicture;
    private String ext;
    private int notificationType = 1;
    private String clickExt;
    private int notificationId;

    public Map<String, String> getPushMessage() {
        return pushMessage;
    }

    public void setPushMessage(Map<String, String> pushMessage) {
        this.pushMessage = pushMessage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getBigPicture() {
        return bigPicture;
    }

    public void setBigPicture(String bigPicture) {
        this.bigPicture = bigPicture;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public String getClickExt() {
        return clickExt;
    }

    public void setClickExt(String clickExt) {
        this.clickExt = clickExt;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }
}
