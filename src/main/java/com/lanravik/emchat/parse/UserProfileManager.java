/*
 * Keeps the signed-in user's profile (nickname and avatar) and fetches contacts' profiles through
 * ParseManager. init must run first, because it starts ParseManager and creates the listener list
 * that the add, remove and notify methods use. The current user is cached in memory and mirrored
 * in PreferenceManager. getCurrentUserInfo builds the cache from preferences on first use, and the
 * private setters update both copies. Results from nickname updates, avatar uploads and
 * asyncGetCurrentUserInfo reach local state only through those setters.
 */
package com.lanravik.emchat.parse;

import android.content.Context;

import com.lanravik.emchat.DemoHelper;
import com.lanravik.emchat.utils.PreferenceManager;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

public class UserProfileManager {

	/**
	 * application context
	 */
    protected Context appContext = null;
	
	/**
	 * init flag: test if the sdk has been inited before, we don't need to init again
	 */
    private boolean sdkInited = false;
	
	/**
	 * HuanXin sync contact nick and avatar listener
	 */
    private List<DemoHelper.DataSyncListener> syncContactInfosListeners;
    
    /**
     * True while a contact-info fetch is in flight. asyncFetchContactInfosFromServer uses it to
     * refuse overlapping requests, and both callbacks and reset clear it.
     */
    private boolean isSyncingContactInfosWithServer = false;

	/**
	 * Cache of the current user, built on demand. It is null until getCurrentUserInfo first runs
	 * and becomes null again after reset.
	 */
	private EaseUser currentUser;

	public synchronized boolean init(Context context){
	    // Later calls return at once, so ParseManager.onInit runs only on the first call and the
	    // listener list is never replaced.
	    if(sdkInited){
	        return true;
	    }

		ParseManager.getInstance().onInit(context);
		syncContactInfosListeners = new ArrayList<DemoHelper.DataSyncListener>();
        sdkInited = true;
		return true;
	}
	
	public void addSyncContactInfoListener(DemoHelper.DataSyncListener listener){
	    if(listener == null){
	        return;
	    }
	    // Duplicates are ignored, so a listener added twice is still notified once per sync.
	    if(!syncContactInfosListeners.contains(listener)){
	        syncContactInfosListeners.add(listener);
	    }
	}
	
	public void removeSyncContactInfoListener(DemoHelper.DataSyncListener listener){
	    if(listener == null){
	        return;
	    }
	    if(syncContactInfosListeners.contains(listener)){
	        syncContactInfosListeners.remove(listener);
	    }
	}
	
	/**
	 * async fetch contact's  info(nickname and avatar) from server
	 * @param usernames
	 * @param callback: EMValueCallBack<List<EaseUser>>
	 */
	public void asyncFetchContactInfosFromServer(List<String> usernames, final EMValueCallBack<List<EaseUser>> callback){
	    // A request made while another is pending returns without ever calling its own callback.
	    if(isSyncingContactInfosWithServer){
	        return;
	    }
        isSyncingContactInfosWithServer = true;
	    ParseManager.getInstance().getContactInfos(usernames, new EMValueCallBack<List<EaseUser>>() {
            
            @Override
            public void onSuccess(List<EaseUser> uList) {
                // The flag is cleared before the login check, so a result that arrives after
                // logout still allows later fetches.
                isSyncingContactInfosWithServer = false;
                // in case that logout already before server returns,we should return immediately
                if(!DemoHelper.getInstance().isLoggedIn()){
                    return;
                }
                if(callback != null){
                    callback.onSuccess(uList);
                }
            }
            
            @Override
            public void onError(int error, String errorMsg) {
                isSyncingContactInfosWithServer = false;
                if(callback != null){
                    callback.onError(error, errorMsg);
                }
            }
        });
	}
	
	/**
	 * notify contact info sync listeners
	 */
	public void notifyContactInfosSyncListener(boolean success){
	    // Each listener is called in the order it was added, on the calling thread.
	    for(DemoHelper.DataSyncListener listener : syncContactInfosListeners){
	        listener.onSyncComplete(success);
	    }
	}
	
	public boolean isSyncingContactInfoWithServer(){
	    return isSyncingContactInfosWithServer;
	}
	
    public synchronized void reset(){
        isSyncingContactInfosWithServer = false;
        // Dropping the cache makes the next getCurrentUserInfo rebuild it. Because the stored
        // values are removed too, the rebuilt nickname falls back to the username.
        currentUser = null;
        PreferenceManager.getInstance().removeCurrentUserInfo();	
    }
	
	public synchronized EaseUser getCurrentUserInfo(){
		if(currentUser == null){
			String username = EMClient.getInstance().getCurrentUser();
            currentUser = new EaseUser(username);
            String nick = getCurrentUserNick();
			// With no saved nickname the username is used, e.g. user "alice" with no stored nick
			// gets nickname "alice".
			currentUser.setNickname((nick != null) ? nick : username);
			currentUser.setAvatar(getCurrentUserAvatar());
		}
		
		return currentUser;
	}

	public boolean updateCurrentUserNickName(final String nickname){
		// Local state changes only when the server reports success. On false, the cached and
		// stored nickname stay as they were.
		boolean flag = ParseManager.getInstance().updateParseNickName(nickname);
		if(flag){
            setCurrentUserNick(nickname);
		}
		return flag;
	}
	
	public String uploadUserAvatar(byte[] data){
		String avatarUrl = ParseManager.getInstance().uploadParseAvatar(data);
		// A null URL means the upload gave no address, and the previous avatar is kept.
		if(avatarUrl != null){
	        setCurrentUserAvatar(avatarUrl);
		}
		return avatarUrl;
	}
	
	public void asyncGetCurrentUserInfo(){
		ParseManager.getInstance().asyncGetCurrentUserInfo(new EMValueCallBack<EaseUser>() {

			@Override
			public void onSuccess(EaseUser user) {
				// Both fields are copied as returned. Errors are ignored and leave local state
				// unchanged.
				if(user != null){
                    setCurrentUserNick(user.getNickname());
                    setCurrentUserAvatar(user.getAvatar());
				}
			}

			@Override
			public void onError(int code, String error) {
				
			}
		});
	}

	public void asyncGetUserInfo(String username,EMValueCallBack<EaseUser> callback){
		ParseManager.getInstance().asyncGetUserInfo(username,callback);
	}
	
	
	private void setCurrentUserNick(String nickname){
	    // Goes through getCurrentUserInfo so the cache exists before it is changed, then persists
	    // the value so a later rebuild sees it.
	    getCurrentUserInfo().setNickname(nickname);
	    PreferenceManager.getInstance().setCurrentUserNick(nickname);
	}
	
	private void setCurrentUserAvatar(String avatar){
        getCurrentUserInfo().setAvatar(avatar);
        PreferenceManager.getInstance().setCurrentUserAvatar(avatar);
	}
	
	private String getCurrentUserNick(){
	    return PreferenceManager.getInstance().getCurrentUserNick();
	}
	
	private String getCurrentUserAvatar(){
	    return PreferenceManager.getInstance().getCurrentUserAvatar();
	}
}
