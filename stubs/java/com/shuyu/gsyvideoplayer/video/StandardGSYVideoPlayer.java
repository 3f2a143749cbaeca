// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): only what this app calls.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

/**
 * A FrameLayout that inflates getLayoutId(), puts a SurfaceView into the layout's
 * "surface_container" (or behind the layout when it has none) and plays a URL with MediaPlayer.
 * Touches on the surface: tap = onClickUiToggle, double tap = touchDoubleUp, a drag past the touch
 * slop = touchSurfaceMoveFullLogic. Drags seek and change nothing here: the app's one player
 * (EmptyControlVideo) turns them all off.
 */
public class StandardGSYVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    // What a drag would change; set and cleared by subclasses only.
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected String mUrl;
    protected boolean mLooping;
    protected View mThumbImageView;

    private MediaPlayer mPlayer;
    private boolean mPrepared;
    private SurfaceHolder mHolder;
    private GestureDetector mGestureDetector;
    private float mDownX;
    private float mDownY;
    private int mTouchSlop;

    private final GSYVideoViewBridge mBridge = new GSYVideoViewBridge() {
        @Override
        public void pause() {
            if (mPrepared && mPlayer.isPlaying()) {
                mPlayer.pause();
                setStateAndUi(CURRENT_STATE_PAUSE);
            }
        }

        @Override
        public void start() {
            if (mPrepared && !mPlayer.isPlaying()) {
                mPlayer.start();
                setStateAndUi(CURRENT_STATE_PLAYING);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    // Runs inside the constructor: subclass fields are not set yet, so no updateStartImage here.
    private void init(Context context) {
        initInflate(context);
        mTouchSlop = (int) (8 * getResources().getDisplayMetrics().density);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        int id = getResources().getIdentifier("surface_container", "id", context.getPackageName());
        View container = id == 0 ? null : findViewById(id);
        ViewGroup.LayoutParams match = new ViewGroup.LayoutParams(-1, -1);
        if (container instanceof ViewGroup) {
            ((ViewGroup) container).addView(surface, 0, match);
        } else {
            addView(surface, 0, match);
            container = surface;
        }
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }
        });
        container.setOnTouchListener((v, event) -> onSurfaceTouch(event));
    }

    public int getLayoutId() {
        return 0;
    }

    protected void initInflate(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        return mBridge;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        return true;
    }

    public void setThumbImageView(View view) {
        mThumbImageView = view;
        view.setVisibility(VISIBLE);
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mPlayer != null) {
            mPlayer.setLooping(looping);
        }
    }

    public void startPlayLogic() {
        release();
        mPlayer = new MediaPlayer();
        mPlayer.setLooping(mLooping);
        if (mHolder != null) {
            mPlayer.setDisplay(mHolder);
        }
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            mp.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        });
        mPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                setStateAndUi(mp.isPlaying() ? CURRENT_STATE_PLAYING : CURRENT_STATE_PAUSE);
            }
            return false;
        });
        mPlayer.setOnCompletionListener(mp -> setStateAndUi(CURRENT_STATE_AUTO_COMPLETE));
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            setStateAndUi(CURRENT_STATE_ERROR);
            return true;
        });
        try {
            mPlayer.setDataSource(getContext(), Uri.parse(mUrl));
            mPlayer.prepareAsync();
            setStateAndUi(CURRENT_STATE_PREPAREING);
        } catch (Exception e) {
            setStateAndUi(CURRENT_STATE_ERROR);
        }
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (state == CURRENT_STATE_PLAYING && mThumbImageView != null) {
            mThumbImageView.setVisibility(GONE);
        }
        updateStartImage();
    }

    /** This player draws no start button of its own; subclasses show the state. */
    protected void updateStartImage() {
    }

    /** There are no controls to show or hide here; subclasses decide what a tap does. */
    protected void onClickUiToggle() {
    }

    /** Subclasses decide what a double tap does. */
    protected void touchDoubleUp() {
    }

    /** Called while a drag is past the touch slop; the stand-in itself changes nothing on drags. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    }

    private boolean onSurfaceTouch(MotionEvent event) {
        float dx = event.getX() - mDownX;
        float dy = event.getY() - mDownY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.max(Math.abs(dx), Math.abs(dy)) > mTouchSlop) {
                    touchSurfaceMoveFullLogic(Math.abs(dx), Math.abs(dy));
                }
                break;
        }
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        if (mPlayer != null) {
            mPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHolder = null;
        if (mPlayer != null) {
            mPlayer.setDisplay(null);
        }
    }
}
