/*
 * Wraps one city name for the popular-city list; the name is fixed at construction.
 */
package com.lanravik.emchat.bean.message;

public class PopularCityBean {

    private String popularCityName;

    public PopularCityBean(String popularCityName) {
        this.popularCityName = popularCityName;
    }

    public String getPopularCityName() {
        return popularCityName;
    }
}
