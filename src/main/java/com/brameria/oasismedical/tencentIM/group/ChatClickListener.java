/*
 * Callback that receives the selected chat users as an IM-user-id-to-name map.
 */
package com.brameria.oasismedical.tencentIM.group;

import java.util.LinkedHashMap;

public interface ChatClickListener {
    void onClick(LinkedHashMap<String, String> chatUserMap);
}
