/*
 * Account total plus a list of entries. Each ListBean has fields for every kind of entry; a field
 * the reply does not fill is null for strings and 0 for point.
 */
package com.lanravik.emchat.bean.me;

import java.util.List;

/**
 * Reply of praiseRecord/praiseSendByPoint: account total plus its entries (cash, points or coupons).
 */
public class IntegralAccountBean {

    /**
     * Total kept as text, like each entry's money.
     */
    private String account;
    /**
     * Null, not an empty list, when the reply has no list key.
     */
    private List<ListBean> list;

    public String getAccount() {
        return account;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Static nested class, so a parser can create it without an outer IntegralAccountBean
     * instance.
     */
    public static class ListBean {

        private String praiseName;
        private String createDate;
        private String money;
        private String pointName;
        /**
         * int, so a missing value and a real zero both read 0.
         */
        private int point;
        private String validityStart;
        private String validityEnd;
        private String praiseType;
        private String praiseImg;
        private String introduce;
        private String qrCode;

        public String getPraiseName() {
            return praiseName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getMoney() {
            return money;
        }

        public String getPointName() {
            return pointName;
        }

        public int getPoint() {
            return point;
        }

        public String getValidityStart() {
            return validityStart;
        }

        public String getValidityEnd() {
            return validityEnd;
        }

        public String getPraiseType() {
            return praiseType;
        }

        public String getPraiseImg() {
            return praiseImg;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getQrCode() {
            return qrCode;
        }
    }
}
