package com.pridatec.im.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * Lets a host add custom row types to the chat list. The type numbers must stay consistent with
 * the count for the ListView's view recycling to work.
 */
public interface EaseCustomChatRowProvider {
    /**
     * get number of custom chat row types
     */
    public int getCustomChatRowTypeCount();
    
    /**
     * get type of custom chat row
     * @param message
     */
    public int getCustomChatRowType(EMMessage message);
    
    /**
     * get custom chat row used in ListView
     * @param message
     * @param position
     * @param adapter
     */
    public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
