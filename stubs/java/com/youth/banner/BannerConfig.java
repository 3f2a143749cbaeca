// Stand-in for the Banner library (com.youth.banner): only what this app calls.
package com.youth.banner;

public class BannerConfig {
    /** Indicator gravity: right. */
    public static final int RIGHT = 7;
}
