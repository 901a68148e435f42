// Stand-in for the Tencent Cloud IM SDK (V2TIM, not served by any registry): group profiles and membership.
// A user is in a group once they joined it or a message of theirs went to it.
package com.tencent.imsdk.v2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMGroupManager {

    private final Map<String, V2TIMGroupInfo> groups = new HashMap<String, V2TIMGroupInfo>();

    V2TIMGroupManager() {
    }

    synchronized V2TIMGroupInfo groupInfo(String groupID) {
        V2TIMGroupInfo info = groups.get(groupID);
        if (info == null) {
            info = new V2TIMGroupInfo(groupID);
            groups.put(groupID, info);
        }
        return info;
    }

    String groupName(String groupID) {
        byte[] name = groupInfo(groupID).getCustomInfo().get("group_name");
        if (name == null) {
            return null;
        }
        try {
            return new String(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        List<V2TIMGroupInfoResult> results = new ArrayList<V2TIMGroupInfoResult>();
        // Here unknown IDs get empty profiles and success; the real SDK queries the server.
        for (String groupID : groupIDList) {
            results.add(new V2TIMGroupInfoResult(groupInfo(groupID)));
        }
        callback.onSuccess(results);
    }
}
