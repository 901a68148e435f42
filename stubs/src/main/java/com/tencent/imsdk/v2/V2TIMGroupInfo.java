// Stand-in for the Tencent Cloud IM SDK (V2TIM, not served by any registry): a group's profile; the app reads its custom fields (group_type, group_name).
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

public class V2TIMGroupInfo {

    private final String groupID;
    private final Map<String, byte[]> customInfo = new HashMap<String, byte[]>();

    V2TIMGroupInfo(String groupID) {
        this.groupID = groupID;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
