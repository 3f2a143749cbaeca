// Stand-in for the Hyphenate IM SDK (com.hyphenate): only what this app calls.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    // Conversations per account, kept for the life of the process (the SDK's local store).
    private final Map<String, Map<String, EMConversation>> stores = new HashMap<>();

    /** A listener already added is not added again. */
    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Conversations live in memory per account, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /** Sum of the unread counts of the current user's conversations. */
    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation c : store(EMClient.getInstance().getCurrentUser()).values()) {
            count += c.getUnreadMsgCount();
        }
        return count;
    }

    /** Null when absent and not to be created, or when nobody is logged in. Every conversation is a room. */
    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return null;
        }
        Map<String, EMConversation> store = store(user);
        EMConversation c = store.get(id);
        if (c == null && createIfNotExists) {
            c = new EMConversation(id);
            store.put(id, c);
        }
        return c;
    }

    /** A copy, in the order the conversations were created. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(store(EMClient.getInstance().getCurrentUser()));
    }

    /** Stores the message in its conversation and hands it to the server. Ignored when logged out. */
    public void sendMessage(EMMessage message) {
        EMConversation c = getConversation(message.getTo(), EMConversation.EMConversationType.ChatRoom, true);
        if (c == null) {
            return;
        }
        c.addMessage(message, false);
        EMHub.keep(message);
    }

    /** A message pushed by the server: unread in its conversation, then the listeners are told. */
    void receive(EMMessage message) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null || user.equals(message.getFrom())) {
            return;
        }
        EMConversation c = getConversation(message.getTo(), EMConversation.EMConversationType.ChatRoom, true);
        if (c == null) {
            return;
        }
        c.addMessage(message, true);
        List<EMMessage> list = Collections.singletonList(message);
        for (EMMessageListener l : listeners) {
            l.onMessageReceived(list);
        }
    }

    synchronized void reset() {
        listeners.clear();
        stores.clear();
    }

    private Map<String, EMConversation> store(String user) {
        if (user == null) {
            return Collections.emptyMap();
        }
        Map<String, EMConversation> store = stores.get(user);
        if (store == null) {
            store = new LinkedHashMap<>();
            stores.put(user, store);
        }
        return store;
    }
}
