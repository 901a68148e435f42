// Stand-in for the Tencent ILiveSDK (not served by any registry): listener of a live room's messages.
package com.tencent.ilivesdk.listener;

import com.tencent.ilivesdk.data.ILiveMessage;

public interface ILiveMessageListener {

    void onNewMessage(ILiveMessage message);
}
