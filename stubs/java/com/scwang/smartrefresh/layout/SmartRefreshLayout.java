// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): only what this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds one content child (from XML). Pulling the content down while it is at its top refreshes;
 * pulling it up at its bottom, or scrolling it to its bottom, loads more. Both call the listener
 * and last until finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int mTouchSlop;
    private final int mTriggerHeight;
    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshLoadMoreListener mListener;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    private boolean mDragging;
    private boolean mPullingDown;
    private float mOffset;
    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = this::onContentScrolled;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Called once per layout, as is setRefreshFooter. */
    public void setRefreshHeader(RefreshHeader header) {
        mHeader = header;
        // A second call adds another view and leaves the old one in place, whereas the library
        // removes the previous header first.
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, mTriggerHeight, Gravity.TOP));
        header.getView().setVisibility(GONE);
    }

    public void setRefreshFooter(RefreshFooter footer) {
        mFooter = footer;
        addView(footer.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, mTriggerHeight, Gravity.BOTTOM));
        footer.getView().setVisibility(GONE);
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    /** Starts a refresh as if pulled; false when one is already running. */
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        if (mHeader != null) {
            mHeader.onRefreshing();
        }
        setOffset(mTriggerHeight);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
        return true;
    }

    private void startLoadMore() {
        mLoading = true;
        if (mFooter != null) {
            mFooter.onLoading();
        }
        setOffset(-mTriggerHeight);
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    public void finishRefresh(boolean success) {
        mRefreshing = false;
        // success is ignored and the content snaps back at once, as it also does in
        // finishLoadMore; the library reports the outcome to the header and animates back.
        setOffset(0);
    }

    public void finishLoadMore(boolean success) {
        mLoading = false;
        setOffset(0);
    }

    private void setOffset(float offset) {
        mOffset = offset;
        if (mContent != null) {
            // Every offset change is immediate, even when autoRefresh jumps straight to the
            // trigger height, where the library animates the header open.
            mContent.setTranslationY(offset);
        }
        if (mHeader != null) {
            mHeader.getView().setVisibility(offset > 0 ? VISIBLE : GONE);
        }
        if (mFooter != null) {
            mFooter.getView().setVisibility(offset < 0 ? VISIBLE : GONE);
        }
    }

    /** Whether the view or anything inside it can still scroll that way (-1 up, 1 down). */
    /** Whether the content, or a scrolling container inside it, can still scroll that way. */
    private static boolean canScroll(View view, int direction) {
        if (view instanceof ViewGroup) {
            if (view.canScrollVertically(direction)) {
                return true;
            }
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only touch interception is used here; nested-scrolling children get none of the
     * nested-scroll handling that the library provides.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mContent == null || mRefreshing || mLoading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop) {
                    mPullingDown = dy > 0;
                    mDragging = mPullingDown ? !canScroll(mContent, -1)
                            : mEnableLoadMore && !canScroll(mContent, 1);
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mContent == null || mRefreshing || mLoading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging && Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                    mPullingDown = dy > 0;
                }
                if (mDragging) {
                    float offset = mPullingDown ? Math.max(0, dy / 2) : Math.min(0, dy / 2);
                    if (!mPullingDown && !mEnableLoadMore) {
                        offset = 0;
                    }
                    setOffset(offset);
                    boolean release = Math.abs(offset) >= mTriggerHeight;
                    if (offset > 0 && mHeader != null) {
                        mHeader.onPulling(release);
                    } else if (offset < 0 && mFooter != null) {
                        mFooter.onPulling(release);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mOffset >= mTriggerHeight) {
                    autoRefresh();
                } else if (mOffset <= -mTriggerHeight && mEnableLoadMore) {
                    startLoadMore();
                } else {
                    setOffset(0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Scrolling the content to its bottom loads more, as the library's auto load-more does. */
    private void onContentScrolled() {
        if (mContent != null && isShown() && mEnableLoadMore && !mRefreshing && !mLoading
                && canScroll(mContent, -1) && !canScroll(mContent, 1)) {
            startLoadMore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }
}
