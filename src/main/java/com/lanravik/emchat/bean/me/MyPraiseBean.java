/*
 * Holds one prize record that can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor write and read the nine fields in one fixed order, and
 * CREATOR is what the platform calls to rebuild an instance from that stream.
 */
package com.lanravik.emchat.bean.me;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A prize record. praiseStatus: 0 unused, 1 used, 2 expired.
 */
public class MyPraiseBean implements Parcelable {

    private String introduce;
    private String money;
    private String praiseImg;
    private String praiseName;
    private String qrCode;
    private String validityEnd;
    private String validityStart;
    private int praiseStatus;
    private String praiseType;

    public MyPraiseBean() {
    }

    /**
     * Sets only the seven text fields, so praiseStatus stays 0 and praiseType stays null and a
     * record built here reads as unused.
     */
    public MyPraiseBean(String introduce, String money, String praiseImg, String praiseName, String qrCode,
                        String validityEnd, String validityStart) {
        this.introduce = introduce;
        this.money = money;
        this.praiseImg = praiseImg;
        this.praiseName = praiseName;
        this.qrCode = qrCode;
        this.validityEnd = validityEnd;
        this.validityStart = validityStart;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field in one place but not the other shifts every later value, so praiseStatus
     * would be read from a string slot.
     */
    protected MyPraiseBean(Parcel in) {
        introduce = in.readString();
        money = in.readString();
        praiseImg = in.readString();
        praiseName = in.readString();
        qrCode = in.readString();
        validityEnd = in.readString();
        validityStart = in.readString();
        praiseStatus = in.readInt();
        praiseType = in.readString();
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getMoney() {
        return money;
    }

    public String getPraiseImg() {
        return praiseImg;
    }

    public String getPraiseName() {
        return praiseName;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getValidityEnd() {
        return validityEnd;
    }

    public String getValidityStart() {
        return validityStart;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }

    public String getPraiseType() {
        return praiseType;
    }

    @Override
    public int describeContents() {
        // 0 says the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(introduce);
        dest.writeString(money);
        dest.writeString(praiseImg);
        dest.writeString(praiseName);
        dest.writeString(qrCode);
        dest.writeString(validityEnd);
        dest.writeString(validityStart);
        // praiseStatus is the only int in the stream and sits between validityStart and
        // praiseType.
        dest.writeInt(praiseStatus);
        dest.writeString(praiseType);
    }

    public static final Creator<MyPraiseBean> CREATOR = new Creator<MyPraiseBean>() {
        @Override
        public MyPraiseBean createFromParcel(Parcel in) {
            return new MyPraiseBean(in);
        }

        @Override
        public MyPraiseBean[] newArray(int size) {
            return new MyPraiseBean[size];
        }
    };
}
