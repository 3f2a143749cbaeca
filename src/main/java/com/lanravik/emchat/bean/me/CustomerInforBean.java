/*
 * Read-only profile mapped from a reply. The boxed Integer fields (sex and the three region ids)
 * are null when the reply omits them, while the int fields read 0.
 */
package com.lanravik.emchat.bean.me;

/**
 * A user's profile (user/queryOneByPk). tag is "[a],[b]"; background is comma-joined image URLs;
 * birthday is "yyyy-MM-dd"; sex 0 male, 1 female, null unknown; account is the cash balance.
 */
public class CustomerInforBean {

    private String icon;
    private String nickName;
    private String sign;
    /**
     * Integer, so null (unknown) stays distinct from 0 (male). Unboxing it into an int throws
     * NullPointerException when it is null.
     */
    private Integer sex;
    /**
     * The region ids are Integer, so an unset region is null rather than 0; each id pairs with the
     * name field of the same level below.
     */
    private Integer provinceId;
    private Integer cityId;
    private Integer areaId;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String tag;
    private String background;
    private String birthday;
    private int level;
    /**
     * Kept as a string, so no floating-point conversion touches the balance text.
     */
    private String account;
    private int point;
    private int cardTicketNum;
    private int isActivity;

    public String getIcon() {
        return icon;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSign() {
        return sign;
    }

    public Integer getSex() {
        return sex;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getTag() {
        return tag;
    }

    public String getBackground() {
        return background;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getLevel() {
        return level;
    }

    public String getAccount() {
        return account;
    }

    public int getPoint() {
        return point;
    }

    public int getCardTicketNum() {
        return cardTicketNum;
    }

    public int getIsActivity() {
        return isActivity;
    }
}
