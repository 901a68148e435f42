// Stand-in for the Tencent Cloud IM SDK (V2TIM, not served by any registry): an @ mention in a group conversation.
package com.tencent.imsdk.v2;

public class V2TIMGroupAtInfo {

    public static final int TIM_AT_ME = 1;
    public static final int TIM_AT_ALL = 2;
    public static final int V2TIM_AT_ME = TIM_AT_ME;
    public static final int V2TIM_AT_ALL = TIM_AT_ALL;

    private final int atType;

    V2TIMGroupAtInfo(int atType) {
        this.atType = atType;
    }

    public int getAtType() {
        return atType;
    }
}
