/*
 * Describes one publisher row: a uid and, under publi_list, a nested user with the shared
 * MecUserBean fields. Despite its plural name, publi_list holds a single object, not a list.
 */
package com.brimetor.main.bean;

public class PublisherInvitationBean {
    public static class PubliListBean {
        private String v_uid;
        private PubliListChildBean publi_list;

        public String getV_uid() {
            return v_uid;
        }

        public void setV_uid(String v_uid) {
            this.v_uid = v_uid;
        }

        public PubliListChildBean getPubli_list() {
            return publi_list;
        }

        public void setPubli_list(PubliListChildBean publi_list) {
            this.publi_list = publi_list;
        }

        public static class PubliListChildBean extends MecUserBean {
        }
    }
}
