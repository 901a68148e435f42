/*
 * Holds the create-room response. The nested DataBean carries the room ID, user ID, user
 * signature, SDK app ID and private map key read when entering the room.
 */
package com.brameria.oasismedical.video.entity;

/**
 * 创建视频房间的返回：data 为进入房间所需的参数
 */
public class RoomInfoEntity {
    /**
     * This class has no setter for it, and getData returns null until it is filled.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String roomID;
        private String userID;
        private String userSig;
        /**
         * A primitive int, so it reads 0 when the value was never set.
         */
        private int sdkAppID;
        private String privateMapKey;

        public String getRoomID() {
            return roomID;
        }

        public void setRoomID(String roomID) {
            this.roomID = roomID;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getUserSig() {
            return userSig;
        }

        public void setUserSig(String userSig) {
            this.userSig = userSig;
        }

        public int getSdkAppID() {
            return sdkAppID;
        }

        public void setSdkAppID(int sdkAppID) {
            this.sdkAppID = sdkAppID;
        }

        public String getPrivateMapKey() {
            return privateMapKey;
        }

        public void setPrivateMapKey(String privateMapKey) {
            this.privateMapKey = privateMapKey;
        }
    }
}
