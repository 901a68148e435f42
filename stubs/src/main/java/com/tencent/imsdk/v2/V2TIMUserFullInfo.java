// Stand-in for the Tencent Cloud IM SDK (V2TIM, not served by any registry): a user's profile, as set with V2TIMManager.setSelfInfo.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo extends V2TIMUserInfo {

    public V2TIMUserFullInfo() {
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }
}
