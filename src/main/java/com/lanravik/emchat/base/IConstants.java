/*
 * Line spacing multiplier shared by every picker built in the base classes.
 */
package com.lanravik.emchat.base;

public interface IConstants {

    /**
     * 两条横线之间的距离
     */
    float PICKER_VIEW_LINE_SPACING = 2.5f;

}
