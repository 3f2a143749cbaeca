/*
 * Pairs a text message with an ImageView; the constructor sets both fields and each has a plain
 * getter and setter, with no checks, so either may be null.
 */
package com.hyphenate.easeui.model;

import android.widget.ImageView;

public class GroupIcon {

    private String message;
    private ImageView mImage;

    public GroupIcon(String message, ImageView mImage) {
        this.message = message;
        this.mImage = mImage;
    }

    public ImageView getmImage() {
        return mImage;
    }

    public void setmImage(ImageView mImage) {
        this.mImage = mImage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
