// Stand-in for the DropDownMenu library (com.baiiu.filter): only what this app calls.
package com.baiiu.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baiiu.filter.adapter.MenuAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab titles over the content child given in XML. Clicking a tab drops its adapter view
 * down over the content (with a dim mask that closes it); clicking the tab again closes it.
 */
public class DropDownMenu extends LinearLayout {
    private final LinearLayout mTabs;
    private final FrameLayout mContainer;
    private final View mMask;
    private final FrameLayout mPopup;
    private final List<View> mViews = new ArrayList<>();
    private int mCurrent = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTabs = new LinearLayout(context);
        mTabs.setBackgroundColor(Color.WHITE);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mContainer = new FrameLayout(context);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMask = new View(context);
        mMask.setBackgroundColor(0x88000000);
        mMask.setVisibility(GONE);
        mMask.setOnClickListener(v -> close());
        mContainer.addView(mMask, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPopup = new FrameLayout(context);
        mPopup.setVisibility(GONE);
        mContainer.addView(mPopup, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The children from XML (the content) go under the mask and the dropped-down views. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; getChildCount() > 2; i++) {
            View content = getChildAt(2);
            removeViewAt(2);
            mContainer.addView(content, i);
        }
    }

    public void setMenuAdapter(MenuAdapter adapter) {
        close();
        mTabs.removeAllViews();
        mPopup.removeAllViews();
        mViews.clear();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getMenuTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.DKGRAY);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(v -> {
                if (mCurrent == position) {
                    close();
                } else {
                    open(position);
                }
            });
            mTabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

            View view = adapter.getView(i, mPopup);
            if (view.getParent() == null) {
                mPopup.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            view.setVisibility(GONE);
            mViews.add(view);
        }
    }

    private void open(int position) {
        close();
        mCurrent = position;
        // Shows the view and the mask at once; the library's menu animates them in and out, which
        // this stub never does.
        mViews.get(position).setVisibility(VISIBLE);
        mPopup.setVisibility(VISIBLE);
        mMask.setVisibility(VISIBLE);
        ((TextView) mTabs.getChildAt(position)).setTextColor(Color.RED);
    }

    public void setPositionIndicatorText(int position, String text) {
        ((TextView) mTabs.getChildAt(position)).setText(text);
    }

    public void close() {
        if (mCurrent >= 0) {
            mViews.get(mCurrent).setVisibility(GONE);
            ((TextView) mTabs.getChildAt(mCurrent)).setTextColor(Color.DKGRAY);
        }
        mCurrent = -1;
        mPopup.setVisibility(GONE);
        mMask.setVisibility(GONE);
    }
}
