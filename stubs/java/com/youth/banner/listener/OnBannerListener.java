// Stand-in for the Banner library (com.youth.banner): only what this app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position: 0-based index into the images given to the banner. */
    void OnBannerClick(int position);
}
