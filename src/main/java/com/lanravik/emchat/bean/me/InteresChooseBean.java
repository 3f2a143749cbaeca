/*
 * Parcelable dictionary item, so a list of them can pass between screens with the local flags
 * kept. The three server strings, the local title and the two flags are written and read in one
 * fixed order.
 */
package com.lanravik.emchat.bean.me;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A dictionary item {detailCode, detailName, subFieldOne (image URL)}. title, choosed and chick are local only.
 */
public class InteresChooseBean implements Parcelable {

    private String detailCode;
    private String detailName;
    private String subFieldOne;
    private String title;
    private boolean choosed;
    private boolean chick;

    public InteresChooseBean() {
    }

    /**
     * Builds a title-only item: code, name and image stay null and both flags are false.
     */
    public InteresChooseBean(String title) {
        this.title = title;
    }

    /**
     * Must read in the exact order writeToParcel writes: three server strings, then title, then
     * choosed and chick. A mismatch puts values into the wrong fields.
     */
    protected InteresChooseBean(Parcel in) {
        detailCode = in.readString();
        detailName = in.readString();
        subFieldOne = in.readString();
        title = in.readString();
        // Each flag travels as a byte, 1 for true. Any non-zero byte reads back as true.
        choosed = in.readByte() != 0;
        chick = in.readByte() != 0;
    }

    public String getDetailCode() {
        return detailCode;
    }

    public String getDetailName() {
        return detailName;
    }

    public String getSubFieldOne() {
        return subFieldOne;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public boolean isChick() {
        return chick;
    }

    public void setChick(boolean chick) {
        this.chick = chick;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(detailCode);
        dest.writeString(detailName);
        dest.writeString(subFieldOne);
        dest.writeString(title);
        // Pairs with the readByte calls in the parcel constructor; both flags must keep this
        // order.
        dest.writeByte((byte) (choosed ? 1 : 0));
        dest.writeByte((byte) (chick ? 1 : 0));
    }

    /**
     * Android looks up this static CREATOR field to unparcel the class, including arrays through
     * newArray.
     */
    public static final Creator<InteresChooseBean> CREATOR = new Creator<InteresChooseBean>() {
        @Override
        public InteresChooseBean createFromParcel(Parcel in) {
            return new InteresChooseBean(in);
        }

        @Override
        public InteresChooseBean[] newArray(int size) {
            return new InteresChooseBean[size];
        }
    };
}
