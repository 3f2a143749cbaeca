/*
 * Serves EaseUI's user profile lookups and the current user's profile edits. Batch lookups read
 * only UserCacheManager. Single lookups strip the "USER" prefix, fetch the profile from the app
 * server and cache it. Edits save to the server with blocking calls and, only on success, merge
 * the change into the current chat user's cached entry. Callers reach one shared instance through
 * getInstance.
 */
package com.lanravik.emchat.parse;

import android.content.Context;

import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.lanravik.emchat.SharedPreferences.AppGetSp;
import com.lanravik.emchat.api.RetrofitManager;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.bean.me.CustomerInforBean;
import com.lanravik.emchat.cache.UserCacheInfo;
import com.lanravik.emchat.cache.UserCacheManager;
import com.lanravik.emchat.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The profile store behind EaseUser nicknames and avatars: the app's own user API
 * (user/queryOneByPk, user/save, upload/uploadImgs), with UserCacheManager as the local copy.
 * Chat user names are "USER" + the app's user id.
 */
public class ParseManager {

    private static final ParseManager INSTANCE = new ParseManager();

    public static ParseManager getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up: the API client takes its context from ChatApplication. */
    public void onInit(Context context) {
    }

    /** From the local cache (the API has no batch lookup); users not cached are left out. */
    public void getContactInfos(List<String> usernames, EMValueCallBack<List<EaseUser>> callback) {
        // The callback runs synchronously before this returns, with users in input order. An empty
        // name list gives an empty result.
        List<EaseUser> users = new ArrayList<>();
        for (String name : usernames) {
            UserCacheInfo info = UserCacheManager.get(name);
            if (info != null) {
                users.add(toUser(name, info.getNickName(), info.getAvatarUrl()));
            }
        }
        callback.onSuccess(users);
    }

    /** Blocking network call: not on the UI thread. */
    public boolean updateParseNickName(String nickname) {
        HashMap<String, String> params = NetWorkUtils.getMap();
        params.put("id", AppGetSp.getUserId());
        params.put("nickName", nickname);
        // The cache is touched only after the server accepts the change, so a failed save leaves
        // the cached entry unchanged.
        if (!save(params)) {
            return false;
        }
        cacheCurrentUser(nickname, null);
        return true;
    }

    /** Blocking network calls: not on the UI thread. Returns the avatar URL, or null on failure. */
    public String uploadParseAvatar(byte[] data) {
        // The bytes go as one multipart file part named "file". The first URL in the reply is
        // taken as the avatar.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "avatar.jpg",
                RequestBody.create(MediaType.parse("image/jpg"), data));
        String url;
        try {
            BaseBean<ArrayList<String>> bean = RetrofitManager.sApiService()
                    .uploadMultiImagesLifeMore(NetWorkUtils.getImageMap(), Collections.singletonList(part))
                    .blockingFirst();
            // A failure code, a null list and an empty list all count as failure.
            if (bean.getCode() != 1 || bean.getData() == null || bean.getData().isEmpty()) {
                return null;
            }
            url = bean.getData().get(0);
        } catch (RuntimeException e) {
            return null;
        }
        // Second step: the uploaded URL is saved as the user's icon. If that save fails, the
        // upload is kept on the server but null is returned and the cache is left alone.
        HashMap<String, String> params = NetWorkUtils.getMap();
        params.put("id", AppGetSp.getUserId());
        params.put("icon", url);
        if (!save(params)) {
            return null;
        }
        cacheCurrentUser(null, url);
        return url;
    }

    public void asyncGetCurrentUserInfo(EMValueCallBack<EaseUser> callback) {
        asyncGetUserInfo(EMClient.getInstance().getCurrentUser(), callback);
    }

    /** Fetches the profile of "USER" + id from the server, caches it; the callback runs on an io thread. */
    public void asyncGetUserInfo(final String username, final EMValueCallBack<EaseUser> callback) {
        // Names without the prefix fail at once through the callback. For example, "USER123" asks
        // for id "123", since substring(4) strips the four-letter prefix.
        if (username == null || !username.startsWith("USER")) {
            callback.onError(EMError.INVALID_USER_NAME, "Invalid user name");
            return;
        }
        HashMap<String, String> params = NetWorkUtils.getMap();
        params.put("id", username.substring(4));
        // The secret is computed from the map after the id is in it, then added last.
        params.put("secret", NetWorkUtils.getSecret(params));
        RetrofitManager.sApiService().queryOneByPk(params)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<BaseBean<CustomerInforBean>>() {
                    @Override
                    public void accept(BaseBean<CustomerInforBean> bean) {
                        CustomerInforBean data = bean.getData();
                        if (bean.getCode() != 1 || data == null) {
                            // A server refusal and a network error both reach onError with
                            // GENERAL_ERROR.
                            callback.onError(EMError.GENERAL_ERROR, bean.getMsg());
                            return;
                        }
                        UserCacheManager.save(username, data.getNickName(), data.getIcon());
                        callback.onSuccess(toUser(username, data.getNickName(), data.getIcon()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        callback.onError(EMError.GENERAL_ERROR, e.getMessage());
                    }
                });
    }

    /**
     * Returns true only for code 1; network errors become false instead of throwing.
     */
    private static boolean save(HashMap<String, String> params) {
        try {
            BaseBean bean = RetrofitManager.sApiService().userSave(params).blockingFirst();
            return bean.getCode() == 1;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** A null value keeps what the cache holds. */
    private static void cacheCurrentUser(String nickname, String avatar) {
        String username = EMClient.getInstance().getCurrentUser();
        if (username == null) {
            return;
        }
        // Merging with the old entry keeps the other field. For example, a nickname change keeps
        // the cached avatar, and with no entry the missing field becomes an empty string.
        UserCacheInfo old = UserCacheManager.get(username);
        UserCacheManager.save(username,
                nickname != null ? nickname : old == null ? "" : old.getNickName(),
                avatar != null ? avatar : old == null ? "" : old.getAvatarUrl());
    }

    private static EaseUser toUser(String username, String nickname, String avatar) {
        EaseUser user = new EaseUser(username);
        user.setNickname(nickname);
        user.setAvatar(avatar);
        return user;
    }
}
