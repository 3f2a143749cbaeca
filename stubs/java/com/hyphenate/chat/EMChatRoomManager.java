// Stand-in for the Hyphenate IM SDK (com.hyphenate): only what this app calls.
package com.hyphenate.chat;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatRoomManager {

    private final List<EMChatRoomChangeListener> listeners = new CopyOnWriteArrayList<>();

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Asynchronous; the callback runs on the SDK thread. Joining a room twice is not an error. */
    public void joinChatRoom(final String roomId, final EMValueCallBack<EMChatRoom> callback) {
        EMClient.getInstance().runAsync(() -> {
            String user = EMClient.getInstance().getCurrentUser();
            if (user == null) {
                callback.onError(EMError.USER_NOT_LOGIN, "User is not logged in");
                return;
            }
            if (EMHub.join(roomId, user)) {
                for (EMChatRoomChangeListener l : listeners) {
                    l.onMemberJoined(roomId, user);
                }
            }
            callback.onSuccess(new EMChatRoom());
        });
    }

    /** Synchronous. The room's conversation is kept. */
    public void leaveChatRoom(String roomId) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user != null && EMHub.leave(roomId, user)) {
            for (EMChatRoomChangeListener l : listeners) {
                l.onMemberExited(roomId, user);
            }
        }
    }

    void reset() {
        listeners.clear();
    }
}
