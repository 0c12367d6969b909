/*
 * Groups two row types for the organisation controller screens. Each nests the shared MecUserBean
 * fields under its own key. MecBelongUserBean pairs a member uid and three profit figures with
 * that member's user data under mec_belong_user. PubliNewsListBean pairs a target uid and message
 * text with user data under mec_news_info.
 */
package com.brimetor.main.bean;

public class AttestationControllerBean {
    /**
     * Not final: RevenueManagementBean.MecBelongUserBean subclasses it unchanged, so a member
     * added here appears in revenue rows too.
     */
    public static class MecBelongUserBean {
        private String v_uid;
        /**
         * profit, total_profit and mec_profit are separate strings. None of them is computed from
         * the others here.
         */
        private String profit;
        private String total_profit;
        private String mec_profit;
        private MecBelongUserChildBean mec_belong_user;

        public String getV_uid() {
            return v_uid;
        }

        public void setV_uid(String v_uid) {
            this.v_uid = v_uid;
        }

        public String getProfit() {
            return profit;
        }

        public void setProfit(String profit) {
            this.profit = profit;
        }

        public String getTotal_profit() {
            return total_profit;
        }

        public void setTotal_profit(String total_profit) {
            this.total_profit = total_profit;
        }

        public String getMec_profit() {
            return mec_profit;
        }

        public void setMec_profit(String mec_profit) {
            this.mec_profit = mec_profit;
        }

        public MecBelongUserChildBean getMec_belong_user() {
            return mec_belong_user;
        }

        public void setMec_belong_user(MecBelongUserChildBean mec_belong_user) {
            this.mec_belong_user = mec_belong_user;
        }

        /**
         * Adds nothing to MecUserBean, so the nested user has exactly avatar, user_nicename, mid,
         * fans and workVideos.
         */
        public static class MecBelongUserChildBean extends MecUserBean {
        }
    }

    public static class PubliNewsListBean {
        private String v_touid;
        private String news_content;
        private MecNewsInfoBean mec_news_info;

        public String getV_touid() {
            return v_touid;
        }

        public void setV_touid(String v_touid) {
            this.v_touid = v_touid;
        }

        public String getNews_content() {
            return news_content;
        }

        public void setNews_content(String news_content) {
            this.news_content = news_content;
        }

        public MecNewsInfoBean getMec_news_info() {
            return mec_news_info;
        }

        public void setMec_news_info(MecNewsInfoBean mec_news_info) {
            this.mec_news_info = mec_news_info;
        }

        /**
         * Has the same shape as MecBelongUserChildBean. The two are still distinct types that
         * cannot be assigned to each other, though both are MecUserBean.
         */
        public static class MecNewsInfoBean extends MecUserBean {
        }
    }
}
