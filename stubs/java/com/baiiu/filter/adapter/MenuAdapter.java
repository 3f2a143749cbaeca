// Stand-in for the DropDownMenu library (com.baiiu.filter): only what this app calls.
package com.baiiu.filter.adapter;

import android.view.View;
import android.widget.FrameLayout;

/** Tabs of a DropDownMenu: their titles and the view dropped down under each. */
public interface MenuAdapter {
    int getMenuCount();

    String getMenuTitle(int position);

    /** The view for a tab; the menu adds it to parentContainer itself. */
    View getView(int position, FrameLayout parentContainer);
}
