/*
 * Gson fills this from the reply; any field missing from the JSON keeps its Java default.
 */
package com.ixtevex.android.tv.lvdou.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The back end's reply to api/adm.json: code 1 means success, data holds the notices, the
 * switches, and the VOD config address.
 */
public class Adm {
    /**
     * Defaults to 0 when missing, which does not count as success.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("notice_list")
        private List<NoticeListBean> noticeList;
        /**
         * Replaces the Switches map whole when present; a key absent from it reads as off.
         */
        private Map<String, Boolean> switches;
        /**
         * May be a relative path: AdmManager resolves it against the back-end address before
         * saving.
         */
        @SerializedName("vod_config")
        private String vodConfig;

        public List<NoticeListBean> getNoticeList() {
            return noticeList;
        }

        public Map<String, Boolean> getSwitches() {
            return switches;
        }

        public String getVodConfig() {
            return vodConfig;
        }

        /**
         * A notice of the list that getNotices hands out.
         */
        public static class NoticeListBean {
            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
