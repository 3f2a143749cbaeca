package com.lanravik.emchat.bean;

/**
 * EventBus event: the chat connection changed. connect == false sends the user to the login screen.
 */
public class EMDisconnect {

    private boolean connect;

    public EMDisconnect(boolean connect) {
        this.connect = connect;
    }

    public boolean isConnect() {
        return connect;
    }
}
