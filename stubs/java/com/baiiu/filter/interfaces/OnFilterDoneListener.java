// Stand-in for the DropDownMenu library (com.baiiu.filter): only what this app calls.
package com.baiiu.filter.interfaces;

public interface OnFilterDoneListener {
    void onFilterDone(int position, String positionTitle, String urlValue);
}
