// Stand-in for the Tencent Cloud IM SDK (V2TIM, not served by any registry): which conversations a list request returns (0: all types).
package com.tencent.imsdk.v2;

public class V2TIMConversationListFilter {

    private int conversationType;

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    int getConversationType() {
        return conversationType;
    }
}
