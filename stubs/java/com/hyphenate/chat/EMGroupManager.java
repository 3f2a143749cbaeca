// Stand-in for the Hyphenate IM SDK (com.hyphenate): only what this app calls.
package com.hyphenate.chat;

public class EMGroupManager {

    /**
     * Group membership is kept by the app's own server (user/addDeleUserGroup); this client keeps
     * no group list, so there is nothing to load.
     */
    public void loadAllGroups() {
    }
}
