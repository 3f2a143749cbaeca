/*
 * Plays a looping video built on StandardGSYVideoPlayer, with a tap to pause or resume and a play
 * icon as the visible cue. setImage starts playback and shows a video frame as the thumbnail, and
 * updateStartImage turns each player state into a message whose handler shows or hides the play
 * icon. Confirmed single taps reach onClickUiToggle through gestureDetector, and drags lose their
 * seek, volume and brightness effects.
 */
package com.hyphenate.easeui.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.easeui.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class EmptyControlVideo extends StandardGSYVideoPlayer {
    private ImageView video_play;
    private Context mContext;

    protected ImageView video_image;

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    @Override
    protected void initInflate(Context context) {
        super.initInflate(context);
        mContext = context;
        video_play = (ImageView) findViewById(R.id.video_play);
        video_play.setVisibility(GONE);
        video_image = (ImageView) findViewById(R.id.video_image);
    }

    //隐藏任何icon
    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    /**
     * Playback runs on the given player, which may be another instance, but the thumbnail is this
     * one's video_image; frame(1000000) asks Glide for the frame one second in, given in
     * microseconds.
     */
    public void setImage(String url, EmptyControlVideo videoplayer) {
        videoplayer.setUp(url, true, "");

        video_image.setImageResource(R.drawable.ic_bitmap);
        Glide.with(mContext)
                .load(url)
                .apply(
                        new RequestOptions()
                                .frame(1000000)
                                .centerCrop()
                )
                .into(video_image);

        videoplayer.setThumbImageView(video_image);
        videoplayer.setLooping(true);
        videoplayer.startPlayLogic();
    }

    //隐藏起始播放按钮
    @Override
    protected void updateStartImage() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            Log.d("asdad", "CURRENT_STATE_PLAYING：" + mCurrentState);
            mHandler1.sendEmptyMessage(2);
            video_image.setVisibility(View.GONE);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            Log.d("asdad", "CURRENT_STATE_ERROR");
            mHandler1.sendEmptyMessage(7);

        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            Log.d("asdad", "CURRENT_STATE_PAUSE");
            video_image.setVisibility(View.GONE);
            mHandler1.sendEmptyMessage(5);

        } else if (mCurrentState == 3) {
            // 3 is the player's buffering state, not a failure: the icon stays as it was.
            mHandler1.sendEmptyMessage(2);

        } else {
            Log.d("asdad", "else");
            mHandler1.sendEmptyMessage(10000);
        }
    }

    private static ProgressDialog sCircleProgressDialog;

      /**
       * Built without a looper argument, so messages are handled on the thread that constructed
       * this view.
       */
      Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    break;
                case 7:
                    video_play.setVisibility(VISIBLE);
                    Toast.makeText(mContext, "视频加载失败，请重新尝试", Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    break;
                case 6:

                    break;
                case 10000:
                    video_play.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Empty override, so a double tap does nothing here.
     */
    @Override
    protected void touchDoubleUp() {

    }

    /**
     * 0 means the next toggle pauses; 1 means it resumes.
     */
    private int tag = 0;


    /**
     * Example: from tag 0, a tap pauses, sets tag 1 and shows the icon; the next tap starts, sets
     * 0 and hides it. A null manager only skips the call, so the flip still happens.
     */
    @Override
    protected void onClickUiToggle() {
        if (tag == 0) {
            if (getGSYVideoManager() != null) {
                getGSYVideoManager().pause();
            }
            tag = 1;
            video_play.setVisibility(VISIBLE);

        } else if (tag == 1) {
            if (getGSYVideoManager() != null) {
                getGSYVideoManager().start();
            }
            tag = 0;
            video_play.setVisibility(GONE);
        }
        updateStartImage();

    }

    public void Detector() {
        GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                tag = 0;
                onClickUiToggle();
                return super.onSingleTapConfirmed(e);
            }

        });

    }

    /**
     * Single-tap-confirmed fires only for taps not followed by a second tap, so double taps do not
     * toggle.
     */
    GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            onClickUiToggle();
            return super.onSingleTapConfirmed(e);
        }
    });

    /**
     * The detector sees each event first, but the result comes from super, so the parent's touch
     * handling still runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }


}
