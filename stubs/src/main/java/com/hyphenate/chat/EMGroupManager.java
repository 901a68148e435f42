// Stand-in for the Easemob (Hyphenate) chat SDK (not served by any registry): the groups known to
// the logged-in user are those of their group conversations (named by their id).
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    /**
     * Empty; the SDK loads saved groups.
     */
    public void loadAllGroups() {
        // everything is already in memory
    }

    public EMGroup getGroup(String groupId) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId);
        if (conversation == null || conversation.getType() != EMConversation.EMConversationType.GroupChat) {
            return null;
        }
        return new EMGroup(groupId, groupId);
    }
}
