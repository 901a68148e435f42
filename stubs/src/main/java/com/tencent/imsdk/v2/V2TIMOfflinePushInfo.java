// Stand-in for the Tencent Cloud IM SDK (V2TIM, not served by any registry): offline push settings of a message (the app passes none).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
