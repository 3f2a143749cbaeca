package com.lanravik.emchat.bean.message;

import java.util.List;

/**
 * Whole reply of the city list (no BaseBean envelope): {"code":1,"msg":"","data":[{"list":[{"name","pinyin"}]}]}.
 * code 1403 = account disabled. pinyin starts with an upper-case letter A-Z.
 */
public class AllCityBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String name;
            private String pinyin;

            public String getName() {
                return name;
            }

            public String getPinyin() {
                return pinyin;
            }
        }
    }
}
