// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): only what this app calls.
package com.shuyu.gsyvideoplayer.video.base;

/** The player's media controls as handed out by getGSYVideoManager(). */
public interface GSYVideoViewBridge {
    void pause();

    void start();
}
