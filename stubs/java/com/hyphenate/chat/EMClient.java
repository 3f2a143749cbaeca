// Stand-in for the Hyphenate IM SDK (com.hyphenate): an in-process chat client; EMHub plays the server.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    // The SDK's own thread: asynchronous calls run and call back here, never on the UI thread.
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "em-client");
        t.setDaemon(true);
        return t;
    });
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private SharedPreferences prefs;
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the client for this process: no listeners or conversations in memory yet, and the
     * session of the last run is restored (auto login) from the app's storage.
     */
    public synchronized void init(Context context) {
        prefs = context.getSharedPreferences("em_client", Context.MODE_PRIVATE);
        currentUser = prefs.getString("user", null);
        connectionListeners.clear();
        chatManager.reset();
        chatroomManager.reset();
    }

    /** Asynchronous; the callback runs on the SDK thread. */
    public void login(final String username, final String password, final EMCallBack callback) {
        worker.execute(() -> {
            int code = EMError.EM_NO_ERROR;
            String message = null;
            synchronized (this) {
                if (currentUser != null) {
                    code = EMError.USER_ALREADY_LOGIN;
                    message = "User is already login";
                } else if (username == null || username.isEmpty()) {
                    code = EMError.INVALID_USER_NAME;
                    message = "Invalid user name";
                } else if (password == null || password.isEmpty()) {
                    code = EMError.INVALID_PASSWORD;
                    message = "Invalid password";
                } else {
                    setCurrentUser(username);
                }
            }
            if (code != EMError.EM_NO_ERROR) {
                callback.onError(code, message);
                return;
            }
            for (EMConnectionListener l : connectionListeners) {
                l.onConnected();
            }
            callback.onSuccess();
        });
    }

    /** Synchronous: afterwards there is no current user and nothing is delivered to the old one. */
    public synchronized int logout(boolean unbindToken) {
        setCurrentUser(null);
        return EMError.EM_NO_ERROR;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    void runAsync(Runnable task) {
        worker.execute(task);
    }

    /** The server ended the session of username (see EMHub.disconnect). */
    void onServerDisconnect(String username, int errorCode) {
        synchronized (this) {
            if (currentUser == null || !currentUser.equals(username)) {
                return;
            }
            setCurrentUser(null);
        }
        for (EMConnectionListener l : connectionListeners) {
            l.onDisconnected(errorCode);
        }
    }

    private void setCurrentUser(String user) {
        currentUser = user;
        if (prefs != null) {
            prefs.edit().putString("user", user).apply();
        }
    }
}
