// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): only what this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** Wheels for year, month, day, hour, minute, second (those the type shows); starts on today. */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final OnTimeSelectListener mListener;
    private final boolean[] mType;
    private final Calendar mDate = Calendar.getInstance();
    private final NumberPicker[] mWheels = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          int submitColor, int cancelColor) {
        // The title is always empty in this stub; the library lets its builder set a title text.
        super(context, "", submitColor, cancelColor);
        mListener = listener;
        mType = type;
    }

    @Override
    protected View createWheels() {
        LinearLayout row = new LinearLayout(mContext);
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = new NumberPicker(mContext);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setMinValue(MIN[i]);
            wheel.setMaxValue(MAX[i]);
            String unit = UNITS[i];
            wheel.setFormatter(value -> value + unit);
            wheel.setVisibility(mType[i] ? View.VISIBLE : View.GONE);
            if (i < 2) {
                wheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
            }
            mWheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }

    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mWheels[0].getValue(), mWheels[1].getValue() - 1, 1);
        mWheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void resetWheels() {
        for (int i = 0; i < 6; i++) {
            int value = mDate.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            if (i == 2) {
                updateDays();
            }
            mWheels[i].setValue(value);
        }
    }

    @Override
    protected void returnData(View clickView) {
        mDate.clear();
        mDate.set(mWheels[0].getValue(), mWheels[1].getValue() - 1, mWheels[2].getValue(),
                mWheels[3].getValue(), mWheels[4].getValue(), mWheels[5].getValue());
        mListener.onTimeSelect(mDate.getTime(), clickView);
    }
}
