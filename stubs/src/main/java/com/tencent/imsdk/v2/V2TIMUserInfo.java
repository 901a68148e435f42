// Stand-in for the Tencent Cloud IM SDK (V2TIM, not served by any registry): a user's id and nickname.
package com.tencent.imsdk.v2;

public class V2TIMUserInfo {

    String userID;
    String nickName;

    V2TIMUserInfo() {
    }

    V2TIMUserInfo(String userID, String nickName) {
        this.userID = userID;
        this.nickName = nickName;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }
}
