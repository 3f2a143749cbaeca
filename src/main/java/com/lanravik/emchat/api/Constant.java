package com.lanravik.emchat.api;

public class Constant {

    /**
     * Base of the app's HTTP API; set system property emchat.api to point the app at another host.
     */
    public static String API_BASE_URL = withSlash(System.getProperty("emchat.api", "https://s.chatapp.example/"));

    /**
     * false after a request failed for want of a network, true again after the next reply
     */
    public static boolean IS_NETWORK_VALUEABLE = true;

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
