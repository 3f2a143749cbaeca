package com.lanravik.emchat.event;

/**
 * EventBus event: the search text typed in RoomClassifyActivity.
 */
public class RoomClassifyMessage {

    private String search;

    public RoomClassifyMessage(String search) {
        this.search = search;
    }

    public String getSearch() {
        return search;
    }
}
