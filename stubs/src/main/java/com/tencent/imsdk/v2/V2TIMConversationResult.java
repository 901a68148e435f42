// Stand-in for the Tencent Cloud IM SDK (V2TIM, not served by any registry): one page of conversations.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationResult {

    private final List<V2TIMConversation> conversationList;
    private final boolean finished;
    private final long nextSeq;

    V2TIMConversationResult(List<V2TIMConversation> conversationList, boolean finished, long nextSeq) {
        this.conversationList = conversationList;
        this.finished = finished;
        this.nextSeq = nextSeq;
    }

    public List<V2TIMConversation> getConversationList() {
        return conversationList;
    }

    public boolean isFinished() {
        return finished;
    }

    public long getNextSeq() {
        return nextSeq;
    }
}
