// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): only what this app calls.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

/**
 * A FrameLayout that inflates getLayoutId() and plays nothing: no screen places the app's one
 * player (EmptyControlVideo), so the members it calls or overrides are kept with plain bodies.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        initInflate(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        initInflate(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInflate(context);
    }

    public int getLayoutId() {
        return 0;
    }

    protected void initInflate(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
    }

    /** No media manager here: callers check for null. */
    public GSYVideoViewBridge getGSYVideoManager() {
        return null;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return true;
    }

    public void setThumbImageView(View view) {
    }

    public void setLooping(boolean looping) {
    }

    public void startPlayLogic() {
    }

    protected void updateStartImage() {
    }

    protected void onClickUiToggle() {
    }

    protected void touchDoubleUp() {
    }

    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    }
}
