// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): only what this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/** One wheel over the items' texts. */
public class OptionsPickerView extends BasePickerView {
    private final OnOptionsSelectListener mListener;
    private List<?> mItems = new ArrayList<>();
    private int mSelected;
    private NumberPicker mWheel;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int submitColor, int cancelColor) {
        super(context, title, submitColor, cancelColor);
        mListener = listener;
    }

    public void setPicker(List optionsItems) {
        mItems = optionsItems;
        mSelected = 0;
    }

    @Override
    protected View createWheels() {
        mWheel = new NumberPicker(mContext);
        mWheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return mWheel;
    }

    @Override
    protected void resetWheels() {
        String[] texts = new String[Math.max(mItems.size(), 1)];
        texts[0] = "";
        for (int i = 0; i < mItems.size(); i++) {
            texts[i] = String.valueOf(mItems.get(i));
        }
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(texts.length - 1);
        mWheel.setDisplayedValues(texts);
        mWheel.setWrapSelectorWheel(false);
        mWheel.setValue(Math.min(mSelected, texts.length - 1));
    }

    @Override
    protected void returnData(View clickView) {
        if (mItems.isEmpty()) {
            return;
        }
        mSelected = mWheel.getValue();
        // Only one wheel here, so the second and third options are always 0; the library can show
        // up to three linked wheels.
        mListener.onOptionsSelect(mSelected, 0, 0, clickView);
    }
}
