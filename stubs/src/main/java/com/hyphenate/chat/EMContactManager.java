// Stand-in for the Easemob (Hyphenate) chat SDK (not served by any registry): each user's contacts,
// friend invitations and black list, in memory; a user doesn't receive the messages of the users on
// their black list.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EMContactManager {

    private final Map<String, Set<String>> contacts = new HashMap<String, Set<String>>();
    private final Map<String, Set<String>> blackLists = new HashMap<String, Set<String>>();
    /**
     * Invitations each user has received (from whom).
     */
    private final Map<String, Set<String>> invitations = new HashMap<String, Set<String>>();

    EMContactManager() {
    }

    private static Set<String> setOf(Map<String, Set<String>> map, String user) {
        Set<String> set = map.get(user);
        if (set == null) {
            set = new HashSet<String>();
            map.put(user, set);
        }
        return set;
    }

    private static String me() throws HyphenateException {
        String me = EMClient.getInstance().getCurrentUser();
        if (me == null) {
            throw new HyphenateException("not logged in");
        }
        return me;
    }

    public synchronized void addContact(String username, String reason) throws HyphenateException {
        // The invitation is only noted in memory for the invited user, while the real SDK sends it
        // through the server.
        setOf(invitations, username).add(me());
    }

    public synchronized void acceptInvitation(String username) throws HyphenateException {
        String me = me();
        if (!setOf(invitations, me).remove(username)) {
            throw new HyphenateException("no invitation from " + username);
        }
        setOf(contacts, me).add(username);
        setOf(contacts, username).add(me);
    }

    public synchronized void addUserToBlackList(String username, boolean both) throws HyphenateException {
        setOf(blackLists, me()).add(username);
    }

    public synchronized void removeUserFromBlackList(String username) throws HyphenateException {
        setOf(blackLists, me()).remove(username);
    }

    synchronized boolean isBlocked(String owner, String username) {
        Set<String> blackList = blackLists.get(owner);
        return blackList != null && blackList.contains(username);
    }
}
