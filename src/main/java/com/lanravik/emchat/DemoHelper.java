/*
 * Eager singleton whose init starts the chat client and registers three listeners that turn client
 * events into app-level signals. If the account was removed or logged in on another device, a
 * disconnect posts EMDisconnect(false) on the default EventBus. A message from a sender missing
 * from UserCacheManager starts an async profile lookup, and a successful lookup sends
 * ACTION_CONTACT_CHANGED. A member joining or leaving a room sends ACTION_GROUP_CHANGED.
 * appContext and userProfileManager are set in init before the listeners are registered, so every
 * listener sees them already assigned.
 */
package com.lanravik.emchat;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.lanravik.emchat.bean.EMDisconnect;
import com.lanravik.emchat.cache.UserCacheManager;
import com.lanravik.emchat.parse.UserProfileManager;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Sets up the chat client and the listeners the app relies on: a lost session posts EMDisconnect,
 * and room or contact changes send the local broadcasts MainActivity refreshes on.
 */
public class DemoHelper {

    public static final String ACTION_CONTACT_CHANGED = "action_contact_changed";
    public static final String ACTION_GROUP_CHANGED = "action_group_changed";

    /**
     * Built when the class loads, so getInstance needs no locking and never returns null.
     */
    private static final DemoHelper INSTANCE = new DemoHelper();

    private Context appContext;
    private UserProfileManager userProfileManager;

    public interface DataSyncListener {
        void onSyncComplete(boolean success);
    }

    public static DemoHelper getInstance() {
        return INSTANCE;
    }

    /** Called once from ChatApplication.onCreate. */
    public void init(Context context) {
        // Keeps the application context, not the caller's, so this singleton never holds on to an
        // Activity that is passed in.
        appContext = context.getApplicationContext();
        // The client is initialised first; the listeners below are added through its managers.
        EMClient.getInstance().init(appContext);
        userProfileManager = new UserProfileManager();
        userProfileManager.init(appContext);
        EMClient.getInstance().addConnectionListener(connectionListener);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        EMClient.getInstance().chatroomManager().addChatRoomChangeListener(roomListener);
    }

    /**
     * Uses the SDK's record of an earlier login, not whether the connection is up right now.
     */
    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    private final EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(int errorCode) {
            // Only these two codes end the session; any other code, such as a network drop, posts
            // nothing.
            if (errorCode == EMError.USER_REMOVED || errorCode == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                EventBus.getDefault().post(new EMDisconnect(false));
            }
        }
    };

    // Senders missing from the local cache are looked up on the app's server; once cached, the
    // conversation list is told to redraw their names and avatars.
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                // The cache is checked for each message in the batch, before any lookup started by
                // this batch has finished.
                if (!UserCacheManager.isExisted(message.getFrom())) {
                    userProfileManager.asyncGetUserInfo(message.getFrom(), new EMValueCallBack<EaseUser>() {
                        @Override
                        public void onSuccess(EaseUser user) {
                            // The returned user is not used; the broadcast carries only its
                            // action, with no extras.
                            broadcast(ACTION_CONTACT_CHANGED);
                        }

                        // A failed lookup sends no broadcast and is not retried here.
                        @Override
                        public void onError(int code, String error) {
                        }
                    });
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    /**
     * Only joins and exits are handled. Both send the same action without the room id or the
     * member, so receivers have nothing to narrow their refresh by.
     */
    private final EMChatRoomChangeListener roomListener = new EMChatRoomChangeListener() {
        @Override
        public void onMemberJoined(String roomId, String participant) {
            broadcast(ACTION_GROUP_CHANGED);
        }

        @Override
        public void onMemberExited(String roomId, String participant) {
            broadcast(ACTION_GROUP_CHANGED);
        }
    };

    private void broadcast(String action) {
        // A local broadcast stays inside this process, and the Intent holds only the action.
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent(action));
    }
}
