/*
 * Holds a prize draw's display and routing fields. Only the nested PraiseBean is Parcelable, so it
 * is the only part that can be put whole into an Intent or Bundle.
 */
package com.lanravik.emchat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pending lottery draw (getPraiseInfo / drawPraise). Its fields are the arguments of ActivityDialog;
 * praise is passed to the dialog as "bean".
 */
public class PraiseInfoBean {

    private String skipParam;
    private String button;
    private String url;
    private String imgUrl;
    private String titleName;
    private String description;
    private String praiseId;
    private String recordId;
    private String activityId;
    private String praiseType;
    private PraiseBean praise;

    public String getSkipParam() {
        return skipParam;
    }

    public String getButton() {
        return button;
    }

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getDescription() {
        return description;
    }

    public String getPraiseId() {
        return praiseId;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getPraiseType() {
        return praiseType;
    }

    public PraiseBean getPraise() {
        return praise;
    }

    /**
     * Prize details. The write order in writeToParcel and the read order in the parcel constructor
     * must match exactly.
     */
    public static class PraiseBean implements Parcelable {

        private String money;
        private String praiseName;
        private String praiseTypeName;
        private String introduce;

        public PraiseBean() {
        }

        /**
         * Reads the four strings in the order they are written: money, praiseName, praiseTypeName,
         * introduce. Changing the order on one side only shifts every later field into the wrong
         * place.
         */
        protected PraiseBean(Parcel in) {
            money = in.readString();
            praiseName = in.readString();
            praiseTypeName = in.readString();
            introduce = in.readString();
        }

        public String getMoney() {
            return money;
        }

        public String getPraiseName() {
            return praiseName;
        }

        public String getPraiseTypeName() {
            return praiseTypeName;
        }

        public String getIntroduce() {
            return introduce;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and readString gives null back, so unset fields survive the
            // round trip.
            dest.writeString(money);
            dest.writeString(praiseName);
            dest.writeString(praiseTypeName);
            dest.writeString(introduce);
        }

        /**
         * Android looks up this static CREATOR field to rebuild the object, and arrays of it, from
         * a Parcel.
         */
        public static final Creator<PraiseBean> CREATOR = new Creator<PraiseBean>() {
            @Override
            public PraiseBean createFromParcel(Parcel in) {
                return new PraiseBean(in);
            }

            @Override
            public PraiseBean[] newArray(int size) {
                return new PraiseBean[size];
            }
        };
    }
}
