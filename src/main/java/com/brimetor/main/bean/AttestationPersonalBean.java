/*
 * Holds the two shapes used by the personal verification screen. MecInfo wraps one
 * MecUserBean-shaped record under mec_info. MecNewsList is a message row with a target uid, a type
 * string, the text and a nested user under mec_news_info.
 */
package com.brimetor.main.bean;

public class AttestationPersonalBean {
    public static class MecInfo {
        private MecInfoChild mec_info;

        public MecInfoChild getMec_info() {
            return mec_info;
        }

        public void setMec_info(MecInfoChild mec_info) {
            this.mec_info = mec_info;
        }

        public static class MecInfoChild extends MecUserBean {
        }
    }

    public static class MecNewsList {
        private String v_touid;
        /**
         * Kept as a string rather than an int, so any check against it must compare strings.
         */
        private String type;
        private String news_content;
        private MecNewsInfo mec_news_info;

        public String getV_touid() {
            return v_touid;
        }

        public void setV_touid(String v_touid) {
            this.v_touid = v_touid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getNews_content() {
            return news_content;
        }

        public void setNews_content(String news_content) {
            this.news_content = news_content;
        }

        public MecNewsInfo getMec_news_info() {
            return mec_news_info;
        }

        public void setMec_news_info(MecNewsInfo mec_news_info) {
            this.mec_news_info = mec_news_info;
        }

        /**
         * Adds nothing to MecUserBean; only its name differs from the controller bean's nested
         * types.
         */
        public static class MecNewsInfo extends MecUserBean {
        }
    }
}
