// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): only what this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** options1: index of the chosen item; options2/3 are 0 (one column); v: the view given to show(View). */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
