// Stand-in for the Tencent ILiveSDK (not served by any registry): a message of a live room.
package com.tencent.ilivesdk.data;

public class ILiveMessage {
}
