// Stand-in for the Hyphenate chat server: rooms, their members and messages, held in this process.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Messages of other members enter through deliver(), as the server would push them. They reach the
 * logged-in user (whether or not they joined the room: membership of the app's rooms is kept by
 * the app's own server), synchronously on the caller's thread.
 */
public final class EMHub {

    private static final Map<String, List<EMMessage>> messages = new HashMap<>();
    private static final Map<String, Set<String>> members = new HashMap<>();

    private EMHub() {
    }

    /** Member from says text in room roomId: kept, then pushed to the logged-in user (unless it is from). */
    public static void deliver(String from, String roomId, String text) {
        EMMessage message = new EMMessage(from, roomId, new EMTextMessageBody(text));
        keep(message);
        EMClient.getInstance().chatManager().receive(message);
    }

    /** The server ends the session of username, with EMError.USER_REMOVED or USER_LOGIN_ANOTHER_DEVICE. */
    public static void disconnect(String username, int errorCode) {
        EMClient.getInstance().onServerDisconnect(username, errorCode);
    }

    /** Every message the room got, sent by the app or delivered, oldest first. */
    public static synchronized List<EMMessage> getMessages(String roomId) {
        List<EMMessage> list = messages.get(roomId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Forgets all rooms, for a fresh run. */
    public static synchronized void reset() {
        messages.clear();
        members.clear();
    }

    static synchronized void keep(EMMessage message) {
        List<EMMessage> list = messages.get(message.getTo());
        if (list == null) {
            list = new ArrayList<>();
            messages.put(message.getTo(), list);
        }
        list.add(message);
    }

    static synchronized boolean join(String roomId, String user) {
        Set<String> set = members.get(roomId);
        if (set == null) {
            set = new LinkedHashSet<>();
            members.put(roomId, set);
        }
        return set.add(user);
    }

    static synchronized boolean leave(String roomId, String user) {
        Set<String> set = members.get(roomId);
        return set != null && set.remove(user);
    }
}
